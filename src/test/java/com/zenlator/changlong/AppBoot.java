package com.zenlator.changlong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.activity.ChimelongGuideViewPagerActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import com.zenlator.changlong.ChimelongApp;
import callbacks.ResponseCallback;
import java.util.Collections;
import java.util.ArrayList;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.entity.order.CLCreateOrderProductEntity;
import com.zenlator.changlong.entity.order.CLCreateOrderEntity;
import java.util.function.BooleanSupplier;

import app.res.ViewIds;
import stubserver.ServerSetting;
import stubserver.StubServer;

/**
 * Starts the app as a user does: the launcher the manifest names, with the stand-in API server
 * running and the app pointed at it; the consent; the first-launch guide; the home screen. Job
 * tests start from {@link #startToHome()} and sign in with {@link #signIn}.
 */
public final class AppBoot {

    private static StubServer server;

    private AppBoot() {
    }

    /** The stand-in, started once per test run; the app is pointed at it again for each test. */
    public static StubServer server() {
        try {
            if (server == null) {
                server = StubServer.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ServerSetting.pointApp(server);
        return server;
    }

    /**
     * Runs the main looper until the condition holds: replies come from other threads. The
     * looper's clock moves on with the wall clock, so scrollers and animations that post
     * themselves until their time is up come to an end, as on a device.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    /** Runs the main looper until the stand-in has had no new request for half a second. */
    public static void settle() {
        int[] seen = {-1};
        long[] quietSince = {0};
        await(() -> {
            int now = server.requests().size();
            if (now != seen[0]) {
                seen[0] = now;
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 500;
        });
    }

    /** The activity the app started last (from any screen), created and shown once the app is at rest. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = started(type);
        // building it runs the looper with its clock standing, where a scroll that a late reply
        // starts posts itself until its time is up: the clock moves on with the wall clock meanwhile
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(10);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                }
            } catch (InterruptedException e) {
                // the screen is built
            }
        });
        clock.setDaemon(true);
        clock.start();
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            clock.interrupt();
        }
    }

    /** What the app started last, once the app is at rest: a screen of this type, not yet built. */
    public static Intent started(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // and the screen before it has come to rest: building the activity runs the looper with
        // its clock standing, where a scroll that posts itself until its time is up never ends
        await(() -> (started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null)
                && shadowOf(Looper.getMainLooper()).isIdle());
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return started[0];
    }

    /** The text of the last toast, plain or in the app's own toast view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() != null && toast.getView().findViewById(ViewIds.message) != null) {
            return ((TextView) toast.getView().findViewById(ViewIds.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Launcher, consent accepted, the guide's last page, home. */
    public static ChimelongHomeFragmentActivity startToHome() {
        server();
        Context context = RuntimeEnvironment.getApplication();
        // a device has an Android ID; Robolectric's has none until it is set
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // a fresh process: no user in memory from an earlier test's sign-in
        ChimelongApp.currentUser = null;
        ChimelongApp.hasLocalUser = false;
        // a fresh process: home's tab kept from an earlier test's activity is gone
        try {
            java.lang.reflect.Field previous = ChimelongHomeFragmentActivity.class.getDeclaredField("previousFragment");
            previous.setAccessible(true);
            previous.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Robolectric.buildActivity(launcher, launch).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(ViewIds.btn_ok).performClick();

        ChimelongGuideViewPagerActivity guide = next(ChimelongGuideViewPagerActivity.class);
        ((ViewPager) guide.findViewById(ViewIds.vp_activity)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(ViewIds.start_btn).performClick();
        return next(ChimelongHomeFragmentActivity.class);
    }

    /** An order of the product made through the app's own data API for the user signed in; its code. */
    public static String order(Context context, String productCode, int number) {
        CLCreateOrderProductEntity product = new CLCreateOrderProductEntity();
        product.setProductCode(productCode);
        product.setNumber(number);
        CLCreateOrderEntity order = new CLCreateOrderEntity();
        order.setProducts(new ArrayList<>(Collections.singletonList(product)));
        String[] code = new String[1];
        ChimelongApp.dataApi.createOrder(order, new ResponseCallback(context) {
            @Override
            public void onResponse(ChimelongResponseEntity response) {
                code[0] = response.data;
            }
        });
        await(() -> code[0] != null);
        return code[0];
    }

    /** Signs in on the sign-in screen with the code the stand-in sent to the mobile. */
    public static void signIn(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(ViewIds.phone_number)).setText(mobile);
        login.findViewById(ViewIds.get_code_btn).performClick();
        await(() -> server.smsCode(mobile) != null);
        ((EditText) login.findViewById(ViewIds.code)).setText(server.smsCode(mobile));
        login.findViewById(ViewIds.agreement_checkbox).performClick();
        login.findViewById(ViewIds.login_btn).performClick();
        await(() -> ChimelongApp.hasLocalUser);
    }
}
