package com.zenlator.changlong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.timessquare.CalendarCellView;
import com.zenlator.changlong.utils.DateUtils;

import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;

import com.zenlator.changlong.activity.ChimelongGuideViewPagerActivity;
import com.zenlator.changlong.activity.CLScenicCompanyHomeActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.appwidget.themes.models.HotArea;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.Position;
import com.zenlator.changlong.appwidget.themes.models.SimpleSwiperItem;

import org.robolectric.Robolectric;
import in.srain.cube.views.ptr.PtrFrameLayout;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Date;
import com.zenlator.changlong.ChimelongApp;
import callbacks.ResponseCallback;
import java.util.ArrayList;
import java.util.List;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.entity.order.CLCreateOrderProductEntity;
import com.zenlator.changlong.entity.order.CLCreateOrderEntity;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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
        return build(type, started(type));
    }

    /** The screen built, created and shown. */
    private static <T extends Activity> T build(Class<T> type, Intent intent) {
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
        firstLaunch().findViewById(ViewIds.btn_ok).performClick();

        ChimelongGuideViewPagerActivity guide = next(ChimelongGuideViewPagerActivity.class);
        ((ViewPager) guide.findViewById(ViewIds.vp_activity)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(ViewIds.start_btn).performClick();
        return next(ChimelongHomeFragmentActivity.class);
    }

    /** The first launch of a fresh install, from the launcher, with the stand-in running: the consent it asks for. */
    public static Dialog firstLaunch() {
        server();
        Context context = RuntimeEnvironment.getApplication();
        // a device has an Android ID; Robolectric's has none until it is set
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // a fresh process: no user in memory from an earlier test's sign-in
        ChimelongApp.currentUser = null;
        ChimelongApp.hasLocalUser = false;
        launch(false);
        return ShadowDialog.getLatestDialog();
    }

    /** A later launch, a fresh process with the same stand-in: the launcher (consent given, the member kept signed in) to home. */
    public static ChimelongHomeFragmentActivity relaunch() {
        laterLaunch();
        return next(ChimelongHomeFragmentActivity.class);
    }

    /** A later launch, a fresh process with the same stand-in: the launcher built, with the clock moving, as earlier screens stand. */
    public static void laterLaunch() {
        launch(true);
    }

    /**
     * The launcher the manifest names, started in a fresh process; built with the clock moving where earlier screens
     * stand (a later launch), else with it standing, so that the first launch's consent waits for its tap.
     */
    private static void launch(boolean later) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (later) {
            build(launcher, launch);
        } else {
            Robolectric.buildActivity(launcher, launch).setup();
        }
    }

    /**
     * Taps home's first entry that links to the page (a value of its link, such as an app page's
     * code or a park's code, or the start of its page path): a hot area of one of home's images, or
     * a page of one of its swipers, turned to first.
     */
    public static void tapHome(ChimelongHomeFragmentActivity home, String page) {
        Runnable[] tap = new Runnable[1];
        await(() -> shadowOf(Looper.getMainLooper()).isIdle()
                && (tap[0] = homeEntry(home.getWindow().getDecorView(), page)) != null);
        tap[0].run();
    }

    private static Runnable homeEntry(View view, String page) {
        if (view.getTag() instanceof List && view.getWidth() > 0) {
            for (Object area : (List<?>) view.getTag()) {
                if (area instanceof HotArea && links(((HotArea) area).getLinkData(), page)) {
                    Position at = ((HotArea) area).getPosition();
                    return () -> view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                            view.getWidth() * (at.getLeftPer() + at.getWidthPer() / 2) / 100,
                            view.getHeight() * (at.getTopPer() + at.getHeightPer() / 2) / 100, 0));
                }
            }
        }
        if (view instanceof ConvenientBanner) {
            ConvenientBanner<?> banner = (ConvenientBanner<?>) view;
            for (int i = 0; i < banner.getmDatas().size(); i++) {
                Object item = banner.getmDatas().get(i);
                int index = i;
                if (item instanceof SimpleSwiperItem && links(((SimpleSwiperItem) item).getLinkData(), page)) {
                    return () -> {
                        banner.setCurrentItem(index, false);
                        banner.getPageAdapter().getCurrentView().performClick();
                    };
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Runnable tap = homeEntry(((ViewGroup) view).getChildAt(i), page);
            if (tap != null) {
                return tap;
            }
        }
        return null;
    }

    private static boolean links(LinkData link, String page) {
        return link != null && (link.containsValue(page) || (link.getPath() != null && link.getPath().startsWith(page)));
    }

    /** The pull-to-refresh frame that holds the view. */
    public static PtrFrameLayout refreshFrame(View view) {
        ViewParent frame = view.getParent();
        while (!(frame instanceof PtrFrameLayout)) frame = frame.getParent();
        return (PtrFrameLayout) frame;
    }

    /** The orders tab's row at this place opened, the list pulled down first: the order's detail, its lines shown. */
    public static ChimelongSapOrderDetailActivity openOrder(ChimelongHomeFragmentActivity home, int row) {
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        ListView[] orders = new ListView[1];
        await(() -> (orders[0] = home.findViewById(ViewIds.list_view)) != null);
        refreshFrame(orders[0]).autoRefresh();
        await(() -> orders[0].getAdapter().getCount() > row + 1);
        orders[0].getAdapter().getView(row, null, orders[0]).performClick();
        ChimelongSapOrderDetailActivity detail = next(ChimelongSapOrderDetailActivity.class);
        ListView lines = detail.findViewById(ViewIds.detail_list);
        await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0);
        return detail;
    }

    /**
     * A park's own home as a user reaches it: signed in from the orders tab, a ticket of the park
     * ordered, the order opened from its row and its ticket's picture tapped; then, if given, the
     * item of the home's top menu with this title tapped.
     */
    public static CLScenicCompanyHomeActivity parkHome(String menuItem) {
        ChimelongHomeFragmentActivity home = startToHome();
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        signIn(next(LoginActivity.class), "13800002468");
        order(home, "P1001", 1);
        ListView lines = openOrder(home, 0).findViewById(ViewIds.detail_list);
        lines.getAdapter().getView(0, null, lines).findViewById(ViewIds.product_img).performClick();
        CLScenicCompanyHomeActivity park = next(CLScenicCompanyHomeActivity.class);
        settle();
        if (menuItem != null) {
            park.findViewById(ViewIds.image_menu).performClick();
            RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(ViewIds.menu_recycler_view);
            items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
            items.layout(0, 0, 600, items.getMeasuredHeight());
            for (int i = 0; i < items.getChildCount(); i++) {
                View item = items.getChildAt(i);
                if (menuItem.equals(((TextView) item.findViewById(ViewIds.menu_title)).getText().toString())) {
                    item.performClick();
                }
            }
        }
        return park;
    }

    /** An order of the product (and of each other one given, as many, a line of its own) made through the app's own data API for the user signed in; its code. */
    public static String order(Context context, String productCode, int number, String... others) {
        CLCreateOrderEntity order = new CLCreateOrderEntity();
        order.setProducts(new ArrayList<>());
        for (int i = -1; i < others.length; i++) {
            CLCreateOrderProductEntity product = new CLCreateOrderProductEntity();
            product.setProductCode(i < 0 ? productCode : others[i]);
            product.setNumber(number);
            order.getProducts().add(product);
        }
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

    /** Home, the "my" tab, signed in there with the mobile. */
    public static ChimelongHomeFragmentActivity signedInMyTab(String mobile) {
        ChimelongHomeFragmentActivity home = startToHome();
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        settle();
        home.findViewById(ViewIds.tv_login_or_register).performClick();
        signIn(next(LoginActivity.class), mobile);
        settle();
        return home;
    }

    /** Signs in on the sign-in screen with the code the stand-in sent to the mobile. */
    public static void signIn(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(ViewIds.phone_number)).setText(mobile);
        // a code sent earlier and not used (another screen's) is not the one this sends
        String earlier = server.smsCode(mobile);
        login.findViewById(ViewIds.get_code_btn).performClick();
        await(() -> server.smsCode(mobile) != null && !server.smsCode(mobile).equals(earlier));
        ((EditText) login.findViewById(ViewIds.code)).setText(server.smsCode(mobile));
        login.findViewById(ViewIds.agreement_checkbox).performClick();
        login.findViewById(ViewIds.login_btn).performClick();
        await(() -> ChimelongApp.hasLocalUser);
    }

    /** The calendar's cell of that day (a cell's tag describes its day). */
    public static View dayCell(View view, String day) throws Exception {
        for (View cell : views(view, v -> v instanceof CalendarCellView && v.getTag() != null)) {
            Method date = cell.getTag().getClass().getDeclaredMethod("getDate");
            date.setAccessible(true);
            if (day.equals(DateUtils.formatYmd((Date) date.invoke(cell.getTag())))) {
                return cell;
            }
        }
        return null;
    }

    /** The dialog's button with that word, on screen, tapped; the dialog's words on a panel of its own, not on the dim. */
    public static void tap(Dialog dialog, String word) {
        assertNotNull(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        View button = views(dialog.getWindow().getDecorView(), v -> v instanceof TextView
                && word.equals(((TextView) v).getText().toString())).get(0);
        assertTrue(button.isShown());
        button.performClick();
    }

    /** The views under root (root too) that match, in the order a walk from the top meets them. */
    public static List<View> views(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(root)) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), match));
        }
        return found;
    }
}
