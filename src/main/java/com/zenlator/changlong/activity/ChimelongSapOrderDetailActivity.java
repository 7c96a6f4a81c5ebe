/*
 * Shows one order's detail screen and the actions on its items. A pull-to-refresh runs onRefresh,
 * which loads the copywriting tab config. That callback calls refreshOrderDetail, whose callback
 * parses the order wrapper and converts it, with the config list, into orderDetail. It then
 * renders every section and finally queries hotel bundles and the floating buoy. Almost every
 * renderer and click handler reads orderDetail without a null check, so it must be loaded first. A
 * background countdown posts to countdownHandler on the main thread, and a receiver registered
 * before leaving for payment, postponement or refund reloads the order when the reschedule
 * broadcast arrives.
 */
package com.zenlator.changlong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.R;
import com.zenlator.changlong.activity.dialog.OrderTipDialog;
import com.zenlator.changlong.activity.dialog.RefundReasonDialog;
import com.zenlator.changlong.appwidget.AdsorptionRightView;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.ChimelongWebView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLRefundOrderMoneyEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderDetailEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderDetailWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ChimelongYearCardInfoEntity;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.order.CLHotelOrderResponse;
import com.zenlator.changlong.entity.order.CLOrderDetailProductEntity;
import com.zenlator.changlong.entity.order.CLOrderDetailSubOrderEntity;
import com.zenlator.changlong.entity.order.CLOrderDetailWrapper;
import com.zenlator.changlong.entity.order.CLRefundOrderMoneyNewEntity;
import com.zenlator.changlong.entity.order.CLTackTicketList;
import com.zenlator.changlong.entity.order.ShowBuoyEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.Base64Util;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PointsTagConfig;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.ScreenUtil;

import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.adapter.OrderDetailAdapter;
import app.listener.SapOrderDetailListener;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import dialog.ui.ModalDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChimelongSapOrderDetailActivity extends BasePtrClassicActivity {

    /**
     * Intent extra key for the order increment id; onCreate reads it into incrementId, which
     * drives loading, deleting and the postpone screen.
     */
    public static final String EXTRA_INCREMENT_ID = "increment_id";

    /**
     * Request code for the id-card modification screen; a RESULT_OK coming back with it triggers
     * ptrLayout.autoRefresh in onActivityResult.
     */
    private static final int REQUEST_MODIFY_ID = 200;

    private TextView orderMoneyVal;
    private TextView couponsMoneyVal;
    private TextView payMoneyVal;
    private TextView fillMoneyVal;
    private LinearLayout orderMoneyValLayout;
    private LinearLayout couponsValLayout;

    private LinearLayout payMoneyValLayout;
    private LinearLayout orderDateLayout;
    private LinearLayout incrementIdLayout;
    private LinearLayout payWayLayout;
    private LinearLayout payDateLayout;
    private LinearLayout fillMoneyLayout;

    private TextView orderDateVal;
    private TextView incrementIdVal;
    private TextView payWayVal;
    private TextView payDateVal;

    private LinearLayout nameLayout;
    private LinearLayout mobileLayout;
    private LinearLayout emailLayout;
    private TextView nameVal;
    private TextView mobileVal;
    private TextView emailVal;
    private LinearLayout tabDescLayout;
    private TextView allTextView;

    private LinearLayout orderChannelLayout;
    private TextView orderChannelVal;

    private LinearLayout orderMoneyLayout;
    private LinearLayout bindCardLayout;
    private TextView bindTitle;
    private TextView bindDescription;
    private TextView bindTips;
    private TextView ticketPersonId;
    private LinearLayout cardTagLayout;
    private TextView tagTitle;
    private TextView tagDescription;
    private LinearLayout payMoneyLayout;
    private TextView payMoneyTitle;
    private TextView payIntegral;
    private TextView payIntegralSuffix;
    private TextView reminderView;
    private TextView bookingText;
    private RelativeLayout bookingNoticeLayout;
    private ImageView radioImg;

    private AppCompatImageView gifCoupon;
    private AppCompatImageView deleteOrderBtn;

    /**
     * Kept in a field so deleteConfirmListener and deleteCancelListener can close the same dialog
     * that showDeleteDialog opened.
     */
    public ModalDialogBuilder deleteDialog;
    public ModalDialogBuilder ticketDialog;
    private AdsorptionRightView adsorptionView;
    /**
     * Order id taken from the launching intent; used by refreshOrderDetail, deleteOrder, the
     * postpone intent and the refund reason dialog.
     */
    private String incrementId;

    private NestedScrollView scrollView;
    private RelativeLayout goPayLayout;
    private LinearLayout finishOrderLayout;
    private TextView changeDateView;
    private TextView allShoppingView;
    private TextView allPriceView;
    private TextView cleanOrderView;
    private ImageView orderStatusImg;
    private TextView orderStatusText;
    private TextView orderStateHint;

    private HorizontalScrollView tabScrollView;
    private FrameLayout tabCateLayout;
    private LinearLayout tabContainer;
    private LayoutInflater inflater;

    private ChimelongListView detailListView;
    private OrderDetailAdapter adapter;
    private ChimelongWebView webViewInfo;
    /**
     * Title and HTML of the tab currently shown in webViewInfo; renderTextTabs sets them from the
     * first tab, and selectTab compares selectedTitle to skip reloading the same content.
     */
    private String selectedTitle;
    private String selectedContent;
    /**
     * Display model rebuilt from orderDetailWrapper on each successful load; it stays null until
     * the first response with code "0".
     */
    private ChimelongSapOrderDetailWapper orderDetail;
    private ChimelongUserEntity userEntity;

    /**
     * Toggled by taps on the notice row; while a notice exists and this is false, the pay button
     * only shows noticeAlert as a toast.
     */
    private boolean noticeAgreed = false;
    private String noticeAlert;

    /**
     * Copywriting configs from tabConfigCallback, handed to toChimelongSapOrderDetailWapper on
     * each order load; it is only replaced when a non-empty list arrives, so an empty response
     * keeps the previous entries.
     */
    private List copywritingList = new ArrayList<>();
    private View statusBarSpace;
    /**
     * Registered at most once, guarded by its null check at every call site, and unregistered in
     * onDestroy.
     */
    RefreshReceiver refreshReceiver;

    /**
     * Hotel bundle requests still awaiting a reply; the loading dialog is shown from onStart only
     * while this equals 1 and is dismissed when replies bring it back to 0.
     */
    private int pendingHotelBundleCount;
    private CLOrderDetailWrapper orderDetailWrapper;
    /**
     * Once true, any CountdownRunnable that starts afterwards returns at once; this code only ever
     * sets it to true.
     */
    private boolean countdownCancelled = false;

    /**
     * Most recently started countdown thread; non-null tells updateOrderStatus that a countdown
     * has been started at some point.
     */
    private Thread countdownThread;

    /**
     * Item whose refund amount is being fetched; requestRefundMoney sets it before the request so
     * refundMoneyCallback can copy its sub order code into the refund.
     */
    private ChimelongSapOrderDetailEntity pendingEntity;

    boolean refreshEnabled = true;
    /**
     * Loop condition of CountdownRunnable; cleared in onDestroy and when the order is no longer
     * pending, so a running loop ends within about one second.
     */
    boolean countdownRunning = true;

    /**
     * Cancel/refund confirmation dialog; cancelOrderCallback and refundMoneyCallback both call
     * cancel on it, so they rely on showCancelDialog having created it.
     */
    private ModalDialogBuilder actionDialog;

    /**
     * Handles the order detail reply. On code "0" the steps run in a fixed order: parse, convert,
     * render, then hotel bundles and buoy. queryHotelBundles needs the adapter that
     * renderOrderDetail builds, and loadOrderDetail needs orderDetail.
     */
    private final ResponseCallback orderDetailCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // Called before any branch so the pull-to-refresh header stops on failures as well as
            // on success.
            ChimelongSapOrderDetailActivity.this.ptrLayout.refreshComplete();
            String code = entity.code;
            if ("0".equals(code)) {
                ChimelongSapOrderDetailActivity.this.orderDetailWrapper = JsonUtils.fromJson(entity.data, CLOrderDetailWrapper.class);
                ChimelongSapOrderDetailActivity.this.orderDetail = ChimelongSapOrderDetailActivity.this.orderDetailWrapper.toChimelongSapOrderDetailWapper(ChimelongSapOrderDetailActivity.this.copywritingList);
                ChimelongSapOrderDetailActivity.this.renderOrderDetail();
                ChimelongSapOrderDetailActivity.this.queryHotelBundles();
                ChimelongSapOrderDetailActivity.this.loadOrderDetail();
            } else {
                // Code "-2" is only logged and shows no toast; every other non-"0" code shows the
                // server message.
                if ("-2".equals(code)) {
                    LogUtils.log(ChimelongSapOrderDetailActivity.this.simpleClassName, entity.message);
                    return;
                }

                Toast.makeText(ChimelongSapOrderDetailActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };

    /**
     * Reloads the order whenever the "action.scenic.reschedule" broadcast arrives, for example
     * after a cancel or a delete elsewhere sends it.
     */
    private final class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ChimelongSapOrderDetailActivity.this.refreshOrderDetail();
            ChimelongSapOrderDetailActivity.this.refreshEnabled = false;
        }
    }

    // Counts the payment deadline down once per second and posts the remaining time to countdownHandler.
    private final class CountdownRunnable implements Runnable {
        /**
         * Text appended to every formatted remaining time, shown as the status hint.
         */
        private String suffix;
        /**
         * Sent once, as the final message, when the count runs past zero.
         */
        private String endMessage;
        /**
         * arg1 values that countdownHandler switches on: updateOrderStatus passes 1 (update the
         * hint) and 2 (show the order as cancelled).
         */
        private int runningState;
        private int endState;

        public CountdownRunnable(String suffix, String endMessage, int runningState, int endState) {
            this.suffix = suffix;
            this.endMessage = endMessage;
            this.runningState = runningState;
            this.endState = endState;
        }

        @Override
        public void run() {
            if (ChimelongSapOrderDetailActivity.this.countdownCancelled) {
                return;
            }
            // Treated as seconds, since it drops by one after each 1000 ms sleep. For example,
            // with delta 3 the loop posts the texts for 3, 2, 1 and 0, one per second, and then
            // the end message.
            long delta = ChimelongSapOrderDetailActivity.this.orderDetail.getExpired_date();
            while (delta >= 0 && ChimelongSapOrderDetailActivity.this.countdownRunning) {
                // Formatted before the sleep and the decrement, so each message carries the value
                // of the previous second; updateOrderStatus shows the starting value itself
                // straight away.
                String value = DateUtils.formatDuration(delta);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop goes on and still decrements and
                    // posts.
                    e.printStackTrace();
                }
                --delta;
                Message message = new Message();
                message.arg1 = this.runningState;
                message.obj = value + this.suffix;
                ChimelongSapOrderDetailActivity.this.countdownHandler.sendMessage(message);
            }

            // Reached with delta still non-negative when countdownRunning was cleared, and then no
            // end message is sent; only a natural run-out switches the screen to cancelled.
            if (delta < 0) {
                Message message = new Message();
                message.arg1 = this.endState;
                message.obj = this.endMessage;
                ChimelongSapOrderDetailActivity.this.countdownHandler.sendMessage(message);
            }
        }
    }

    /**
     * Stores the server's boolean under "chime_long_idflag"; a "0" reply with null data leaves the
     * stored value alone, and any other code forces it to false.
     */
    private final ResponseCallback idFlagCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            if ("0".equals(entity.code)) {
                String data = entity.data;
                if (data != null) {
                    boolean idFlag = JsonUtils.fromJson(data, boolean.class);
                    ChimelongApp.preferences.edit().putBoolean("chime_long_idflag", idFlag).apply();
                }

            } else {
                ChimelongApp.preferences.edit().putBoolean("chime_long_idflag", false).apply();
            }
        }
    };

    /**
     * Caches the raw certificate type JSON; loadCertificateTypes skips the request whenever this
     * cache is non-blank.
     */
    private ResponseCallback certificateTypeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                ChimelongApp.preferences.edit().putString("chime_long_type_card_list", entity.data).apply();
            }

        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity, so
     * setStatusView runs on the UI thread even though the countdown thread posts. Case 1 updates
     * the pending hint; case 2 shows the cancelled status and hides both bottom bars.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String showText = (String) msg.obj;
            switch (msg.arg1) {
                case 1:
                    setStatusView(R.drawable.cl_ic_payment_unpay, "\u5f85\u652f\u4ed8", showText,
                            getResources().getColor(R.color.color_F63030));
                    break;
                case 2:
                    setStatusView(R.drawable.cl_ic_payment_cancelled, "\u5df2\u53d6\u6d88", "",
                            getResources().getColor(R.color.color_9C9FAA));
                    goPayLayout.setVisibility(View.GONE);
                    finishOrderLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        this.tabCateLayout = findViewById(R.id.fly_tab_cate);
        this.detailListView = findViewById(R.id.detail_list);
        // Keeps the list inside the scroll view from taking focus, which would otherwise scroll
        // the page to it when it is filled.
        this.detailListView.setFocusable(false);
        // The assignment runs as the argument is evaluated, before setupWebView is called;
        // setupWebView reads the field itself, so this order matters.
        setupWebView(webViewInfo = findViewById(R.id.web_view_info));
        this.orderMoneyValLayout = findViewById(R.id.order_money_val_layout);
        this.orderMoneyVal = findViewById(R.id.order_money_val);
        this.couponsMoneyVal = findViewById(R.id.coupons_money_val);
        this.couponsValLayout = findViewById(R.id.coupons_val_layout);
        this.payMoneyVal = findViewById(R.id.pay_money_val);
        this.payMoneyValLayout = findViewById(R.id.pay_money_val_layout);
        this.fillMoneyVal = findViewById(R.id.fill_money_val);
        this.fillMoneyLayout = findViewById(R.id.fill_money_layout);
        this.scrollView = findViewById(R.id.scroll_view);
        this.orderDateLayout = findViewById(R.id.order_date_layout);
        this.incrementIdLayout = findViewById(R.id.increment_id_layout);
        this.payWayLayout = findViewById(R.id.pay_way_layout);
        this.payDateLayout = findViewById(R.id.pay_date_layout);
        this.orderDateVal = findViewById(R.id.order_date_val);
        this.incrementIdVal = findViewById(R.id.increment_id_val);
        this.payWayVal = findViewById(R.id.pay_way_val);
        this.payDateVal = findViewById(R.id.pay_date_val);

        this.nameLayout = findViewById(R.id.name_layout);
        this.mobileLayout = findViewById(R.id.mobile_layout);
        this.emailLayout = findViewById(R.id.email_layout);
        this.nameVal = findViewById(R.id.name_val);
        this.mobileVal = findViewById(R.id.mobile_val);
        this.emailVal = findViewById(R.id.email_val);
        this.tabDescLayout = findViewById(R.id.tab_desc_layout);
        this.goPayLayout = findViewById(R.id.go_pay_layout);
        this.finishOrderLayout = findViewById(R.id.finish_order_layout);
        this.changeDateView = findViewById(R.id.change_date);
        this.allShoppingView = findViewById(R.id.all_shopping);
        this.allTextView = findViewById(R.id.all_text);
        this.allPriceView = findViewById(R.id.all_price);
        this.cleanOrderView = findViewById(R.id.clean_order);
        this.orderStatusImg = findViewById(R.id.order_status_img);
        this.orderStatusText = findViewById(R.id.order_status_text);
        this.orderStateHint = findViewById(R.id.order_state_hint);
        this.orderChannelLayout = findViewById(R.id.order_channel_layout);
        this.orderChannelVal = findViewById(R.id.order_channel_val);
        this.orderMoneyLayout = findViewById(R.id.order_money_layout);
        this.bindCardLayout = findViewById(R.id.bind_card_layout);
        this.bindTitle = findViewById(R.id.bind_title);
        this.bindDescription = findViewById(R.id.bind_description);
        this.bindTips = findViewById(R.id.bind_tips);
        this.ticketPersonId = findViewById(R.id.ticket_person_id);
        this.cardTagLayout = findViewById(R.id.card_tag_layout);
        this.tagTitle = findViewById(R.id.tag_title);
        this.tagDescription = findViewById(R.id.tag_description);
        this.payMoneyLayout = findViewById(R.id.pay_money_layout);
        this.payMoneyTitle = findViewById(R.id.pay_money_title);
        this.payIntegral = findViewById(R.id.pay_integral);
        this.payIntegralSuffix = findViewById(R.id.pay_integral_suffix);
        this.reminderView = findViewById(R.id.reminder);
        this.bookingText = findViewById(R.id.booking_text);
        this.radioImg = findViewById(R.id.radio_img);
        this.bookingNoticeLayout = findViewById(R.id.booking_notice_layout);
        this.gifCoupon = findViewById(R.id.gif_coupon);
        this.deleteOrderBtn = findViewById(R.id.delete_order_btn);
        this.adsorptionView = findViewById(R.id.adsorptionView_ad_view);
        this.statusBarSpace = findViewById(R.id.status_bar_space);
    }

    /**
     * The tag row appears only when card_tag is present; its description is rendered as HTML.
     */
    private void bindCardTag() {
        if (orderDetail.getCard_tag() != null) {
            tagTitle.setText(orderDetail.getCard_tag().getTag());
            tagDescription.setText(StringUtils.fromHtml(orderDetail.getCard_tag().getDescription()));
            cardTagLayout.setVisibility(View.VISIBLE);
        } else {
            cardTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bound card block only when bind_card is present: title, HTML description, customer
     * name in bindTips and card info in ticketPersonId.
     */
    private void bindCardInfo() {
        if (orderDetail.getBind_card() != null) {
            bindTitle.setText(orderDetail.getBind_card().getTitle());
            bindDescription.setText(StringUtils.fromHtml(orderDetail.getBind_card().getDescription()));
            bindTips.setText(orderDetail.getBind_card().getCustomer_name());
            ticketPersonId.setText(orderDetail.getBind_card().getCard_info());
            bindCardLayout.setVisibility(View.VISIBLE);
        } else {
            bindCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The coupon image is shown only when both the image and the target url are non-blank.
     */
    private void showCouponActivity() {
        if (StringUtils.isNotBlank(orderDetail.getCoupon_activity_img())
                && StringUtils.isNotBlank(orderDetail.getCoupon_activity_url())) {
            GlideImageLoader.loadScaled(context, orderDetail.getCoupon_activity_img(), gifCoupon);
            gifCoupon.setVisibility(View.VISIBLE);
        } else {
            gifCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Besides showing the notice title, keeps notice_alert in noticeAlert for the toast that
     * blocks payment until the notice is agreed.
     */
    private void showNotice() {
        if (orderDetail != null && orderDetail.getNotice() != null) {
            bookingNoticeLayout.setVisibility(View.VISIBLE);
            bookingText.setText(StringUtils.fromHtml(orderDetail.getNotice().getNotice_title()));
            noticeAlert = orderDetail.getNotice().getNotice_alert();
        } else {
            bookingNoticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Status 2 is pending payment, and 3, 4 and 5 each set their own icon, title and colour; any
     * other status leaves the status view as it was. The pay bar needs status 2 and is_can_pay 1.
     * The finish bar shows when either is_resc_button or hasUnpaidCommissionOrder is non-zero.
     */
    private void updateOrderStatus() {
        final int status = orderDetail.getStatus();
        if (2 == status && 1 == orderDetail.getIs_can_pay()) {
            goPayLayout.setVisibility(View.VISIBLE);
        } else {
            goPayLayout.setVisibility(View.GONE);
        }

        if (orderDetail.getIs_resc_button() == 0 && orderDetail.getHasUnpaidCommissionOrder() == 0) {
            changeDateView.setVisibility(View.GONE);
            finishOrderLayout.setVisibility(View.GONE);
        } else {
            finishOrderLayout.setVisibility(View.VISIBLE);
            changeDateView.setVisibility(View.VISIBLE);
        }

        // stop the countdown if we're not on a pending order
        if (status != 2 && countdownThread != null) {
            countdownCancelled = true;
            countdownRunning = false;
        }

        if (status == 2) {
            long invalidTime = orderDetail.getExpired_date();
            // A pending order with no time left shows the pending title without a hint and hides
            // both bars, overriding the visibility set above.
            if (invalidTime <= 0) {
                setStatusView(R.drawable.cl_ic_payment_unpay, "\u5f85\u652f\u4ed8", "",
                        getResources().getColor(R.color.color_F63030));

                goPayLayout.setVisibility(View.GONE);
                finishOrderLayout.setVisibility(View.GONE);
            } else {
                // States 1 and 2 match the two cases of countdownHandler.
                countdownThread = new Thread(new CountdownRunnable("\u540e\u8ba2\u5355\u81ea\u52a8\u5173\u95ed",
                        "\u8ba2\u5355\u5df2\u53d6\u6d88", 1, 2));
                countdownRunning = true;
                countdownThread.start();
                // Shows the first text at once, since the thread's first message only arrives
                // after one second; with 90 seconds left the hint is the formatting of 90 plus the
                // suffix.
                String showText = DateUtils.formatDuration(invalidTime) + "\u540e\u8ba2\u5355\u81ea\u52a8\u5173\u95ed";
                setStatusView(R.drawable.cl_ic_payment_unpay, "\u5f85\u652f\u4ed8", showText,
                        getResources().getColor(R.color.color_F63030));
            }

        } else if (status == 3) {
            // Status 3 uses the server's order_tips as the hint, which setStatusView hides when
            // blank.
            setStatusView(R.drawable.cl_ic_payment_handling, "\u5904\u7406\u4e2d", orderDetail.getOrder_tips(),
                    getResources().getColor(R.color.color_2C8BFF));
        } else if (status == 4) {
            setStatusView(R.drawable.cl_ic_payment_finished, "\u5df2\u5b8c\u6210", "",
                    getResources().getColor(R.color.color_02C146));
        } else if (status == 5) {
            setStatusView(R.drawable.cl_ic_payment_cancelled, "\u5df2\u53d6\u6d88", "",
                    getResources().getColor(R.color.color_9C9FAA));
        }
    }

    /**
     * A blank hint hides the hint line instead of showing empty text.
     */
    private void setStatusView(int icon, String title, String hint, int color) {
        orderStatusImg.setImageResource(icon);
        orderStatusText.setTextColor(color);
        orderStatusText.setText(title);
        if (StringUtils.isNotBlank(hint)) {
            orderStateHint.setText(hint);
            orderStateHint.setVisibility(View.VISIBLE);
        } else {
            orderStateHint.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the price block and the bottom total. A blank discount is written back into the model
     * as "0" before parsing. The coupons total is coupons_money plus discount_money, so "10" and
     * "5.5" give 15.5. Period exchange orders show the fill difference price in the total; others
     * show pay_money.
     */
    private void updatePriceInfo() {
        orderMoneyVal.setText(PriceFormatter.format(orderDetail.getOrder_money()));
        orderMoneyValLayout.setVisibility(View.VISIBLE);

        if (StringUtils.isBlank(orderDetail.getDiscount_money())) {
            orderDetail.setDiscount_money("0");
        }
        float couponTotal = Float.valueOf(this.orderDetail.getCoupons_money()) + Float.valueOf(this.orderDetail.getDiscount_money());
        couponsMoneyVal.setText(PriceFormatter.format(couponTotal));
        couponsValLayout.setVisibility(View.VISIBLE);

        if (orderDetail.isPeriodExchangeFlag()) {
            allTextView.setText("\u8865\u5dee\u91d1\u989d\uff1a");
            allPriceView.setText("\u00A5" + PriceFormatter.format(orderDetail.getFillDiffPrice()));
        } else {
            allTextView.setText("\u5b9e\u4ed8\u91d1\u989d\uff1a");
            allPriceView.setText("\u00A5" + PriceFormatter.format(orderDetail.getPay_money()));
        }

        // The cash row is shown only for a positive amount; a blank pay_money short-circuits
        // before parsing.
        if (StringUtils.isNotBlank(orderDetail.getPay_money()) && Double.valueOf(orderDetail.getPay_money()) > 0) {
            payMoneyLayout.setVisibility(View.VISIBLE);
            payMoneyValLayout.setVisibility(View.VISIBLE);
            payMoneyTitle.setText(orderDetail.getPay_money_title());
            payMoneyVal.setText(PriceFormatter.format(orderDetail.getPay_money()));
        }

        // With both cash and points, for example pay "20" and integral "100", the cash row, the
        // points text and the joining suffix all show; with points only, the suffix is not made
        // visible here.
        if (StringUtils.isNotBlank(orderDetail.getPay_integral())
                && Integer.valueOf(orderDetail.getPay_integral()) > 0) {
            payMoneyLayout.setVisibility(View.VISIBLE);
            payMoneyTitle.setText(orderDetail.getPay_money_title());
            payIntegral.setVisibility(View.VISIBLE);
            payIntegral.setText(orderDetail.getPay_integral() + "\u79ef\u5206");
            if (payMoneyValLayout.getVisibility() == View.VISIBLE) {
                payIntegralSuffix.setVisibility(View.VISIBLE);
            }
        }

        // Hides the whole paid block when neither a cash row nor a points amount is showing.
        if (payMoneyValLayout.getVisibility() == View.GONE && payIntegral.getVisibility() == View.GONE) {
            payMoneyLayout.setVisibility(View.GONE);
        }

        if (orderDetail.isPeriodExchangeFlag()) {
            fillMoneyVal.setText("\u00A5" + PriceFormatter.format(orderDetail.getFillDiffPrice()));
            fillMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            fillMoneyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Each row is made visible only when its value is non-blank; only the channel row is also
     * hidden explicitly when its value is blank.
     */
    private void updateOrderInfo() {
        final String orderDate = orderDetail.getOrder_date();
        final String payDate = orderDetail.getPay_date();
        final String payWay = orderDetail.getPay_way();
        final String orderId = orderDetail.getIncrement_id();
        final String orderChannel = orderDetail.getOrder_channel();
        if (StringUtils.isNotBlank(orderDate)) {
            orderDateLayout.setVisibility(View.VISIBLE);
            orderDateVal.setText(orderDate);
        }
        if (StringUtils.isNotBlank(payDate)) {
            payDateLayout.setVisibility(View.VISIBLE);
            payDateVal.setText(payDate);
        }

        if (StringUtils.isNotBlank(payWay)) {
            payWayLayout.setVisibility(View.VISIBLE);
            payWayVal.setText(payWay);
        }

        if (StringUtils.isNotBlank(orderId)) {
            incrementIdLayout.setVisibility(View.VISIBLE);
            incrementIdVal.setText(orderId);
        }
        if (StringUtils.isNotBlank(orderChannel)) {
            orderChannelVal.setText(orderChannel);
            orderChannelLayout.setVisibility(View.VISIBLE);
        } else
            orderChannelLayout.setVisibility(View.GONE);

    }

    /**
     * The email row is always visible, with a fixed placeholder text when the email is blank.
     */
    private void updateContactInfo() {
        final String name = this.orderDetail.getName();
        final String mobile = orderDetail.getMobile();
        final String email = orderDetail.getEmail();
        if (StringUtils.isNotBlank(name)) {
            nameLayout.setVisibility(View.VISIBLE);
            nameVal.setText(name);
        }
        if (StringUtils.isNotBlank(mobile)) {
            mobileLayout.setVisibility(View.VISIBLE);
            mobileVal.setText(mobile);
        }
        this.emailLayout.setVisibility(View.VISIBLE);
        String emailText = email;
        if (!StringUtils.isNotBlank(emailText)) {
            emailText = "\u6682\u65e0";
        }
        emailVal.setText(emailText);
    }

    /**
     * Builds a new adapter each time, which drops hotel bundle flags from the previous load until
     * queryHotelBundles fills them again. With science restaurants, the text tabs are drawn only
     * after diningParkCallback appends the extra tab; otherwise they are drawn now. The scroll
     * view is made visible only after all sections are filled.
     */
    private void renderOrderDetail() {
        List details = ChimelongDataUtils.collectSapOrderDetails(orderDetail);
        adapter = new OrderDetailAdapter(this, details);

        if (StringUtils.isNotBlank(orderDetail.getMulti_products_title())) {
            adapter.setFreeHint(orderDetail.getMulti_products_title());
        }
        adapter.setActionListener(detailActionListener);
        detailListView.setAdapter(adapter);

        if (orderDetail.isHasScienceRestaurants()) {
            loadDiningParkTab();
        } else {
            renderTextTabs();
        }

        updatePriceInfo();
        updateOrderInfo();
        updateContactInfo();
        updateOrderStatus();

        bindCardInfo();
        bindCardTag();
        showNotice();
        showCouponActivity();

        if (orderDetail.getOrder_can_delete() == 1) {
            deleteOrderBtn.setVisibility(View.VISIBLE);
        } else {
            deleteOrderBtn.setVisibility(View.GONE);
        }

        scrollView.setVisibility(View.VISIBLE);

    }

    private void queryHotelBundles() {
        // Reset before counting, so the loading dialog logic starts fresh on each order load.
        pendingHotelBundleCount = 0;
        if (orderDetailWrapper != null && orderDetailWrapper.getSubOrderList() != null
                && orderDetailWrapper.getSubOrderList().size() > 0) {

            for (CLOrderDetailSubOrderEntity subOrderEntity : orderDetailWrapper.getSubOrderList()) {
                final List<CLOrderDetailProductEntity> productList = subOrderEntity.getEntryList();
                // One request per product flagged isShowHotelBundleActive, across all sub orders;
                // every sub order is expected to return a non-null entry list.
                for (CLOrderDetailProductEntity detail : productList) {
                    if (detail.isShowHotelBundleActive()) {
                        pendingHotelBundleCount++;
                        queryHotelOrder(detail, orderDetail.getSapOrderCode());
                    }
                }
            }
        }
    }

    /**
     * Each reply counts down pendingHotelBundleCount whatever its code, so the loading dialog
     * closes once all replies are in. A success binds the result to the list rows of the same
     * product; a failure shows the server message centred.
     */
    private void queryHotelOrder(CLOrderDetailProductEntity detail, String sapOrderCode) {
        ResponseCallback callback = new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity entity) {
                pendingHotelBundleCount--;
                if (pendingHotelBundleCount == 0) {
                    LoadingDialog.dismissCurrent();
                }
                LogUtils.log("=============", "\u67e5\u8be2\u9152\u5e97\u5957\u7968\uff1ares = " + entity);
                if ("0".equals(entity.code)) {
                    CLHotelOrderResponse response = JsonUtils.fromJson(entity.data, CLHotelOrderResponse.class);
                    bindHotelResponse(detail, response);
                } else {
                    SharedToastUtils.showCenteredToast(ChimelongApp.appContext, entity.message);
                }
            }

            @Override
            public void onStart() {
                if (pendingHotelBundleCount == 1) {
                    LoadingDialog.showLoading(ChimelongSapOrderDetailActivity.this, "\u8bf7\u7a0d\u5019", true, ChimelongSapOrderDetailActivity.this);
                }
            }
        };
        ChimelongApp.dataApi.findHotelBundleOrder(callback, null,
                detail.getEntryNumber(), sapOrderCode);
    }

    // Marks the matching list items as having hotel bundle tickets and keeps the response for them.
    private void bindHotelResponse(CLOrderDetailProductEntity detail, CLHotelOrderResponse response) {
        OrderDetailAdapter currentAdapter = adapter;
        if (currentAdapter != null && response != null) {
            List list = currentAdapter.getItems();
            if (list != null && list.size() != 0) {
                for (ChimelongSapOrderDetailEntity item : (List<ChimelongSapOrderDetailEntity>) list) {
                    // Matches rows by product code against product_id; every row with that product
                    // is updated, not just the first.
                    if (detail.getProductCode().equals(item.getProduct_id())) {
                        List waitActiveList = response.getWaitAciveList();
                        List hadActiveList = response.getHadAciveList();
                        boolean hasActive;
                        // The response is kept on the row only when it has tickets waiting or
                        // already active; otherwise the row is flagged false, and onDetailEdit
                        // will not open the ticket list for it.
                        if (waitActiveList != null && waitActiveList.size() > 0
                                || hadActiveList != null && hadActiveList.size() > 0) {
                            item.setHotelOrderResponse(response);
                            hasActive = true;
                        } else {
                            hasActive = false;
                        }
                        item.setShowHotelBundleActive(hasActive);
                    }
                }
                // A single notify after the loop redraws every changed row.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Base analytics payload. The amount and order fields are empty strings, and the mobile number
     * is sent only as the country code, an underscore and its MD5 or SHA-256 hash, for example
     * "86_" followed by the hash.
     */
    private HMTProductParamEntity createProductParam() {
        HMTProductParamEntity param = new HMTProductParamEntity();
        param.order_number = "";
        param.groupbuy_order_number = "";
        param.buy_amount = "";
        if (ChimelongApp.hasLocalUser) {
            param.mobile_number = ChimelongApp.currentUser.getCountry_code() + "_"
                    + StringUtils.md5(ChimelongApp.currentUser.getMobile());
            param.sha256_mobile_number = ChimelongApp.currentUser.getCountry_code() + "_"
                    + StringUtils.sha256(ChimelongApp.currentUser.getMobile());
        }
        param.company_good = new ArrayList<>();
        return param;
    }

    /**
     * The positive button deletes the order through deleteConfirmListener; the negative one and a
     * touch outside only close the dialog.
     */
    public void showDeleteDialog() {
        deleteDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText(null)
                .setTitleTextColor("#FF666666")
                .setMessageText("\u5220\u9664\u8ba2\u5355\u5c06\u65e0\u6cd5\u6062\u590d\u4e14\u4e0d\u80fd\u518d\u5f00\u5177\u53d1\u7968,\u8bf7\u786e\u8ba4\u662f\u5426\u5220\u9664\uff1f")
                .setTitleDividerColor("#11000000")
                .setMessageTextColor("#333333")
                .setBackgroundFilterColor("#FFEEEEEE")
                .setIconDrawable(getResources().getDrawable(R.drawable.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(700)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("\u786e\u5b9a")
                .setNegativeText("\u70b9\u9519\u4e86")
                .setPositiveClickListener(deleteConfirmListener).setNegativeClickListener(deleteCancelListener);

        deleteDialog.show();
    }

    private final View.OnClickListener deleteConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only starts the request; deleteOrderCallback closes the screen after a successful
            // delete.
            ChimelongSapOrderDetailActivity.this.deleteOrder();
            deleteDialog.cancel();
        }
    };

    private final View.OnClickListener deleteCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            deleteDialog.cancel();
        }
    };

    /**
     * Opens ticket_button_url in the external links screen, then closes ticketDialog.
     */
    private View.OnClickListener ticketButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ChimelongSapOrderDetailActivity.this.context, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", orderDetail.getTicket_button_url());
            startActivity(intent);
            ticketDialog.cancel();
        }
    };

    // Sends the last four digits of the mobile number and the ticket note, both Base64 encoded.
    private void requestTackTicket(ChimelongSapOrderDetailEntity entity) {
        try {
            String mobile = orderDetailWrapper.getUserInfo().getMobile();
            // Keeps the last four characters, so "13800001234" becomes "1234"; a number shorter
            // than four characters throws here, the catch only prints it, and no request is sent.
            String newMobile = mobile.substring(mobile.length() - 4);
            String params = Base64Util.encode(newMobile.getBytes("UTF-8"));
            String params2 = Base64Util.encode(entity.getTicketNote().getBytes("UTF-8"));
            ChimelongApp.dataApi.takeHotelMealTicket(tackTicketCallback, params, params2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, opens the QR code screen with the parsed ticket list; otherwise shows the server
     * message. The loading dialog spans the request.
     */
    private final ResponseCallback tackTicketCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                CLTackTicketList data = JsonUtils.fromJson(entity.data, CLTackTicketList.class);
                Intent intent = new Intent(ChimelongSapOrderDetailActivity.this.context, CLTackTicketQrCodeActivity.class);
                intent.putExtra("tack_ticket_data", data);
                ChimelongSapOrderDetailActivity.this.context.startActivity(intent);
            } else {
                Toast.makeText(ChimelongSapOrderDetailActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSapOrderDetailActivity.this, "\u8bf7\u7a0d\u5019",
                    true, ChimelongSapOrderDetailActivity.this);
        }
    };

    /**
     * Reached only from the notice title, which showNotice shows only when a notice exists, so
     * getNotice is not null here.
     */
    private void openNotice() {
        final Intent intent = new Intent();
        intent.setClass(this, ChimelongNoticeActivity.class);
        intent.putExtra("type", orderDetail.getNotice().getNotice_type());
        this.startActivity(intent);
    }

    /**
     * Registers the receiver first so the after-sale flow's reschedule broadcast reloads this
     * screen. An existing refund_id opens that after-sale record. Otherwise a hotel period
     * exchange with is_after_sale 1 gets the cancel-reservation dialog. A whole-order-only case
     * (is_cancel_all or isLimit equal to 1) gets the whole-order dialog, and anything else opens
     * the new after-sale screen.
     */
    private void applyRefund(ChimelongSapOrderDetailEntity entity) {
        if (refreshReceiver == null) {
            registerRefreshReceiver();
        }

        final String id = entity.getRefund_id();
        final Intent intent = new Intent();

        intent.putExtra("orderCode", orderDetail.getIncrement_id());
        intent.putExtra("subOrderCode", entity.getSubOrderCode());
        intent.putExtra("productCode", entity.getProduct_id());
        // entry_num arrives as text and is sent as an Integer, so it must hold a whole number.
        intent.putExtra("entryNumber", Integer.valueOf(entity.getEntry_num()));
        intent.putExtra("cancelNumber", entity.getNumber());
        intent.putExtra("mobileNumber", orderDetail.getMobile());
        intent.putExtra("onlyCancelEntry", entity.getOnlyCancelEntry());

        if (StringUtils.isNotBlank(id)) {
            intent.putExtra("id", id);
            intent.setClass(this, ChimelongAfterSaleDetailActivity.class);
            startActivity(intent);
        } else {
            if (entity.getIs_after_sale() == 1 && entity.isHotelPeriodExchange()) {
                showCancelDialog("\u53d6\u6d88\u9884\u7ea6", "\u53d6\u6d88\u9884\u7ea6\u540e\uff0c\u542b\u8865\u5dee\u91d1\u989d\u7684\u8ba2\u5355\u9700\u7533\u8bf7\u9000\u6b3e\uff1b\u8bf7\u7559\u610f\u5728\u6709\u6548\u671f\u5185\u91cd\u65b0\u9884\u7ea6\u4f7f\u7528\u3002", entity);
            } else if (orderDetail.getIs_cancel_all() == 1 || entity.getIsLimit() == 1) {
                this.showCancelDialog("\u786e\u8ba4\u7533\u8bf7", "\u56e0\u672c\u8ba2\u5355\u53c2\u4e0e\u4fc3\u9500\u6216\u542b\u4f1a\u5458\u79ef\u5206\u5151\u6362\u53ca\u5176\u4ed6\u9650\u8d2d\u7c7b\u4ea7\u54c1\u7b49\u7279\u6b8a\u4ea7\u54c1\uff0c\u4ec5\u652f\u6301\u6574\u5355\u9000\u6b3e\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u7533\u8bf7\u6574\u5355\u9000\u6b3e\uff1f", entity);
            } else {
                intent.setClass(this, ChimelongLaunchAfterSaleActivity.class);
                this.startActivity(intent);

            }
        }
    }

    /**
     * Type 0 reports the after-sale click and type 1 the change-info click; any other type sends
     * an empty event name. The item becomes a one-element company_good array; a JSON failure is
     * only printed, and the event is then sent without company_good.
     */
    private void trackAfterSale(ChimelongSapOrderDetailEntity entity, int type) {
        if (orderDetail == null) {
            return;
        }
        HParams params = new HParams();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_number", orderDetail.getIncrement_id());
        paramMap.put("buy_amount", orderDetail.getPay_money());

        if (ChimelongApp.hasLocalUser) {
            String mobile = ChimelongApp.currentUser.getMobile();
            String country = ChimelongApp.currentUser.getCountryCode();
            paramMap.put("mobile_number", country + "_" + StringUtils.md5(mobile));
            paramMap.put("sha256_mobile_number", country + "_" + StringUtils.sha256(mobile));
        }

        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("company_name", entity.getCompany_name());
            object.put("company_code", entity.getCompany_id());
            object.put("product_name", entity.getProduct_name());
            object.put("product_code", entity.getProduct_id());
            object.put("product_type", entity.getProduct_type());
            object.put("product_price", entity.getProduct_price());

            jsonArray.put(object);
            paramMap.put("company_good", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.setParams(paramMap);

        String hmtEvent = "";
        switch (type) {
            case 0:
                hmtEvent = "app_order_detail_apply_aftersales_click";
                break;
            case 1:
                hmtEvent = "app_order_detail_change_info_click";
                break;
        }

        AnalyticsHelper.onActionWithValue(context, hmtEvent, 1, params);

    }

    /**
     * Reports the change-date click with the order's actual price and code, plus one company_good
     * entry per product over all sub orders; the product type comes from the sub order, not the
     * product.
     */
    private void trackChangeDate() {
        if (orderDetailWrapper == null) {
            return;
        }
        HMTProductParamEntity param = createProductParam();
        param.buy_amount = orderDetailWrapper.getActualPrice();
        param.order_number = orderDetailWrapper.getOrderCode();
        // Overwrites the hashed mobile fields that createProductParam set, this time building them
        // from getCountryCode.
        if (ChimelongApp.hasLocalUser) {
            String mobile = ChimelongApp.currentUser.getMobile();
            String country = ChimelongApp.currentUser.getCountryCode();
            param.mobile_number = country + "_" + StringUtils.md5(mobile);
            param.sha256_mobile_number = country + "_" + StringUtils.sha256(mobile);
        }

        List<HMTProductParamEntity> companyGoods = new ArrayList<>();
        ArrayList<CLOrderDetailSubOrderEntity> subOrderList = orderDetailWrapper.getSubOrderList();
        if (subOrderList != null && subOrderList.size() > 0) {
            for (CLOrderDetailSubOrderEntity subOrderEntity : subOrderList) {
                List<CLOrderDetailProductEntity> entryList = subOrderEntity.getEntryList();
                if (entryList != null && entryList.size() > 0) {
                    for (CLOrderDetailProductEntity entity : entryList) {
                        HMTProductParamEntity param1 = new HMTProductParamEntity();
                        param1.company_name = entity.getCompanyName();
                        param1.company_code = entity.getCompanyCode();
                        param1.product_name = entity.getProductName();
                        param1.product_code = entity.getProductCode();
                        param1.product_type = subOrderEntity.getOrderType();
                        param1.product_price = entity.getProductPrice();
                        companyGoods.add(param1);
                    }
                }
            }
        }
        param.company_good = companyGoods;

        HParams params = new HParams();
        try {
            // The entity is serialised with fastjson and parsed back into an org.json object,
            // because HParams.setParam is given a JSONObject; a failure leaves the params empty.
            String json = JSON.toJSONString(param);

            params.setParam(new JSONObject(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsHelper.onActionWithValue(context, "app_order_detail_change_date_click", 1, params);

    }

    /**
     * The positive button runs requestRefundMoney for the item while the dialog stays open; the
     * reply callbacks close it.
     */
    public void showCancelDialog(String title, String content, ChimelongSapOrderDetailEntity entity) {

        actionDialog = ModalDialogBuilder.getInstance(this)
                .setTitleText(title)
                .setMessageText(content)
                .setIconDrawable(getResources().getDrawable(R.drawable.ic_launcher))
                .setDismissOnTouchOutside(true)
                .setDuration(300)
                .setEffect(Effectstype.Slideright)
                .setPositiveText("\u786e\u5b9a")
                .setNegativeText("\u53d6\u6d88")
                .setPositiveClickListener(view -> ChimelongSapOrderDetailActivity.this.onCancelConfirm(entity, view))
                .setNegativeClickListener(view -> ChimelongSapOrderDetailActivity.this.onCancelDismiss(view));

        actionDialog.show();
    }

    /**
     * On success, broadcasts the reschedule action, which reloads this screen through
     * refreshReceiver when applyRefund has registered it.
     */
    private final ResponseCallback cancelOrderCallback = new ResponseCallback(getHostActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            actionDialog.cancel();
            if ("0".equals(entity.code)) {
                ChimelongSapOrderDetailActivity.this.showToast("\u53d6\u6d88\u6210\u529f");
                Intent refreshIntent = new Intent("action.scenic.reschedule");
                sendBroadcast(refreshIntent);
            } else {
                ChimelongSapOrderDetailActivity.this.showToast(entity.message);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSapOrderDetailActivity.this, "\u6b63\u5728\u53d6\u6d88\u4e2d...",
                    true, ChimelongSapOrderDetailActivity.this);
        }
    };

    /**
     * Converts the reply to the refund entity the reason dialog takes and copies the sub order
     * code from pendingEntity into it. It then opens RefundReasonDialog with the order id and
     * mobile number.
     */
    private final ResponseCallback refundMoneyCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            actionDialog.cancel();

            if ("0".equals(entity.code)) {
                LogUtils.log("_RequestCallback", entity.data);
                CLRefundOrderMoneyNewEntity order = JsonUtils.fromJson(entity.data, CLRefundOrderMoneyNewEntity.class);
                CLRefundOrderMoneyEntity refund = order.toCLRefundOrderMoneyEntity();
                refund.setSubOrderCode(pendingEntity.getSubOrderCode());

                RefundReasonDialog dialog = new RefundReasonDialog(ChimelongSapOrderDetailActivity.this.context);
                dialog.setRefundOrder(refund);
                dialog.setIncrementId(incrementId);
                dialog.setMobileNumber(orderDetail.getMobile());
                dialog.show();

            } else {
                Toast.makeText(ChimelongSapOrderDetailActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSapOrderDetailActivity.this, "\u8bf7\u7a0d\u5019",
                    true, ChimelongSapOrderDetailActivity.this);
        }
    };

    /**
     * Used for items with onlyCancelEntry 1, which can only be refunded in full; confirming
     * continues with applyRefund, and cancelling does nothing.
     */
    private void showConfirmDialog(ChimelongSapOrderDetailEntity entity) {
        new OrderTipDialog(ChimelongSapOrderDetailActivity.this, "\u786e\u8ba4\u7533\u8bf7",
                "\u60a8\u52fe\u9009\u7684\u4ea7\u54c1\u4ec5\u652f\u6301\u5168\u90e8\u9000\u6b3e\uff0c\u5982\u9700\u66f4\u6539\u8d2d\u4e70\u6570\u91cf\u5efa\u8bae\u7533\u8bf7\u9000\u6b3e\u540e\u91cd\u65b0\u9884\u8ba2\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u7533\u8bf7\u8be5\u4ea7\u54c1\u9000\u6b3e\uff1f",
                new OrderTipDialog.OrderTipCallback() {
                    @Override
                    public void onConfirm() {
                        applyRefund(entity);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    private View.OnClickListener ticketCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ticketDialog.cancel();
        }
    };

    private void openHotelTicketList(CLHotelOrderResponse response) {
        final Intent intent = new Intent(this, CLHotelTicketListActivity.class);
        intent.putExtra("order_list", response);
        startActivity(intent, null);
    }

    /**
     * Receives the row actions from OrderDetailAdapter.
     */
    private SapOrderDetailListener detailActionListener = new SapOrderDetailListener() {
        @Override
        public void onDetailEdit(ChimelongSapOrderDetailEntity sapOrderDetailEntity) {
            // The response exists only when bindHotelResponse found waiting or active tickets for
            // this row.
            if (sapOrderDetailEntity.getHotelOrderResponse() != null) {
                openHotelTicketList(sapOrderDetailEntity.getHotelOrderResponse());
            }
        }

        @Override
        public void onDetailDelete(ChimelongSapOrderDetailEntity entity) {

            if (entity.getOnlyCancelEntry() == 1) {
                showConfirmDialog(entity);
            } else {
                applyRefund(entity);
            }

            // Runs right after the dialog or screen is opened, so the event is sent even if the
            // user then cancels.
            trackAfterSale(entity, 0);
        }

        @Override
        public void onDetailSelect(ChimelongSapOrderDetailEntity entity) {
            // A jump_url takes precedence over routing by product type.
            if (StringUtils.isNotBlank(entity.getJump_url())) {
                LinkRouter.openLink(ChimelongSapOrderDetailActivity.this.context, entity.getJump_url());
                return;
            }
            // The product type text picks the target screen; a blank or "0" id stops the
            // navigation, and unlisted types do nothing.
            String productType = entity.getProduct_type_str();
            if ("hotel".equalsIgnoreCase(productType)) {
                String hotelId = entity.getCompany_id();
                if (StringUtils.isBlank(hotelId) || "0".equals(hotelId))
                    return;
                Intent intent = new Intent();
                intent.setClass(ChimelongSapOrderDetailActivity.this, CLHotelCompanyHomeActivity.class);
                intent.putExtra("hotelId", hotelId);
                startActivity(intent);
            } else if ("scenic".equalsIgnoreCase(productType)) {
                String scenicId = entity.getCompany_id();
                if (StringUtils.isBlank(scenicId) || "0".equals(scenicId))
                    return;
                Intent intent = new Intent();
                intent.putExtra("scenicId", scenicId);
                intent.setClass(ChimelongSapOrderDetailActivity.this, CLScenicCompanyHomeActivity.class);
                startActivity(intent);
            } else if ("hotel_restaurants".equalsIgnoreCase(productType)
                    || "scenic_restaurants".equalsIgnoreCase(productType)) {
                String restaurantId = entity.getCompany_id();
                if (StringUtils.isBlank(restaurantId) || "0".equals(restaurantId))
                    return;
                Intent intent = new Intent();
                intent.putExtra("restaurant_id", restaurantId);
                intent.putExtra("restaurant_type",
                        productType);
                intent.setClass(ChimelongSapOrderDetailActivity.this, CLDelicacyCompanyHomeActivity.class);
                startActivity(intent);
            } else if ("year_card".equalsIgnoreCase(productType)) {
                String productId = entity.getProduct_id();
                if (StringUtils.isBlank(productId) || "0".equals(productId))
                    return;
                Intent intent = new Intent();
                intent.setClass(ChimelongSapOrderDetailActivity.this,
                        ChimelongYearCardSingleProductActivity.class);
                intent.putExtra("single_id", productId);
                startActivity(intent);
            }
        }

        @Override
        public void onDetailConfirm(ChimelongSapOrderDetailEntity entity) {
            final Intent intent = new Intent(ChimelongSapOrderDetailActivity.this, CLModifyIdCardActivity.class);
            intent.putExtra("order_id", entity.getSubOrderCode());
            intent.putExtra("order_code", orderDetail.getIncrement_id());
            intent.putExtra("entry_number", entity.getEntry_num());
            // Started for a result so that a RESULT_OK return reloads the order through
            // onActivityResult.
            startActivityForResult(intent, REQUEST_MODIFY_ID);

            trackAfterSale(entity, 1);
        }

        @Override
        public void onDetailCancel(ChimelongSapOrderDetailEntity entity) {
            requestTackTicket(entity);
        }
    };

    /**
     * Only a "0" reply whose buoy is marked to show changes the screen; failures just close the
     * loading dialog.
     */
    private final ResponseCallback showBuoyCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                LogUtils.log("_showBuoyCallback", entity.data);
                ShowBuoyEntity buoyEntity = JsonUtils.fromJson(entity.data, ShowBuoyEntity.class);
                if (buoyEntity != null && buoyEntity.isShow()) {
                    showBuoy(buoyEntity);
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSapOrderDetailActivity.this, "\u8bf7\u7a0d\u5019",
                    true, ChimelongSapOrderDetailActivity.this);
        }
    };

    /**
     * The buoy appears only when it has event data and a non-blank icon url; a tap follows the
     * buoy's link, and close does nothing extra.
     */
    private void showBuoy(final ShowBuoyEntity buoy) {
        if (buoy != null && buoy.getEventJson() != null
                && StringUtils.isNotBlank(buoy.getIconUrl())) {

            adsorptionView.setImageUrl(buoy.getIconUrl());
            adsorptionView.setContentClickListener(new AdsorptionRightView.ContentClickListener() {
                @Override
                public void onClick(View view) {
                    buoy.jumpToLinkData(ChimelongSapOrderDetailActivity.this.getHostActivity());
                }

                @Override
                public void onClose() {
                }
            });
            adsorptionView.setVisibility(View.VISIBLE);
        } else {
            adsorptionView.setVisibility(View.GONE);
        }
    }

    private void loadOrderDetail() {
        // Asks for the buoy of this order at the "DETAIL" position; it runs after each successful
        // order load.
        ChimelongApp.dataApi.sendShowBuoy(showBuoyCallback, orderDetail.getIncrement_id(), "DETAIL");
    }

    /**
     * On success, broadcasts the reschedule action so other screens reload, then closes this
     * screen.
     */
    private final ResponseCallback deleteOrderCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                SharedToastUtils.showCenteredToast(ChimelongApp.appContext, "\u5220\u9664\u6210\u529f");
                final Intent refreshIntent = new Intent("action.scenic.reschedule");
                sendBroadcast(refreshIntent);
                finish();
            } else {
                Toast.makeText(ChimelongSapOrderDetailActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSapOrderDetailActivity.this, "\u8bf7\u7a0d\u5019",
                    true, ChimelongSapOrderDetailActivity.this);
        }
    };

    private void deleteOrder() {
        ChimelongApp.dataApi.sapDeleteOrder(incrementId, deleteOrderCallback);
    }

    /**
     * Changes the existing params in place without calling setLayoutParams; it runs in onCreate
     * before the first layout pass, so the new height is used by that pass.
     */
    private void adjustStatusBar() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBarSpace.getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight(this);
    }

    /**
     * Fetches the five copywriting configs that the order conversion uses; the order itself is
     * requested only from tabConfigCallback.
     */
    private void loadTabConfig() {
        List codes = new ArrayList();
        codes.add("state_parkin");
        codes.add("state_checkin");
        codes.add("state_dining");
        codes.add("state_yearCard");
        codes.add("state_futureHotel");
        ChimelongApp.dataApi.getOfficialCopyrightList(tabConfigCallback, codes);
    }

    /**
     * Fetches the single config that diningParkCallback turns into an extra text tab.
     */
    private void loadDiningParkTab() {
        List codes = new ArrayList();
        codes.add("state_dining_park");
        ChimelongApp.dataApi.getOfficialCopyrightList(diningParkCallback, codes);
    }

    private final ResponseCallback diningParkCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                final List<CopywritingEntity> responseList = (List<CopywritingEntity>) JsonUtils.fromJsonType(entity.data,
                        new TypeToken<List<CopywritingEntity>>() {
                        }.getType());

                if (responseList != null && responseList.size() > 0) {
                    for (CopywritingEntity response : responseList) {
                        // Only the first matching config is appended. If none matches,
                        // renderTextTabs is not called for this load and the tab area keeps its
                        // previous contents.
                        if ("state_dining_park".equals(response.getConfigCode())) {

                            ChimelongYearCardInfoEntity tabEntity = new ChimelongYearCardInfoEntity();
                            tabEntity.setTitle(response.getConfigSubtitle());
                            tabEntity.setRich_content(response.getConfigValue());
                            orderDetail.getText_desc().add(tabEntity);
                            renderTextTabs();
                            break;
                        }
                    }
                }

            } else {
                SharedToastUtils.showCenteredToast(ChimelongSapOrderDetailActivity.this, entity.message);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSapOrderDetailActivity.this, "\u8bf7\u7a0d\u5019",
                    true, ChimelongSapOrderDetailActivity.this);
        }
    };

    /**
     * The order reload follows a "0" reply even when the list is empty, and then the earlier
     * copywriting list is used; on another code only a toast appears and the order is not
     * requested.
     */
    private final ResponseCallback tabConfigCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {

                final List<CopywritingEntity> responseList = (List<CopywritingEntity>) JsonUtils.fromJsonType(entity.data,
                        new TypeToken<List<CopywritingEntity>>() {
                        }.getType());
                if (responseList != null && responseList.size() > 0) {
                    copywritingList.clear();
                    copywritingList.addAll(responseList);
                }

                refreshOrderDetail();
            } else {
                SharedToastUtils.showCenteredToast(ChimelongSapOrderDetailActivity.this, entity.message);
            }

        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongSapOrderDetailActivity.this, "\u8bf7\u7a0d\u5019",
                    true, ChimelongSapOrderDetailActivity.this);
        }
    };

    /**
     * Makes the view background transparent so the page colour shows through. Any link tap opens
     * in ChimelongExternallinksActivity instead of inside this view. Long presses are consumed,
     * and a page with an SSL error is cancelled rather than loaded.
     */
    private void setupWebView(ChimelongWebView webViewInfo) {
        this.webViewInfo.setBackgroundColor(Color.TRANSPARENT);
        this.webViewInfo.getBackground().mutate().setAlpha(0);
        webViewInfo.getSettings().setAllowFileAccess(true);
        webViewInfo.getSettings().setJavaScriptEnabled(true);
        webViewInfo.getSettings().setAllowFileAccess(true);
        webViewInfo.getSettings().setDomStorageEnabled(true);

        webViewInfo.getSettings().setDatabaseEnabled(true);
        webViewInfo.getSettings().setLoadsImagesAutomatically(true);
        webViewInfo.getSettings().setTextZoom(90);
        webViewInfo.setOnLongClickListener(v -> ChimelongSapOrderDetailActivity.onCateLongClick(v));
        webViewInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Intent intent = new Intent(ChimelongSapOrderDetailActivity.this.context, ChimelongExternallinksActivity.class);
                intent.putExtra("redirect_url", url);
                ChimelongSapOrderDetailActivity.this.startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

    }

    /**
     * Requests the order by incrementId; orderDetailCallback handles the reply.
     */
    private void refreshOrderDetail() {
        ChimelongApp.dataApi.getPersonalOrder(orderDetailCallback, incrementId);
    }

    /**
     * Rebuilds the tab strip from text_desc. Each tab is counted as its title width at sp_16 plus
     * a dp_8 gap, and the sum is compared with the screen width minus dp_72. For example, with 864
     * px available, three tabs of 274 px (822) fit as equal-weight items, while four (1096) go
     * into a horizontal scroll view with wrapped widths.
     */
    private void renderTextTabs() {
        List descList = orderDetail.getText_desc();

        if (descList != null && descList.size() > 0) {
            tabDescLayout.setVisibility(View.VISIBLE);

            if (tabCateLayout != null) {
                tabCateLayout.removeAllViews();
            }
            if (tabContainer != null) {
                tabContainer.removeAllViews();
            }
            float startX1 = 0f;
            for (int i = 0; i < descList.size(); i++) {
                startX1 += measureTextWidth(((ChimelongYearCardInfoEntity) descList.get(i)).getTitle(),
                        getResources().getDimension(R.dimen.sp_16)) + getResources().getDimension(R.dimen.dp_8);
            }
            float width = ScreenUtil.getScreenWidth(this) - getResources().getDimension(R.dimen.dp_72);
            boolean bExceedScrollWidth = false;
            if (startX1 > width) {
                bExceedScrollWidth = true;
            }

            // A new container is created on each render; the old one and any scroll view were
            // removed from tabCateLayout above.
            tabContainer = new LinearLayout(this);
            tabContainer.setOrientation(LinearLayout.HORIZONTAL);
            if (bExceedScrollWidth) {
                tabScrollView = new HorizontalScrollView(this);
                tabScrollView.setHorizontalScrollBarEnabled(false);
                tabScrollView.addView(tabContainer);
                tabCateLayout.addView(tabScrollView);
            } else {
                tabCateLayout.addView(tabContainer);
            }

            for (int i = 0; i < descList.size(); i++) {
                final ChimelongYearCardInfoEntity entity = (ChimelongYearCardInfoEntity) descList.get(i);
                LinearLayout item = (LinearLayout) inflater.inflate(R.layout.chimelong_scenic_catemenu_item, null);

                LinearLayout.LayoutParams itemParams;
                if (bExceedScrollWidth) {
                    itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_8), 0);
                } else {
                    itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemParams.weight = 1;
                }
                item.setLayoutParams(itemParams);

                TextView textView = item.findViewById(R.id.cate_text);
                View tabBottomView = item.findViewById(R.id.cate_view);
                textView.setText(entity.getTitle());
                // The first tab is always selected on render and its content is loaded into the
                // web view at once.
                if (i == 0) {
                    selectedTitle = entity.getTitle();
                    selectedContent = entity.getRich_content();
                    tabBottomView.setVisibility(View.VISIBLE);
                    textView.setTextColor(getResources().getColor(R.color.color_3D3D3D));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        textView.setTypeface(getResources().getFont(R.font.fzlthjwcu));
                    } else {
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    // Wraps the tab HTML in a 94% wide centred box with images limited to the box
                    // width, inside a non-scalable viewport.
                    String html = "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; "
                            + "charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, "
                            + "initial-scale=1.0, user-scalable=0, minimum-scale=1.0, "
                            + "maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\">"
                            + "<title>\u7f16\u8f91\u5668</title>"
                            + "<style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; "
                            + "word-break:break-all !important; work-wrap:break-word !important; "
                            + "white-space:inherit !important}.frame-box\t{width:94%; "
                            + "margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">"
                            + this.selectedContent + "</div></body></html>";
                    webViewInfo.loadDataWithBaseURL(null, html,
                            "text/html", "utf-8", null);
                } else {
                    tabBottomView.setVisibility(View.INVISIBLE);
                    textView.setTextColor(getResources().getColor(R.color.color_2C2C2C));
                    textView.setTypeface(Typeface.DEFAULT);
                }

                // The index tag is what onCateClick passes to selectTab.
                item.setTag(i);

                item.setOnClickListener(view -> ChimelongSapOrderDetailActivity.this.onCateClick(view));
                tabContainer.addView(item);
            }

        } else {
            tabDescLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.chimelong_sap_order_detail_layout;
    }

    @Override
    public int getBarColor() {
        return this.getResources().getColor(R.color.transparent);
    }

    @Override
    public String getTitleText() {
        return "\u884c\u7a0b\u8ba2\u5355";
    }

    /**
     * Only the id modification result is handled; other request codes and non-OK results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MODIFY_ID:
                    ptrLayout.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * All six views go to this activity's onClick.
     */
    @Override
    public void bindListeners() {
        allShoppingView.setOnClickListener(this);
        changeDateView.setOnClickListener(this);
        bookingNoticeLayout.setOnClickListener(this);
        bookingText.setOnClickListener(this);
        gifCoupon.setOnClickListener(this);
        deleteOrderBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.all_shopping) {
            // Payment is blocked with noticeAlert while a notice exists and its agreement box is
            // unticked.
            if (orderDetail != null && orderDetail.getNotice() != null && !noticeAgreed) {
                Toast.makeText(this, noticeAlert, Toast.LENGTH_SHORT).show();
                return;
            }

            if (refreshReceiver == null) {
                registerRefreshReceiver();
            }

            final ChimelongSapOrderCreateResultEntity entity = new ChimelongSapOrderCreateResultEntity();
            entity.setIncrement_id(orderDetail.getIncrement_id());
            // Period exchange orders pass the formatted fill difference with a currency sign,
            // while others pass the raw pay_money text, so the pay screen receives either format.
            if (orderDetail.isPeriodExchangeFlag()) {
                entity.setPay_money("\u00A5" + PriceFormatter.format(orderDetail.getFillDiffPrice()));
            } else {
                entity.setPay_money(orderDetail.getPay_money());
            }

            entity.setOrder_date(orderDetail.getOrder_date());

            entity.setPay_integral(orderDetail.getPay_integral());

            entity.setPayTradeType("ORDER");

            final Intent payIntent = new Intent();
            final Bundle bundle = new Bundle();
            payIntent.setClass(this, ChimelongSapPayActivity.class);
            bundle.putSerializable("result", entity);
            payIntent.putExtras(bundle);
            startActivity(payIntent);

        } else if (id == R.id.change_date) {
            if (refreshReceiver == null) {
                registerRefreshReceiver();
            }
            final Intent intent = new Intent();
            intent.putExtra("incrementId", incrementId);
            intent.putExtra("hasUnpaidCommissionOrder",
                    orderDetail.getHasUnpaidCommissionOrder());
            intent.putExtra("mobileNumber", orderDetail.getMobile());
            intent.setClass(this, ChimelongPostponeListActivity.class);
            startActivity(intent);
            trackChangeDate();
        } else if (id == R.id.booking_notice_layout) {
            // Each tap flips the agreement and swaps the radio icon to match.
            noticeAgreed = !noticeAgreed;
            if (noticeAgreed) {
                radioImg.setBackgroundResource(R.drawable.radio_icon_pass);
            } else {
                radioImg.setBackgroundResource(R.drawable.radio_icon);
            }
        } else if (id == R.id.booking_text) {
            openNotice();
        } else if (id == R.id.delete_order_btn) {
            showDeleteDialog();
        }
    }

    /**
     * Reads the order id and prepares the inflater that renderTextTabs uses. It fetches the
     * unrefundable tag only when it is not cached, then the id flag and the certificate types; the
     * order itself is loaded through onRefresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBar();

        incrementId = getIntent().getStringExtra(EXTRA_INCREMENT_ID);
        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

        inflater = LayoutInflater.from(this);

        if (StringUtils.isBlank(PointsTagConfig.getUnrefundableTag())) {
            PointsTagConfig.fetchUnrefundableTag(this);
        }

        fetchNoticeConfig();
        loadCertificateTypes();

    }

    /**
     * The id flag is requested only when a local user is present.
     */
    private void fetchNoticeConfig() {
        if (ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.getCheckoutIdFlag(idFlagCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any running countdown loop within about a second; the receiver is unregistered only
        // if it was ever registered.
        countdownRunning = false;
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    private void registerRefreshReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("action.scenic.reschedule");
        refreshReceiver = new RefreshReceiver();
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * Reloads the order whenever the screen comes back from the background, for example after
     * payment.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshOrderDetail();
    }

    // Width of the text when drawn at the given text size.
    public static float measureTextWidth(String s, float textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        float textLength = p.measureText(s);
        return textLength;
    }

    /**
     * Returning true consumes long presses on the web view so the default long-press action does
     * not run.
     */
    private static boolean onCateLongClick(View v) {
        return true;
    }

    private void onCateClick(View view) {
        selectTab(((Integer) view.getTag()).intValue());
    }

    /**
     * Restyles every tab by comparing titles, so tabs sharing a title are highlighted together.
     * Content is reloaded only when the title differs from selectedTitle; tapping the current tab
     * returns before any reload.
     */
    private void selectTab(int position) {
        ChimelongYearCardInfoEntity tab = orderDetail.getText_desc().get(position);
        int cateCount = tabContainer.getChildCount();

        for (int i = 0; i < cateCount; ++i) {
            LinearLayout childCate = (LinearLayout) tabContainer.getChildAt(i);
            TextView textView = childCate.findViewById(R.id.cate_text);
            View tabBottomView = childCate.findViewById(R.id.cate_view);

            ChimelongYearCardInfoEntity descTab = orderDetail.getText_desc().get(i);
            if (tab.getTitle().equals(descTab.getTitle())) {
                tabBottomView.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.color_3D3D3D));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    textView.setTypeface(getResources().getFont(R.font.fzlthjwcu));
                } else {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                tabBottomView.setVisibility(View.INVISIBLE);
                textView.setTextColor(getResources().getColor(R.color.color_2C2C2C));
                textView.setTypeface(Typeface.DEFAULT);
            }
        }

        if (selectedTitle.equals(tab.getTitle()))
            return;

        selectedTitle = tab.getTitle();
        selectedContent = tab.getRich_content();

        String htmlHead = "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = "
                + "\"viewport\"content="
                + "\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content="
                + "\"telephone = no\"><title>\u7f16\u8f91\u5668</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}"
                + ".frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">";
        this.webViewInfo.loadDataWithBaseURL(null, htmlHead + this.selectedContent + "</div></body></html>", "text/html", "utf-8",
                null);

        // keep the selected tab in view when the tabs scroll horizontally
        if (tabScrollView != null) {
            int x = (int) tabContainer.getChildAt(position).getX();
            tabScrollView.smoothScrollTo(x, 0);
        }

    }

    @Override
    public View getContentView() {
        return findViewById(R.id.scroll_view);
    }

    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return findViewById(R.id.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldAutoRefresh() {
        // Makes the base class trigger a refresh on its own, which starts the load chain in
        // onRefresh.
        return true;
    }

    @Override
    public void onRefresh() {
        // Every refresh first reloads the copywriting configs and then the order, since
        // tabConfigCallback calls refreshOrderDetail.
        loadTabConfig();
    }

    private void onCancelDismiss(View view) {
        actionDialog.cancel();
    }

    private void onCancelConfirm(ChimelongSapOrderDetailEntity entity, View view) {
        requestRefundMoney(entity);
    }

    private void requestRefundMoney(ChimelongSapOrderDetailEntity entity) {
        // A period exchange with a zero fill difference has nothing to refund, so the reservation
        // is cancelled directly. Otherwise the refund amount is requested for the item's sub
        // order, and the reason dialog opens from refundMoneyCallback.
        if (orderDetail.isPeriodExchangeFlag() && orderDetail.getFillDiffPrice() == 0) {
            ChimelongApp.dataApi.cancelHotelPeriodExchange(orderDetail.getIncrement_id(), cancelOrderCallback);
        } else {
            this.pendingEntity = entity;
            ChimelongApp.dataApi.refundOrder(refundMoneyCallback, orderDetail.getIncrement_id(),
                    entity.getSubOrderCode(), 0, null, null, null);
        }
    }

    private void loadCertificateTypes() {
        // An empty default means a missing cache triggers the enum request, which
        // certificateTypeCallback then stores.
        String list = ChimelongApp.preferences.getString("chime_long_type_card_list", "");
        if (StringUtils.isBlank(list)) {
            ChimelongApp.dataApi.queryEnumValueByKey(certificateTypeCallback, "SapCertificateTypeEnum");
        }
    }
}
