package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.activity.ChimelongSapPayActivity;
import com.zenlator.changlong.activity.ChimelongShoppingCartActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.entity.cart.CartProductParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.res.ViewIds;
import callbacks.ResponseCallback;
import com.zenlator.changlong.network.ChimelongResponseEntity;

/** Cart and checkout, paying, my orders, refunds, date changes and invoices. */
@RunWith(RobolectricTestRunner.class)
// the WeChat SDK's classes come without the stack maps a JVM verifies; instrumented, they get them
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class OrderJobsTest {

    private static final String MOBILE = "13800005678";

    /** Home, signed in from the orders tab, one ticket put in the cart, the cart from home's cart icon. */
    private static ChimelongShoppingCartActivity openCartWithOneTicket() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        AppBoot.signIn(AppBoot.next(LoginActivity.class), MOBILE);
        CartProductParam ticket = new CartProductParam();
        ticket.setProductCode("P1001");
        ticket.setProductType("SCENIC");
        ticket.setNumber(2);
        ticket.setInDate(java.time.LocalDate.now().plusDays(1).toString());
        boolean[] added = new boolean[1];
        ChimelongApp.dataApi.addCartItems(Collections.singletonList(ticket), new ResponseCallback(home) {
            @Override
            public void onResponse(ChimelongResponseEntity response) {
                added[0] = "0".equals(response.code);
            }
        });
        AppBoot.await(() -> added[0]);
        home.findViewById(ViewIds.tab_home_layout).performClick();
        home.findViewById(ViewIds.msg_img).performClick();
        return AppBoot.next(ChimelongShoppingCartActivity.class);
    }

    @Test
    public void cartCheckoutMakesAnOrderThatPayingLeavesUnpaid() {
        ChimelongShoppingCartActivity cart = openCartWithOneTicket();
        AppBoot.await(() -> ((ListView) cart.findViewById(ViewIds.shopping_cart_listview)).getCount() == 1);
        assertEquals("600", ((TextView) cart.findViewById(ViewIds.all_price)).getText().toString());

        cart.findViewById(ViewIds.all_shopping).performClick();
        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        confirm.findViewById(ViewIds.order_notice_check_img).performClick();
        // The visitors' names and ID numbers left empty: the order is not sent.
        confirm.findViewById(ViewIds.all_shopping).performClick();
        assertEquals("入园人信息不能为空", ShadowToast.getTextOfLatestToast());
        String[] ids = {"440106199001011235", "440106199202021245"};
        List<View> names = views(confirm.getWindow().getDecorView(), ViewIds.person_name);
        List<View> idNumbers = views(confirm.getWindow().getDecorView(), ViewIds.person_id_edit);
        for (int i = 0; i < names.size(); i++) {
            ((EditText) names.get(i)).setText("张三" + "一二".charAt(i));
            ((EditText) idNumbers.get(i)).setText(ids[i]);
        }
        confirm.findViewById(ViewIds.all_shopping).performClick();
        ChimelongSapPayActivity pay = AppBoot.next(ChimelongSapPayActivity.class);

        ListView ways = pay.findViewById(ViewIds.pay_way_list);
        AppBoot.await(() -> ways.getCount() == 3);
        ways.performItemClick(ways.getAdapter().getView(2, null, ways), 2, 2);
        pay.findViewById(ViewIds.submit_pay).performClick();
        AppBoot.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // UnionPay's plugin is not here: the app offers to install it, and nothing is paid.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("银联支付控件"));
    }

    /** The views under root with the id, in order: each row of a list built in code has its own. */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
