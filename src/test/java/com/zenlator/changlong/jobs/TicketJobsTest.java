package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.CLCircusParadiseDetailActivity;
import com.zenlator.changlong.activity.CLCircusParadiseListActivity;
import com.zenlator.changlong.activity.CLHotelCompanyHomeNewActivity;
import com.zenlator.changlong.activity.CLHotelScenicListActivity;
import com.zenlator.changlong.activity.ChimelongNewHotelSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.utils.LinkRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res.ViewIds;

/** Issue 9: parks and tickets, hotels, dining, venue information; each from home's menu link. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    /** A new process starts signed out; the user of this one stays in ChimelongApp's statics. */
    @After
    public void signOut() {
        ChimelongApp.hasLocalUser = false;
        ChimelongApp.currentUser = null;
    }

    /** Signed in from home's hint, then a home menu icon's link to an app page, as home hands it on. */
    private static ChimelongHomeFragmentActivity homeOpens(String code) {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        if (!ChimelongApp.hasLocalUser) {
            home.findViewById(ViewIds.tv_open_message).performClick();
            LoginActivity login = next(LoginActivity.class);
            String mobile = "13800000009";
            ((EditText) login.findViewById(ViewIds.phone_number)).setText(mobile);
            login.findViewById(ViewIds.get_code_btn).performClick();
            runUntil(() -> AppBoot.server().smsCode(mobile) != null);
            ((EditText) login.findViewById(ViewIds.code)).setText(AppBoot.server().smsCode(mobile));
            login.findViewById(ViewIds.agreement_checkbox).performClick();
            login.findViewById(ViewIds.login_btn).performClick();
            runUntil(() -> ChimelongApp.hasLocalUser);
        }
        LinkData link = new LinkData();
        link.put("type", "INTERNAL_PAGE");
        link.put("code", code);
        LinkRouter.dispatchLinkData(home, link, null, null);
        return home;
    }

    /**
     * Runs the main thread as a device does, time passing between its tasks (the pull-to-refresh
     * header scrolls by reposting itself, which idling alone would run forever), until done.
     */
    private static void runUntil(BooleanSupplier done) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            long next = main.getNextScheduledTaskTime().toMillis();
            long now = SystemClock.uptimeMillis();
            if (next != 0 && next <= now) {
                main.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(next == 0 ? 16 : Math.min(50, next - now)));
            }
        }
    }

    /** The screen the app started last, created and shown (AppBoot.next, with time passing). */
    private static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** What the app started last; the screen before ends its animations first (setup() idles). */
    private static Intent started(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        long animated = SystemClock.uptimeMillis() + 2000;
        runUntil(() -> (started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                && SystemClock.uptimeMillis() > animated && shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Until the stand-in has had no new request for 0.7 s, and 2 s have passed on the app's clock. */
    private static void settle() {
        long[] since = {System.currentTimeMillis(), SystemClock.uptimeMillis(), -1};
        runUntil(() -> {
            int requests = AppBoot.server().requests().size();
            if (requests != since[2]) {
                since[0] = System.currentTimeMillis();
                since[1] = SystemClock.uptimeMillis();
                since[2] = requests;
            }
            return System.currentTimeMillis() - since[0] > 700 && SystemClock.uptimeMillis() - since[1] > 2000;
        });
    }

    @Test
    public void parkListLeadsToATicketAndItsPrice() {
        homeOpens("scenic-page");
        CLCircusParadiseListActivity list = next(CLCircusParadiseListActivity.class);
        settle();
        RecyclerView parks = list.findViewById(ViewIds.perform_recycler_view);
        assertTrue(parks.getAdapter().getItemCount() > 0);
        parks.findViewHolderForAdapterPosition(0).itemView.performClick();
        CLCircusParadiseDetailActivity park = next(CLCircusParadiseDetailActivity.class);
        settle();
        // nothing chosen yet: the page's own message
        park.findViewById(ViewIds.btnBuyNow).performClick();
        assertEquals("请选择商品数量", ShadowToast.getTextOfLatestToast());
        RecyclerView tickets = park.findViewById(ViewIds.productRecylerView);
        tickets.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.imgPlus).performClick();
        settle();
        assertEquals("300", ((TextView) park.findViewById(ViewIds.tvTotalPrice)).getText().toString());
        park.findViewById(ViewIds.btnBuyNow).performClick();
        started(ChimelongOrderConfirmationActivity.class);
    }

    @Test
    public void hotelListLeadsToARoomAndItsPrice() {
        homeOpens("hotel-page");
        CLHotelScenicListActivity list = next(CLHotelScenicListActivity.class);
        settle();
        RecyclerView hotels = list.findViewById(ViewIds.rv_list);
        assertTrue(hotels.getAdapter().getItemCount() > 0);
        hotels.findViewHolderForAdapterPosition(0).itemView.performClick();
        CLHotelCompanyHomeNewActivity hotel = next(CLHotelCompanyHomeNewActivity.class);
        settle();
        ListView rooms = hotel.findViewById(ViewIds.clean_room_listview);
        View room = rooms.getAdapter().getView(0, null, rooms);
        assertEquals("湖景大床房", ((TextView) room.findViewById(ViewIds.text)).getText().toString());
        assertEquals("899", ((TextView) room.findViewById(ViewIds.price_text)).getText().toString());
        room.findViewById(ViewIds.booking_btn).performClick();
        ChimelongNewHotelSingleProductActivity product = next(ChimelongNewHotelSingleProductActivity.class);
        settle();
        assertEquals("899", ((TextView) product.findViewById(ViewIds.price_text)).getText().toString());
        assertEquals("住1晚", ((TextView) product.findViewById(ViewIds.total_day)).getText().toString());
    }
}
