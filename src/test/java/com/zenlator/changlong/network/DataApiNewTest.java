/*
 * Sends three requests through ChimelongApp.dataApi and checks the code in each reply. The first
 * is a home page that succeeds. The second is a customer detail refused with 401, which signs the
 * app out and starts LoginActivity. The third is a home page sent to a port with no listener. Each
 * request gets a fresh callback, and the test waits on the shared reply field.
 */
package com.zenlator.changlong.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import app.res.ServerConfig;
import callbacks.ResponseCallback;

/** The reply codes every screen branches on: "0", a 401 that ends the login, "-1" with no server. */
@RunWith(RobolectricTestRunner.class)
public class DataApiNewTest {

    private ChimelongResponseEntity reply;

    /**
     * Clears reply before handing out the listener, so the await that follows waits for this
     * request's answer and not the previous one's.
     */
    private ResponseCallback callback() {
        reply = null;
        return new ResponseCallback(RuntimeEnvironment.getApplication()) {
            @Override
            public void onResponse(ChimelongResponseEntity entity) {
                reply = entity;
            }
        };
    }

    @Test
    public void successExpiredLoginAndRefusedConnection() throws Exception {
        AppBoot.server();
        ChimelongApp.dataApi.getHomePage(callback());
        AppBoot.await(() -> reply != null);
        assertEquals("0", reply.code);

        // the app believes it is signed in but holds no token the server knows (none left in memory
        // by an earlier test)
        ChimelongApp.currentUser = null;
        ChimelongApp.hasLocalUser = true;
        ChimelongApp.dataApi.getCustomerDetail(callback());
        AppBoot.await(() -> reply != null);
        assertEquals("401", reply.code);
        // The 401 must both clear the local sign-in flag and queue the login screen; both are
        // checked here.
        assertFalse(ChimelongApp.hasLocalUser);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        int closed;
        // Port 0 lets the system pick a free port. Closing the socket at the end of the try leaves
        // that port with no listener, so the request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ServerConfig.apiBaseUrl = "http://127.0.0.1:" + closed + "/v1/";
        ChimelongApp.dataApi.getHomePage(callback());
        AppBoot.await(() -> reply != null);
        assertEquals("-1", reply.code);
    }
}
