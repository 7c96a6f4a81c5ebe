/*
 * Checks HMTAgent's store-and-send cycle with no real analytics server. The test first points the
 * agent at a loopback port that nothing listens on, so every send fails. It records one action and
 * one page visit, then checks that both are stored with their values. Next it starts a local HTTP
 * server that reads gzip bodies, uploads, and checks that the body carries the track sign and the
 * action. Finally it checks that the store is empty. `networkCallback` collects each send's
 * outcome, and `drain` waits for the SDK's queued background work.
 */
package com.jalsavan.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.jalsavan.analytics.android.AnalyticsConstants;
import com.jalsavan.analytics.android.DataStore;
import com.jalsavan.analytics.util.HParams;
import com.jalsavan.analytics.util.NamedValue;
import com.jalsavan.analytics.util.ThreadPools;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Actions and page visits recorded through HMTAgent reach the SDK's store and leave it only once a
 * send succeeds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMTAgentTest {
    /**
     * Outcome of each send reported to the network callback, in order. It is an instance field, so
     * every test method starts with an empty list.
     */
    private final List<Boolean> sends = new ArrayList<>();

    @After
    public void tearDown() {
        // The callback is a static field, so clearing it keeps later tests from writing into this
        // instance's list.
        AnalyticsConstants.networkCallback = null;
    }

    @Test
    public void recordsAreStoredKeptOnFailedSendAndRemovedOnceSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        AnalyticsConstants.networkCallback = (url, success) -> sends.add(success);
        // Port 0 binds a free port. Closing the socket frees it again, so the base URL names a
        // port where sends fail.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        HMTAgent.setTrackSign("chimelong");
        HMTAgent.setBaseURL("http://localhost:" + closed.getLocalPort());
        HMTAgent.Initialize(app, HMTAgent.POLICY_REALTIME);
        // the store is a singleton: records an earlier test in this JVM made are still queued
        DataStore.getInstance(app).clearTable(AnalyticsConstants.hmtInfoKey);

        HParams params = new HParams();
        params.setParams("product", "p1");
        HMTAgent.onAction(app, "app_test_click", 1, params);
        // Pausing the activity ends a page visit, which is stored as the "activity" record that
        // `find` looks up below.
        Robolectric.buildActivity(Activity.class).setup().pause();
        // The record and send work runs on the single-thread executor, so the assertions must wait
        // until it has finished.
        drain();

        assertTrue(sends.size() > 0);
        // No send succeeded, so the records checked next must still be in the store.
        assertTrue(!sends.contains(Boolean.TRUE));
        JSONObject act = find(app, "act", "act_name", "app_test_click");
        assertEquals("p1", act.getJSONObject("params").getString("product"));
        JSONObject page = find(app, "activity", "activity", Activity.class.getName());
        assertTrue(page.getLong("duration") >= 0);

        ByteArrayOutputStream received = new ByteArrayOutputStream();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The upload is read through `GZIPInputStream`, so it must be gzip-compressed; a plain
            // body would make this throw.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                in.transferTo(received);
            }
            // A length of -1 sends a 200 response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            HMTAgent.setBaseURL("http://localhost:" + server.getAddress().getPort());
            HMTAgent.upload(app);
            drain();
        } finally {
            // Stopping in `finally` keeps the server from outliving a failed upload.
            server.stop(0);
        }
        JSONObject body = new JSONObject(received.toString("UTF-8"));
        assertEquals("chimelong", body.getString("key"));
        // tests share a JVM: an earlier test's actions may be sent along
        assertTrue(body.getJSONObject("data").getJSONArray("act").toString().contains("\"act_name\":\"app_test_click\""));
        // Up to 50 records are loaded, so an empty list means the successful send removed every
        // stored record.
        assertTrue(DataStore.getInstance(app).loadRecords(AnalyticsConstants.hmtInfoKey, 50).isEmpty());
    }

    private static void drain() throws Exception {
        // An empty task on a single thread runs only after every task queued before it, so `get()`
        // returns once that earlier work is done.
        ThreadPools.getSingleThreadExecutor().submit(() -> { }).get();
    }

    private static JSONObject find(Application app, String type, String key, String value) throws Exception {
        // Each record's name is its type and its value is its JSON. Only the first 50 records are
        // searched.
        for (NamedValue record : DataStore.getInstance(app).loadRecords(AnalyticsConstants.hmtInfoKey, 50)) {
            JSONObject json = new JSONObject(record.getValue());
            if (type.equals(record.getName()) && value.equals(json.optString(key))) {
                return json;
            }
        }
        throw new AssertionError("no stored " + type + " " + value);
    }
}
