/*
 * Shows one order's details (hotel, scenic ticket, goods and event sections, payment, freight,
 * year card, delivery) and opens the screens for paying, ticket QR codes, rescheduling and
 * logistics. detailCallback parses a successful response into orderDetail and passes it to
 * showOrderDetail. That method sets which parts are visible from the order type, rebuilds the four
 * section adapters and calls updateOrderState. For waiting-payment and shipped orders,
 * updateOrderState starts a background countdown that reports through countdownHandler on the UI
 * thread and stops when countdownRunning is cleared. Broadcast receivers are registered only on
 * demand and feed reschedule and ticket-fetch results back into the screen.
 */
package com.zenlator.changlong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.ChimelongOrderConfirmationLinerLayout;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongOrderLogisticsEntity;
import com.zenlator.changlong.entity.ChimelongUserAddressEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.HotelOrderEntity;
import com.zenlator.changlong.entity.NewOrderEventEntity;
import com.zenlator.changlong.entity.NewOrderHotelScenicDetailEntity;
import com.zenlator.changlong.entity.NewOrderScenicEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import app.res.ViewIds;

import app.listener.NewOrderEventListener;

import app.adapter.NewOrderDetailAdapter;
import app.adapter.NewOrderGoodsAdapter;
import app.adapter.HotelOrderDetailAdapter;
import app.adapter.ScenicDetailAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

import dialog.ui.ModalDialogBuilder;

public class NewOrderDetailActivity extends BaseActivity {
    private TextView orderNoText;
    private TextView orderDateText;
    private TextView orderPriceText;
    private TextView freightPriceText;
    private TextView payWayText;
    private TextView allPriceText;
    private TextView personText;
    private TextView phoneText;
    private TextView emailText;
    private RelativeLayout emailLayout;
    private RelativeLayout goPayLayout;
    private TextView allShoppingText;
    private TextView payTimeText;
    private RelativeLayout payTimeLayout;
    private TextView orderNoLabel;
    private ScrollView scrollView;
    private NewOrderDetailAdapter eventAdapter;
    private RelativeLayout yearCardNameLayout;
    private TextView yearCardNameText;
    private RelativeLayout yearCardNoLayout;
    private TextView yearCardNoText;
    private TextView hotelCheckinInfoText;
    private TextView scenicCheckinInfoText;
    /**
     * Holds the latest countdown started by updateOrderState. The countdown is stopped through
     * countdownRunning, not through this reference.
     */
    private Thread countdownThread;
    public ModalDialogBuilder qrCodeDialog;
    public ModalDialogBuilder cancelDialog;

    private HotelOrderDetailAdapter hotelAdapter;
    private ScenicDetailAdapter scenicAdapter;
    /**
     * Rebuilt on every showOrderDetail call and passed whole to the pay screen. It carries the
     * increment id, the order date and the total price when one is given, otherwise the paid
     * amount.
     */
    private HotelOrderEntity payOrder;
    private RelativeLayout payWayLayout;
    private LinearLayout finishOrderLayout;
    private TextView obtainQrText;
    private TextView changeDateText;
    private TextView orderNoticeText;
    private TextView hotelOrderIdText;
    private LinearLayout hotelIdNoLayout;
    private TextView scenicOrderIdText;
    private LinearLayout scenicIdNoLayout;
    /**
     * Created on the first notice click and then reused: later clicks call update with the text
     * for the current product type.
     */
    private ScenicHotelInfoDialog infoDialog;
    private LinearLayout hotelGuideLayout;
    private LinearLayout scenicGuideLayout;
    private RelativeLayout hotelNoticeLayout;
    private TextView noticeText;
    private LinearLayout goodsIdNoLayout;
    private TextView goodsOrderIdText;
    private ChimelongOrderConfirmationLinerLayout goodsLayout;
    private NewOrderGoodsAdapter goodsAdapter;
    private TextView orderStateText;
    private TextView orderStateHint;
    private ImageView orderStateImg;
    private LinearLayout receiptAddressLayout;
    private TextView receiptUsernameText;
    private TextView receiptPhoneText;
    private TextView receiptDetailText;
    private LinearLayout expressInfoLayout;
    private TextView expressInfoText;
    private TextView expressTimeText;
    private LinearLayout eventIdNoLayout;
    private TextView eventOrderIdText;

    private String orderId;
    private String incrementId;
    private ChimelongOrderConfirmationLinerLayout hotelLayout;
    private ChimelongOrderConfirmationLinerLayout scenicLayout;
    private ChimelongOrderConfirmationLinerLayout eventLayout;
    /**
     * Set only by detailCallback on success. The click handlers, the countdown and the receivers
     * all read it, so most actions assume a detail response has already arrived.
     */
    private NewOrderHotelScenicDetailEntity orderDetail;
    private TextView cleanOrderText;

    private ResponseCallback detailCallback = new ResponseCallback(NewOrderDetailActivity.this) {
        // Dismisses the loading dialog only when showLoading is set, matching onStart. A code of
        // "0" means success. On any other code the server message is shown and the whole scroll
        // view is hidden, so no stale detail stays visible.
        @Override
        public void onResponse(ChimelongResponseEntity jto) {
            if(showLoading){
                LoadingDialog.dismissCurrent();
            }
            if ("0".equals(jto.code)) {
                // JsonUtils maps the response data onto the detail entity. The result is kept in
                // the field before being shown because later clicks and receivers read it from
                // there.
                orderDetail = JsonUtils
                        .fromJson(jto.data, NewOrderHotelScenicDetailEntity.class);
                showOrderDetail(orderDetail);
            } else {
                Toast.makeText(NewOrderDetailActivity.this,jto.message,Toast.LENGTH_LONG).show();
                scrollView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Skipped after a reschedule broadcast has cleared showLoading, so that refresh runs
            // without a blocking dialog.
            if(showLoading){
                LoadingDialog.showLoading(NewOrderDetailActivity.this,"请稍候",true,NewOrderDetailActivity.this);
            }
        }
    };

    /**
     * Copies the raw list into a new list, casting each element to BaseEntity. A null list gives
     * an empty list, so the adapter and the later size check get a list either way. An element
     * that is not a BaseEntity throws ClassCastException.
     */
    private List toGoodsList(List goodsList) {
        List tmp = new ArrayList();
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                tmp.add((BaseEntity) goodsList.get(i));
            }
        }
        return tmp;
    }

    /**
     * Same copy-and-cast as toGoodsList, for hotel rows. Null input yields an empty list, which
     * keeps the hotel id block hidden.
     */
    private List toHotelList(List hotelList) {
        List tmp = new ArrayList();
        if (hotelList != null) {
            for (int i = 0; i < hotelList.size(); i++) {
                tmp.add((BaseEntity) hotelList.get(i));
            }
        }
        return tmp;
    }

    /**
     * Same copy-and-cast for scenic rows. Null input yields an empty list, so the scenic id and
     * guide blocks stay hidden.
     */
    private List toScenicList(List scenicList) {
        List tmp = new ArrayList();
        if (scenicList != null) {
            for (int i = 0; i < scenicList.size(); i++) {
                tmp.add((BaseEntity) scenicList.get(i));
            }
        }
        return tmp;
    }

    private NewOrderEventListener eventListener = new NewOrderEventListener() {

        // Attached to the event adapter only when the event list is non-empty. It opens the
        // e-ticket screen with the whole order's increment id and the tapped event's ticket pass.
        @Override
        public void onNewOrderEvent(NewOrderEventEntity eventEntity) {
            Intent intent = new Intent();
            intent.setClass(NewOrderDetailActivity.this, ChimelongOrderEleTicketActivity.class);
            intent.putExtra("increment_id", orderDetail.getIncrement_id());
            intent.putExtra("ticket_pass", eventEntity.getTicket_pass());
            startActivity(intent);
        }
    };

    /**
     * 打开二维码界面
     */
    private void openQrCode(){
        // Passes the scenic order id, not the increment id, to the QR screen. Both the confirmed
        // dialog path and the already-fetched path end here.
        Intent intent = new Intent();
        intent.setClass(this, ChimelongCraeteQRCodeActivity.class);
        String order_id = orderDetail.getScenic_order_id();
        intent.putExtra("order_id",order_id);
        startActivity(intent);
    }

    /**
     * Opens the logistics screen only when the order has logistics data; without it a tap does
     * nothing.
     */
    private void openLogistics(){
        ChimelongUserAddressEntity addressEntity = orderDetail.getLogistics();
        if(addressEntity == null){
            return;
        }
        Intent intent = new Intent();
        // The tracking entries go as one Serializable extra. The "orderType" extra joins express
        // company and number with two spaces, for example company "X" and number "123" give "X
        // 123".
        intent.putExtra("logistics",(Serializable)addressEntity.getInfo());
        intent.putExtra("orderNO",addressEntity.getOrder_id());
        intent.putExtra("orderType", addressEntity.getExpress_company() + "  " + addressEntity.getExpress_no());
        intent.setClass(this,ChimelongOrderLogisticsActivity.class);
        startActivity(intent);
    }

    /**
     * Both receivers stay null until first needed. Callers check for null before registering, so
     * at most one of each is live.
     */
    RescheduleReceiver rescheduleReceiver;
    FetchStatusReceiver fetchStatusReceiver;

    /**
     * A new receiver is created and registered on each call, so callers register only while none
     * is held. FetchStatusReceiver unregisters itself after its first broadcast and clears the
     * field, so each registration handles exactly one fetch status update.
     */
    private void registerFetchStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.fetchstatus");
        fetchStatusReceiver = new FetchStatusReceiver();
        registerReceiver(fetchStatusReceiver, filter);
    }

    /**
     * Each call replaces the field with a new receiver, so callers register only while none is
     * held; onDestroy unregisters the one in the field.
     */
    private void registerRescheduleReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.scenic.reschedule");
        rescheduleReceiver = new RescheduleReceiver();
        registerReceiver(rescheduleReceiver, filter);
    }

    /**
     * Expects initViews to have assigned every view field and detail to be non-null. It can run
     * more than once, after a reschedule broadcast or a successful cancel, so each step resets the
     * views it controls.
     */
    private void showOrderDetail(NewOrderHotelScenicDetailEntity detail) {
        scrollView.setVisibility(View.VISIBLE);
        orderDateText.setText(detail.getOrder_date());
        // Double.parseDouble throws NumberFormatException on a non-numeric pay_money and
        // NullPointerException on a null one, so the server must always send it.
        orderPriceText.setText("¥" + StringUtils.formatWithPattern(Double.parseDouble(detail.getPay_money()), "########0.00"));
        String price = StringUtils.formatWithPattern(Double.parseDouble(detail.getPay_money()), "########0.00");
        // A non-blank total_money replaces the paid amount for both the total line and payOrder.
        // The order price line above still shows pay_money.
        if (StringUtils.isNotBlank(detail.getTotal_money())) {
            price = StringUtils.formatWithPattern(Double.parseDouble(detail.getTotal_money()), "########0.00");
        }
        allPriceText.setText("¥" + price);
        personText.setText(detail.getName());
        phoneText.setText(detail.getMobile());
        if (StringUtils.isBlank(detail.getEmail())) {
            emailLayout.setVisibility(View.GONE);
        } else {
            emailLayout.setVisibility(View.VISIBLE);
            emailText.setText(detail.getEmail());
        }
        detail.getOrder_state();
        String hotelPayText = detail.getHotel_prompt_text();
        String scenicPayText = detail.getScenic_prompt_text();
        // The order type picks which action rows are visible: 1 awaiting confirmation, 2 awaiting
        // payment, 3 or 4 paid, 5 closed. Type 6, or any other value, leaves these four layouts as
        // they already were.
        int type = detail.getOrder_type();
        orderNoText.setText(detail.getIncrement_id());
        if (1 == type) {// 待确认
            goPayLayout.setVisibility(View.GONE);
            finishOrderLayout.setVisibility(View.GONE);
            payWayLayout.setVisibility(View.GONE);
            payTimeLayout.setVisibility(View.GONE);
        } else if (2 == type) {// 待支付
            goPayLayout.setVisibility(View.VISIBLE);
            finishOrderLayout.setVisibility(View.GONE);
            payWayLayout.setVisibility(View.GONE);
            payTimeLayout.setVisibility(View.GONE);
        } else if (4 == type || 3 == type) {// 已支付
            String payWay = detail.getPay_way();
            goPayLayout.setVisibility(View.GONE);
            payTimeText.setText(detail.getPay_date());
            if (StringUtils.isNotBlank(payWay)) {
                payWayText.setText(payWay);
                payWayLayout.setVisibility(View.VISIBLE);
            } else {
                payWayLayout.setVisibility(View.GONE);
            }
            payTimeLayout.setVisibility(View.VISIBLE);
            List<NewOrderScenicEntity> scenicList = detail.getScenic();
            // trim() throws NullPointerException if product_sub_type is null. A sub type of "1"
            // keeps the ticket actions hidden even when scenic rows exist.
            String product_sub_type = detail.getProduct_sub_type().trim();
            // When this test fails, finishOrderLayout keeps its previous visibility, because there
            // is no else branch.
            if (scenicList != null && scenicList.size() > 0 && !"1".equals(product_sub_type)) {
                finishOrderLayout.setVisibility(View.VISIBLE);
                obtainQrText.setVisibility(View.VISIBLE);
                // Only status 1 gives the "view" label. The click handler instead sends only
                // status 0 to the confirmation dialog, so any other value opens the QR screen
                // directly.
                if (1 == detail.getScenic_fetch_status()) {// 获取过
                    obtainQrText.setText("查看门票二维码");
                } else {// 未获取
                    obtainQrText.setText("获取门票二维码");
                }
                if (detail.isScenic_is_revise()) {// 是否可改期
                    changeDateText.setVisibility(View.VISIBLE);
                } else {
                    changeDateText.setVisibility(View.GONE);
                }
            }
        } else if (5 == type) {
            goPayLayout.setVisibility(View.GONE);
            finishOrderLayout.setVisibility(View.GONE);
            payWayLayout.setVisibility(View.GONE);
            payTimeLayout.setVisibility(View.GONE);
        }
        payOrder = new HotelOrderEntity();
        payOrder.setOrder_id(detail.getIncrement_id());
        payOrder.setPay_money(price);
        payOrder.setOrder_date(detail.getOrder_date());

        // Each adapter is rebuilt from fresh data, and removeAllViews runs first so a refresh does
        // not stack new rows under the old ones.
        hotelAdapter = new HotelOrderDetailAdapter(this, toHotelList(detail.getHotel()));
        hotelLayout.removeAllViews();
        hotelLayout.setAdapter(hotelAdapter);

        scenicAdapter = new ScenicDetailAdapter(this, toScenicList(detail.getScenic()));
        scenicLayout.removeAllViews();
        scenicLayout.setAdapter(scenicAdapter);

        goodsAdapter = new NewOrderGoodsAdapter(this, toGoodsList(detail.getGoods()));
        goodsLayout.removeAllViews();
        goodsLayout.setAdapter(goodsAdapter);

        eventAdapter = new NewOrderDetailAdapter(this, toEventList(detail.getEvent()));
        eventLayout.removeAllViews();
        eventLayout.setAdapter(eventAdapter);

        // Each of the four section blocks below only ever shows its id label and layouts. None of
        // them hides anything again, so a section shown by an earlier call stays visible after a
        // refresh that returns no rows for it.
        if (hotelAdapter.getItems().size() > 0) {
            hotelOrderIdText.setText("订单编号：" + detail.getHotel_order_id());
           hotelOrderIdText.setVisibility(View.VISIBLE);
            hotelIdNoLayout.setVisibility(View.VISIBLE);
            hotelGuideLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(hotelPayText)) {
                hotelNoticeLayout.setVisibility(View.VISIBLE);
                // Hotel prompt text is HTML and is rendered through Html.fromHtml. The notice
                // layout appears only for hotel orders that carry such text.
                noticeText.setText(Html.fromHtml(hotelPayText));
            }
        }
        if (scenicAdapter.getItems().size() > 0) {
            scenicOrderIdText.setText("订单编号：" + detail.getScenic_order_id());
            scenicOrderIdText.setVisibility(View.VISIBLE);
            scenicIdNoLayout.setVisibility(View.VISIBLE);
            if ("1".equals(detail.getProduct_sub_type())) {
                scenicGuideLayout.setVisibility(View.GONE);
            } else {
                scenicGuideLayout.setVisibility(View.VISIBLE);
            }
            StringUtils.isNotBlank(scenicPayText);
        }
        if (goodsAdapter.getItems().size() > 0) {
            goodsOrderIdText.setText("订单编号：" + detail.getGoods_order_id());
            goodsIdNoLayout.setVisibility(View.VISIBLE);
            goodsOrderIdText.setVisibility(View.VISIBLE);
        }
        if (eventAdapter.getItems().size() > 0) {
            eventOrderIdText.setText("订单编号：" + detail.getEvent_order_id());
            eventIdNoLayout.setVisibility(View.VISIBLE);
            eventOrderIdText.setVisibility(View.VISIBLE);
            eventAdapter.setTicketListener(eventListener);
        }
        // The freight line names the server value when it is neither "0" nor blank. Otherwise, if
        // the order has logistics, it shows a zero freight. With neither, the text is left as it
        // was.
        if (!"0".equals(detail.getFreight_price()) && StringUtils.isNotBlank(detail.getFreight_price())) {
            String freight = "(" + "运费" + detail.getFreight_price() + ")";
            freightPriceText.setText(freight);
        } else if (detail.getLogistics() != null) {
            freightPriceText.setText("(运费0.00)");
        }

        if(StringUtils.isNotBlank(detail.getYearly_card_no())){
            yearCardNameLayout.setVisibility(View.VISIBLE);
            yearCardNoLayout.setVisibility(View.VISIBLE);
            yearCardNameText.setText(detail.getYearly_card_type());
            yearCardNoText.setText(detail.getYearly_card_no());
        }else {
            yearCardNameLayout.setVisibility(View.GONE);
            yearCardNoLayout.setVisibility(View.GONE);
        }

        // Runs after the type branch. For types 2 and 6 it can start a countdown whose messages
        // later hide the same action rows again.
        updateOrderState(detail);
        bindExpressInfo(detail.getLogistics());
        bindReceiptAddress(detail.getLogistics());
        if(StringUtils.isNotBlank(detail.getHotel_notes())){
            hotelCheckinInfoText.setText(Html.fromHtml(detail.getHotel_notes()));
        }
        if(StringUtils.isNotBlank(detail.getScenic_notes())){
            scenicCheckinInfoText.setText(Html.fromHtml(detail.getScenic_notes()));
        }
    }

    /**
     * The builder result is kept in cancelDialog so that both button listeners can close this
     * dialog. A new dialog is built on each cancel tap.
     */
    private void showCancelDialog() {
        cancelDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText("")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("确定取消订单？")
                .setMessageGravity(Gravity.CENTER)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("点错了")
                .setPositiveClickListener(cancelConfirmListener)
                .setNegativeClickListener(cancelDismissListener);
        cancelDialog.show();
    }

    private void bindReceiptAddress(ChimelongUserAddressEntity addressEntity) {
        if (addressEntity == null) {
            receiptAddressLayout.setVisibility(View.GONE);
            return;
        }
        receiptAddressLayout.setVisibility(View.VISIBLE);
        receiptUsernameText.setText(addressEntity.getName());
        receiptPhoneText.setText(addressEntity.getMobile());
        // Province, city and street address are joined with no separator between them.
        receiptDetailText.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getAddress());
    }

    private void bindExpressInfo(ChimelongUserAddressEntity addressEntity) {
        if (addressEntity == null) {
            expressInfoLayout.setVisibility(View.GONE);
            return;
        }
        // The express block needs at least one tracking entry. Only the first entry's text and
        // time are shown; the full list goes to the logistics screen on tap.
        if (addressEntity.getInfo() == null || addressEntity.getInfo().size() == 0) {
            expressInfoLayout.setVisibility(View.GONE);
            return;
        }
        expressInfoLayout.setVisibility(View.VISIBLE);
        List<ChimelongOrderLogisticsEntity> infoList = addressEntity.getInfo();
        if (infoList != null && infoList.size() > 0) {
            ChimelongOrderLogisticsEntity item = infoList.get(0);
            expressInfoText.setText(item.getContext());
            expressTimeText.setText(item.getTime());
        }
    }

    /**
     * Created by the no-argument Handler constructor while the activity is built, so it runs on
     * the main thread's looper. That lets the countdown thread change views only through these
     * messages. arg1 selects the state and obj carries the hint text.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String orderInfo = (String) msg.obj;
            switch (msg.arg1) {
                case 1:
                    setOrderState(DrawableIds.order_state_2, "等待付款", orderInfo);
                    break;
                // State 2 is the end of a payment countdown: the order shows as cancelled and all
                // four action rows are hidden.
                case 2:
                    setOrderState(DrawableIds.order_state_5, "订单已取消", "");
                    goPayLayout.setVisibility(View.GONE);
                    finishOrderLayout.setVisibility(View.GONE);
                    payWayLayout.setVisibility(View.GONE);
                    payTimeLayout.setVisibility(View.GONE);
                    break;
                // State 3 is the per-second tick of a shipped-order countdown, so these rows are
                // hidden again on every tick.
                case 3:
                    setOrderState(DrawableIds.order_state_6, "已发货", orderInfo);
                    goPayLayout.setVisibility(View.GONE);
                    finishOrderLayout.setVisibility(View.GONE);
                    payWayLayout.setVisibility(View.GONE);
                    payTimeLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    setOrderState(DrawableIds.order_state_4, "交易已完成", "祝您愉快~");
                    goPayLayout.setVisibility(View.GONE);
                    finishOrderLayout.setVisibility(View.GONE);
                    payWayLayout.setVisibility(View.GONE);
                    payTimeLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by the UI thread and the countdown thread. It is set true before each countdown
     * starts and cleared when a cancel succeeds and in onDestroy.
     */
    boolean countdownRunning = true;

    /**
     * Counts the order's close time down once a second and posts the remaining
     * time to the handler, then posts the final state.
     */
    private class CountdownTask implements Runnable {
        /**
         * The text appended to each remaining-time string, and the state codes countdownHandler
         * uses for each tick and for the end.
         */
        private String suffix;
        private String finalMessage;
        private int intermediateState;
        private int finalState;

        public CountdownTask(String suffix, String finalMessage, int intermediateState, int finalState) {
            this.suffix = suffix;
            this.finalMessage = finalMessage;
            this.intermediateState = intermediateState;
            this.finalState = finalState;
        }

        @Override
        public void run() {
            // Worked example: close_time 2 posts the texts for 2, 1 and 0 at about one, two and
            // three seconds, then the final state. Each tick shows the value from before its
            // sleep, so the first tick repeats the text updateOrderState already set.
            long close_time = orderDetail.getClose_time();
            while (close_time >= 0 && countdownRunning) {
                String orderInfo = DateUtils
                        .formatDuration(close_time) + suffix;
                // An interrupt is only logged and the loop goes on; only clearing countdownRunning
                // or reaching -1 ends it.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                close_time = close_time - 1;
                Message message = new Message();
                message.arg1 = intermediateState;
                message.obj = orderInfo;
                countdownHandler.sendMessage(message);
            }
            // The final state is posted however the loop ended, including when countdownRunning
            // was cleared by a successful cancel or by onDestroy.
            Message message = new Message();
            message.arg1 = finalState;
            message.obj = finalMessage;
            countdownHandler.sendMessage(message);
        }
    }

    /**
     * Chooses the status icon, headline and hint from the order type. Only types 2 and 6 with a
     * positive close_time start a countdown; a zero or negative close_time shows the state with no
     * timer.
     */
    private void updateOrderState(NewOrderHotelScenicDetailEntity order) {
        switch (order.getOrder_type()) {
            case 1:
                setOrderState(DrawableIds.order_state_1, "订单正在审核", "请耐心等待~");
                break;
            case 2:
                // The close time is read from the orderDetail field, not from the parameter. Both
                // hold the same entity when called from showOrderDetail after detailCallback.
                long close_time = orderDetail.getClose_time();
                if (close_time <= 0) {
                    setOrderState(DrawableIds.order_state_2, "等待付款", "");
                    break;
                }
                // Payment countdown: ticks use state 1 to update the waiting text, and the end
                // uses state 2 to show the order as cancelled. A repeat call starts another thread
                // and sets the flag true again, so an earlier thread that is still running keeps
                // ticking too.
                countdownThread = new Thread(new CountdownTask("后订单自动关闭", "订单已取消", 1, 2));
                countdownRunning = true;
                countdownThread.start();
                // Shown at once, because the first handler tick only arrives after a one-second
                // sleep.
                String showTime = DateUtils.formatDuration(close_time) + "后订单自动关闭";
                setOrderState(DrawableIds.order_state_2, "等待付款", showTime);
                break;
            case 3:
                setOrderState(DrawableIds.order_state_3, "您已付款成功", "请耐心等待发货");
                break;
            case 4:
                setOrderState(DrawableIds.order_state_4, "交易已完成", "祝您愉快~");
                break;
            case 5:
                setOrderState(DrawableIds.order_state_5, "订单已取消", "");
                break;
            case 6:
                long times = orderDetail.getClose_time();
                if (times <= 0) {
                    setOrderState(DrawableIds.order_state_6, "已发货", "");
                    break;
                }
                // Shipped countdown: ticks use state 3 and the end uses state 4, which shows the
                // order as completed.
                countdownThread = new Thread(new CountdownTask("后订单自动完成", "订单已完成", 3, 4));
                countdownRunning = true;
                countdownThread.start();
                String showTimes = DateUtils.formatDuration(times) + "后订单自动完成";
                setOrderState(DrawableIds.order_state_6, "已发货", showTimes);
                break;
            default:
                break;
        }
    }

    /**
     * The icon is set as the view background, not its image source. An empty hint string clears
     * the second line.
     */
    private void setOrderState(int img, String test1, String test2) {
        orderStateImg.setBackgroundResource(img);
        orderStateText.setText(test1);
        orderStateHint.setText(test2);
    }

    /**
     * Same copy-and-cast as the other list helpers, for event rows. A null list gives an empty
     * list, which keeps the event id block hidden and leaves the ticket listener unset.
     */
    private List toEventList(List eventList) {
        List tmp = new ArrayList();
        if (eventList != null) {
            for (int i = 0; i < eventList.size(); i++) {
                tmp.add((BaseEntity) eventList.get(i));
            }
        }
        return tmp;
    }

    @Override
    public void initViews() {
        hotelLayout = (ChimelongOrderConfirmationLinerLayout) findViewById(ViewIds.order_hotel_layout);
        scenicLayout = (ChimelongOrderConfirmationLinerLayout)  findViewById(ViewIds.order_scenic_layout);
        orderNoText = (TextView)  findViewById(ViewIds.order_no);
        orderDateText = (TextView)  findViewById(ViewIds.order_date);
        orderPriceText = (TextView)  findViewById(ViewIds.order_price);
        scrollView = (ScrollView)  findViewById(ViewIds.order_detail_scroll);
        payWayText = (TextView)  findViewById(ViewIds.order_pay_way);
        goPayLayout = (RelativeLayout)  findViewById(ViewIds.go_pay_layout);
        allPriceText = (TextView)  findViewById(ViewIds.all_price);
        personText = (TextView)  findViewById(ViewIds.person_value);
        phoneText = (TextView)  findViewById(ViewIds.phone_value);
        emailText = (TextView)  findViewById(ViewIds.email_value);
        payWayLayout = (RelativeLayout)  findViewById(ViewIds.order_pay_way_layout);
        payTimeText = (TextView)  findViewById(ViewIds.order_pay_time);
        orderNoLabel = (TextView)  findViewById(ViewIds.order_no_lab);
        finishOrderLayout = (LinearLayout)  findViewById(ViewIds.finish_order_layout);
        obtainQrText = (TextView)  findViewById(ViewIds.obtain_qr);
        changeDateText = (TextView)  findViewById(ViewIds.change_date);
        orderNoticeText = (TextView)  findViewById(ViewIds.order_notice);
        hotelOrderIdText = (TextView)  findViewById(ViewIds.hotel_order_id_no);
        hotelIdNoLayout = (LinearLayout)  findViewById(ViewIds.order_hotel_idno_layout);
        scenicOrderIdText = (TextView)  findViewById(ViewIds.scenic_order_id_no);
        scenicIdNoLayout = (LinearLayout)  findViewById(ViewIds.order_scenic_idno_layout);
        hotelGuideLayout = (LinearLayout)  findViewById(ViewIds.order_hotel_guide);
        scenicGuideLayout = (LinearLayout)  findViewById(ViewIds.order_scenic_guide);
        hotelNoticeLayout = (RelativeLayout)  findViewById(ViewIds.hotel_notice_layout);
        // Looked up inside hotelNoticeLayout instead of the whole window, so this picks the notice
        // text that belongs to that layout.
        noticeText = (TextView) hotelNoticeLayout.findViewById(ViewIds.notice_text);
        payTimeLayout = (RelativeLayout)  findViewById(ViewIds.order_pay_time_layout);
        goodsIdNoLayout = (LinearLayout)  findViewById(ViewIds.order_goods_idno_layout);
        goodsOrderIdText = (TextView)  findViewById(ViewIds.goods_order_id_no);
        goodsLayout = (ChimelongOrderConfirmationLinerLayout)  findViewById(ViewIds.order_goods_layout);
        orderStateText = (TextView)  findViewById(ViewIds.order_state_text);
        orderStateHint = (TextView)  findViewById(ViewIds.order_state_hint);
        orderStateImg = (ImageView)  findViewById(ViewIds.order_state_img);
        receiptAddressLayout = (LinearLayout)  findViewById(ViewIds.order_detail_receipt_address_layout);
        receiptUsernameText = (TextView)  findViewById(ViewIds.receipt_address_username);
        receiptPhoneText = (TextView)  findViewById(ViewIds.receipt_address_phone);
        receiptDetailText = (TextView)  findViewById(ViewIds.receipt_address_detail);
        expressInfoLayout = (LinearLayout)  findViewById(ViewIds.order_detail_express_info_layout);
        expressInfoText = (TextView)  findViewById(ViewIds.express_info_lab);
        expressTimeText = (TextView)  findViewById(ViewIds.express_time_lab);
        allShoppingText = (TextView)  findViewById(ViewIds.all_shopping);
        cleanOrderText = (TextView)  findViewById(ViewIds.clean_order);
        freightPriceText = (TextView)  findViewById(ViewIds.freight_price);
        eventIdNoLayout = (LinearLayout)  findViewById(ViewIds.order_event_idno_layout);
        eventOrderIdText = (TextView)  findViewById(ViewIds.event_order_id_no);
        eventLayout = (ChimelongOrderConfirmationLinerLayout)  findViewById(ViewIds.order_event_layout);

        emailLayout = (RelativeLayout)  findViewById(ViewIds.order_email_layout);

        yearCardNameLayout = (RelativeLayout)  findViewById(ViewIds.order_pay_year_card_name_layout);
        yearCardNameText = (TextView)  findViewById(ViewIds.order_pay_year_card_name);
        yearCardNoLayout = (RelativeLayout)  findViewById(ViewIds.order_pay_year_card_no_layout);
        yearCardNoText = (TextView)  findViewById(ViewIds.order_pay_year_card_no);
        hotelCheckinInfoText = (TextView)  findViewById(ViewIds.hotel_checkin_info_text);
        scenicCheckinInfoText = (TextView)  findViewById(ViewIds.scenic_checkin_info_text);

    }

    /**
     * Warns that getting the QR ticket means no paper ticket can be collected at the park.
     * Confirming goes through qrConfirmListener, cancelling just closes the dialog.
     */
    public void showQrCodeDialog(){
        qrCodeDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText("获取二维码门票")
                .setTitleTextColor("#FF666666")
                .setTitleDividerColor("#11000000")
                .setMessageText("二维码一经获取，您将无法现场领取纸质票。入园时向工作人员出示二维码，扫码入园。一人一码，一经使用立即失效。请妥善保管，不要向他人泄露，避免盗用。")
                .setMessageGravity(Gravity.CENTER)
                .setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("确定")
                .setNegativeText("取消")
                .setPositiveClickListener(qrConfirmListener)
                .setNegativeClickListener(qrCancelListener);
        qrCodeDialog.show();
    }

    @Override
    public void bindListeners() {
        // The activity itself is the click listener for all seven views, and onClick dispatches on
        // the view id.
        goPayLayout.setOnClickListener(NewOrderDetailActivity.this);
        obtainQrText.setOnClickListener(NewOrderDetailActivity.this);
        orderNoticeText.setOnClickListener(NewOrderDetailActivity.this);
        changeDateText.setOnClickListener(NewOrderDetailActivity.this);
        allShoppingText.setOnClickListener(NewOrderDetailActivity.this);
        cleanOrderText.setOnClickListener(NewOrderDetailActivity.this);
        expressInfoLayout.setOnClickListener(NewOrderDetailActivity.this);
    }

    private View.OnClickListener qrConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Registers the fetch-status receiver before the QR screen opens, so its status
            // broadcast is caught. After that receiver handles one broadcast it clears itself, and
            // the next confirmation registers it again.
            if (fetchStatusReceiver == null) {
                registerFetchStatusReceiver();
            }
            openQrCode();
            qrCodeDialog.cancel();
        }
    };

    private View.OnClickListener qrCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            qrCodeDialog.cancel();
        }
    };


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.all_shopping) {// 支付
            // Registered before the pay screen opens as well as for rescheduling, so an
            // action.scenic.reschedule broadcast sent while that screen is up triggers
            // refreshOrder here.
            if (rescheduleReceiver == null) {
                registerRescheduleReceiver();
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(this, ChimelongNewPayActivity.class);
            bundle.putSerializable("order", payOrder);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == ViewIds.obtain_qr) {// 获取二维码
            // Reads the status kept in orderDetail. FetchStatusReceiver updates it, so after a
            // fetch the next tap skips the dialog.
            int status = orderDetail.getScenic_fetch_status();
            if (status == 0) {// 未获取
                showQrCodeDialog();
            } else { //打开二维码界面
                openQrCode();
            }
        } else if (id == ViewIds.order_notice) {// 点击提示
            // Nothing happens until details have loaded or when the product type is neither
            // "hotel" nor "scenic". The dialog is created once and only its title and message
            // change after that.
            if(orderDetail != null){
                String product_type = orderDetail.getProduct_type();
                if("hotel".equals(product_type)){ //酒店
                    if (infoDialog != null) {
                        infoDialog.update("如何办理酒店入住？", "请保留好酒店订单成功短信，凭短信及入住人姓名办理登记手续；");
                        infoDialog.show();
                    } else {
                        infoDialog = new ScenicHotelInfoDialog(this, ResourceStyles.chimelongDialog, "如何办理酒店入住？", "请保留好酒店订单成功短信，凭短信及入住人姓名办理登记手续；", false);
                        infoDialog.show();
                    }
                }else if("scenic".equals(product_type)){ //门票
                    if (infoDialog != null) {
                        infoDialog.update("如何成功进入乐园？", "方法一：凭“取票凭证码”及“订票手机号”，到园区自助取票机或售票处领取纸质门票；\n" +
                                "方法二：点击订单中的“获取二维码门票”获取入园二维码门票并截图保留，凭借该二维码门票即可直接入园；\n" +
                                "注:获取二维码门票后，现场您将无法领取纸质票；");
                        infoDialog.show();
                    } else {
                        infoDialog = new ScenicHotelInfoDialog(this, ResourceStyles.chimelongDialog, "如何成功进入乐园？",
                                "方法一：凭“取票凭证码”及“订票手机号”，到园区自助取票机或售票处领取纸质门票；\n" +
                                        "方法二：点击订单中的“获取二维码门票”获取入园二维码门票并截图保留，凭借该二维码门票即可直接入园；\n" +
                                        "注:获取二维码门票后，现场您将无法领取纸质票；", false);
                        infoDialog.show();
                    }
                }
            }
        } else if (id == ViewIds.change_date) {// 改期
            if (rescheduleReceiver == null) {
                registerRescheduleReceiver();
            }
            Intent intent = new Intent();
            intent.setClass(this, ChimelongScenicRescheduledActivity.class);
            // The reschedule screen gets the scenic order id. Its result comes back through the
            // reschedule broadcast, not an activity result.
            intent.putExtra("orderId", orderDetail.getScenic_order_id());
            startActivity(intent);
        } else if (id == ViewIds.clean_order) {// 取消订单
            showCancelDialog();
        } else if (id == ViewIds.order_detail_express_info_layout) {// 物流信息
            openLogistics();
        }
    }

    private View.OnClickListener cancelConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // cleanOrder runs before the dialog is closed. Its result is expected through
            // cancelCallback.
            cleanOrder();
            cancelDialog.cancel();
        }
    };

    private View.OnClickListener cancelDismissListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            cancelDialog.cancel();
        }
    };

    private ResponseCallback cancelCallback = new ResponseCallback(NewOrderDetailActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity ins) {
            // Always dismisses the loading dialog, which onStart always shows. The server message
            // is shown as a toast whether or not the cancel worked.
            LoadingDialog.dismissCurrent();
            if ("0".equals(ins.code)) {
                // Clearing the flag makes a running countdown post its final state. refreshOrder
                // then reloads the order's new state.
                countdownRunning = false;
                refreshOrder();
            }
            Toast.makeText(NewOrderDetailActivity.this,ins.message,Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(NewOrderDetailActivity.this,"正在取消中...",true,NewOrderDetailActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getStringExtra returns null when the launching intent has no such extra, so either id
        // may be null.
        incrementId = getIntent().getStringExtra("increment_id");
        orderId = getIntent().getStringExtra("orderId");
        pageName = "历史订单详情";
        super.onCreate(savedInstanceState);
        refreshOrder();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag ends the countdown thread within about one second. The fetch status
        // receiver is unregistered here too if its broadcast has not arrived.
        super.onDestroy();
        countdownRunning = false;
        // Either receiver may still be null because both are registered only on demand.
        // FetchStatusReceiver clears its own field after unregistering, so it is never
        // unregistered twice.
        if (rescheduleReceiver != null) {
            unregisterReceiver(rescheduleReceiver);
        }
        if (fetchStatusReceiver != null) {
            unregisterReceiver(fetchStatusReceiver);
        }
    }

    private void cleanOrder() {
        ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    private void refreshOrder() {
        ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    }

    /**
     * Starts true so the first detail load shows the loading dialog. After a reschedule broadcast
     * it stays false for the rest of the activity's life.
     */
    boolean showLoading = true;

    private class RescheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // refreshOrder is called before the flag is cleared.
            refreshOrder();
            showLoading = false;
        }

    }

    private class FetchStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, the not-fetched status, which brings back the "get"
            // label and the confirmation dialog.
            int fetch_status = intent.getIntExtra("fetch_status", 0);
            if (1 == fetch_status) {
                obtainQrText.setText("查看门票二维码");
            } else {
                obtainQrText.setText("获取门票二维码");
            }
            // Unregisters itself and clears the field so that a later QR confirmation can register
            // a new receiver. The status is then stored in orderDetail so the next obtain_qr tap
            // follows it.
            unregisterReceiver(fetchStatusReceiver);
            fetchStatusReceiver = null;
            orderDetail.setScenic_fetch_status(fetch_status);
        }

    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.new_order_detail;
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
