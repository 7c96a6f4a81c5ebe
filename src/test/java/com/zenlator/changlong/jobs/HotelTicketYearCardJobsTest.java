/*
 * Robolectric tests that walk whole user journeys from the home screen: finding and activating
 * hotel-package tickets by ID card, buying a future-hotel voucher and exchanging it for room
 * nights, and querying, activating and buying year cards. Each journey drives the real screens
 * through AppBoot, which starts the app, returns the next screen started (AppBoot.next) and lets
 * server replies land (AppBoot.settle/await). AppBoot.server() keeps orders, SMS codes and a
 * request log that the tests read and change, such as marking an order paid or completed. Shared
 * helpers do the recurring steps: open and signInIfAsked reach a page with sign-in on demand,
 * pickFace and photo feed a face photo through the album and crop screens, activate fills the
 * year-card form, and bookRoom runs a voucher exchange. Call order matters: AppBoot.next must
 * follow the action that starts its screen, and a settle or await must follow any step that waits
 * on the server before its result is checked.
 */
package com.zenlator.changlong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenlator.changlong.AppBoot;
import com.zenlator.changlong.activity.CLFutureHotelExchangeActivity;
import com.zenlator.changlong.activity.CLFutureHotelExchangeTravelActivity;
import com.zenlator.changlong.activity.CLHotelCompanyHomeNewActivity;
import com.zenlator.changlong.activity.CLHotelScenicListActivity;
import com.zenlator.changlong.activity.CLHotelTicketListActivity;
import com.zenlator.changlong.activity.CLHotelTicketsActivateActivity;
import com.zenlator.changlong.activity.CLHotelTicketsCheckActivity;
import com.zenlator.changlong.activity.CLHotelTicketsDetailsActivity;
import com.zenlator.changlong.activity.ChimelongClipImageActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongNewHotelSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.activity.ChimelongSapPayActivity;
import com.zenlator.changlong.activity.ChimelongSapPayResultActivity;
import com.zenlator.changlong.activity.ChimelongYearCardListActivity;
import com.zenlator.changlong.activity.ChimelongYearCardSingleProductActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.YearCardListActivity;
import com.zenlator.changlong.activity.YearCardPersonalInfoActivity;
import com.zenlator.changlong.activity.YearCardPersonalInfoCommitActivity;
import com.zenlator.changlong.activity.YearCardTransactionActivity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.order.CLHotelOrderResponse;
import com.zenlator.changlong.entity.order.CLHotelTicketOrder;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.res.ViewIds;

/** Hotel-package tickets, future-hotel vouchers and year cards, each from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HotelTicketYearCardJobsTest {

    /** Home's entry to the page path tapped: signs in first when the route asks for it, then opens the screen. */
    private static <T extends Activity> T open(String path, Class<T> screen) {
        // A fresh launch each call, so no screen state carries over from an earlier test.
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        // The first tap may open the sign-in screen instead of the page when the route needs a
        // signed-in user.
        AppBoot.tapHome(home, path);
        // After signing in, the page was not opened, so the same tap is repeated; without the
        // repeat AppBoot.next would wait for a screen that was never started.
        if (signInIfAsked()) {
            AppBoot.tapHome(home, path);
        }
        // The screen is taken from the started activities, so the caller gets it built and ready
        // to click.
        return AppBoot.next(screen);
    }

    /** Signs in on the sign-in screen if the app has just opened it. */
    private static boolean signInIfAsked() {
        // Pending main-looper work runs first, so a sign-in screen started by the last click is
        // already queued when peeked.
        AppBoot.await(() -> shadowOf(Looper.getMainLooper()).isIdle());
        // Peeking leaves the intent in place, so when it is not the sign-in screen the caller can
        // still take it with AppBoot.next.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Both the empty queue and any other screen mean no sign-in was asked for; the class name
        // is compared because only the component is known from the intent.
        if (started == null || !LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
            return false;
        }
        // The sign-in intent is consumed here by AppBoot.next, and the user is signed in with a
        // fixed mobile.
        AppBoot.signIn(AppBoot.next(LoginActivity.class), "13800001111");
        // Clears what is still queued so a later AppBoot.next cannot pick up a screen started
        // during sign-in instead of the one the repeated tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // True tells the caller its tap was swallowed by sign-in and must be repeated.
        return true;
    }

    @Test
    public void hotelGuestFindsPackageTicketsByIdCardAndActivatesOneWithAFacePhoto() throws Exception {
        CLHotelTicketsCheckActivity check = open("hotelScenicFace/pages/platform/index", CLHotelTicketsCheckActivity.class);
        check.findViewById(ViewIds.btnCheckOrder).performClick();
        // The empty-field check gives its toast before any request, so no settle is needed here.
        assertEquals("身份证号不能为空", AppBoot.toast());
        // an ID card that nothing was booked for
        ((EditText) check.findViewById(ViewIds.etIdCard)).setText("440106199202021245");
        check.findViewById(ViewIds.btnCheckOrder).performClick();
        // This ID goes to the server, so its reply has to land before the refusal toast can be
        // read.
        AppBoot.settle();
        assertEquals("您填写的信息有误或订单仍在处理中，请重新填写或稍后重试", AppBoot.toast());

        ((EditText) check.findViewById(ViewIds.etIdCard)).setText("110101199001011237");
        check.findViewById(ViewIds.btnCheckOrder).performClick();
        // The list screen is taken before settling, because its own load is what the settle waits
        // for.
        CLHotelTicketListActivity list = AppBoot.next(CLHotelTicketListActivity.class);
        AppBoot.settle();
        RecyclerView tickets = list.findViewById(ViewIds.recyclerView);
        // The matching ID lists exactly one ticket to activate.
        assertEquals(1, tickets.getAdapter().getItemCount());
        tickets.getChildAt(0).findViewById(ViewIds.lltBtnTicketAction).performClick();
        CLHotelTicketsActivateActivity activate = AppBoot.next(CLHotelTicketsActivateActivity.class);
        activate.findViewById(ViewIds.btnSubmit).performClick();
        // Submitting before the notice is agreed is refused with a toast, so the order of steps
        // below matters.
        assertEquals("请先阅读《人像识别技术使用须知》，同意使用人脸识别功能后才可办理线上激活", AppBoot.toast());

        // the face-recognition notice, read and agreed
        activate.findViewById(ViewIds.imgSelect).performClick();
        // Lets the notice dialog appear; getLatestDialog would otherwise still return an older
        // dialog.
        AppBoot.settle();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirm).performClick();
        // the face photo: the hint confirmed, then picked and cut
        activate.findViewById(ViewIds.imgHead).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
        // pickFace returns the album intent, so the check proves the picker asked for content
        // rather than the camera.
        assertEquals(Intent.ACTION_GET_CONTENT, pickFace(activate).getAction());
        assertEquals("人脸照片校验成功", AppBoot.toast());

        activate.findViewById(ViewIds.btnSubmit).performClick();
        // The first dialog confirms the submission and the second, shown after the server reply,
        // leads to the details screen.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
        AppBoot.settle();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_comfirm).performClick();
        CLHotelTicketsDetailsActivity details = AppBoot.next(CLHotelTicketsDetailsActivity.class);
        assertEquals("已激活", ((TextView) details.findViewById(ViewIds.order_status_text)).getText().toString());
        assertEquals("游客1234", ((TextView) details.findViewById(ViewIds.tvCheckInPerson)).getText().toString());
        // The order list is read back from the details intent under the activation screen's key;
        // the cast is unchecked and relies on that screen putting an ArrayList there.
        CLHotelTicketOrder activated = ((ArrayList<CLHotelTicketOrder>) details.getIntent()
                .getSerializableExtra(CLHotelTicketsActivateActivity.Companion.getOrderDataKey())).get(0);
        // The stored image URL must point into the server's upload path, which shows the face
        // photo was uploaded and its URL saved on the ticket.
        assertTrue(activated.getImageUrl().startsWith(AppBoot.server().baseUrl() + "files/upload/"));

        // the list behind: the ticket moved to the activated tab, which is shown
        ViewPager2 pages = list.findViewById(ViewIds.viewPager2);
        // The list screen refreshes on its own after activation; it is ready only once the pager
        // is on the second page (index 1) and that page shows one row.
        AppBoot.await(() -> pages.getCurrentItem() == 1 && ticketRows(list.getWindow().getDecorView()).size() == 1);
        TextView action = ticketRows(list.getWindow().getDecorView()).get(0).findViewById(ViewIds.btnTicketAction);
        assertEquals("查看办理信息", action.getText().toString());
        // and the ID card's orders, asked for again, list it as activated
        check.findViewById(ViewIds.btnCheckOrder).performClick();
        // The order lists are read from the intent the query starts, not from the new screen, so
        // no screen needs to be built.
        CLHotelOrderResponse again = AppBoot.started(CLHotelTicketListActivity.class).getParcelableExtra("order_list");
        // Zero waiting and one activated show the server moved the same ticket between its two
        // lists.
        assertEquals(0, again.getWaitAciveList().size());
        assertEquals(1, again.getHadAciveList().size());
    }

    /** The ticket rows that the list's pages show. */
    private static List<View> ticketRows(View view) {
        // Rows from every shown list are gathered, so one row in total means one row across the
        // visible pages.
        List<View> rows = new ArrayList<>();
        // Each pager page has its own list with the same id; only shown ones count, so rows of the
        // hidden page are left out.
        for (View list : AppBoot.views(view, v -> v instanceof RecyclerView && v.getId() == ViewIds.recyclerView && v.isShown())) {
            // Only child views attached now are taken, which are the rows laid out, not all
            // adapter items.
            for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) rows.add(((RecyclerView) list).getChildAt(i));
        }
        return rows;
    }

    @Test
    public void voucherHolderBuysAFutureHotelVoucherAndExchangesItForARoomNight() throws Exception {
        // The plan tab needs a signed-in user, so tapping it opens sign-in and the whole test runs
        // as that member.
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        home.findViewById(ViewIds.tab_plan_layout).performClick();
        AppBoot.signIn(AppBoot.next(LoginActivity.class), "13800001234");
        // the voucher, bought from the hotel's rooms
        AppBoot.tapHome(home, "hotel-page");
        CLHotelScenicListActivity hotels = AppBoot.next(CLHotelScenicListActivity.class);
        AppBoot.settle();
        ((RecyclerView) hotels.findViewById(ViewIds.rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        CLHotelCompanyHomeNewActivity hotel = AppBoot.next(CLHotelCompanyHomeNewActivity.class);
        AppBoot.settle();
        ListView rooms = hotel.findViewById(ViewIds.clean_room_listview);
        // The view is made straight from the adapter at position 1, so it does not depend on the
        // ListView having laid it out.
        View voucherRoom = rooms.getAdapter().getView(1, null, rooms);
        assertEquals("湖景大床房期房券", ((TextView) voucherRoom.findViewById(ViewIds.text)).getText().toString());
        voucherRoom.findViewById(ViewIds.booking_btn).performClick();
        ChimelongNewHotelSingleProductActivity product = AppBoot.next(ChimelongNewHotelSingleProductActivity.class);
        AppBoot.settle();
        // its own picture on top
        assertEquals(Collections.singletonList(AppBoot.server().baseUrl() + "img/room_lake.png"),
                ((ConvenientBanner<?>) product.findViewById(ViewIds.convenientBanner)).getmDatas());
        product.findViewById(ViewIds.all_shopping).performClick();
        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        // The voucher's price is shown as the order total before paying.
        assertEquals("699", ((TextView) confirm.findViewById(ViewIds.all_price)).getText().toString());
        // a voucher has no day to change: no 可改期
        assertFalse(dateChangeable(confirm.getWindow().getDecorView()));
        // The order-notice tick must be set before the buy button creates the order.
        confirm.findViewById(ViewIds.order_notice_check_img).performClick();
        confirm.findViewById(ViewIds.all_shopping).performClick();
        // The order code is read from the intent started for the pay screen, which carries the
        // created order.
        String orderCode = ((ChimelongSapOrderCreateResultEntity) AppBoot.started(ChimelongSapPayActivity.class)
                .getSerializableExtra("result")).getIncrement_id();
        // Payment is marked on the server directly, so the order becomes paid without going
        // through the pay screen.
        AppBoot.server().setPaid(orderCode);

        // my orders: the voucher order's detail lists its exchange code, to exchange
        ChimelongSapOrderDetailActivity detail = AppBoot.openOrder(home, 0);
        // A one-slot array lets the waiting lambda store the found view, since a lambda can only
        // use effectively final locals.
        RecyclerView[] codes = new RecyclerView[1];
        // The detail screen loads its codes from the server, so both the view's presence and its
        // one row are waited on.
        AppBoot.await(() -> (codes[0] = detail.findViewById(ViewIds.exchange_no_recycler_view)) != null && codes[0].getChildCount() == 1);
        // The exchange code is the order code with -1 added, for example order 100 gives code
        // 100-1.
        assertEquals(orderCode + "-1", ((TextView) codes[0].getChildAt(0).findViewById(ViewIds.exchange_no_text)).getText().toString());
        codes[0].getChildAt(0).findViewById(ViewIds.exchange_no_btn).performClick();

        // the exchange: the SMS code sent to the holder's mobile, a wrong one refused
        CLFutureHotelExchangeActivity exchange = AppBoot.next(CLFutureHotelExchangeActivity.class);
        // Exchanging without an SMS code is refused before any request.
        exchange.findViewById(ViewIds.btnExchange).performClick();
        assertEquals("请输入短信验证码", AppBoot.toast());
        exchange.findViewById(ViewIds.btnSendSMS).performClick();
        AppBoot.settle();
        assertEquals("短信发送成功", AppBoot.toast());
        // The SMS code sent is read from the server's record for that mobile.
        String sms = AppBoot.server().smsCode("13800001234");
        ((EditText) exchange.findViewById(ViewIds.etSmsCode)).setText(sms.equals("000000") ? "111111" : "000000");
        exchange.findViewById(ViewIds.btnExchange).performClick();
        AppBoot.settle();
        assertEquals("验证码错误", AppBoot.toast());
        // the voucher's hotel room chosen, a night from today booked with the voucher's code
        Dialog booking = bookRoom(exchange, sms);
        // The dialog opens on a one-night stay, today to tomorrow, for example
        // 2025-03-01~2025-03-02 in LocalDate's ISO format.
        assertEquals(LocalDate.now() + "~" + LocalDate.now().plusDays(1), ((TextView) booking.findViewById(ViewIds.tvDate)).getText().toString());
        // another stay, two nights from today, picked on the dialog's calendar: its header follows
        String out = LocalDate.now().plusDays(2).toString();
        // Tapping today and then the day after tomorrow picks a new two-night range; the first tap
        // starts the range and the second ends it.
        AppBoot.dayCell(booking.findViewById(ViewIds.calendarLayout), LocalDate.now().toString()).performClick();
        AppBoot.dayCell(booking.findViewById(ViewIds.calendarLayout), out).performClick();
        AppBoot.settle();
        assertEquals(LocalDate.now() + "~" + out, ((TextView) booking.findViewById(ViewIds.tvDate)).getText().toString());
        // its 确定, found by the word, on the sheet's panel
        AppBoot.tap(booking, "确定");
        ChimelongOrderConfirmationActivity room = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        // The new order carries the voucher's exchange code, which ties the room order to the
        // voucher.
        assertEquals(orderCode + "-1", room.getIntent().getStringExtra("periodCouponExchangeCode"));
        // nothing to pay: the voucher pays for the room
        assertEquals("0", ((TextView) room.findViewById(ViewIds.all_price)).getText().toString());
        // its line's words are a room's, and no 可改期: a room exchanged is not moved
        assertEquals("入住当日14:00后办理入住，离店当日12:00前退房", ((TextView) room.findViewById(ViewIds.product_info_text)).getText().toString());
        assertFalse(dateChangeable(room.getWindow().getDecorView()));
        // The notice tick and guest name and ID are needed before the order can be placed.
        room.findViewById(ViewIds.order_notice_check_img).performClick();
        ((EditText) room.findViewById(ViewIds.person_name)).setText("张三");
        ((EditText) room.findViewById(ViewIds.person_id_edit)).setText("440106199001011235");
        room.findViewById(ViewIds.all_shopping).performClick();
        // With nothing to pay, the app goes straight to the result screen and skips the pay
        // screen.
        ChimelongSapPayResultActivity result = AppBoot.next(ChimelongSapPayResultActivity.class);
        String roomOrder = ((ChimelongSapOrderCreateResultEntity) result.getIntent().getSerializableExtra("result")).getIncrement_id();
        // nothing paid: its result shows no 实付 (the label stands only beside a value)
        AppBoot.await(() -> result.findViewById(ViewIds.order_id_title).getHeight() > 0);
        View paid = result.findViewById(ViewIds.pay_amount_unit);
        // The paid unit counts as absent when it is hidden or laid out at zero height.
        assertFalse(paid.isShown() && paid.getHeight() > 0);

        // the voucher's code, exchanged, opens the room's order
        ChimelongSapOrderDetailActivity voucher = AppBoot.openOrder(home, 1);
        AppBoot.await(() -> (codes[0] = voucher.findViewById(ViewIds.exchange_no_recycler_view)) != null && codes[0].getChildCount() == 1);
        TextView exchanged = codes[0].getChildAt(0).findViewById(ViewIds.exchange_no_btn);
        // Once its code is used, the row's button text changes to open the exchanged order instead
        // of exchanging.
        assertEquals("查看兑换订单", exchanged.getText().toString());
        exchanged.performClick();
        ChimelongSapOrderDetailActivity roomDetail = AppBoot.next(ChimelongSapOrderDetailActivity.class);
        // The detail opened by that button is the room order's, matched by its order number.
        assertEquals(roomOrder, roomDetail.getIntent().getStringExtra("increment_id"));
        // its line names the room once
        ListView roomLines = roomDetail.findViewById(ViewIds.detail_list);
        // The order's lines come from the server, so the adapter is waited on before a line is
        // made.
        AppBoot.await(() -> roomLines.getAdapter() != null && roomLines.getAdapter().getCount() > 0);
        View roomLine = roomLines.getAdapter().getView(0, null, roomLines);
        assertEquals("湖景大床房含双早", ((TextView) roomLine.findViewById(ViewIds.product_detail)).getText().toString());
        // An exchanged room's line has no date-change tag.
        assertFalse(dateChangeable(roomLine));

        // the room cancelled (its line's 取消预约, the dialog's 确定): the order reads 已取消
        TextView cancel = roomLines.getChildAt(0).findViewById(ViewIds.after_sale_text);
        assertEquals("取消预约", cancel.getText().toString());
        assertTrue(cancel.isShown());
        cancel.performClick();
        // The dialog's confirm is found by its text in the latest dialog's view tree.
        View sure = AppBoot.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView
                && "确定".equals(((TextView) v).getText().toString())).get(0);
        assertTrue(sure.isShown());
        sure.performClick();
        AppBoot.settle();
        assertEquals("取消成功", AppBoot.toast());
        // Cancellation is shown only after the detail reloads, so a shown text view with the
        // cancelled word is waited for.
        AppBoot.await(() -> !AppBoot.views(roomDetail.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView
                && "已取消".equals(((TextView) v).getText().toString())).isEmpty());
        // the voucher's code, free again, exchanged with a new SMS code for another stay
        ChimelongSapOrderDetailActivity freed = AppBoot.openOrder(home, 1);
        AppBoot.await(() -> (codes[0] = freed.findViewById(ViewIds.exchange_no_recycler_view)) != null && codes[0].getChildCount() == 1);
        TextView again = codes[0].getChildAt(0).findViewById(ViewIds.exchange_no_btn);
        assertEquals("前往兑换", again.getText().toString());
        again.performClick();
        CLFutureHotelExchangeActivity exchangeAgain = AppBoot.next(CLFutureHotelExchangeActivity.class);
        // A new SMS code is sent; bookRoom reads the server's latest code for the mobile, so the
        // old one is not reused.
        exchangeAgain.findViewById(ViewIds.btnSendSMS).performClick();
        AppBoot.settle();
        AppBoot.tap(bookRoom(exchangeAgain, AppBoot.server().smsCode("13800001234")), "确定");
        ChimelongOrderConfirmationActivity another = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        another.findViewById(ViewIds.order_notice_check_img).performClick();
        ((EditText) another.findViewById(ViewIds.person_name)).setText("李四");
        ((EditText) another.findViewById(ViewIds.person_id_edit)).setText("440106199001011235");
        another.findViewById(ViewIds.all_shopping).performClick();
        // The second room order gets a new order number, different from the cancelled one.
        assertFalse(roomOrder.equals(((ChimelongSapOrderCreateResultEntity) AppBoot.next(ChimelongSapPayResultActivity.class)
                .getIntent().getSerializableExtra("result")).getIncrement_id()));
        // the result screen's replies in before the next test's launch
        AppBoot.settle();
    }

    /** The exchange with that SMS code: the voucher's hotel room chosen and booked, its booking dialog. */
    private static Dialog bookRoom(CLFutureHotelExchangeActivity exchange, String sms) {
        ((EditText) exchange.findViewById(ViewIds.etSmsCode)).setText(sms);
        // The exchange button with a correct code starts the travel screen where the room is
        // chosen.
        exchange.findViewById(ViewIds.btnExchange).performClick();
        CLFutureHotelExchangeTravelActivity travel = AppBoot.next(CLFutureHotelExchangeTravelActivity.class);
        RecyclerView rooms = travel.findViewById(ViewIds.hotelProductRecyclerview);
        // The voucher's rooms load from the server; exactly one room is expected before it is
        // chosen.
        AppBoot.await(() -> rooms.getChildCount() == 1);
        rooms.getChildAt(0).performClick();
        travel.findViewById(ViewIds.btnBookNow).performClick();
        // Lets the booking dialog open after the book button, so getLatestDialog returns it and
        // not an earlier one.
        AppBoot.settle();
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a 可改期 tag stands under the view. */
    private static boolean dateChangeable(View root) {
        // Searches the whole tree under the root, so any text view with that exact tag text
        // counts.
        return !AppBoot.views(root, v -> v instanceof TextView && "可改期".equals(((TextView) v).getText().toString())).isEmpty();
    }

    @Test
    public void yearCardHolderFindsCardsByVoucherOrIdAndOpensTheActivationForm() {
        // The year-card page needs no sign-in for the query, but open still signs in if the route
        // asks for it.
        YearCardTransactionActivity query = open("yearCardBusiness/pages/platform/index", YearCardTransactionActivity.class);
        assertEquals("星湾年卡激活", ((TextView) query.findViewById(ViewIds.head_text)).getText().toString());
        query.findViewById(ViewIds.btnQueryOrder).performClick();
        // An empty voucher code is refused with a toast before any request.
        assertEquals("请输入凭证", ShadowToast.getTextOfLatestToast());
        // a voucher code of no order, and the order's code with digits not its mobile's last four: no list
        String[][] refused = {{"CL000009", "1111"}, {"CL000002", "2222"}};
        // Each pair is a voucher code and a mobile's last four digits; both pairs are expected to
        // be refused by the server.
        for (String[] voucher : refused) {
            // The toast record is cleared each round so a missing toast reads as null, not as the
            // previous round's identical text.
            ShadowToast.reset();
            ((EditText) query.findViewById(ViewIds.edtIdtCode)).setText(voucher[0]);
            ((EditText) query.findViewById(ViewIds.edtPhoneFourNumber)).setText(voucher[1]);
            query.findViewById(ViewIds.btnQueryOrder).performClick();
            // The refusal comes from the server, so its reply must land before the toast is read.
            AppBoot.settle();
            assertEquals("您填写的信息有误或订单仍在处理中，请重新填写或稍后重试", ShadowToast.getTextOfLatestToast());
        }

        // by ID: an ID with no card refused, the holder's ID lists the card
        ((LinearLayout) query.findViewById(ViewIds.llTabContainer)).getChildAt(0).performClick();
        ShadowToast.reset();
        ((EditText) query.findViewById(ViewIds.edtIdNumber)).setText("440106199202021245");
        query.findViewById(ViewIds.btnQueryOrder).performClick();
        AppBoot.settle();
        assertEquals("您填写的信息有误或订单仍在处理中，请重新填写或稍后重试", ShadowToast.getTextOfLatestToast());
        ((EditText) query.findViewById(ViewIds.edtIdNumber)).setText("110101199001011237");
        query.findViewById(ViewIds.btnQueryOrder).performClick();
        // A matching ID starts the list screen with the holder's one card.
        YearCardListActivity list = AppBoot.next(YearCardListActivity.class);
        assertEquals("年卡订单", ((TextView) list.findViewById(ViewIds.head_text)).getText().toString());
        RecyclerView cards = list.findViewById(ViewIds.rcvOrder);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("欢乐年卡", ((TextView) cards.getChildAt(0).findViewById(ViewIds.tvProductName)).getText().toString());

        // The card's action button opens the activation form for that card.
        cards.getChildAt(0).findViewById(ViewIds.btnAction).performClick();
        YearCardPersonalInfoCommitActivity form = AppBoot.next(YearCardPersonalInfoCommitActivity.class);
        form.findViewById(ViewIds.btnSubmit).performClick();
        // Submitting an empty form is refused first for the holder's name.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yearCardHolderActivatesTheCardWithTheirDetailsAndFaceAndFindsItOnTheMyTab() throws Exception {
        // Starts signed in on the my tab, then moves to the home tab where the year-card page is
        // reached.
        ChimelongHomeFragmentActivity home = AppBoot.signedInMyTab("13800001111");
        home.findViewById(ViewIds.tab_home_layout).performClick();
        AppBoot.tapHome(home, "yearCardBusiness/pages/platform/index");
        YearCardTransactionActivity query = AppBoot.next(YearCardTransactionActivity.class);
        ((EditText) query.findViewById(ViewIds.edtIdtCode)).setText("CL000002");
        ((EditText) query.findViewById(ViewIds.edtPhoneFourNumber)).setText("1111");
        query.findViewById(ViewIds.btnQueryOrder).performClick();
        YearCardListActivity list = AppBoot.next(YearCardListActivity.class);
        ((RecyclerView) list.findViewById(ViewIds.rcvOrder)).getChildAt(0).findViewById(ViewIds.btnAction).performClick();
        YearCardPersonalInfoCommitActivity form = AppBoot.next(YearCardPersonalInfoCommitActivity.class);
        // Lets the form's own loading finish before it is filled.
        AppBoot.settle();

        // the holder: name and ID card (the birthday read from it), the mobile verified by SMS, the notice agreed, the face
        Intent activated = activate(form, "李四", "110101199001011237", "13800002222");
        // The birthday field is filled from the ID card typed into the form, not entered by hand.
        assertEquals("1990-01-01", ((TextView) form.findViewById(ViewIds.edtBirthday)).getText().toString());
        assertEquals("年卡激活成功", AppBoot.toast());
        // The card screen is built from the returned intent, because the app only queued it.
        YearCardPersonalInfoActivity card = Robolectric.buildActivity(YearCardPersonalInfoActivity.class, activated).setup().get();
        AppBoot.settle();
        assertEquals("年卡卡号：YC002", ((TextView) card.findViewById(ViewIds.tvCardNo)).getText().toString());
        LinearLayout people = card.findViewById(ViewIds.llPeopleContainer);
        assertEquals("李四", ((TextView) people.getChildAt(0).findViewById(ViewIds.edtName)).getText().toString());
        assertEquals("个人卡", ((TextView) people.getChildAt(0).findViewById(ViewIds.tvYearCardType)).getText().toString());

        // the my tab's year cards, from its banner: the member's card and the one activated
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        AppBoot.settle();
        ConvenientBanner<?> banner = home.findViewById(ViewIds.convenient_banner);
        banner.getViewPager().getChildAt(0).performClick();
        ChimelongYearCardListActivity cards = AppBoot.next(ChimelongYearCardListActivity.class);
        AppBoot.settle();
        RecyclerView mine = cards.findViewById(ViewIds.recycler_view_year_card_list);
        // The member's list has two cards: the one already held and the one just activated.
        assertEquals(2, mine.getAdapter().getItemCount());
        assertEquals("NO.YC001", ((TextView) mine.getChildAt(0).findViewById(ViewIds.card_no_text)).getText().toString());
        assertEquals("NO.YC002", ((TextView) mine.getChildAt(1).findViewById(ViewIds.card_no_text)).getText().toString());
        // The new card is valid until 362 days from today, for example today 2025-03-01 gives
        // 2026-02-26.
        assertEquals("有效期至:" + LocalDate.now().plusDays(362),
                ((TextView) mine.getChildAt(1).findViewById(ViewIds.card_date_text)).getText().toString());
    }

    @Test
    public void yearCardHolderWhoEditsTheVerifiedMobileIsAskedToVerifyTheNewOne() throws Exception {
        YearCardTransactionActivity query = open("yearCardBusiness/pages/platform/index", YearCardTransactionActivity.class);
        ((EditText) query.findViewById(ViewIds.edtIdtCode)).setText("CL000002");
        ((EditText) query.findViewById(ViewIds.edtPhoneFourNumber)).setText("1111");
        query.findViewById(ViewIds.btnQueryOrder).performClick();
        YearCardListActivity list = AppBoot.next(YearCardListActivity.class);
        ((RecyclerView) list.findViewById(ViewIds.rcvOrder)).getChildAt(0).findViewById(ViewIds.btnAction).performClick();
        YearCardPersonalInfoCommitActivity form = AppBoot.next(YearCardPersonalInfoCommitActivity.class);
        AppBoot.settle();
        ((EditText) form.findViewById(ViewIds.edtName)).setText("李四");
        ((EditText) form.findViewById(ViewIds.edtCardNumber)).setText("110101199001011237");
        ((EditText) form.findViewById(ViewIds.edtMobile)).setText("13800002222");
        // The current code for the mobile, perhaps null, is kept so that only a newly sent code
        // ends the wait.
        String earlier = AppBoot.server().smsCode("13800002222");
        form.findViewById(ViewIds.btnPhone).performClick();
        // Waits for the server to record a code for this mobile that differs from the earlier one.
        AppBoot.await(() -> AppBoot.server().smsCode("13800002222") != null && !AppBoot.server().smsCode("13800002222").equals(earlier));
        ((EditText) form.findViewById(ViewIds.edtSmsCode)).setText(AppBoot.server().smsCode("13800002222"));
        form.findViewById(ViewIds.btnPhoneValid).performClick();
        TextView phoneButton = form.findViewById(ViewIds.btnPhone);
        // The button's text changes once the mobile is verified, which is the sign the
        // verification reply has landed.
        AppBoot.await(() -> "修改号码".contentEquals(phoneButton.getText()));

        // another number typed over the verified one: the face step asks for it to be verified
        ((EditText) form.findViewById(ViewIds.edtMobile)).setText("13800003333");
        // The camera step checks verification first and refuses with a toast, so no face dialog
        // opens.
        form.findViewById(ViewIds.imgCamera).performClick();
        assertEquals("请先验证手机号码是否正确", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The activation form filled in for the holder (the mobile verified with the SMS code sent, the notice
     * agreed, the face picked and checked) and submitted: the card's screen that the app opens.
     */
    private static Intent activate(YearCardPersonalInfoCommitActivity form, String name, String idCard, String mobile) throws Exception {
        ((EditText) form.findViewById(ViewIds.edtName)).setText(name);
        ((EditText) form.findViewById(ViewIds.edtCardNumber)).setText(idCard);
        ((EditText) form.findViewById(ViewIds.edtMobile)).setText(mobile);
        // Any code already recorded for the mobile is kept, so the wait below needs a fresh one.
        String earlier = AppBoot.server().smsCode(mobile);
        form.findViewById(ViewIds.btnPhone).performClick();
        // The send request is asynchronous, so the wait ends only when the server has stored a
        // new, non-null code.
        AppBoot.await(() -> AppBoot.server().smsCode(mobile) != null && !AppBoot.server().smsCode(mobile).equals(earlier));
        ((EditText) form.findViewById(ViewIds.edtSmsCode)).setText(AppBoot.server().smsCode(mobile));
        form.findViewById(ViewIds.btnPhoneValid).performClick();
        TextView phoneButton = form.findViewById(ViewIds.btnPhone);
        // The verified state is known from the phone button's text change; later steps depend on
        // it.
        AppBoot.await(() -> "修改号码".contentEquals(phoneButton.getText()));
        form.findViewById(ViewIds.cbAgreement).performClick();
        // Ticking the agreement opens the notice dialog, and its confirm completes the agreement.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();

        // the face: the hint confirmed, the album chosen, a photo picked and cut square
        form.findViewById(ViewIds.imgCamera).performClick();
        // The camera icon first shows a hint dialog; its confirm opens the picker choice dialog
        // that pickFace clicks.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
        pickFace(form);
        // The toast confirms the server accepted the face, which submission needs.
        assertEquals("持卡人的人脸照片校验成功", AppBoot.toast());

        form.findViewById(ViewIds.btnSubmit).performClick();
        // Submitting opens a confirm dialog; its confirm sends the activation.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
        // The intent is taken from the started activities, so the caller decides whether to build
        // the card screen.
        return AppBoot.started(YearCardPersonalInfoActivity.class);
    }

    /** The face checks the stand-in has had (it serves the whole test run). */
    /**
     * The album chosen (its access granted), a photo picked, its square cut on the crop screen and
     * handed back to the screen, which has the server check the face; the album's intent.
     */
    private static Intent pickFace(Activity screen) throws Exception {
        // Both media permissions are granted so the album opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The album choice is on the picker dialog that the caller's last confirm opened.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.album_layout).performClick();
        // The album intent is consumed here, so a later check of started screens does not return
        // it again.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The picked photo is handed back as a file Uri, as the album would return it.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(screen))));
        // The screen answers the photo by starting the crop screen; its intent is read to build
        // that screen by hand.
        Intent crop = AppBoot.started(ChimelongClipImageActivity.class);
        ChimelongClipImageActivity clip = Robolectric.buildActivity(ChimelongClipImageActivity.class, crop).setup().get();
        // Confirming the crop sets the crop screen's result, which is passed on below.
        clip.findViewById(ViewIds.btn_ok).performClick();
        // The count is taken before the crop result is delivered, so any later face check request
        // raises it.
        long checked = faceChecks();
        // The crop screen's result code and data go back to the screen as if the crop screen had
        // closed.
        shadowOf(screen).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The face check is sent asynchronously; the wait ends when the server has one more check
        // request than before.
        AppBoot.await(() -> faceChecks() > checked);
        AppBoot.settle();
        return album;
    }

    private static long faceChecks() {
        // Counts all face-recognition requests the server has logged so far, so callers compare a
        // before and after count.
        return AppBoot.server().requests().stream().filter("POST /v1/storefront/yearCard/faceRecognition"::equals).count();
    }

    /** A photo in the app's cache, as the picker hands it back. */
    private static File photo(Activity screen) throws Exception {
        // The same file name is used on each call, so every pick writes over the last photo in the
        // cache folder.
        File photo = new File(screen.getCacheDir(), "face.png");
        // The stream is closed by try-with-resources before the file is handed on, so the whole
        // image is written.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 600 by 800 image is written as PNG, enough for the picker and crop flow to
            // load.
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void yearCardBuyerGetsAPriceAndAnOrderToConfirm() {
        ChimelongHomeFragmentActivity home = AppBoot.startToHome();
        AppBoot.tapHome(home, "packageProduct/pages/yearCardProduct/index");
        // The screen is taken as a plain Activity because only its views are used.
        Activity product = AppBoot.next(ChimelongYearCardSingleProductActivity.class);
        AppBoot.settle();
        // the card's picture is shown in its own shape (the stand-in's pictures are 64 by 48)
        View picture = product.findViewById(ViewIds.year_card_img);
        // The picture's height must follow its width at 48 over 64; for example a width of 640
        // must give a height of 480 in integer division.
        AppBoot.await(() -> picture.getWidth() > 0 && picture.getHeight() == picture.getWidth() * 48 / 64);
        product.findViewById(ViewIds.all_shopping).performClick();
        // Buying may need sign-in; if it was asked for, the buy click is repeated on the same
        // product screen.
        if (signInIfAsked()) {
            product.findViewById(ViewIds.all_shopping).performClick();
        }
        // Lets the reserve dialog open so getLatestDialog returns it.
        AppBoot.settle();
        Dialog reserve = ShadowDialog.getLatestDialog();
        assertEquals("欢乐年卡", ((TextView) reserve.findViewById(ViewIds.tickte_name)).getText().toString());
        // One card costs 1280.
        assertEquals("1280", ((TextView) reserve.findViewById(ViewIds.price_text)).getText().toString());
        // a second card: the quantity and the price follow
        assertEquals("1", ((TextView) reserve.findViewById(ViewIds.num_text)).getText().toString());
        // The plus button adds one card, and settle lets the price update.
        reserve.findViewById(ViewIds.scenic_jia).performClick();
        AppBoot.settle();
        assertEquals("2", ((TextView) reserve.findViewById(ViewIds.num_text)).getText().toString());
        // Two cards cost 2 × 1280 = 2560.
        assertEquals("2560", ((TextView) reserve.findViewById(ViewIds.price_text)).getText().toString());
        reserve.findViewById(ViewIds.all_shopping).performClick();
        // the order confirmation itself is the checkout job's screen
        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        confirm.findViewById(ViewIds.order_notice_check_img).performClick();
        confirm.findViewById(ViewIds.all_shopping).performClick();
        // The order is marked paid on the server with the order number read from the pay screen's
        // intent.
        AppBoot.server().setPaid(((ChimelongSapOrderCreateResultEntity) AppBoot.started(ChimelongSapPayActivity.class)
                .getSerializableExtra("result")).getIncrement_id());
        // paid, its line offers no refund: a year card is not refundable (its page says 不可退)
        ListView lines = AppBoot.openOrder(home, 0).findViewById(ViewIds.detail_list);
        // The detail's lines come from the server, so the wait is for a laid-out line.
        AppBoot.await(() -> lines.getChildCount() > 0);
        // A paid year-card line has no shown after-sale action.
        assertFalse(lines.getChildAt(0).findViewById(ViewIds.after_sale_text).isShown());
    }

    @Test
    public void yearCardBuyerActivatesACardOfTheOrderPaidAndTheCompletedOrderOpensTheRest() throws Exception {
        // The member's mobile ends in 3456, the digits used in the query below.
        ChimelongHomeFragmentActivity home = AppBoot.signedInMyTab("13800003456");
        home.findViewById(ViewIds.tab_home_layout).performClick();
        // two cards bought and paid
        AppBoot.tapHome(home, "packageProduct/pages/yearCardProduct/index");
        Activity product = AppBoot.next(ChimelongYearCardSingleProductActivity.class);
        AppBoot.settle();
        product.findViewById(ViewIds.all_shopping).performClick();
        AppBoot.settle();
        Dialog reserve = ShadowDialog.getLatestDialog();
        // One click on plus makes it two cards, so the order holds two.
        reserve.findViewById(ViewIds.scenic_jia).performClick();
        reserve.findViewById(ViewIds.all_shopping).performClick();
        ChimelongOrderConfirmationActivity confirm = AppBoot.next(ChimelongOrderConfirmationActivity.class);
        confirm.findViewById(ViewIds.order_notice_check_img).performClick();
        confirm.findViewById(ViewIds.all_shopping).performClick();
        String orderCode = ((ChimelongSapOrderCreateResultEntity) AppBoot.started(ChimelongSapPayActivity.class)
                .getSerializableExtra("result")).getIncrement_id();
        AppBoot.server().setPaid(orderCode);

        // the order's code and the mobile's last four find a card for each one bought, one activated by its holder
        AppBoot.tapHome(home, "yearCardBusiness/pages/platform/index");
        YearCardTransactionActivity query = AppBoot.next(YearCardTransactionActivity.class);
        ((EditText) query.findViewById(ViewIds.edtIdtCode)).setText(orderCode);
        ((EditText) query.findViewById(ViewIds.edtPhoneFourNumber)).setText("3456");
        // The order code with the mobile's last four digits finds one card for each card bought,
        // two here.
        query.findViewById(ViewIds.btnQueryOrder).performClick();
        RecyclerView cards = AppBoot.next(YearCardListActivity.class).findViewById(ViewIds.rcvOrder);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("欢乐年卡", ((TextView) cards.getChildAt(0).findViewById(ViewIds.tvProductName)).getText().toString());
        cards.getChildAt(0).findViewById(ViewIds.btnAction).performClick();
        YearCardPersonalInfoCommitActivity form = AppBoot.next(YearCardPersonalInfoCommitActivity.class);
        AppBoot.settle();
        // The first card is activated for a holder with a different name and ID from the member.
        activate(form, "王小明", "440106199505052313", "13800003456");
        assertEquals("年卡激活成功", AppBoot.toast());
        // among the my tab's cards
        home.findViewById(ViewIds.tab_myself_layout).performClick();
        AppBoot.settle();
        ((ConvenientBanner<?>) home.findViewById(ViewIds.convenient_banner)).getViewPager().getChildAt(0).performClick();
        ChimelongYearCardListActivity mine = AppBoot.next(ChimelongYearCardListActivity.class);
        AppBoot.settle();
        // The activated card's number is the order code with -1-1 added, and it must show among
        // the member's cards.
        assertFalse(AppBoot.views(mine.getWindow().getDecorView(), v -> v instanceof TextView
                && ("NO." + orderCode + "-1-1").equals(((TextView) v).getText().toString())).isEmpty());

        // the completed order's 激活年卡 opens the activation with the line's code: the other card, to activate
        AppBoot.server().setCompleted(orderCode);
        ListView lines = AppBoot.openOrder(home, 0).findViewById(ViewIds.detail_list);
        TextView active = lines.getChildAt(0).findViewById(ViewIds.active_button);
        assertEquals("激活年卡", active.getText().toString());
        assertTrue(active.isShown());
        active.performClick();
        // The activate button opens the query screen, which lists the order's cards at once, so
        // both screens are taken in turn.
        AppBoot.next(YearCardTransactionActivity.class);
        // One card is left to activate, because the other was activated above.
        assertEquals(1, ((RecyclerView) AppBoot.next(YearCardListActivity.class).findViewById(ViewIds.rcvOrder)).getAdapter().getItemCount());
    }
}
