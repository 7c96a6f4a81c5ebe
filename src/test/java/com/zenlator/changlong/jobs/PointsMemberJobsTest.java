package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.activity.CLPointsMallActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.res.ViewIds;

/** Issue 12: points mall, earning points, member level and VIP centre, coupons. */
@RunWith(RobolectricTestRunner.class)
public class PointsMemberJobsTest {

    private static RecyclerView myTab(ChimelongHomeFragmentActivity home) {
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        AppBoot.settle();
        RecyclerView list = home.findViewById(ViewIds.rv_content);
        // the user scrolls down to the points row (item type 4)
        AppBoot.await(() -> list.getAdapter().getItemCount() > 4);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 4) {
                list.scrollToPosition(i);
            }
        }
        AppBoot.await(() -> list.findViewById(ViewIds.tv_points_shopping) != null);
        return list;
    }

    @Test
    public void pointsMallFromMyTabListsTheStandInsProducts() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        myTab(home).findViewById(ViewIds.tv_points_shopping).performClick();
        CLPointsMallActivity mall = AppBoot.next(CLPointsMallActivity.class);
        RecyclerView products = mall.findViewById(ViewIds.recycler_view_points_mall);
        AppBoot.await(() -> products.findViewById(ViewIds.name_text) != null);
        // the stand-in's first points product: its park and its name
        assertEquals("森林野生动物园 森林野生动物园成人票", ((TextView) products.findViewById(ViewIds.name_text)).getText().toString());
    }
}
