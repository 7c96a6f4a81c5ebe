package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.CLPointsMallActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.activity.ChimelongPointsScenicSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongSapPayResultActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.res.ViewIds;
import callbacks.ResponseCallback;

/** Issue 12: points mall, earning points, member level and VIP centre, coupons. */
@RunWith(RobolectricTestRunner.class)
public class PointsMemberJobsTest {

    private static final String MOBILE = "13800001212";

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

    @Test
    public void pointsProductRedeemedSpendsTheMembersPoints() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        AppBoot.signIn(AppBoot.next(LoginActivity.class), MOBILE);
        myTab(home).findViewById(ViewIds.tv_points_shopping).performClick();
        CLPointsMallActivity mall = AppBoot.next(CLPointsMallActivity.class);
        RecyclerView products = mall.findViewById(ViewIds.recycler_view_points_mall);
        // the hot list's first product, under the page's header
        AppBoot.await(() -> products.getAdapter().getItemCount() > 2 && products.findViewHolderForAdapterPosition(1) != null);
        products.findViewHolderForAdapterPosition(1).itemView.performClick();

        ChimelongPointsScenicSingleProductActivity product = AppBoot.next(ChimelongPointsScenicSingleProductActivity.class);
        TextView points = product.findViewById(ViewIds.point_price);
        AppBoot.await(() -> points.getText().length() > 0);
        assertEquals("3000", points.getText().toString());
        product.findViewById(ViewIds.all_shopping).performClick();
        AppBoot.settle();
        // the redeem dialog prices the ticket in points
        Dialog redeem = ShadowDialog.getLatestDialog();
        assertEquals("3000", ((TextView) redeem.findViewById(ViewIds.price_text)).getText().toString());
        redeem.findViewById(ViewIds.all_shopping).performClick();

        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        AppBoot.settle();
        confirm.findViewById(ViewIds.order_notice_check_img).performClick();
        ((EditText) confirm.findViewById(ViewIds.person_name)).setText("张三");
        ((EditText) confirm.findViewById(ViewIds.person_id_edit)).setText("440106199001011235");
        // points are spent only with the SMS code sent to the member
        confirm.findViewById(ViewIds.all_shopping).performClick();
        assertEquals("请输入短信验证码", AppBoot.toast());
        confirm.findViewById(ViewIds.btn_mobile_code).performClick();
        AppBoot.await(() -> AppBoot.server().smsCode(MOBILE) != null);
        ((EditText) confirm.findViewById(ViewIds.et_checkCode)).setText(AppBoot.server().smsCode(MOBILE));
        confirm.findViewById(ViewIds.all_shopping).performClick();
        // paid with points only: no cash to pay, the result screen at once
        ChimelongSapOrderCreateResultEntity result = (ChimelongSapOrderCreateResultEntity)
                AppBoot.started(ChimelongSapPayResultActivity.class).getSerializableExtra("result");
        assertEquals("3000", result.getPay_integral());
        String[] left = new String[1];
        ChimelongApp.dataApi.getCustomerDetail(new ResponseCallback(product) {
            @Override
            public void onResponse(ChimelongResponseEntity response) {
                left[0] = JsonUtils.getString(response.data, "integralAvailable");
            }
        });
        AppBoot.await(() -> left[0] != null);
        assertEquals("2000", left[0]);
    }
}
