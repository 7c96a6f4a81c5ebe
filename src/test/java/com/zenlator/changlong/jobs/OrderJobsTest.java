package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.activity.CLCircusParadiseDetailActivity;
import com.zenlator.changlong.activity.CLCircusParadiseListActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongInvoiceActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.activity.ChimelongAfterSaleDetailActivity;
import com.zenlator.changlong.activity.ChimelongAfterSaleListActivity;
import com.zenlator.changlong.activity.CLTackTicketQrCodeActivity;
import com.zenlator.changlong.activity.ChimelongAfterSaleResultActivity;
import com.zenlator.changlong.activity.ChimelongCalendarActivity;
import com.zenlator.changlong.activity.ChimelongPostponeListActivity;
import com.zenlator.changlong.activity.ChimelongLaunchAfterSaleActivity;
import com.zenlator.changlong.activity.CLScenicCompanyHomeActivity;
import com.zenlator.changlong.activity.CLHotelCompanyHomeActivity;
import com.zenlator.changlong.activity.CLModifyIdCardActivity;
import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.activity.CopywritingDetailActivity;
import com.zenlator.changlong.activity.ChimelongSapPayActivity;
import com.zenlator.changlong.activity.ChimelongShoppingCartActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderListItemEntity;
import com.zenlator.changlong.icbcPay.PayResultHandler;
import com.zenlator.changlong.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import app.res.ViewIds;
import dialog.ui.IdRes;

/** Cart and checkout, paying, my orders, refunds, date changes and invoices. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static final String MOBILE = "13800005678";

    /** UnionPay chosen and paid: its plugin is not here, the app offers to install it, and nothing is paid. */
    private static void payByUnionPayLeavesItUnpaid(ChimelongSapPayActivity pay) {
        ListView ways = pay.findViewById(ViewIds.pay_way_list);
        AppBoot.await(() -> ways.getCount() == 4);
        payBy(pay, 2);
        AppBoot.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("银联支付控件"));
    }

    /** The pay way at that place in the list chosen, and paid with. */
    private static void payBy(ChimelongSapPayActivity pay, int way) {
        ListView ways = pay.findViewById(ViewIds.pay_way_list);
        ways.performItemClick(ways.getAdapter().getView(way, null, ways), way, way);
        pay.findViewById(ViewIds.submit_pay).performClick();
    }

    /**
     * Home, signed in from the orders tab; the park list's park at that place, two of its first
     * ticket added to the cart on the park's page; back home, the cart from home's cart icon.
     */
    private static ChimelongShoppingCartActivity openCartWithOneTicket(ChimelongHomeFragmentActivity home, int place) {
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        AppBoot.signIn(AppBoot.next(LoginActivity.class), MOBILE);
        home.findViewById(ViewIds.tab_home_layout).performClick();
        AppBoot.tapHome(home, "scenic-page");
        CLCircusParadiseListActivity parks = AppBoot.next(CLCircusParadiseListActivity.class);
        AppBoot.settle();
        ((RecyclerView) parks.findViewById(ViewIds.perform_recycler_view)).findViewHolderForAdapterPosition(place).itemView.performClick();
        CLCircusParadiseDetailActivity park = AppBoot.next(CLCircusParadiseDetailActivity.class);
        AppBoot.settle();
        RecyclerView tickets = park.findViewById(ViewIds.productRecylerView);
        for (int i = 0; i < 2; i++) {
            tickets.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.imgPlus).performClick();
            AppBoot.settle();
        }
        park.findViewById(ViewIds.btnAddCard).performClick();
        AppBoot.await(() -> "添加成功".equals(AppBoot.toast()));
        park.finish();
        parks.finish();
        home.findViewById(ViewIds.msg_img).performClick();
        return AppBoot.next(ChimelongShoppingCartActivity.class);
    }

    /** The visitors' names and ID numbers typed in on the confirmation (the first ending in a lower-case x), the order submitted: the pay screen. */
    private static ChimelongSapPayActivity submitWithVisitors(ChimelongOrderConfirmationActivity confirm) {
        String[] ids = {"44010619900101118x", "440106199202021245"};
        List<View> names = views(confirm.getWindow().getDecorView(), ViewIds.person_name);
        List<View> idNumbers = views(confirm.getWindow().getDecorView(), ViewIds.person_id_edit);
        for (int i = 0; i < names.size(); i++) {
            ((EditText) names.get(i)).setText("张三" + "一二".charAt(i));
            ((EditText) idNumbers.get(i)).setText(ids[i]);
        }
        confirm.findViewById(ViewIds.all_shopping).performClick();
        return AppBoot.next(ChimelongSapPayActivity.class);
    }

    @Test
    public void cartCheckoutMakesAnOrderThatPayingLeavesUnpaid() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        ChimelongShoppingCartActivity cart = openCartWithOneTicket(home, 0);
        ListView lines = cart.findViewById(ViewIds.shopping_cart_listview);
        AppBoot.await(() -> lines.getCount() == 1);
        assertEquals("300", ((TextView) lines.getAdapter().getView(0, null, lines).findViewById(ViewIds.item_price)).getText().toString());
        assertEquals("600", ((TextView) cart.findViewById(ViewIds.all_price)).getText().toString());

        cart.findViewById(ViewIds.all_shopping).performClick();
        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        // the line's subtotal, two tickets at 300, and the signed-in member as the contact
        assertEquals("小计：¥600", ((TextView) views(confirm.getWindow().getDecorView(), ViewIds.item_price).get(0)).getText().toString());
        assertEquals("(86)" + MOBILE, ((TextView) confirm.findViewById(ViewIds.phone_no)).getText().toString());
        confirm.findViewById(ViewIds.order_notice_check_img).performClick();
        // The visitors' names and ID numbers left empty: the order is not sent.
        confirm.findViewById(ViewIds.all_shopping).performClick();
        assertEquals("入园人信息不能为空", ShadowToast.getTextOfLatestToast());
        ChimelongSapPayActivity pay = submitWithVisitors(confirm);
        payByUnionPayLeavesItUnpaid(pay);
        // WeChat pays in its mini program, which is not installed; ICBC e-pay reports that nothing was paid
        payBy(pay, 1);
        AppBoot.await(() -> "您手机未安装微信".equals(AppBoot.toast()));
        payBy(pay, 3);
        AppBoot.next(PayResultHandler.class);
        AppBoot.await(() -> "支付失败".equals(AppBoot.toast()));

        // Once paid, the order's detail lists its ticket line: its refund and its ticket code.
        String orderCode = ((ChimelongSapOrderCreateResultEntity) pay.getIntent().getSerializableExtra("result")).getIncrement_id();
        AppBoot.server().setPaid(orderCode);
        ChimelongSapOrderDetailActivity detail = AppBoot.openOrder(home, 0);
        ListView items = detail.findViewById(ViewIds.detail_list);
        View line = items.getAdapter().getView(0, null, items);
        // the first visitor's ID as its field upper-cased it, not as typed
        AppBoot.await(() -> AppBoot.views(detail.getWindow().getDecorView(), v -> v instanceof TextView
                && "44010619900101118X".equals(((TextView) v).getText().toString())).size() == 1);
        assertEquals("申请退款", ((TextView) line.findViewById(ViewIds.after_sale_text)).getText().toString());
        assertEquals(orderCode + "-1", ((TextView) line.findViewById(ViewIds.serial_no_text)).getText().toString());
        // a park ticket can be moved: 可改期
        assertEquals(1, AppBoot.views(line, v -> v instanceof TextView && "可改期".equals(((TextView) v).getText().toString())).size());

        // 修改入园人: the second visitor's ID, a malformed one refused, a valid one saved and shown on the order
        line.findViewById(ViewIds.btn_modify_id).performClick();
        CLModifyIdCardActivity edit = AppBoot.next(CLModifyIdCardActivity.class);
        AppBoot.settle();
        assertEquals("修改订单信息", ((TextView) edit.findViewById(ViewIds.head_text)).getText().toString());
        EditText id = (EditText) views(edit.getWindow().getDecorView(), ViewIds.person_id_edit).get(1);
        id.setText("44010619920202");
        edit.findViewById(ViewIds.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button1).performClick();
        assertEquals("第2行证件信息有误（证件号格式有误）", ShadowToast.getTextOfLatestToast());
        id.setText("440106198803031233");
        edit.findViewById(ViewIds.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button1).performClick();
        AppBoot.await(edit::isFinishing);
        shadowOf(detail).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        AppBoot.await(() -> AppBoot.views(detail.getWindow().getDecorView(), v -> v instanceof TextView
                && "440106198803031233".equals(((TextView) v).getText().toString())).size() == 1);
        // edited once, the line no longer offers 修改入园人, 申请退款 nor 申请改期
        View edited = items.getAdapter().getView(0, null, items);
        assertEquals(View.GONE, edited.findViewById(ViewIds.btn_modify_id).getVisibility());
        assertEquals(View.GONE, edited.findViewById(ViewIds.tag_layout).getVisibility());
        assertEquals(View.GONE, edited.findViewById(ViewIds.after_sale_text).getVisibility());
        assertEquals(View.GONE, detail.findViewById(ViewIds.change_date).getVisibility());
        AppBoot.settle();
    }

    /** Home, signed in from the orders tab, an order of two tickets of the product (and of each other one given) made; its code. */
    private static String signInWithAnOrder(ChimelongHomeFragmentActivity home, String productCode, String... others) {
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        AppBoot.signIn(AppBoot.next(LoginActivity.class), MOBILE);
        return AppBoot.order(home, productCode, 2, others);
    }

    /** The orders tab's list once it shows the user's orders (its footer row aside). */
    private static ListView awaitOrderList(ChimelongHomeFragmentActivity home) {
        ListView[] list = new ListView[1];
        AppBoot.await(() -> (list[0] = home.findViewById(ViewIds.list_view)) != null && list[0].getAdapter().getCount() > 1);
        return list[0];
    }

    /** A paid order's detail, opened from its row on the orders tab, with its lines shown. */
    private static ChimelongSapOrderDetailActivity openPaidOrderDetail(ChimelongHomeFragmentActivity home, String productCode, String... others) {
        AppBoot.server().setPaid(signInWithAnOrder(home, productCode, others));
        return AppBoot.openOrder(home, 0);
    }

    @Test
    public void myOrdersListsTheOrderItsDetailShowsItAndCancelling() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        String orderCode = signInWithAnOrder(home, "P1001");
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        ListView list = awaitOrderList(home);
        // the rows stand on screen under the state tabs
        AppBoot.await(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        assertTrue(list.getChildAt(0).isShown());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(orderCode, ((TextView) row.findViewById(ViewIds.order_number)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(ViewIds.order_status)).getText().toString());
        // the customer-service button stands clear of the page the rows scroll in (it covered a row's status)
        View page = list;
        while (!(page instanceof ScrollView)) page = (View) page.getParent();
        assertTrue(apart(page, home.findViewById(ViewIds.iv_customer_service)));

        row.performClick();
        ChimelongSapOrderDetailActivity detail = AppBoot.next(ChimelongSapOrderDetailActivity.class);
        TextView status = detail.findViewById(ViewIds.order_status_text);
        AppBoot.await(() -> status.getText().length() > 0);
        assertEquals("待支付", status.getText().toString());
        assertEquals("行程订单", ((TextView) detail.findViewById(ViewIds.head_text)).getText().toString());
        assertEquals("¥600", ((TextView) detail.findViewById(ViewIds.all_price)).getText().toString());
        // the product's picture opens its park's home
        ListView items = detail.findViewById(ViewIds.detail_list);
        AppBoot.await(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        items.getAdapter().getView(0, null, items).findViewById(ViewIds.product_img).performClick();
        assertEquals("SC001", AppBoot.started(CLScenicCompanyHomeActivity.class).getStringExtra("scenicId"));
        AppBoot.settle();
        detail.findViewById(ViewIds.back).performClick();
        assertTrue(detail.isFinishing());

        // Back in the list, the unpaid order cancelled: the stand-in agrees and the row says so.
        row.findViewById(ViewIds.clean_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button1).performClick();
        AppBoot.await(() -> "已取消".equals(((ChimelongSapOrderListItemEntity) list.getAdapter().getItem(0)).getOrder_status()));
        assertEquals("成功", AppBoot.toast());
        // its detail: a cancelled order's line is not moved, no 可改期
        row.performClick();
        ChimelongSapOrderDetailActivity cancelled = AppBoot.next(ChimelongSapOrderDetailActivity.class);
        ListView lines = cancelled.findViewById(ViewIds.detail_list);
        AppBoot.await(() -> "已取消".equals(((TextView) cancelled.findViewById(ViewIds.order_status_text)).getText().toString())
                && lines.getChildCount() > 0);
        assertTrue(shown(lines.getChildAt(0), "可改期").isEmpty());
        // deleted there (点错了 first keeps it): 删除成功, the detail closes, the list pulled down no longer has it
        cancelled.findViewById(ViewIds.delete_order_btn).performClick();
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "点错了").get(0).performClick();
        cancelled.findViewById(ViewIds.delete_order_btn).performClick();
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").get(0).performClick();
        AppBoot.await(() -> "删除成功".equals(AppBoot.toast()));
        assertTrue(cancelled.isFinishing());
        AppBoot.settle();
        pullDown(list);
        AppBoot.settle();
        assertTrue(shown(list, orderCode).isEmpty());

        // Two more orders: pulled down at its top, the list refreshes and shows them; pulled down
        // once scrolled, it does not refresh (which would empty it first).
        AppBoot.order(home, "P1001", 1);
        AppBoot.order(home, "P1001", 1);
        list.setSelection(0);
        AppBoot.settle();
        int atRest = windowTop(list);
        pullDown(list);
        AppBoot.await(() -> list.getAdapter().getCount() > 2 && windowTop(list) == atRest);
        list.setSelection(1);
        AppBoot.settle();
        pullDown(list);
        assertTrue(list.getAdapter().getCount() > 2);
    }

    /** Whether the two views' areas on the screen do not meet. */
    private static boolean apart(View one, View other) {
        int[] a = new int[2];
        int[] b = new int[2];
        one.getLocationInWindow(a);
        other.getLocationInWindow(b);
        return !new Rect(a[0], a[1], a[0] + one.getWidth(), a[1] + one.getHeight())
                .intersect(b[0], b[1], b[0] + other.getWidth(), b[1] + other.getHeight());
    }

    /** The view's top on the screen. */
    private static int windowTop(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A finger drawn 150 px down the screen, from just inside the view's top. */
    private static void pullDown(View from) {
        float x = from.getWidth() / 2f;
        float y = windowTop(from) + 10;
        View screen = from.getRootView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 15, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 150, 0));
    }

    @Test
    public void aHotelOrdersPictureOpensItsHotelsHomeWithItsRooms() {
        ChimelongSapOrderDetailActivity detail = openPaidOrderDetail(AppBoot.startToHome(), "H1001");
        ListView items = detail.findViewById(ViewIds.detail_list);
        items.getAdapter().getView(0, null, items).findViewById(ViewIds.product_img).performClick();
        CLHotelCompanyHomeActivity hotel = AppBoot.next(CLHotelCompanyHomeActivity.class);
        assertEquals("HT001", hotel.getIntent().getStringExtra("hotelId"));
        ListView rooms = hotel.findViewById(ViewIds.clean_room_listview);
        AppBoot.await(() -> rooms.getAdapter().getCount() > 0);
        assertEquals("湖畔酒店", ((TextView) hotel.findViewById(ViewIds.hotel_name_text)).getText().toString());
        View room = rooms.getAdapter().getView(0, null, rooms);
        assertEquals("湖景大床房", ((TextView) room.findViewById(ViewIds.text)).getText().toString());
        assertEquals("899", ((TextView) room.findViewById(ViewIds.price_text)).getText().toString());
        AppBoot.settle();
        // 预订 opens the room's purchase sheet with its bed chosen and priced
        room.findViewById(ViewIds.booking_btn).performClick();
        AppBoot.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ViewGroup beds = sheet.findViewById(ViewIds.bed_info_flex_box_layout);
        assertEquals("大床", ((TextView) beds.findViewById(ViewIds.hotel_bed_info_text)).getText().toString());
        assertEquals("899", ((TextView) sheet.findViewById(ViewIds.price_text)).getText().toString());
    }

    /** One more ticket picked on the refund screen, the first reason, the notice agreed, submitted: its 确认信息. */
    private static Dialog refundOne(ChimelongLaunchAfterSaleActivity refund) {
        AppBoot.await(() -> ((TextView) refund.findViewById(ViewIds.order_no_text)).getText().length() > 0);
        refund.findViewById(ViewIds.item_jia).performClick();
        AppBoot.settle();
        refund.findViewById(ViewIds.after_select_layout).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView reasonList = reasons.findViewById(ViewIds.main_select_list);
        reasonList.performItemClick(reasonList.getAdapter().getView(0, null, reasonList), 0, 0);
        AppBoot.tap(reasons, "确定");
        refund.findViewById(ViewIds.booking_notice_layout).performClick();
        AppBoot.started(CopywritingDetailActivity.class);
        refund.findViewById(ViewIds.go_after_sale).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPaidOrderRefundedFromItsDetailShowsRefunding() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        ChimelongSapOrderDetailActivity detail = openPaidOrderDetail(home, "P1001");
        ListView items = detail.findViewById(ViewIds.detail_list);
        TextView afterSale = items.getAdapter().getView(0, null, items).findViewById(ViewIds.after_sale_text);
        assertEquals("申请退款", afterSale.getText().toString());
        afterSale.performClick();

        // one of the line's two tickets refunded (none picked first: 请选择数量)
        ChimelongLaunchAfterSaleActivity refund = AppBoot.next(ChimelongLaunchAfterSaleActivity.class);
        AppBoot.await(() -> ((TextView) refund.findViewById(ViewIds.order_no_text)).getText().length() > 0);
        refund.findViewById(ViewIds.go_after_sale).performClick();
        assertEquals("请选择数量", AppBoot.toast());
        Dialog confirm = refundOne(refund);
        assertEquals("1", ((TextView) refund.findViewById(ViewIds.item_number)).getText().toString());
        assertEquals("¥300", ((TextView) refund.findViewById(ViewIds.refund_price)).getText().toString());
        // its 确认信息 shows each value on screen beside its label: the order's code, 应退金额 (not ¥null), 手续费, 退款金额
        String[] labels = {"订单号", "应退金额", "手续费", "退款金额"};
        int[] values = {ViewIds.tv_transaction_number, ViewIds.tv_price, ViewIds.tv_refund_fee, ViewIds.tv_refund_amount};
        for (int i = 0; i < labels.length; i++) {
            String word = labels[i];
            View label = AppBoot.views(confirm.getWindow().getDecorView(), v -> v instanceof TextView
                    && word.equals(((TextView) v).getText().toString())).get(0);
            View value = confirm.findViewById(values[i]);
            assertTrue(word, label.isShown() && value.isShown());
            assertEquals(word, label.getParent(), value.getParent());
        }
        assertEquals(((TextView) detail.findViewById(ViewIds.increment_id_val)).getText().toString(),
                ((TextView) confirm.findViewById(ViewIds.tv_transaction_number)).getText().toString());
        assertEquals("¥300", ((TextView) confirm.findViewById(ViewIds.tv_price)).getText().toString());
        assertEquals("¥300", ((TextView) confirm.findViewById(ViewIds.tv_refund_amount)).getText().toString());
        confirm.findViewById(ViewIds.button1).performClick();
        ChimelongAfterSaleResultActivity filed = AppBoot.next(ChimelongAfterSaleResultActivity.class);
        assertEquals("¥300", ((TextView) filed.findViewById(ViewIds.order_price_text)).getText().toString());

        // The detail hears of the refund and loads the order again: its line, a ticket being refunded, is no longer 可改期.
        AppBoot.await(() -> AppBoot.views(items.getAdapter().getView(0, null, items),
                v -> v instanceof TextView && "可改期".equals(((TextView) v).getText().toString())).isEmpty());
        // and the orders tab's after-sale entry lists the refund: the one ticket
        home.findViewById(ViewIds.rlt_aftermarket).performClick();
        ChimelongAfterSaleListActivity refunds = AppBoot.next(ChimelongAfterSaleListActivity.class);
        ListView refundList = refunds.findViewById(ViewIds.list_view);
        AppBoot.await(() -> refundList.getAdapter().getCount() > 1);
        View refundRow = refundList.getAdapter().getView(0, null, refundList);
        assertEquals("订单编号：" + ((TextView) detail.findViewById(ViewIds.increment_id_val)).getText(),
                ((TextView) refundRow.findViewById(ViewIds.order_id_text)).getText().toString());
        assertEquals("¥300", ((TextView) refundRow.findViewById(ViewIds.price_val_text)).getText().toString());
        assertEquals("x1", ((TextView) refundRow.findViewById(ViewIds.number_text)).getText().toString());
        // a tap on the footer row below it is ignored
        refundList.performItemClick(refundList.getAdapter().getView(1, null, refundList), 1, 1);
        // its detail: the ticket and the amount refunded and the state it is in
        refundList.performItemClick(refundRow, 0, 0);
        ChimelongAfterSaleDetailActivity refunded = AppBoot.next(ChimelongAfterSaleDetailActivity.class);
        TextView amount = refunded.findViewById(ViewIds.refund_price_text);
        AppBoot.await(() -> amount.getText().length() > 0);
        assertEquals("¥300", amount.getText().toString());
        assertEquals("x1", ((TextView) refunded.findViewById(ViewIds.number_text)).getText().toString());
        assertEquals("审核中", ((TextView) refunded.findViewById(ViewIds.after_sale_status_text)).getText().toString());
        assertEquals("行程有变", ((TextView) refunded.findViewById(ViewIds.refund_reason_text)).getText().toString());
        AppBoot.settle();
        // while it is under review the order keeps its status: its line offers the other ticket's refund on screen, with no 可改期 or date change
        assertEquals("处理中", ((TextView) detail.findViewById(ViewIds.order_status_text)).getText().toString());
        assertEquals(1, shown(items.getChildAt(0), "申请退款").size());
        assertTrue(AppBoot.views(items.getChildAt(0), v -> v instanceof TextView && "可改期".equals(((TextView) v).getText().toString())).isEmpty());
        assertEquals(View.GONE, detail.findViewById(ViewIds.change_date).getVisibility());
        // the other ticket refunded too (the one left, its half the line's): the line then reads 退款中 on screen
        shown(items.getChildAt(0), "申请退款").get(0).performClick();
        ChimelongLaunchAfterSaleActivity other = AppBoot.next(ChimelongLaunchAfterSaleActivity.class);
        Dialog otherConfirm = refundOne(other);
        assertEquals("x1", ((TextView) other.findViewById(ViewIds.number_text)).getText().toString());
        assertEquals("¥300", ((TextView) otherConfirm.findViewById(ViewIds.tv_refund_amount)).getText().toString());
        otherConfirm.findViewById(ViewIds.button1).performClick();
        AppBoot.next(ChimelongAfterSaleResultActivity.class);
        AppBoot.await(() -> shown(items.getChildAt(0), "退款中").size() == 1);
    }

    @Test
    public void aRefundReasonPickedIsKeptWhenItsSheetIsConfirmedAgain() {
        ChimelongSapOrderDetailActivity detail = openPaidOrderDetail(AppBoot.startToHome(), "P1001");
        ListView items = detail.findViewById(ViewIds.detail_list);
        items.getAdapter().getView(0, null, items).findViewById(ViewIds.after_sale_text).performClick();
        ChimelongLaunchAfterSaleActivity refund = AppBoot.next(ChimelongLaunchAfterSaleActivity.class);
        AppBoot.await(() -> ((TextView) refund.findViewById(ViewIds.order_no_text)).getText().length() > 0);
        // the second reason picked; its sheet opened again and confirmed with that reason marked: the reason kept
        for (int i = 0; i < 2; i++) {
            refund.findViewById(ViewIds.after_select_layout).performClick();
            Dialog reasons = ShadowDialog.getLatestDialog();
            ListView reasonList = reasons.findViewById(ViewIds.main_select_list);
            if (i == 0) reasonList.performItemClick(reasonList.getAdapter().getView(1, null, reasonList), 1, 1);
            AppBoot.tap(reasons, "确定");
        }
        assertEquals("买错了", ((TextView) refund.findViewById(ViewIds.after_edit)).getText().toString());
    }

    @Test
    public void aCompletedMealOrdersTicketsOpenAsCodes() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        String orderCode = signInWithAnOrder(home, "M2001");
        AppBoot.server().setPaid(orderCode);
        AppBoot.server().setCompleted(orderCode);
        ChimelongSapOrderDetailActivity detail = AppBoot.openOrder(home, 0);
        ListView items = detail.findViewById(ViewIds.detail_list);
        // a completed order's line is not moved: no 可改期
        assertTrue(AppBoot.views(items.getChildAt(0), v -> v instanceof TextView && "可改期".equals(((TextView) v).getText().toString())).isEmpty());
        TextView take = items.getChildAt(0).findViewById(ViewIds.product_ticket_button);
        assertEquals("立即取票", take.getText().toString());
        assertTrue(take.isShown());
        take.performClick();
        // taking them ends refunds and date changes: the user confirms
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button1).performClick();
        CLTackTicketQrCodeActivity tickets = AppBoot.next(CLTackTicketQrCodeActivity.class);
        RecyclerView pages = (RecyclerView) tickets.getBinding().viewPager.getChildAt(0);
        assertEquals(2, pages.getAdapter().getItemCount());
        AppBoot.settle();
        View first = pages.getLayoutManager().findViewByPosition(0);
        assertEquals("湖景中餐双人套餐", ((TextView) first.findViewById(ViewIds.tvProductName)).getText().toString());
        assertEquals("门票编码：" + orderCode + "-1-1", ((TextView) first.findViewById(ViewIds.tvQRCodeNoCode2)).getText().toString());
    }

    @Test
    public void aPaidRoomMovedToAnotherDayShowsTheNewDateAndKeepsItsNight() {
        // a room and a ticket in one order, the room moved
        ChimelongSapOrderDetailActivity detail = openPaidOrderDetail(AppBoot.startToHome(), "H1001", "P1001");
        String day = LocalDate.now().plusDays(3).toString();
        applyForAnotherDay(detail, day);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button1).performClick();
        // (the detail, told of the change, loads the order again meanwhile)
        Dialog[] done = new Dialog[1];
        AppBoot.await(() -> (done[0] = ShadowDialog.getShownDialogs().stream().filter(shown -> shown.isShowing()
                && shown.findViewById(IdRes.alertTitle) != null
                && "改期成功".equals(((TextView) shown.findViewById(IdRes.alertTitle)).getText().toString())).findFirst().orElse(null)) != null);
        // its 确定 is found by its word, shown
        assertTrue(AppBoot.views(done[0].getWindow().getDecorView(), v -> v instanceof TextView
                && "确定".equals(((TextView) v).getText().toString())).get(0).isShown());

        // The detail hears of the change and loads the order again: its ticket is for the new day.
        ListView items = detail.findViewById(ViewIds.detail_list);
        AppBoot.await(() -> ((TextView) items.getAdapter().getView(0, null, items).findViewById(ViewIds.product_date))
                .getText().toString().contains(day));
        AppBoot.settle();
        // 产品改期后无法退改: the room no longer offers 可改期 or 申请退款, the ticket keeps them, and 申请改期 offers the ticket alone
        assertTrue(shown(items.getChildAt(0), "可改期").isEmpty());
        assertTrue(shown(items.getChildAt(0), "申请退款").isEmpty());
        assertEquals(1, shown(items.getChildAt(1), "可改期").size());
        assertEquals(1, shown(items.getChildAt(1), "申请退款").size());
        detail.findViewById(ViewIds.change_date).performClick();
        ListView rows = AppBoot.next(ChimelongPostponeListActivity.class).findViewById(ViewIds.list_view);
        AppBoot.await(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(1, shown(rows.getChildAt(0), "森林野生动物园成人票").size());
        AppBoot.settle();
    }

    @Test
    public void aDateChangeWithAFeeGoesToPayingItAndStaysUnpaid() {
        // 欢乐游乐园's ticket, whose date change costs a fee, bought on its park's page (the park list's second)
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        ChimelongShoppingCartActivity cart = openCartWithOneTicket(home, 1);
        ListView lines = cart.findViewById(ViewIds.shopping_cart_listview);
        AppBoot.await(() -> lines.getCount() == 1);
        cart.findViewById(ViewIds.all_shopping).performClick();
        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        confirm.findViewById(ViewIds.order_notice_check_img).performClick();
        ChimelongSapPayActivity paid = submitWithVisitors(confirm);
        AppBoot.server().setPaid(((ChimelongSapOrderCreateResultEntity) paid.getIntent().getSerializableExtra("result")).getIncrement_id());
        applyForAnotherDay(AppBoot.openOrder(home, 0), LocalDate.now().plusDays(2).toString());
        // two tickets at 10 each
        assertEquals("￥20", ((TextView) ShadowDialog.getLatestDialog().findViewById(IdRes.message_price)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button1).performClick();
        ChimelongSapPayActivity pay = AppBoot.next(ChimelongSapPayActivity.class);
        payByUnionPayLeavesItUnpaid(pay);
        // the order's 申请改期 then offers the change waiting unpaid, its fee to pay
        AppBoot.openOrder(home, 0).findViewById(ViewIds.change_date).performClick();
        ChimelongPostponeListActivity waiting = AppBoot.next(ChimelongPostponeListActivity.class);
        AppBoot.await(() -> waiting.findViewById(ViewIds.continue_pay_layout).isShown());
        assertEquals("20", ((TextView) waiting.findViewById(ViewIds.commission_text)).getText().toString());
        AppBoot.settle();
    }

    /** From the detail to the date-change screen: the product, the day, a reason, the notice; the confirmation shown. */
    private static void applyForAnotherDay(ChimelongSapOrderDetailActivity detail, String day) {
        detail.findViewById(ViewIds.change_date).performClick();
        ChimelongPostponeListActivity change = AppBoot.next(ChimelongPostponeListActivity.class);
        ListView rows = change.findViewById(ViewIds.list_view);
        AppBoot.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        change.findViewById(ViewIds.ok_btn).performClick();
        assertEquals("请选择要改期的产品", AppBoot.toast());
        AppBoot.await(() -> rows.getChildCount() > 0);
        // the row's code is the line's own (a room's is the hotel's confirmation code, which the stand-in has not)
        if (!"入住确认码：".equals(((TextView) rows.getChildAt(0).findViewById(ViewIds.serial_no_text_title)).getText().toString())) {
            assertEquals(((TextView) detail.findViewById(ViewIds.increment_id_val)).getText() + "-1",
                    ((TextView) rows.getChildAt(0).findViewById(ViewIds.serial_no_text)).getText().toString());
        }
        rows.getChildAt(0).findViewById(ViewIds.check_layout).performClick();
        // ticked, the row shows its field for the new day: tapped as shown, the calendar picks it
        AppBoot.settle();
        TextView newDay = rows.getChildAt(0).findViewById(ViewIds.postpone_text_1);
        assertTrue(newDay.isShown());
        newDay.performClick();
        Intent pick = AppBoot.started(ChimelongCalendarActivity.class);
        ChimelongCalendarActivity calendar = Robolectric.buildActivity(ChimelongCalendarActivity.class, pick).setup().get();
        View[] cell = new View[1];
        AppBoot.await(() -> (cell[0] = dayCell(calendar.getWindow().getDecorView(), day)) != null);
        cell[0].performClick();
        shadowOf(change).receiveResult(pick, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        // a room's check-out follows its check-in: its night kept
        AppBoot.settle();
        View row = rows.getChildAt(0);
        if (!shown(row, "离店时间：").isEmpty()) {
            assertEquals(LocalDate.parse(day).plusDays(1).toString(), ((TextView) row.findViewById(ViewIds.postpone_text_2)).getText().toString());
        }
        change.findViewById(ViewIds.postpone_select_layout).performClick();
        AppBoot.tap(ShadowDialog.getLatestDialog(), "确定");
        change.findViewById(ViewIds.booking_notice_layout).performClick();
        AppBoot.started(CopywritingDetailActivity.class);
        change.findViewById(ViewIds.ok_btn).performClick();
    }

    @Test
    public void aPaidOrderIsChosenForAnInvoice() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        AppBoot.server().setPaid(signInWithAnOrder(home, "P1001"));
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        awaitOrderList(home);
        home.findViewById(ViewIds.tv_invoice).performClick();
        ChimelongInvoiceActivity invoices = AppBoot.next(ChimelongInvoiceActivity.class);
        ListView list = invoices.findViewById(ViewIds.list_view);
        AppBoot.await(() -> list.getAdapter().getCount() > 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("1", ((TextView) invoices.findViewById(ViewIds.tv_order_num)).getText().toString());
        assertEquals("￥600", ((TextView) invoices.findViewById(ViewIds.all_price)).getText().toString());
        // the footer row under the orders chooses nothing
        int footer = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, footer);
        assertEquals("1", ((TextView) invoices.findViewById(ViewIds.tv_order_num)).getText().toString());
        // another tab clears the choice, and its bar goes with it
        invoices.findViewById(ViewIds.being_list_text).performClick();
        assertEquals(View.GONE, invoices.findViewById(ViewIds.all_invoice_layout).getVisibility());
        invoices.findViewById(ViewIds.not_list_text).performClick();
        AppBoot.await(() -> list.getAdapter().getCount() > 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The invoice itself is made in WeChat's mini program, which the app asks the stand-in for.
        invoices.findViewById(ViewIds.all_invoice).performClick();
        AppBoot.await(() -> AppBoot.server().requests().stream().anyMatch(r -> r.contains("invoiceLinkJD")));
        AppBoot.settle();
    }

    /** The views under root on screen that read the word. */
    private static List<View> shown(View root, String word) {
        return AppBoot.views(root, v -> v instanceof TextView && v.isShown() && word.equals(((TextView) v).getText().toString()));
    }

    /** The calendar's day cell for the date, if it can be picked (its tag is the day's time). */
    private static View dayCell(View root, String date) {
        List<View> cells = AppBoot.views(root, v -> v.getTag() instanceof Long && v.hasOnClickListeners() && v.isEnabled()
                && date.equals(DateUtils.formatMillis((Long) v.getTag(), "yyyy-MM-dd")));
        return cells.isEmpty() ? null : cells.get(0);
    }

    /** The views under root with the id, in order: each row of a list built in code has its own. */
    private static List<View> views(View root, int id) {
        return AppBoot.views(root, v -> v.getId() == id);
    }
}
