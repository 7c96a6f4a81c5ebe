package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.activity.CLPointsMallActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.res.ViewIds;

/** Issue 12: points mall, earning points, member level and VIP centre, coupons. */
@RunWith(RobolectricTestRunner.class)
public class PointsMemberJobsTest {

    /**
     * Like AppBoot.await, but the clock moves on between tasks: the "my" tab refreshes on start,
     * and its pull-to-refresh header scrolls in posted steps that end only as time passes (a
     * plain idle() would spin on them). Returns once done holds and the header has stopped.
     */
    private static void awaitTicking(BooleanSupplier done) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 10 || !done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            quiet = main.isIdle() ? quiet + 1 : 0;
            for (int i = 0; i < 20 && !main.isIdle(); i++) {
                main.runOneTask();
            }
        }
    }

    private static RecyclerView myTab(ChimelongHomeFragmentActivity home) {
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        awaitTicking(() -> home.findViewById(ViewIds.tv_points_shopping) != null);
        return home.findViewById(ViewIds.rv_content);
    }

    @Test
    public void pointsMallFromMyTabListsTheStandInsProducts() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        myTab(home).findViewById(ViewIds.tv_points_shopping).performClick();
        CLPointsMallActivity mall = AppBoot.next(CLPointsMallActivity.class);
        RecyclerView products = mall.findViewById(ViewIds.recycler_view_points_mall);
        awaitTicking(() -> products.findViewById(ViewIds.name_text) != null);
        // the stand-in's first points product: its park and its name
        assertEquals("森林野生动物园 森林野生动物园成人票", ((TextView) products.findViewById(ViewIds.name_text)).getText().toString());
    }
}
