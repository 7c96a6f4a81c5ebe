/*
 * Runs the order confirmation screen: it takes the confirmation data passed in the launching
 * Intent and draws prices, travellers, coupons, promotions and agreement notices from it. Toggling
 * the member promotion, returning from coupon selection or receiving a member-status broadcast
 * calls loadOrderData, whose submitCallback either redraws everything (orderStep 1) or merges only
 * price and coupon fields into orderWrapper (orderStep 2). Tapping submit runs onSubmitClick's
 * checks, then an optional SMS verification and confirmation dialog, and then createOrder.
 * createOrder turns the adapter's travellers into a CLCreateOrderEntity and posts it.
 * orderCreateCallback then opens the pay or result screen. orderWrapper, joinStatus,
 * selectedCoupons, couponList and orderAdapter are the state these steps share and replace.
 */
package com.zenlator.changlong.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomContentDialog;
import com.zenlator.changlong.activity.dialog.CLOrderUsedCouponDialog;
import com.zenlator.changlong.activity.dialog.ConfirmTipsDialog;
import com.zenlator.changlong.activity.dialog.ConfirmDialog;
import com.zenlator.changlong.activity.dialog.PerfectInfoDialog;
import com.zenlator.changlong.activity.dialog.PromotionListDialog;
import com.zenlator.changlong.activity.dialog.TravellerSelectDialog;
import com.zenlator.changlong.adapter.CLOrderMultiProductAdapter;
import com.zenlator.changlong.appwidget.ChimelongOrderLinerLayout;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLCardTagEntity;
import com.zenlator.changlong.entity.CLMemberNoticeEntity;
import com.zenlator.changlong.entity.CLMemberNoticeWrapper;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationEntity;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper;
import com.zenlator.changlong.entity.ChimelongSapCouponEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderCreateResultEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartPromotionMsgEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.HotelFollowTravellerEntity;
import com.zenlator.changlong.entity.HotelTravellerEntity;
import com.zenlator.changlong.entity.TicketPersonEntity;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.company.enums.PayType;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.entity.futurehotel.CLFutureHotelBookResponse;
import com.zenlator.changlong.entity.order.CLCreateOrderAccompanying;
import com.zenlator.changlong.entity.order.CLCreateOrderEntity;
import com.zenlator.changlong.entity.order.CLCreateOrderProductEntity;
import com.zenlator.changlong.entity.order.CLCreateOrderTraveller;
import com.zenlator.changlong.entity.order.CLOrderConfirmationWrapper;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.entity.user.CLShareVoEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.PointsTagConfig;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.ToastUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.adapter.NoticeFlipperAdapter;
import app.adapter.ChimelongOrderConfirmationAdapter;
import app.adapter.HotelTravellerFormAdapter;
import callbacks.ResponseCallback;
import dialog.ui.ModalDialogBuilder;
import app.res.ColorRes;
import app.res.Dimens;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChimelongOrderConfirmationActivity extends BaseActivity implements ConfirmTipsDialog.OnConfirmClickListener {
    /**
     * Sixty-second countdown for the SMS code button, created lazily in smsCodeCallback.onStart
     * and restarted on every request; the running flag lets an early onFinish call stop later
     * ticks from relabelling the button.
     */
    class SendCodeTimer extends CountDownTimer {
        boolean running = true;

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Besides the natural end of the countdown, this is invoked directly by smsCodeCallback on
         * a failed send and by onDestroy, so the button is re-enabled and shows the resend label
         * ("重新发送验证码") in those cases too.
         */
        @Override
        public void onFinish() {
            running = false;
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("重新发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45999 ms left shows "45s"; once running is
            // false (after a direct onFinish call) ticks leave the button alone.
            if (running) {
                sendCodeButton.setEnabled(false);
                sendCodeButton.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    private TextView reminderText;
    private TextView bookingText;
    private ImageView bookingRadio;
    private RelativeLayout bookingNoticeLayout;
    private ScrollView scrollView;
    private FrameLayout shoppingLayoutRoot;
    private RelativeLayout shoppingLayout;

    private ChimelongOrderLinerLayout orderLayout;
    private RelativeLayout multiProductLayout;
    private RecyclerView multiProductRecycler;
    private CLOrderMultiProductAdapter multiProductAdapter;
    /**
     * Extra products taken from the response's multi_products; buildProductList clears and refills
     * this same list in place, because multiProductAdapter and each new orderAdapter hold the
     * reference rather than a copy.
     */
    private List multiProducts = new ArrayList<>();

    private TextView totalPriceText;
    private TextView priceLabel;
    private TextView submitButton;

    private LinearLayout promotionLayout;
    private TextView discountText;
    private TextView promotionDetailText;
    /**
     * "1" means the member promotion is applied and is what every check compares against; onCreate
     * defaults a blank extra to "1", and the promotion row toggles it between "1" and "2".
     */
    private String joinStatus;

    private LinearLayout checkCodeLayout;
    private EditText checkCodeEdit;

    private LinearLayout promotionNoticeLayout;
    private ImageView promotionRadio;
    private TextView sendCodeButton;
    private SendCodeTimer sendCodeTimer;

    private RelativeLayout perfectInfoLayout;
    private ImageView perfectInfoRadio;
    private TextView perfectInfoText;

    private TextView phoneText;

    private LinearLayout emailLayout;
    private EditText emailEdit;

    private LinearLayout orderNoticeLayout;
    private AppCompatTextView orderNoticeText;
    private ImageView orderNoticeCheck;
    /**
     * Copywriting code opened when the order notice box is ticked; parseCopywriting replaces it
     * with the annual-card instruction code for order type "3".
     */
    String noticeCode = "Instruction_booking";
    private CLMemberNoticeWrapper confirmNotice;

    private ChimelongOrderConfirmationWapper orderWrapper;
    private IntegralOrderEntity integralOrder;

    /**
     * Toast text shown when submit is tapped before the agreement is ticked; filled from the
     * confirm notice's alert text built by parseCopywriting.
     */
    private String alertText;
    private StatusReceiver statusReceiver;
    private String interfaceName;
    private String createInterface;
    /**
     * Non-null only when checkout starts from the shopping cart; it picks confirmOrder over
     * buyNow, sets checkoutType 1 instead of 2, and triggers the cart-count reset after a
     * successful order.
     */
    private String cartCode;
    /**
     * A non-blank value sends the order through exchangeHotelPeriod instead of createOrder and is
     * also passed to buyNow when the confirmation data is reloaded.
     */
    private String periodExchangeCode;

    /**
     * Set in createOrder just before the request so orderCreateCallback knows whether to parse the
     * data as a booking response or as a bare order id.
     */
    private int orderMode = 0; // 0-普通下单 1-周期券兑换
    private boolean idCardFlag;

    private boolean memberStatusChanged; // 是否更改过会员状态

    private List productList;

    /**
     * Dialog text for the coupon hint dialogs, keyed by the "ConfirmOrder_..." code and holding a
     * two-element list of title then content.
     */
    private HashMap couponCache = new HashMap<>();
    /**
     * CopywritingEntity objects keyed by config code, filled by parseCopywriting and
     * showCopywritingByCode, so that tapping a notice a second time shows it without another
     * request.
     */
    private HashMap copywritingCache = new HashMap<>();
    private PerfectInfoDialog perfectInfoDialog;
    /**
     * Toggled by the perfect-info radio; sent as updateMemberInfoFlag 1 or 0 and reported as
     * info_complete_status in the submit analytics.
     */
    private boolean memberInfoUpdated = false;
    /**
     * While true, the back key and the back view open the leave dialog instead of closing the
     * page; each successful reload sets it back to true.
     */
    private boolean exitConfirmEnabled = true;
    private ModalDialogBuilder alertDialog;
    private HotelTravellerEntity traveller;
    /**
     * Coupon list kept across reloads by mergeCoupons; only its is_select flags change afterwards,
     * and the selected entries produce selectedCoupons.
     */
    private List couponList;

    /**
     * Re-requests the confirmation data using the current joinStatus, coupon choice and product
     * list; the answer arrives in submitCallback, which reads orderStep to decide how much to
     * redraw.
     */
    private void loadOrderData() {
        // A selectedCoupons value such as "12,34" becomes ["12","34"]; null, empty or
        // one-character strings leave the list empty.
        List couponCodes = new ArrayList<>();
        if (selectedCoupons != null && selectedCoupons.length() > 1) {
            couponCodes = Arrays.asList(selectedCoupons.split(","));
        }
        // Falls back to order type "1" when the wrapper carries none.
        String orderType = "1";
        if (orderWrapper.getOrderType() != null) {
            orderType = orderWrapper.getOrderType();
        }
        // The request is only made when both PermissionUtils checks pass; the first one receives
        // true when the order pays points and is of type 2. Integer.valueOf throws
        // NumberFormatException if cdp_pay_points or orderType is not numeric.
        if (PermissionUtils.checkPermission(context, Integer.valueOf(orderWrapper.getCdp_pay_points()) > 0 && Integer.valueOf(orderWrapper.getOrderType()) == 2) && PermissionUtils.checkBuyPermission(context)) {
            // Both flags are 0/1 integers: promotion is 1 only when joinStatus is "1", and coupons
            // only when joinStatus is "1" and useCouponFlag is set. For example, joinStatus "2"
            // sends 0 and 0 even with coupons chosen.
            if (cartCode != null) {
                // 来自购物车
                ChimelongApp.dataApi.confirmOrder(joinStatus.equals("1") ? 1
                                : 0, joinStatus.equals("1") && useCouponFlag ? 1 : 0,
                        orderType, couponCodes, 0, submitCallback);
            } else {
                // Direct purchase also sends the original product list and whether a period
                // exchange code is present.
                ChimelongApp.dataApi.buyNow(joinStatus.equals("1") ? 1
                                : 0, joinStatus.equals("1") && useCouponFlag ? 1 : 0,
                        orderType, couponCodes, 0, productList, StringUtils.isNotBlank(periodExchangeCode),
                        periodExchangeCode, submitCallback);
            }
        }
    }

    /**
     * Receives loadOrderData responses; the loading dialog opened in onStart is dismissed first,
     * whatever the result code.
     */
    private final ResponseCallback submitCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            String code = response.code;
            LogUtils.logDebug("callback", response.data);
            if ("0".equals(code)) {
                // 成功
                exitConfirmEnabled = true;
                // orderStep 1 (first load, promotion toggle, member upgrade) replaces orderWrapper
                // with the new data and redraws the whole page, including a new copywriting
                // request.
                if (orderStep == 1) {
                    CLOrderConfirmationWrapper entity = JsonUtils.fromJson(response.data,
                            CLOrderConfirmationWrapper.class);
                    orderWrapper = entity.toChimelongOrderConfirmationWrapper();
                    showOrderInfo(orderWrapper);
                } else {

                    // orderStep 2 (after the coupon picker) redraws the price bar and travellers
                    // from the response but keeps the existing orderWrapper. Only price, point,
                    // promotion and coupon fields are copied into it, so notices, user data and
                    // copywriting already merged into the wrapper stay as they are.
                    CLOrderConfirmationWrapper entity = JsonUtils.fromJson(response.data,
                            CLOrderConfirmationWrapper.class);
                    ChimelongOrderConfirmationWapper couponUpdate = entity.toChimelongOrderConfirmationWrapper();
                    showPriceInfo(couponUpdate);
                    showTravellers(couponUpdate);

                    // 更新部分优惠信息
                    orderWrapper.setDiscount_total_points(couponUpdate.getDiscount_total_points());
                    orderWrapper.setDiscount_total_price(couponUpdate.getDiscount_total_price());
                    orderWrapper.setPromotion_msg(couponUpdate.getPromotion_msg());
                    orderWrapper.setActual_total_price(couponUpdate.getActual_total_price());

                    orderWrapper.setFillDiffPrice(couponUpdate.getFillDiffPrice());
                    orderWrapper.setPeriodExchangeFlag(couponUpdate.isPeriodExchangeFlag());

                    orderWrapper.setPay_points(couponUpdate.getPay_points());

                    orderWrapper.setCdp_coupons_price(couponUpdate.getCdp_coupons_price());
                    orderWrapper.setCdp_promotion_price(couponUpdate.getCdp_promotion_price());

                    orderWrapper.setCdp_total_price(couponUpdate.getCdp_total_price());
                    orderWrapper.setCdp_pay_points(couponUpdate.getCdp_pay_points());
                    orderWrapper.setCdp_pay_price(couponUpdate.getCdp_pay_price());

                    orderWrapper.setCoupons(couponUpdate.getCoupons());

                    // These run on the merged orderWrapper so the discount row, promotion toggle
                    // and selectedCoupons reflect the new coupon set; mergeCoupons keeps coupons
                    // the user saw earlier but reselects only those in the response.
                    showDiscount(orderWrapper);
                    showPromotion(orderWrapper);
                    mergeCoupons(orderWrapper);
                }
            } else if ("888888".equals(code)) {
                // data is cleared before serialising so the "errormsg" extra carries only the code
                // and message; the transfer screen replaces this page.
                response.data = null;
                String errorMessage = JsonUtils.toJson(response);
                Intent it = new Intent();
                it.putExtra("hotel_data", "");
                it.putExtra("scenic_data", "");
                it.putExtra("errormsg", errorMessage);
                it.setClass(ChimelongOrderConfirmationActivity.this, ChimelongTransferActivity.class);
                startActivity(it);
                finish();
            } else {
                // Any other code shows the server message and closes the page after four seconds;
                // posting through scrollView runs the close on the UI thread.
                ToastUtils.showToast(ChimelongOrderConfirmationActivity.this, response.message);
                scrollView.postDelayed(this::exitPage, 4000L);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The loading dialog shown here is the one LoadingDialog.dismissCurrent closes at the
            // start of onResponse.
            LoadingDialog.showLoading(ChimelongOrderConfirmationActivity.this, "请稍候", true,
                    ChimelongOrderConfirmationActivity.this);
        }

        private void exitPage() {
            ChimelongOrderConfirmationActivity.this.finish();
        }
    };

    /**
     * Written by mergeCoupons, or overwritten with the picker's comma string in onActivityResult
     * before the next reload.
     */
    private String selectedCoupons; // 优惠券code逗号分隔字符串--比如"1,2,3,4"
    private TextView idTypeText;
    private TextView idNoText;
    private String agreementText = "";
    private LinearLayout notificationLayout;
    private AdapterViewFlipper noticeSwitcher;

    private List noticeItems = new ArrayList<>();
    private NoticeFlipperAdapter noticeAdapter;
    private ChimelongOrderConfirmationAdapter orderAdapter;

    /**
     * Set to 1 before full reloads and to 2 only after coupon selection; submitCallback reads it
     * to choose full redraw versus partial merge.
     */
    private int orderStep = 1;

    /**
     * Answer to canCheckoutIntegralOrder, requested from showOrderInfo when the data asks for
     * perfect info or has coupons, and again after the perfect-info dialog closes with the user's
     * info filled.
     */
    protected ResponseCallback integralCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            String code = response.code;
            if ("0".equals(code)) {
                integralOrder = JsonUtils.fromJson(response.data, IntegralOrderEntity.class);

                // An unpaid points-mall order blocks this checkout: the page shows "您有未支付的积分商城订单"
                // and closes before any flags are passed on.
                if (integralOrder.isNoPayIntegralOrder()) {
                    ToastUtils.showToast(ChimelongOrderConfirmationActivity.this.context, "您有未支付的积分商城订单", Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                // True when discount_total_points parses to a positive number, e.g. "200" gives
                // true and "0" or "" gives false; Integer.parseInt throws on any other non-numeric
                // text.
                boolean needAskUseCoupon = false;
                if (StringUtils.isNotBlank(orderWrapper.getDiscount_total_points()) && Integer.parseInt(orderWrapper.getDiscount_total_points()) > 0) {
                    needAskUseCoupon = true;
                }
                if (orderAdapter != null) {
                    orderAdapter.setPersonFlags(integralOrder.isCertified(), orderWrapper.isAlert_coupon_perfect_info(), orderWrapper.getIsMemberProduct(), needAskUseCoupon, "1".equals(joinStatus));
                }
                // With no passengers on the order and an uncertified user, the perfect-info hint
                // is shown right away instead of waiting for submit.
                if (orderWrapper.getPassenger_num() == 0 && !integralOrder.isCertified()) {
                    showDiscountHint();
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongOrderConfirmationActivity.this, "请稍候", true,
                    ChimelongOrderConfirmationActivity.this);
        }
    };

    /**
     * Ticket collector chosen in the traveller dialog; when the order has a bind card section,
     * onSubmitClick refuses to continue while this is null.
     */
    private TicketPersonEntity ticketPerson;
    /**
     * Single agreement flag shared by the booking notice row and the order notice check image;
     * both toggles flip the same value.
     */
    private boolean agreementChecked = false;

    private LinearLayout cardTagLayout;
    private LinearLayout bindCardLayout;

    private LinearLayout selectBindCardLayout;
    private TextView tagTitleText;
    private TextView tagDescriptionText;
    private TextView bindTitleText;
    private TextView bindDescriptionText;
    private TextView bindTipsText;

    /**
     * Caches the certificate-type enum JSON in preferences; loadCardTypes only requests it while
     * that cache is blank, so later launches reuse the stored list.
     */
    private final ResponseCallback cardTypeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            String code = response.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                ChimelongApp.preferences.edit().putString("chime_long_type_card_list", response.data)
                        .apply();
            }
        }
    };

    private ChimelongUserEntity userEntity;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_sap_order_confirmation;
    }

    @Override
    public String getTitleText() {
        return "确认订单";
    }

    @Override
    public void initViews() {
        orderLayout = (ChimelongOrderLinerLayout) findViewById(ViewIds.order_layout);
        totalPriceText = findViewById(ViewIds.all_price);
        priceLabel = findViewById(ViewIds.price_prefix_text);
        submitButton = findViewById(ViewIds.all_shopping);
        scrollView = findViewById(ViewIds.order_confirm_scroll);
        shoppingLayoutRoot = findViewById(ViewIds.all_shopping_layout_root);
        shoppingLayout = findViewById(ViewIds.all_shopping_layout);

        // The recycler's layout manager refuses vertical scrolling so every extra product row is
        // laid out at full height inside the outer ScrollView.
        multiProductLayout = findViewById(ViewIds.multi_product_layout);
        // 多产品设置
        multiProductLayout.setNestedScrollingEnabled(false);

        multiProductAdapter = new CLOrderMultiProductAdapter(multiProducts);
        multiProductRecycler = findViewById(ViewIds.recyclerview_multi_product);
        multiProductRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        multiProductRecycler.setAdapter(multiProductAdapter);

        phoneText = findViewById(ViewIds.phone_no);
        emailEdit = findViewById(ViewIds.email_edit);
        emailLayout = findViewById(ViewIds.email_layout);
        reminderText = findViewById(ViewIds.reminder);
        bookingText = findViewById(ViewIds.booking_text);
        bookingRadio = findViewById(ViewIds.radio_img);
        bookingNoticeLayout = findViewById(ViewIds.booking_notice_layout);

        promotionLayout = findViewById(ViewIds.lltPreferential);
        discountText = findViewById(ViewIds.discount_price);
        promotionDetailText = findViewById(ViewIds.promotion_detail_text);

        checkCodeLayout = findViewById(ViewIds.lltCheck);
        checkCodeEdit = findViewById(ViewIds.et_checkCode);

        promotionNoticeLayout = findViewById(ViewIds.promotion_notice_layout);
        promotionRadio = findViewById(ViewIds.promotion_radio_img);
        // Must run after scrollView is looked up above, since it configures that view.
        setupScrollTouch();
        sendCodeButton = findViewById(ViewIds.btn_mobile_code);

        cardTagLayout = findViewById(ViewIds.card_tag_layout);
        tagTitleText = findViewById(ViewIds.tag_title);
        tagDescriptionText = findViewById(ViewIds.tag_description);

        bindCardLayout = findViewById(ViewIds.bind_card_layout);
        selectBindCardLayout = findViewById(ViewIds.select_bind_card);
        bindTitleText = findViewById(ViewIds.bind_title);
        bindDescriptionText = findViewById(ViewIds.bind_description);
        bindTipsText = findViewById(ViewIds.bind_tips);

        idTypeText = findViewById(ViewIds.ticket_person_id_type);
        idNoText = findViewById(ViewIds.ticket_person_id_no);

        notificationLayout = findViewById(ViewIds.include_notification);
        noticeSwitcher = findViewById(ViewIds.text_switcher);
        noticeAdapter = new NoticeFlipperAdapter(this, noticeItems, noticeFlipperListener);
        noticeSwitcher.setAdapter(noticeAdapter);

        orderNoticeLayout = findViewById(ViewIds.order_notice_layout);
        orderNoticeText = findViewById(ViewIds.order_notice_text);
        orderNoticeCheck = findViewById(ViewIds.order_notice_check_img);

        perfectInfoLayout = findViewById(ViewIds.perfect_info_layout);
        perfectInfoRadio = findViewById(ViewIds.perfect_info_radio_img);
        perfectInfoText = findViewById(ViewIds.perfect_info_text);

    }

    /**
     * Makes the ScrollView itself focusable ahead of its children and takes focus on every touch,
     * so touching an empty area pulls focus away from the email and code fields; returning false
     * still lets the ScrollView handle the touch and scroll.
     */
    private void setupScrollTouch() {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                return false;
            }
        });

    }

    /**
     * Overwrites each entity's type with the category name of the list it came from; createOrder
     * later compares these types case-insensitively against "HOTEL", "SCENIC" and
     * "SCENIC_RESTAURANTS".
     */
    private void setProductType(List watsonEntities, String type) {
        for (ChimelongOrderConfirmationEntity watsonEntity : (List<ChimelongOrderConfirmationEntity>) watsonEntities) {
            watsonEntity.setType(type);
        }
    }

    /**
     * The phone is shown as "(country code)mobile". A known email is shown greyed out and locked;
     * otherwise the field stays editable, because submitOrder and createOrder read the typed email
     * from it.
     */
    private void showUserInfo(ChimelongOrderConfirmationWapper global) {
        phoneText.setText("(" + global.getUser().getCountry_code() + ")" + global.getUser().getMobile());
        if (StringUtils.isNotBlank(global.getUser().getEmail())) {
            emailLayout.setBackgroundColor(getResources().getColor(ColorRes.color_F9F9F9));
            emailEdit.setText(global.getUser().getEmail());
            emailEdit.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
            emailEdit.setEnabled(false);
        } else {
            emailEdit.setEnabled(true);
        }
    }

    /**
     * A blank title shows nothing; otherwise confirming the dialog reaches onConfirmClick, which
     * submits the order.
     */
    private void showTextDialog(String title) {
        if (StringUtils.isNotBlank(title)) {
            ConfirmTipsDialog dialog = new ConfirmTipsDialog(this, ResourceStyles.chimelongDialog, title);
            dialog.setOnConfirmClickListener(this);
            dialog.show();
        }
    }

    /**
     * Shows the entry's subtitle and HTML body in a bottom sheet sized to 60% of the screen
     * height; a null entry shows nothing.
     */
    private void showCopywritingDialog(CopywritingEntity copywriting) {
        if (copywriting != null) {
            String title = copywriting.getConfigSubtitle();
            String body = copywriting.getConfigValue();

            new BottomContentDialog.Builder(context, title, body).setShowConfirm(true).setHtml(true).setHeightRatio(0.6f).build().show();
        }
    }

    /**
     * Maps the hint type to a copywriting code: DISCOUNT to "ConfirmOrder_benefit", POINTS to
     * "ConfirmOrder_usePoint", anything else to "ConfirmOrder_useCoupon_default".
     */
    private void showUsedCouponDialog(CLOrderUsedCouponDialog.HintType hintType) {
        String subCode = "ConfirmOrder_";
        if (hintType == CLOrderUsedCouponDialog.HintType.DISCOUNT) {
            subCode += "benefit";
        } else if (hintType == CLOrderUsedCouponDialog.HintType.POINTS) {
            subCode += "usePoint";
        } else {
            subCode += "useCoupon_default";
        }
        String code = subCode;
        ArrayList<String> codeList = new ArrayList<>();
        codeList.add(code);
        // The memory cache is checked first; on a miss the text is fetched, and a failed fetch
        // falls back to the copy saved in preferences.
        if (couponCache.get(code) != null) {
            new CLOrderUsedCouponDialog(this, hintType, (String) ((List) couponCache.get(code)).get(0), (String) ((List) couponCache.get(code)).get(1)).show();
            return;
        }
        ChimelongApp.dataApi.getOfficialCopyrightList(new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity responseEntity) {
                String resultCode = responseEntity.code;
                if ("0".equals(resultCode)) {
                    List<CopywritingEntity> copywritingEntityList = (List<CopywritingEntity>) JsonUtils.fromJsonType(responseEntity.data, new TypeToken<List<CopywritingEntity>>() {
                    }.getType());
                    if (copywritingEntityList != null && copywritingEntityList.size() > 0) {
                        String title = copywritingEntityList.get(0).getConfigSubtitle();
                        String content = copywritingEntityList.get(0).getConfigValue();
                        new CLOrderUsedCouponDialog(ChimelongOrderConfirmationActivity.this, hintType, title, content).show();
                        // A successful fetch is stored in preferences under code+"title" and
                        // code+"value" as well as in the memory cache, so a later failed request
                        // can still show the last known text.
                        ChimelongApp.preferences.edit().putString(code + "title", title).apply();
                        ChimelongApp.preferences.edit().putString(code + "value", content).apply();
                        List mList = Arrays.asList(title, content);
                        couponCache.put(code, mList);
                    }
                } else {
                    // If neither stored value is present, the failure path shows no dialog at all.
                    String tempTitle = ChimelongApp.preferences.getString(code + "title", "");
                    String tempContent = ChimelongApp.preferences.getString(code + "value", "");
                    if (StringUtils.isNotBlank(tempTitle) && StringUtils.isNotBlank(tempContent)) {
                        new CLOrderUsedCouponDialog(ChimelongOrderConfirmationActivity.this, hintType, tempTitle, tempContent).show();
                    }
                }
            }
        }, codeList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first stored user is read here and used later by submitOrder and createOrder for
        // member code, email and country code.
        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        Intent intent = getIntent();
        createInterface = intent.getStringExtra("create_inteface");
        interfaceName = intent.getStringExtra("_inteface");
        joinStatus = intent.getStringExtra("is_join");
        cartCode = intent.getStringExtra("cart_code");
        periodExchangeCode = intent.getStringExtra("periodCouponExchangeCode");
        orderWrapper = (ChimelongOrderConfirmationWapper) intent.getSerializableExtra("wrapper");
        productList = (List) intent.getSerializableExtra("productList");
        // Later code calls joinStatus.equals(...) directly, so a missing extra is replaced with
        // "1" (promotion applied).
        if (StringUtils.isBlank(joinStatus)) {
            joinStatus = "1";
        }

        // Clears the traveller JSON that this page writes before each reload, so that nothing
        // remains from an earlier order.
        ChimelongApp.preferences.edit().putString("order_confirmaton_hotel_person_key", "")
                .apply();
        // 注册广播
        registerStatusReceiver();

        // Read before showOrderInfo because showTravellers passes it to the adapter it creates.
        idCardFlag = ChimelongApp.preferences.getBoolean("chime_long_idflag", false);

        // 页面展示
        showOrderInfo(orderWrapper);

        // Runs after the first draw and only requests card types when the cache is empty.
        loadCardTypes();
    }

    /**
     * Undoes the onCreate and runtime setup: unregisters the receiver, dismisses any open
     * perfect-info dialog, calls the timer's onFinish so later ticks stop relabelling the button,
     * then sends the exit analytics event.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatusReceiver receiver = statusReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        Dialog dialog = perfectInfoDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        SendCodeTimer timer = sendCodeTimer;
        if (timer != null) {
            timer.onFinish();
            sendCodeTimer = null;
        }
        reportExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The back key is consumed while exit confirmation is on, showing the leave dialog;
        // otherwise normal back handling runs.
        if (exitConfirmEnabled) {
            showLeaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.userstatus");
        filter.addAction("action.quituserstatus");
        filter.addAction("action.memberstatus");
        filter.addAction("action.edit.sharedperson");
        // The receiver is kept in the field so onDestroy can unregister the same instance.
        registerReceiver(statusReceiver = new StatusReceiver(), filter);
    }

    private void showBindCard(ChimelongOrderConfirmationWapper.BindCardEntity bindCardEntity) {
        if (bindCardEntity != null) {
            bindTitleText.setText(bindCardEntity.getTitle());
            bindDescriptionText.setText(StringUtils.fromHtml(bindCardEntity.getDescription()));
            bindTipsText.setText(bindCardEntity.getTips());
            bindCardLayout.setVisibility(View.VISIBLE);
            // Showing the bind card section clears the displayed ID type and number until a ticket
            // collector is picked again.
            idTypeText.setText("");
            idNoText.setText("");
        } else {
            bindCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On the first call couponList takes the response's coupons as they are, or an empty list. On
     * later calls the old list is kept and its selection is rebuilt: for example, old [A,B,C] with
     * new [B] ends as A unselected, B selected, C unselected, and selectedCoupons becomes "B".
     */
    private void mergeCoupons(ChimelongOrderConfirmationWapper orderWrapper) {
        if (couponList == null) {
            couponList = new ArrayList<>();
            if (orderWrapper.getCoupons() != null) {
                couponList = orderWrapper.getCoupons();
            }
        } else {
            // An earlier empty list is replaced outright by the new coupons; a response with no
            // coupons clears every old selection instead.
            if (orderWrapper.getCoupons() != null && orderWrapper.getCoupons().size() > 0) {
                if (couponList.size() > 0) {
                    for (ChimelongSapCouponEntity oldEntity : (List<ChimelongSapCouponEntity>) couponList) {
                        oldEntity.setIs_select(0);
                        for (ChimelongSapCouponEntity newEntity : orderWrapper.getCoupons()) {
                            if (oldEntity.getCoupon_code().equals(newEntity.getCoupon_code())) {
                                oldEntity.setIs_select(1);
                            }
                        }
                    }
                } else {
                    couponList = orderWrapper.getCoupons();
                }
            } else { // 原优惠券列表全不选
                for (ChimelongSapCouponEntity oldEntity : (List<ChimelongSapCouponEntity>) couponList) {
                    oldEntity.setIs_select(0);
                }
            }
        }

        // 优惠券的code字符串
        StringBuffer buffer = new StringBuffer();
        // Collects the codes of selected coupons followed by commas, e.g. "A,B,".
        for (int i = 0; i < couponList.size(); i++) {
            if (((ChimelongSapCouponEntity) couponList.get(i)).getIs_select() != 1) {
                continue;
            }
            buffer.append(((ChimelongSapCouponEntity) couponList.get(i)).getCoupon_code());
            buffer.append(",");
        }
        String result = buffer.toString();
        // Drops the trailing comma, so "A,B," becomes "A,B"; with no selection the result stays
        // "".
        if (StringUtils.isNotBlank(result)) {
            result = result.substring(0, result.length() - 1);
        }
        selectedCoupons = result;
    }

    /**
     * 展示行程人信息
     */
    private void showTravellers(ChimelongOrderConfirmationWapper global) {
        // A new adapter is built on every call, replacing the one before, which is why callers
        // save getTravellersJson to preferences before a reload; removeAllViews stops old rows
        // from staying in the layout.
        final HotelTravellerEntity cardInfo = global.getCard_info();
        List list = buildProductList(global);

        orderAdapter = new ChimelongOrderConfirmationAdapter(this, list,
                global.getUser(),
                multiProducts, shareListener);

        orderAdapter.setSelfTraveller(cardInfo);
        orderAdapter.updateIdFlag(idCardFlag);
        orderLayout.removeAllViews();
        orderLayout.setAdapter(orderAdapter);
    }

    /**
     * Needs confirm_notice to be set on the wrapper, which parseCopywriting does, so it is only
     * called from copywritingCallback after parsing.
     */
    private void showNotices(ChimelongOrderConfirmationWapper global) {
        showConfirmNotice(global);

        // Flipper items are the fraud notice then the ID-card notice; noticeFlipperListener treats
        // position 0 as the fraud notice.
        noticeItems.clear();
        if (StringUtils.isNotBlank(global.getFraud_desc())) {
            noticeItems.add(StringUtils.fromHtml(global.getFraud_desc()));
        }
        if (StringUtils.isNotBlank(global.getIdcard_notice_desc())) {
            noticeItems.add(StringUtils.fromHtml(global.getIdcard_notice_desc()));
        }
        noticeAdapter.notifyDataSetChanged();

        // With no notice text the flipper is stopped and the whole notification bar is hidden.
        if (noticeAdapter.isEmpty()) {
            noticeSwitcher.stopFlipping();
            notificationLayout.setVisibility(View.GONE);
        } else {
            noticeSwitcher.startFlipping();
            notificationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads discount_price from the stored orderWrapper, not from the status argument. Joined
     * ("1") shows the promotion row only when discount_price is above zero and marks the radio
     * selected; any other status hides the row.
     */
    private void showJoinStatus(final String status) {
        if (status.equals("1")) {
            if (orderWrapper.getDiscount_price() > 0) {
                promotionLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(orderWrapper.getDiscount_total_price())) {
                    discountText.setText(PriceFormatter.format(Float.parseFloat(orderWrapper.getDiscount_total_price())));
                } else {
                    discountText.setText("");
                }
            } else {
                promotionLayout.setVisibility(View.GONE);
            }

            promotionRadio.setBackgroundResource(DrawableIds.icon_year_card_item_select);
        } else {
            promotionLayout.setVisibility(View.GONE);
            promotionRadio.setBackgroundResource(DrawableIds.icon_year_card_item_normal);
        }
    }

    /**
     * Shows the promotion row when there is any promotion message or a non-blank discount price or
     * points, and sends the discount analytics event each time it is shown.
     */
    private void showDiscount(ChimelongOrderConfirmationWapper watsons) {
        List<ChimelongShoppingCartPromotionMsgEntity> promotionList = watsons.getPromotion_msg();

        // In showOrderInfo, showJoinStatus runs after this and decides the row's final visibility;
        // in the orderStep 2 path this method runs last and decides it.
        if ((promotionList != null && promotionList.size() > 0)
                || StringUtils.isNotBlank(watsons.getDiscount_total_price())
                || StringUtils.isNotBlank(watsons.getDiscount_total_points())
        ) {
            promotionLayout.setVisibility(View.VISIBLE);

            if (StringUtils.isNotBlank(watsons.getDiscount_total_price())) {
                discountText.setText(
                        PriceFormatter.format(Float.parseFloat(watsons.getDiscount_total_price())));
            } else {
                discountText.setText("");
            }

            reportDiscountClick();
        } else {
            promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * show_promotion equal to 1 is the only value that shows the member-promotion toggle row.
     */
    private void showPromotion(ChimelongOrderConfirmationWapper global) {
        if (1 == global.getShow_promotion()) {
            promotionNoticeLayout.setVisibility(View.VISIBLE);
        }else{
            promotionNoticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null tag hides the section; the description is rendered from HTML.
     */
    private void showCardTag(CLCardTagEntity tag) {
        if (tag != null) {
            tagTitleText.setText(tag.getTag());
            tagDescriptionText.setText(StringUtils.fromHtml(tag.getDescription()));
            cardTagLayout.setVisibility(View.VISIBLE);
        } else {
            cardTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Full redraw in a fixed order: copywriting and the integral check are requested first and
     * answer later. The price bar, user, travellers, coupons, discount and promotion rows follow,
     * then showJoinStatus overrides the promotion row, then tag and bind card.
     */
    private void showOrderInfo(ChimelongOrderConfirmationWapper global) {
        LogUtils.logDebug("ChimelongOrderConfirmationActivity", "是否需要弹窗完善信息 " + global.isAlert_perfect_info());
        loadCopywriting();
        // The integral order check is only needed when certification affects the flow:
        // perfect-info prompts or coupons on the order.
        if (global.isAlert_coupon_perfect_info() || global.isAlert_perfect_info() || global.getIsExistCoupon()) {
            loadIntegralOrder();
        }

        checkCardTypes();
        scrollView.setVisibility(View.VISIBLE);
        shoppingLayout.setVisibility(View.VISIBLE);

        // need_member_pwd 1 shows the SMS code row, which then makes onSubmitClick require and
        // verify a code; when not joined the typed code is cleared.
        if (global.getNeed_member_pwd() == 1) {
            checkCodeLayout.setVisibility(View.VISIBLE);
            if (!global.getIs_join().equals("1")) {
                // 清空验证码
                checkCodeEdit.setText("");
            }
        }

        showPriceInfo(global);

        showUserInfo(global);
        showTravellers(global);
        mergeCoupons(global); // 更新优惠券
        showDiscount(global);
        showPromotion(global);
        showJoinStatus(global.getIs_join()); // 显示优惠信息
        showCardTag(global.getCard_tag());
        showBindCard(global.getBind_card());
        onOrderShown(global);
    }

    private void loadIntegralOrder() {
        ChimelongApp.dataApi.canCheckoutIntegralOrder(integralCallback);
    }

    private void checkCardTypes() {
        orderWrapper.getCard_types();
    }

    /**
     * Verification needs the current user's mobile; without it a toast ("没有获取到用户的手机号码！") is shown
     * and nothing is sent.
     */
    private void verifySmsCode(String code) {
        ChimelongUserEntity entity = ChimelongApp.currentUser;
        if (entity == null || StringUtils.isBlank(entity.getMobile())) {
            ToastUtils.showToast(this, "没有获取到用户的手机号码！", Toast.LENGTH_SHORT);
            return;
        }
        ChimelongApp.dataApi.checkCreditsExchangeSms(smsVerifyCallback, entity.getCountryCode(), entity.getMobile(), code);
    }

    private void onOrderShown(ChimelongOrderConfirmationWapper global) {
    }

    /**
     * 手机验证码返回
     */
    private final ResponseCallback smsVerifyCallback = new ResponseCallback(this) {
        // A successful SMS check continues submission: with confirm text the tips dialog runs
        // first, otherwise the order is submitted directly; on failure only the server message is
        // shown.
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LogUtils.logDebug("========", "短信验证： " + response);
            String code = response.code;
            if ("0".equals(code)) {
                if (StringUtils.isNotBlank(orderWrapper.getConfirm_text())) {
                    showTextDialog(orderWrapper.getConfirm_text());
                    return;
                }
                submitOrder();
            } else {
                Toast.makeText(ChimelongOrderConfirmationActivity.this, response.message,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Runs checks in a fixed order and stops at the first failure: required hotel selection,
     * adapter validation, SMS code, ticket collector, agreement. Then it either verifies the SMS
     * code or goes on to the confirm dialog, the name-separator dialog or a direct submit.
     */
    private void onSubmitClick() {
        // A non-null orderIndex means a hotel entry still needs a choice; the page scrolls there
        // by adding the entry's offset inside the adapter to the top of orderLayout.
        Map map = orderAdapter.findSelectedHotelIndex();
        Integer orderIndex = (Integer) map.get("orderIndex");
        if (orderIndex != null) {
            Integer hotelIndex = (Integer) map.get("hotelIndex");
            int scrollY = orderLayout.getTop() + orderAdapter.getScrollOffset(orderIndex, hotelIndex);
            scrollView.smoothScrollTo(0, scrollY);
            return;
        }

        String errorText = orderAdapter.getValidationError();
        if (StringUtils.isNotBlank(errorText)) {
            ToastUtils.showToast(this, errorText, Toast.LENGTH_LONG);
            return;
        }
        // The code is only required while the SMS row is visible, i.e. when need_member_pwd was 1.
        String smsCode = checkCodeEdit.getText().toString();
        if (checkCodeLayout.getVisibility() == View.VISIBLE && StringUtils.isBlank(smsCode)) {
            ToastUtils.showToast(ChimelongOrderConfirmationActivity.this, "请输入短信验证码", Toast.LENGTH_SHORT);
            return;
        }

        // An order with a bind card section cannot be submitted until a ticket collector is chosen
        // through selectTraveller.
        if ((orderWrapper.getBind_card() != null) && (ticketPerson == null)) {
            ToastUtils.showToast(ChimelongOrderConfirmationActivity.this, "请选择取票人", Toast.LENGTH_LONG);
            return;
        }

        if (!agreementChecked) {
            ToastUtils.showToast(ChimelongOrderConfirmationActivity.this, alertText, Toast.LENGTH_SHORT);
            return;
        }
        if (checkCodeLayout.getVisibility() == View.VISIBLE) {
            // 校验验证码
            verifySmsCode(smsCode);
        } else {
            if (StringUtils.isNotBlank(orderWrapper.getConfirm_text())) {
                showTextDialog(orderWrapper.getConfirm_text());
            } else if (orderAdapter.hasInvalidNameChars()) {
                // Names containing separator characters get a confirmation dialog; its callback is
                // a Kotlin function, so the lambda returns kotlin.Unit.INSTANCE after submitting.
                new ConfirmDialog(this, ResourceStyles.chimelongDialog, getString(ResourceStrings.str_person_name_contain_separator), null,
                        () -> { submitFromDialog(); return kotlin.Unit.INSTANCE; }).show();
            } else {
                submitOrder();
            }
        }
    }

    private void submitFromDialog() {
        submitOrder();
    }

    /**
     * Set to false when the coupon picker returns nothing; loadOrderData then asks for no coupon
     * use even while joined.
     */
    private boolean useCouponFlag = true; // 优惠券

    /**
     * Called by ConfirmTipsDialog when the user accepts the confirm text shown by showTextDialog.
     */
    @Override
    public void onConfirmClick() {
        submitOrder();
    }

    /**
     * 提交订单
     */
    private void submitOrder() {

        // When the wrapper has no user, one is built from the typed email and the current user's
        // mobile; otherwise the stored user gets a missing country code or email filled in before
        // createOrder reads it.
        String email = emailEdit.getText().toString();
        if (orderWrapper != null && orderWrapper.getUser() == null) {
            ChimelongOrderConfirmationWapper.OrderConfirmationUser user = orderWrapper.new OrderConfirmationUser();
            user.setEmail(email);
            user.setMobile(ChimelongApp.currentUser.getMobile());
            orderWrapper.setUser(user);
        } else {
            if (StringUtils.isBlank(userEntity.getCountry_code())) {
                userEntity.setCountry_code(ChimelongApp.currentUser.getCountry_code());
            }
            if (StringUtils.isBlank(userEntity.getEmail())) {
                userEntity.setEmail(email);
            }
        }
        createOrder();

        // The conversion event is sent as soon as createOrder returns, without waiting for the
        // server's answer.
        ChimelongApp.dataApi.reportGdtAction("COMPLETE_ORDER", -1.0);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // The button is disabled first so repeated taps cannot send two orders; each validation
        // failure below re-enables it before returning.
        submitButton.setEnabled(false);
        // With an abnormal member status, orders that pay points or have type 2 are refused with a
        // toast.
        if (ChimelongApp.memberStatusAbnormal)
        {
            if (Integer.valueOf(orderWrapper.getCdp_pay_points()) > 0 || Integer.valueOf(orderWrapper.getOrderType()) == 2) {
                ToastUtils.showToast(context, "会员状态异常，无法进行相关操作，如有疑问请联系客服", Toast.LENGTH_SHORT);
                submitButton.setEnabled(true);
                return;
            }
        }
        CLCreateOrderEntity createOrderEntity = new CLCreateOrderEntity();
        createOrderEntity.setApplyPromotion(Integer.valueOf(orderWrapper.getIs_join())); // 使用会员优惠
        // Coupons are applied only when joined and selectedCoupons is longer than one character,
        // e.g. "A1,B2" becomes ["A1","B2"]; otherwise an empty code array is sent with applyCoupon
        // 0.
        if (selectedCoupons != null && selectedCoupons.length() > 1 && "1".equals(joinStatus)) {
            createOrderEntity.setApplyCoupon(1); // 使用优惠券状态
            createOrderEntity.setApplyCouponCode(selectedCoupons.split(",")); // 优惠券编码
        } else {
            createOrderEntity.setApplyCoupon(0); // 使用优惠券状态
            createOrderEntity.setApplyCouponCode(new String[]{}); // 优惠券编码
        }

        CLCreateOrderEntity.MemberInfo memberInfo = createOrderEntity.new MemberInfo();
        memberInfo.setMemberNo(userEntity.getMemberCode());
        memberInfo.setEmail(emailEdit.getText().toString());
        // The user row is read again from the database here; when it still needs info filled, the
        // mobile number is sent as the user name.
        if (DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class).getNeedFillInfo() == 1) {
            memberInfo.setUserName(userEntity.getMobile());
        }
        memberInfo.setUpdateMemberInfoFlag(memberInfoUpdated ? 1 : 0);
        createOrderEntity.setMemberInfo(memberInfo);
        // 1 marks a cart checkout and 2 a direct purchase, matching whether cartCode is set.
        createOrderEntity.setCheckoutType(cartCode != null ? 1 : 2);
        createOrderEntity.setCartCode(cartCode);

        createOrderEntity.setOrderType(orderWrapper.getOrderType());
        // The totals come from string fields parsed with Double.valueOf and Integer.valueOf, which
        // throw on null or non-numeric values; the actual total fills both actualPrice and
        // payTotalMoney.
        createOrderEntity.setTotalPrice(Double.valueOf(orderWrapper.getCdp_total_price())); // 商品总金额
        createOrderEntity.setDiscountPrice(Double.valueOf(orderWrapper.getDiscount_total_price())); // 优惠总额
        createOrderEntity.setActualPrice(Double.valueOf(orderWrapper.getActual_total_price())); // 实际支付金额
        createOrderEntity.setPayTotalMoney(Double.valueOf(orderWrapper.getActual_total_price())); // 实际支付金额

        createOrderEntity.setPayTotalPoint(Integer.valueOf(orderWrapper.getDiscount_total_points())); // 总积分
        createOrderEntity.setIsPromotionLY(0);

        ArrayList<CLCreateOrderProductEntity> mProductEntities = new ArrayList<>();

        // Builds one product entity per key of the adapter's traveller map, with that product's
        // travellers; the multi-product step below copies the first traveller of the first product
        // built here.
        Iterator iterator = orderAdapter.getTravellersByEntity().keySet().iterator();
        while (iterator.hasNext()) {

            ChimelongOrderConfirmationEntity mProductEntity = (ChimelongOrderConfirmationEntity) iterator
                    .next();
            List listTravellers = (List) orderAdapter.getTravellersByEntity().get(mProductEntity);

            CLCreateOrderProductEntity cl_mProductEntity = new CLCreateOrderProductEntity();
            // cart_id is parsed as an integer entry number, so it must be numeric.
            cl_mProductEntity.setEntryNum(Integer.valueOf(mProductEntity.getCart_id()));
            cl_mProductEntity.setBenefitId(mProductEntity.getBenefitId());
            if (mProductEntity.getType().equalsIgnoreCase("SCENIC_RESTAURANTS")) {
                cl_mProductEntity.setCompanyCode(mProductEntity.getCompany_code());
            }
            cl_mProductEntity.setProductCode(mProductEntity.getProduct_code());
            cl_mProductEntity.setProductName(mProductEntity.getProduct_name());
            cl_mProductEntity.setProductType(mProductEntity.getType());
            cl_mProductEntity.setIsFree(mProductEntity.getIs_free());
            cl_mProductEntity.setInDate(mProductEntity.getBooking_date());
            cl_mProductEntity.setOutDate(mProductEntity.getEnd_booking_date());
            cl_mProductEntity.setPrice(Double.valueOf(mProductEntity.getCdp_price()));
            cl_mProductEntity.setNumber(mProductEntity.getNumber());
            cl_mProductEntity.setTotalPrice(Double.valueOf(mProductEntity.getCdp_price()));
            cl_mProductEntity.setDiscountPrice(mProductEntity.getDiscountPrice());
            cl_mProductEntity.setActualPrice(mProductEntity.getCdp_actual_price());
            // Point and money amounts are only filled for products whose pay type is not ONLYCASH.
            if (!PayType.ONLYCASH.toString().equals(mProductEntity.getCdp_pay_type())) {
                cl_mProductEntity.setPayPoint(mProductEntity.getCdp_actual_point());
                cl_mProductEntity.setPayMoney("" + mProductEntity.getCdp_actual_price());
            }
            cl_mProductEntity.setPayType(mProductEntity.getCdp_pay_type());
            cl_mProductEntity.setPointRate(mProductEntity.getPointRate());
            cl_mProductEntity.setShowTimeCode(mProductEntity.getShow_tag());
            cl_mProductEntity.setShowTimeName(mProductEntity.getShowTimeName());

            cl_mProductEntity.setIsAttach(mProductEntity.getIsAttach());

            ArrayList<CLCreateOrderTraveller> travellers = new ArrayList<>();

            for (int i = 0; i < listTravellers.size(); i++) {

                CLCreateOrderTraveller traveller = new CLCreateOrderTraveller();
                HotelTravellerEntity mTravellerEntity = (HotelTravellerEntity) listTravellers.get(i);
                // Spaces, middle dots and periods are stripped from the entity's name in place,
                // e.g. "Li · Ming" becomes "LiMing"; this changes the adapter's own traveller
                // object.
                mTravellerEntity.setName(mTravellerEntity.getName().replaceAll(" ", "").replaceAll("[·.]", ""));
                // Name and certificate data are only checked and copied when first name, last name
                // and ID number are all present; otherwise the traveller is sent without them,
                // carrying at most an accompanying person.
                if (StringUtils.isNotBlank(mTravellerEntity.getFirst_name())
                        && StringUtils.isNotBlank(mTravellerEntity.getId_no())
                        && StringUtils.isNotBlank(mTravellerEntity.getLast_name())) {
                    // A cleaned name shorter than two characters is rejected with a hotel, scenic
                    // or generic message depending on the product type.
                    if (StringUtils.isBlank(mTravellerEntity.getName())
                            || mTravellerEntity.getName().length() < 2) {
                        if (mProductEntity.getType().equalsIgnoreCase("HOTEL")) {
                            ToastUtils.showToast(ChimelongOrderConfirmationActivity.this,
                                    "请填写真实的入住人姓名", Toast.LENGTH_SHORT);
                        } else if (mProductEntity.getType()
                                .equalsIgnoreCase("SCENIC")) {
                            ToastUtils.showToast(ChimelongOrderConfirmationActivity.this,
                                    "请填写真实的入园人姓名", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.showToast(ChimelongOrderConfirmationActivity.this,
                                    "请填写真实的姓名", Toast.LENGTH_SHORT);
                        }
                        submitButton.setEnabled(true);
                        return;
                    } else {
                        // The surname followed by the given name must pass
                        // StringUtils.isValidName, or submission stops with "姓名输入有误, 请检查".
                        boolean validName = StringUtils.isValidName(mTravellerEntity.getLast_name()
                                + mTravellerEntity.getFirst_name());
                        if (!validName) {
                            ToastUtils.showToast(ChimelongOrderConfirmationActivity.this,
                                    "姓名输入有误, 请检查",
                                    Toast.LENGTH_SHORT);
                            submitButton.setEnabled(true);
                            return;
                        }
                    }
                    traveller.setCardIdName(mTravellerEntity.getId_name());
                    traveller.setCardIdType(mTravellerEntity.getId_type());
                    traveller.setCardIdNo(mTravellerEntity.getId_no());

                    // The ID-enabled flag travels with the traveller and decides below whether
                    // duplicate IDs are rejected.
                    traveller.setEnable(mTravellerEntity.isEnabled()); // 证件可用状态

                    traveller.setFirstName(mTravellerEntity.getFirst_name());
                    traveller.setLastName(mTravellerEntity.getLast_name());
                }
                // Only the first accompanying person is sent; their name is cleaned like the
                // traveller's, but first name, last name and phone are what get copied.
                List<HotelFollowTravellerEntity> listOrderAccompanying = mTravellerEntity
                        .getOrder_accompanying();
                // 随行人
                if (listOrderAccompanying != null && listOrderAccompanying.size() > 0) {
                    CLCreateOrderAccompanying accompanying = new CLCreateOrderAccompanying();
                    HotelFollowTravellerEntity entity = listOrderAccompanying.get(0);
                    entity.setName(entity.getName().replaceAll(" ", "").replaceAll("[·.]", ""));
                    accompanying.setFirstName(entity.getFirst_name());
                    accompanying.setLastName(entity.getLast_name());
                    accompanying.setMobile(entity.getPhone());
                    traveller.setAccompanying(accompanying);
                }
                travellers.add(traveller);
            }

            // 重复证件判断
            if (mProductEntity.getIdRepeatable() < 1 && travellers.size() > 1) {
                // Runs only for products that do not allow repeated IDs and have at least two
                // travellers; duplicates are rejected only when at least one traveller has an
                // enabled ID.
                boolean allowRepeat = true;
                for (CLCreateOrderTraveller item : travellers) {
                    if (item.isEnable()) {
                        allowRepeat = false;
                    }
                }
                // Compares every pair once; for IDs X, Y, X with one enabled traveller, the pair
                // (0, 2) matches and submission stops with a hotel or product-specific message.
                for (int i = 0; i < travellers.size() - 1; ++i) {
                    for (int j = i + 1; j < travellers.size(); ++j) {
                        if (!allowRepeat && travellers.get(i).getCardIdNo()
                                .equals(travellers.get(j).getCardIdNo())) {
                            if (mProductEntity.getType().equalsIgnoreCase("HOTEL")) {
                                ToastUtils.showToast(ChimelongOrderConfirmationActivity.this,
                                        "同一入住日同一入住人信息, 不可登记预定多间酒店产品", Toast.LENGTH_SHORT);
                            } else {
                                ToastUtils.showToast(ChimelongOrderConfirmationActivity.this,
                                        mProductEntity.getProduct_name() + "-入园人证件不能重复",
                                        Toast.LENGTH_SHORT);
                            }
                            submitButton.setEnabled(true);
                            return;
                        }
                    }
                }
            }

            cl_mProductEntity.setTravellers(travellers);

            mProductEntities.add(cl_mProductEntity);

            // Setting the same list on each pass leaves the entity holding every product built so
            // far once the loop ends.
            createOrderEntity.setProducts(mProductEntities);
        }

        // 多产品
        if (!multiProducts.isEmpty() && !createOrderEntity.getProducts().isEmpty()) {
            // Multi products reuse the first traveller of the first regular product, expanded to
            // one copy per unit by buildTravellerProducts.
            ArrayList tmpList = createOrderEntity.getProducts();
            CLCreateOrderProductEntity tmpEntity = (CLCreateOrderProductEntity) tmpList.get(0);
            List<CLCreateOrderTraveller> travellerList = tmpEntity.getTravellers();
            if (!travellerList.isEmpty()) {
                // 把多产品的商品跟旅客列表添加到订单中
                tmpList.addAll(buildTravellerProducts(travellerList.get(0)));
                createOrderEntity.setProducts(tmpList);

                // 检测随行商品
                if (productList != null) {
                    // A product whose code matches a cart product marked attached (isAttach 1)
                    // gets that flag; the first match ends the inner search.
                    for (CLCreateOrderProductEntity product : (ArrayList<CLCreateOrderProductEntity>) tmpList) {
                        for (CartProductParam cartProduct : (List<CartProductParam>) productList) {
                            if (cartProduct.getProductCode().equals(product.getProductCode()) && cartProduct.getIsAttach() == 1) {
                                product.setIsAttach(cartProduct.getIsAttach());
                                break;
                            }
                        }
                    }
                }
            }
        }


        if (StringUtils.isNotBlank(periodExchangeCode)) {
            // 周期券兑换
            createOrderEntity.setPeriodCouponExchangeCode(periodExchangeCode);
            // orderMode is stored before the request so orderCreateCallback knows which response
            // format to expect.
            orderMode = 1;
            ChimelongApp.dataApi.exchangeHotelPeriod(createOrderEntity, orderCreateCallback);
        } else {
            orderMode = 0;
            ChimelongApp.dataApi.createOrder(createOrderEntity, orderCreateCallback);
        }

    }

    /**
     * Broadcasts "action.shopping.cart.reschedule" after a successful order so receivers elsewhere
     * can refresh cart data.
     */
    private void sendCartRescheduleBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action.shopping.cart.reschedule");
        sendBroadcast(intent);
    }

    /**
     * Each multi product is copied field by field like the regular products in createOrder, but
     * its travellers all duplicate travellerBase: a product with number 3 gets three identical
     * travellers, and number 0 gets none.
     */
    private ArrayList buildTravellerProducts(CLCreateOrderTraveller travellerBase) {
        List<CLCreateOrderProductEntity> products = new ArrayList<>();
        for (int k = 0; k < multiProducts.size(); k++) {
            ChimelongOrderConfirmationEntity mProductEntity = (ChimelongOrderConfirmationEntity) multiProducts.get(k);

            CLCreateOrderProductEntity cl_mProductEntity = new CLCreateOrderProductEntity();
            cl_mProductEntity.setEntryNum(Integer.valueOf(mProductEntity.getCart_id()));
            cl_mProductEntity.setBenefitId(mProductEntity.getBenefitId());
            cl_mProductEntity.setProductCode(mProductEntity.getProduct_code());
            if (mProductEntity.getType().equalsIgnoreCase("SCENIC_RESTAURANTS")) {
                cl_mProductEntity.setCompanyCode(mProductEntity.getCompany_code());
            }
            cl_mProductEntity.setProductName(mProductEntity.getProduct_name());
            cl_mProductEntity.setProductType(mProductEntity.getType());
            cl_mProductEntity.setIsFree(mProductEntity.getIs_free());
            cl_mProductEntity.setIsAttach(mProductEntity.getIsAttach());
            cl_mProductEntity.setInDate(mProductEntity.getBooking_date());
            cl_mProductEntity.setOutDate(mProductEntity.getEnd_booking_date());
            cl_mProductEntity.setPrice(Double.valueOf(mProductEntity.getCdp_price()));
            cl_mProductEntity.setNumber(mProductEntity.getNumber());
            cl_mProductEntity.setTotalPrice(Double.valueOf(mProductEntity.getCdp_price()));
            cl_mProductEntity.setDiscountPrice(mProductEntity.getDiscountPrice());
            cl_mProductEntity.setActualPrice(mProductEntity.getCdp_actual_price());
            if (!PayType.ONLYCASH.toString().equals(mProductEntity.getCdp_pay_type())) {
                cl_mProductEntity.setPayPoint(mProductEntity.getCdp_actual_point());
                cl_mProductEntity.setPayMoney("" + mProductEntity.getCdp_actual_price());
            }
            cl_mProductEntity.setPayType(mProductEntity.getCdp_pay_type());
            cl_mProductEntity.setPointRate(mProductEntity.getPointRate());
            cl_mProductEntity.setShowTimeCode(mProductEntity.getShow_tag());
            cl_mProductEntity.setShowTimeName(mProductEntity.getShowTimeName());

            ArrayList<CLCreateOrderTraveller> travellers = new ArrayList<>();
            // 每个数量展开为单个人员旅客
            for (int i = 0; i < cl_mProductEntity.getNumber(); ++i) {
                CLCreateOrderTraveller traveller = new CLCreateOrderTraveller();
                traveller.setCardIdName(travellerBase.getCardIdName());
                traveller.setCardIdNo(travellerBase.getCardIdNo());
                traveller.setCardIdType(travellerBase.getCardIdType());

                traveller.setEnable(travellerBase.isEnable()); // 证件可用状态

                traveller.setFirstName(travellerBase.getFirstName());
                traveller.setLastName(travellerBase.getLastName());

                travellers.add(traveller);
            }

            cl_mProductEntity.setTravellers(travellers);

            products.add(cl_mProductEntity);
        }
        return (ArrayList) products;
    }

    /**
     * Handles both order creation and period-coupon exchange, choosing the parsing by orderMode;
     * success opens the pay or result screen, notifies the cart and closes this page.
     */
    private final ResponseCallback orderCreateCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity response) {

            LoadingDialog.dismissCurrent();

            LogUtils.logDebug("orderCreateCallback", response.toString());
            String code = response.code;
            if ("0".equals(code)) {
                // The exchange response carries the order code and whether payment is still
                // needed; the amount due is the fill-difference price when the period exchange
                // flag is set, otherwise the pay price.
                if (orderMode == 1) {
                    // 周期券兑换
                    CLFutureHotelBookResponse bookResponse = JsonUtils.fromJson(response.data, CLFutureHotelBookResponse.class);

                    ChimelongSapOrderCreateResultEntity resultEntity = new ChimelongSapOrderCreateResultEntity();
                    resultEntity.setIncrement_id(bookResponse.getOrderCode());

                    if (orderWrapper.isPeriodExchangeFlag()) {
                        resultEntity.setPay_money(orderWrapper.getFillDiffPrice());
                    } else {
                        resultEntity.setPay_money(orderWrapper.getCdp_pay_price());
                    }

                    resultEntity.setPayTradeType("ORDER");
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("result", resultEntity);
                    mIntent.putExtras(mBundle);
                    // needPayment picks the pay screen; otherwise the result screen opens
                    // directly.
                    if (bookResponse.getNeedPayment()) {
                        mIntent.setClass(ChimelongOrderConfirmationActivity.this, ChimelongSapPayActivity.class);
                    } else {
                        mIntent.setClass(ChimelongOrderConfirmationActivity.this, ChimelongSapPayResultActivity.class);
                    }
                    mBundle.putSerializable("result", resultEntity);
                    startActivity(mIntent);

                    sendCartRescheduleBroadcast();
                    reportOrderSubmit(resultEntity.getIncrement_id());
                    finish();
                } else {
                    ChimelongSapOrderCreateResultEntity resultEntity = new ChimelongSapOrderCreateResultEntity();
                    // The body is the order id as a JSON string, so the quotes are removed, e.g.
                    // "\"SO1\"" becomes SO1.
                    resultEntity
                            .setIncrement_id(response.data.replaceAll("\"", ""));
                    resultEntity.setPay_money(orderWrapper.getCdp_pay_price());
                    resultEntity.setPay_integral(orderWrapper.getCdp_pay_points());
                    resultEntity.setPayTradeType("ORDER");
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("result", resultEntity);
                    mIntent.putExtras(mBundle);
                    // Cash due goes to the pay screen and anything else goes straight to the
                    // result screen. The pay price must be numeric, or Double.valueOf throws
                    // here.
                    if ((Double.valueOf(orderWrapper.getCdp_pay_price())) > 0) {
                        mIntent.setClass(ChimelongOrderConfirmationActivity.this,
                                ChimelongSapPayActivity.class);
                    } else {
                        mIntent.setClass(ChimelongOrderConfirmationActivity.this,
                                ChimelongSapPayResultActivity.class);
                    }
                    startActivity(mIntent);
                    sendCartRescheduleBroadcast();
                    reportOrderSubmit(resultEntity.getIncrement_id());

                    // For cart checkouts the stored cart count is reset to 0 with commit, which
                    // writes synchronously before the page closes.
                    if (StringUtils.isNotBlank(cartCode)) {
                        // 来自购物车
                        ChimelongApp.preferences.edit().putInt("chime_long_cart_count", 0).commit();
                    }

                    finish();
                }
            } else if ("888888".equals(code)) {
                // Same handling as in submitCallback: the error goes to the transfer screen
                // without data and this page closes.
                response.data = null;
                String errorMessage = JsonUtils.toJson(response);
                Intent itw = new Intent();
                itw.putExtra("hotel_data", "");
                itw.putExtra("scenic_data", "");
                itw.putExtra("errormsg", errorMessage);
                itw.setClass(ChimelongOrderConfirmationActivity.this, ChimelongTransferActivity.class);
                startActivity(itw);
                finish();
            } else if ("999001".equals(code)) {
                // This code leaves the submit button disabled and greyed out, so the order cannot
                // be sent again from this page.
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(DrawableIds.shape_radius_20_gary_bg);
                Toast.makeText(ChimelongOrderConfirmationActivity.this, response.message,
                        Toast.LENGTH_LONG).show();
            } else {
                // Any other failure shows the message and re-enables the button for another try.
                Toast.makeText(ChimelongOrderConfirmationActivity.this, response.message,
                        Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongOrderConfirmationActivity.this, "请稍候", true,
                    ChimelongOrderConfirmationActivity.this);
        }
    };

    /**
     * Result of sending an SMS code; the countdown starts in onStart when the request begins, not
     * when the send succeeds.
     */
    private final ResponseCallback smsCodeCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LogUtils.logDebug("========", "获取短信： " + response);
            String code = response.code;
            if ("0".equals(code)) {
                // 获取验证码成功
                String requestId = JsonUtils.fromJson(response.data, String.class);
                ToastUtils.showToast(ChimelongOrderConfirmationActivity.this, "发送成功，请注意查收", Toast.LENGTH_SHORT);
            } else {
                // A failed send ends the countdown at once so the user can retry; code "500" shows
                // a fixed message asking for a real phone number ("请使用真实有效的手机号").
                sendCodeTimer.onFinish();
                if (response.code.equals("500")) {
                    ToastUtils.showToast(ChimelongOrderConfirmationActivity.this, "请使用真实有效的手机号", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToast(ChimelongOrderConfirmationActivity.this, response.message);
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();

            // The timer is created once and restarted for each request, at 60 seconds with
            // one-second ticks.
            if (sendCodeTimer == null) {
                sendCodeTimer = new SendCodeTimer(1000 * 60, 1000);
            }
            sendCodeTimer.running = true;
            sendCodeTimer.start();
        }
    };

    /**
     * Requests a points-exchange SMS for the current user's mobile; without a mobile only a toast
     * is shown.
     */
    private void requestSmsCode() {
        ChimelongUserEntity entity = ChimelongApp.currentUser;
        if (entity == null || StringUtils.isBlank(entity.getMobile())) {
            ToastUtils.showToast(this, "没有获取到用户的手机号码！", Toast.LENGTH_SHORT);
            return;
        }
        ChimelongApp.dataApi.sendCreditsExchangeSms(smsCodeCallback, entity.getCountry_code(), entity.getMobile());
    }

    /**
     * Only fetches card types when the preference cache is blank; cardTypeCallback fills it.
     */
    private void loadCardTypes() {
        String localCache = ChimelongApp.preferences.getString("chime_long_type_card_list", "");
        if (StringUtils.isBlank(localCache)) {
            ChimelongApp.dataApi.queryEnumValueByKey(cardTypeCallback, "SapCertificateTypeEnum");
        }
    }

    /**
     * Applies edits to the chosen ticket collector only when one exists and the edited traveller
     * has the same index as the selected one, then refreshes the shown name and ID.
     */
    public void updateTraveller(HotelTravellerEntity newTraveller) {
        if (ticketPerson != null && newTraveller != null) {
            if (traveller.getIndex() == newTraveller.getIndex()) {
                traveller = newTraveller;
                bindTipsText.setText("姓：" + traveller.getLast_name() + "  名：" + traveller.getFirst_name());
                idTypeText.setText(traveller.getId_name() + "：");
                idNoText.setText(traveller.getId_no());

                ticketPerson.setFirst_name(traveller.getFirst_name());
                ticketPerson.setLast_name(traveller.getLast_name());
                ticketPerson.setId_no(traveller.getId_no());
                ticketPerson.setId_type(traveller.getId_type());
            }
        }
    }

    /**
     * Negative "放弃" (abandon) button: closes the dialog and leaves the page.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            alertDialog.cancel();
            finish();
        }
    };
    /**
     * Positive "继续填写" (keep filling) button: only closes the dialog.
     */
    private View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            alertDialog.cancel();
        }
    };


    /**
     * Builds the leave confirmation and keeps it in alertDialog so both button listeners can
     * cancel it.
     */
    public void showLeaveDialog() {
        alertDialog = ModalDialogBuilder.getInstance(this).setTitleText("放弃订单？")
                .setTitleTextColor("#FF666666").setTitleDividerColor("#11000000").setMessageText("订单尚未提交，返回将放弃填写？").setMessageTextColor("#FF767676")
                .setBackgroundFilterColor("#FFEEEEEE").setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
                .setDismissOnTouchOutside(true).setDuration(700).setEffect(Effectstype.Slideright).setPositiveText("继续填写").setNegativeText("放弃")
                .setPositiveClickListener(continueListener).setNegativeClickListener(cancelListener);
        alertDialog.show();

    }

    /**
     * Every clickable view routes to onClick, which tells them apart by view id.
     */
    @Override
    public void bindListeners() {
        submitButton.setOnClickListener(this);
        bookingText.setOnClickListener(this);
        bookingNoticeLayout.setOnClickListener(this);
        promotionLayout.setOnClickListener(this);
        promotionNoticeLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        selectBindCardLayout.setOnClickListener(this);
        orderNoticeCheck.setOnClickListener(this);
        perfectInfoRadio.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with RESULT_OK is the coupon picker returning a comma-separated code
        // string in "coupons".
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // orderStep 2 makes submitCallback merge only prices and coupons instead of redrawing
            // the page.
            orderStep = 2; // 选择完优惠券
            selectedCoupons = data.getStringExtra("coupons");
            if (StringUtils.isBlank(selectedCoupons)) {
                useCouponFlag = false;
            } else {
                useCouponFlag = true;
            }
            // Travellers entered so far are saved before the reload, since the redraw creates a
            // new adapter.
            String key = orderAdapter.getTravellersJson();
            LogUtils.logDebug("onActivityResult优惠券", selectedCoupons);
            LogUtils.logDebug("onActivityResult缓存的json", key);
            ChimelongApp.preferences.edit()
                    .putString("order_confirmaton_hotel_person_key", key)
                    .apply();
            loadOrderData();
        }

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.all_shopping) {
            v.requestFocusFromTouch();
            // With no passengers, an uncertified user whose integral check has answered sees the
            // perfect-info hint, and submission stops if a dialog was shown; an unanswered check
            // skips this.
            if (orderWrapper.getPassenger_num() == 0) {
                // 未认证且没有入住人
                if (integralOrder != null
                        && integralOrder.isCertified() != null
                        && !integralOrder.isCertified()) {
                    if (showDiscountHint()) {
                        return;
                    }
                }
            }
            onSubmitClick();
        } else if (id == ViewIds.booking_notice_layout) {
            // The booking notice row and the order notice image toggle the same agreementChecked
            // flag.
            agreementChecked = !agreementChecked;
            if (agreementChecked) {
                bookingRadio.setBackgroundResource(DrawableIds.icon_year_card_item_select);
            } else {
                bookingRadio.setBackgroundResource(DrawableIds.icon_year_card_item_normal);
            }
        } else if (id == ViewIds.order_notice_check_img) {
            agreementChecked = !agreementChecked;
            if (agreementChecked) {
                orderNoticeCheck.setImageResource(DrawableIds.icon_year_card_item_select);
                // Ticking the order notice also opens the copywriting for noticeCode.
                showCopywritingByCode(noticeCode);
            } else {
                orderNoticeCheck.setImageResource(DrawableIds.icon_year_card_item_normal);
            }
        } else if (id == ViewIds.booking_text) {
            openNoticePage();
        } else if (id == ViewIds.back) {
            if (exitConfirmEnabled) {
                showLeaveDialog();
            } else {
                finish();
            }
            reportReturnClick(1);
        } else if (id == ViewIds.lltPreferential) {
            // The arrow points down while the promotion list is open and up again when it closes.
            Drawable drawable2 = getResources().getDrawable(DrawableIds2.ic_arrow_down_gray);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            promotionDetailText.setCompoundDrawables(null, null, drawable2, null);
            final RelativeLayout layoutRef = shoppingLayout;
            // shoppingLayout is taken out of its root and handed to the dialog as anchor. On
            // dismiss the dialog must release it before it is added back, since Android rejects
            // adding a view that still has a parent.
            shoppingLayoutRoot.removeAllViews();
            final PromotionListDialog promotionDialog = new PromotionListDialog(this, shoppingLayout
                    , orderWrapper.getPromotion_msg()
                    , orderWrapper.getTotal_price()
                    , orderWrapper.getActual_total_price()
                    , orderWrapper.getDiscount_total_points()
                    , PriceFormatter.format(orderWrapper.getDiscount_price())
            );
            promotionDialog.show();
            promotionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Drawable drawable3 = getResources().getDrawable(DrawableIds.ic_arrow_up_gray);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    promotionDetailText.setCompoundDrawables(null, null, drawable3, null);
                    promotionDialog.removeAnchorView();
                    promotionLayout.setOnClickListener(ChimelongOrderConfirmationActivity.this);
                    shoppingLayoutRoot.addView(layoutRef);
                }
            });
        } else if (id == ViewIds.promotion_notice_layout) {
            // Flips the promotion between "1" and "2", saves entered travellers and reloads
            // everything with orderStep 1.
            if (joinStatus.equals("1")) {
                joinStatus = "2";
            } else {
                joinStatus = "1";
            }
            orderStep = 1;
            String key = orderAdapter.getTravellersJson();
            Log.e("缓存的json", key);

            ChimelongApp.preferences.edit()
                    .putString("order_confirmaton_hotel_person_key", key)
                    .apply();
            loadOrderData();
        } else if (id == ViewIds.btn_mobile_code) {
            requestSmsCode();
        } else if (id == ViewIds.select_bind_card) {
            // A ticket collector can only be picked from travellers the adapter reports as valid;
            // with none, the user is asked to fill in the guests first.
            List travellers = orderAdapter.getValidTravellers();
            if (travellers == null || travellers.size() == 0) {
                ToastUtils.showToast(ChimelongOrderConfirmationActivity.this, "请填写入住人信息", Toast.LENGTH_SHORT);
                return;
            }
            TravellerSelectDialog dialog = new TravellerSelectDialog(this, ResourceStyles.chimelongDialog, orderWrapper.getBind_card().getTitle(), travellers);
            dialog.setOnTravellerSelectListener(this::selectTraveller);
            dialog.show();
        } else if (id == ViewIds.perfect_info_radio_img) {
            // Flips the save-member-info choice, updates the radio image and reports the new
            // state.
            memberInfoUpdated = !memberInfoUpdated;
            if (memberInfoUpdated) {
                perfectInfoRadio.setImageResource(DrawableIds.icon_year_card_item_select);
            } else {
                perfectInfoRadio.setImageResource(DrawableIds.icon_year_card_item_normal);
            }
            reportPerfectInfo(memberInfoUpdated);
        }
    }

    /**
     * Stores the chosen traveller for updateTraveller and copies name and ID into a new
     * TicketPersonEntity, which onSubmitClick requires for bind card orders.
     */
    private void selectTraveller(HotelTravellerEntity traveller) {
        this.traveller = traveller;
        ticketPerson = new TicketPersonEntity();
        ticketPerson.setFirst_name(traveller.getFirst_name());
        ticketPerson.setLast_name(traveller.getLast_name());
        ticketPerson.setId_no(traveller.getId_no());
        ticketPerson.setId_type(traveller.getId_type());
        bindTipsText.setText("姓:" + traveller.getLast_name() + "   名:" + traveller.getFirst_name());
        idTypeText.setText(traveller.getId_name() + "：");
        idNoText.setText(traveller.getId_no());
    }

    private final NoticeFlipperAdapter.NoticeClickListener noticeFlipperListener = new NoticeFlipperAdapter.NoticeClickListener() {

        @Override
        public void onNoticeClick(int nextIndex) {
            // Position 0 opens the fraud notice and sends the anti-fraud analytics event; any
            // other position opens the ID-card notice. A dialog opens only when both its title and
            // content are present.
            if (nextIndex == 0) {
                if (StringUtils.isNotBlank(orderWrapper.getFraud_short_title()) && StringUtils.isNotBlank(orderWrapper.getFraud_content())) {
                    showNoticeDialog(orderWrapper.getFraud_short_title(),
                            orderWrapper.getFraud_content());
                }
                reportReturnClick(2);
            } else {
                if (StringUtils.isNotBlank(orderWrapper.getIdcard_notice_title()) && StringUtils.isNotBlank(orderWrapper.getIdcard_notice_content())) {
                    showNoticeDialog(orderWrapper.getIdcard_notice_title(),
                            orderWrapper.getIdcard_notice_content());
                }
            }
        }
    };

    /**
     * Renders the content as HTML in a bottom sheet with an 8dp side margin.
     */
    private void showNoticeDialog(String title, String content) {

        new BottomContentDialog.Builder(context, title, content).setHtml(true).setShowConfirm(true).setHorizontalMargin(Dimens.dp_8).build().show();
    }

    /**
     * Opens the notice page with the notice type taken from the wrapper.
     */
    private void openNoticePage() {
        Intent intent = new Intent();
        intent.setClass(this, ChimelongNoticeActivity.class);
        intent.putExtra("type", orderWrapper.getNotice_type());
        startActivity(intent);
    }

    /**
     * Turns the agreement sentence built by parseCopywriting into coloured, tappable links, one
     * per notice entry; each entry's title appears in that sentence, so indexOf finds its range.
     */
    private void showConfirmNotice(ChimelongOrderConfirmationWapper global) {
        confirmNotice = global.getConfirm_notice();
        LogUtils.logDebug("setConfirmNotice", confirmNotice.toString());
        String title = confirmNotice.getTitle();
        SpannableStringBuilder style = new SpannableStringBuilder(title);

        for (int i = 0; i < confirmNotice.getList().size(); i++) {
            final int index = i;
            // For title "我已阅读并同意《A》" and entry "《A》", start is 7 and end is 10, so only "《A》"
            // becomes a link.
            int start = title.indexOf(confirmNotice.getList().get(i).getTitle());
            int end = start + confirmNotice.getList().get(i).getTitle().length();
            // The span looks the notice code up by index in confirmNotice when tapped, so it uses
            // whichever notice list is current at that moment.
            style.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    showCopywritingByCode(confirmNotice.getList().get(index).getNotice_code());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Color.parseColor needs a "#RRGGBB" style string, which parseCopywriting supplies.
            String color = confirmNotice.getList().get(i).getTitle_color();
            style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is what delivers taps to ClickableSpan; without it the links would
        // not respond.
        orderNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
        orderNoticeText.setText(style);
        orderNoticeLayout.setVisibility(View.VISIBLE);
        alertText = confirmNotice.getAlert();
        // The older booking notice row is hidden because this sentence replaces it.
        bookingNoticeLayout.setVisibility(View.GONE);
    }

    /**
     * Joins the regular products in a fixed order: hotel, scenic, hotel restaurants, scenic
     * restaurants, year card. Multi products go into the shared multiProducts list instead. Also
     * called by reportOrderSubmit, which re-tags and refills the same lists.
     */
    private List buildProductList(ChimelongOrderConfirmationWapper watsons) {
        List mList = new ArrayList<>();

        List<ChimelongOrderConfirmationEntity> hotelList = watsons.getHotel();
        List<ChimelongOrderConfirmationEntity> scenilList = watsons.getScenic();
        List<ChimelongOrderConfirmationEntity> restHotelList = watsons.getHotel_restaurants();
        List<ChimelongOrderConfirmationEntity> restScenicList = watsons.getScenic_restaurants();
        List<ChimelongOrderConfirmationEntity> yearcardList = watsons.getYear_card();
        List<ChimelongOrderConfirmationEntity> multiProductList = watsons.getMulti_products();
        if (hotelList != null) {
            setProductType(hotelList, "hotel");
            mList.addAll(hotelList);
        }
        if (scenilList != null) {
            setProductType(scenilList, "scenic");
            mList.addAll(scenilList);
        }
        if (restHotelList != null) {
            setProductType(restHotelList, "hotel_restaurants");
            mList.addAll(restHotelList);
        }
        if (restScenicList != null) {
            setProductType(restScenicList, "scenic_restaurants");
            mList.addAll(restScenicList);
        }
        if (yearcardList != null) {
            setProductType(yearcardList, "year_card");
            mList.addAll(yearcardList);
        }
        multiProducts.clear();
        if (multiProductList != null) {
            for (ChimelongOrderConfirmationEntity product : multiProductList) {
                product.setCart_id(product.getCart_id());
                // Lower-cases the five known types, e.g. "HOTEL" becomes "hotel"; any other type
                // is kept as received.
                switch (product.getType().toLowerCase(Locale.ROOT)) {
                    case "hotel":
                        product.setType("hotel");
                        break;
                    case "scenic":
                        product.setType("scenic");
                        break;
                    case "hotel_restaurants":
                        product.setType("hotel_restaurants");
                        break;
                    case "scenic_restaurants":
                        product.setType("scenic_restaurants");
                        break;
                    case "year_card":
                        product.setType("year_card");
                        break;
                    default:
                        break;
                }
                multiProducts.add(product);
            }
        }

        // The multi-product section is shown only when there is at least one extra product.
        multiProductLayout.setVisibility(multiProducts.isEmpty() ? View.GONE : View.VISIBLE);
        multiProductAdapter.notifyDataSetChanged();
        return mList;
    }

    private class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();

                // A user-status broadcast with isJoin false is ignored. Otherwise the member
                // promotion is turned on and the page fully reloads, keeping the entered
                // travellers.
                if (action.equals("action.userstatus")) {
                    Boolean isUpgrade = intent.getBooleanExtra("isJoin", true);
                    if (!isUpgrade) {
                        return;
                    }
                    if (isUpgrade) {
                        joinStatus = "1";
                        memberStatusChanged = false;
                    }
                    // 用户升级会员
                    orderStep = 1;
                    String key = orderAdapter.getTravellersJson();
                    ChimelongApp.preferences.edit()
                            .putString("order_confirmaton_hotel_person_key",
                                    key).apply();
                    loadOrderData();
                }

                // A member-status broadcast with isJoin true reloads the same way; false closes
                // the page.
                if (action.equals("action.memberstatus")) {
                    Boolean isUpgrade = intent.getBooleanExtra("isJoin", true);
                    if (isUpgrade) {
                        joinStatus = "1";
                        memberStatusChanged = false;
                        // 用户升级会员
                        orderStep = 1;
                        String key = orderAdapter.getTravellersJson();
                        ChimelongApp.preferences.edit()
                                .putString("order_confirmaton_hotel_person_key",
                                        key).apply();
                        loadOrderData();
                    } else {
                        finish();
                    }
                }

                // An edited shared contact is passed to the adapter with its old name and ID so it
                // can replace the matching traveller data.
                if (action.equals("action.edit.sharedperson")) {
                    if (orderAdapter != null) {
                        String oldName = intent.getStringExtra("originName");
                        String oldIdCard = intent.getStringExtra("originIdCard");
                        String name = intent.getStringExtra("name");
                        String idCard = intent.getStringExtra("idCard");
                        orderAdapter.applyContactInfo(oldName, oldIdCard, name, idCard);
                    }
                }

            }
        }

    }

    private void showPriceInfo(ChimelongOrderConfirmationWapper wrapper) {
        // Period exchanges show the fill-difference price instead of the actual total; the prefix
        // label comes from the same wrapper, then the promotion row is refreshed.
        if (wrapper.isPeriodExchangeFlag()) {
            totalPriceText.setText(wrapper.getFillDiffPrice());
        } else {
            totalPriceText.setText(wrapper.getActual_total_price());
        }
        priceLabel.setText(wrapper.getActual_total_price_prefix());

        showJoinStatus(wrapper.getIs_join());
    }

    /**
     * Chooses one perfect-info dialog by priority: points discount, then bound coupon, then coupon
     * perfect-info flag; the return value tells onClick whether submission must stop.
     */
    private boolean showDiscountHint() {
        boolean needAskUseCoupon = StringUtils.isNotBlank(orderWrapper.getDiscount_total_points()) &&
                Integer.parseInt(orderWrapper.getDiscount_total_points()) > 0;
        if (needAskUseCoupon) {
            // The dialog is kept in the field so onDestroy can dismiss it.
            perfectInfoDialog = new PerfectInfoDialog(context, CLOrderUsedCouponDialog.HintType.POINTS, orderWrapper.getUser(), orderWrapper.getPerfect_info_title());
            perfectInfoDialog.show();
            return true;
        } else if (orderWrapper.getIsExistBindId()) {
            perfectInfoDialog = new PerfectInfoDialog(context, CLOrderUsedCouponDialog.HintType.DISCOUNT, orderWrapper.getUser(), orderWrapper.getPerfect_info_title());
            perfectInfoDialog.show();
            return true;
        } else if (orderWrapper.isAlert_coupon_perfect_info()) {
            perfectInfoDialog = new PerfectInfoDialog(context, CLOrderUsedCouponDialog.HintType.COUPON, orderWrapper.getUser(), orderWrapper.getPerfect_info_title());
            perfectInfoDialog.show();
            return true;
        }
        return false;
    }

    private final HotelTravellerFormAdapter.PersonChangeListener shareListener = new HotelTravellerFormAdapter.PersonChangeListener() {

        @Override
        public void onEnabledChanged(boolean isEnableShared, ChimelongOrderConfirmationEntity entity) {
            // Sharing changes are ignored until the integral check has answered, since
            // showHintDialog needs its certification result.
            if (integralOrder == null) {
                return;
            }
            // The first matching condition picks the hint type: points discount gives POINTS,
            // owner-only or bound-coupon cases give DISCOUNT, a public coupon gives COUPON; with
            // none, nothing is shown.
            if (StringUtils.isNotBlank(orderWrapper.getDiscount_total_points()) &&
                    Integer.parseInt(orderWrapper.getDiscount_total_points()) > 0) {
                showHintDialog(isEnableShared, CLOrderUsedCouponDialog.HintType.POINTS);
            } else if (entity.getIsMemberProduct() && entity.getIsOwnerUseOnly() != 0) {
                showHintDialog(isEnableShared, CLOrderUsedCouponDialog.HintType.DISCOUNT);
            } else if (entity.getIsOwnerUseOnly() != 0) {
                showHintDialog(isEnableShared, CLOrderUsedCouponDialog.HintType.DISCOUNT);
            } else if (orderWrapper.getIsExistBindId()) {// 订单下绑定券
                showHintDialog(isEnableShared, CLOrderUsedCouponDialog.HintType.DISCOUNT);
            } else if (orderWrapper.getIsExistCoupon()) {// 公开的优惠券
                showHintDialog(isEnableShared, CLOrderUsedCouponDialog.HintType.COUPON);
            }
        }

        @Override
        public void onSharePersonSelected(String sharedPerson, int sharedPersonPosition, CLShareVoEntity entity) {
            if (orderAdapter != null) {
                orderAdapter.setSharedPersonSelection(sharedPerson, sharedPersonPosition, entity);
            }
        }
    };

    private void showHintDialog(boolean shared, CLOrderUsedCouponDialog.HintType hintType) {
        // Uncertified users get the perfect-info dialog, and closing it may re-run the integral
        // check; certified users get the coupon explanation, but when sharing is turned on only if
        // the order has a public coupon.
        if (!integralOrder.isCertified()) {
            // 未认证时弹出完善信息弹窗
            perfectInfoDialog = new PerfectInfoDialog(context, hintType, orderWrapper.getUser(), orderWrapper.getPerfect_info_title());
            perfectInfoDialog.setOnDismissListener(dialog -> onPerfectInfoDismiss(dialog));
            perfectInfoDialog.show();
        } else {
            if (shared && orderWrapper.getIsExistCoupon()) {
                showUsedCouponDialog(hintType);
            } else if (!shared) {
                showUsedCouponDialog(hintType);
            }
        }
    }

    /**
     * Sent from onDestroy whenever the page closes.
     */
    private void reportExit() {
        AnalyticsHelper.onAction(context, "app_order_confirm_exit_click");
    }

    /**
     * Builds the submit analytics payload from products, prices, buyer data and coupons; a
     * JSONException drops the whole event.
     */
    private void reportOrderSubmit(String orderNum) {
        try {
            HParams params = new HParams();
            HashMap map = new HashMap<>();
            JSONArray companyGoods = new JSONArray();
            // Rebuilding the list also refreshes multiProducts and the multi-product section of
            // the page.
            List<ChimelongOrderConfirmationEntity> mProducts = buildProductList(orderWrapper);
            if (mProducts.size() > 0) { // 具体的参数上报
                // Product n is paired with the nth entry of the adapter's cart-id map, whose
                // travellers supply the shared-member ids.
                Iterator iterator = orderAdapter.getTravellersByCartId().entrySet().iterator();
                for (ChimelongOrderConfirmationEntity watson : mProducts) {
                    JSONObject json = new JSONObject();
                    json.put("company_name", watson.getCompany_name());
                    json.put("company_code", watson.getCompany_code());
                    json.put("product_name", watson.getProduct_name());
                    json.put("product_code", watson.getProduct_code());
                    json.put("product_number", "" + watson.getNumber());
                    json.put("product_price", watson.getCdp_actual_price());
                    json.put("product_points", watson.getCdp_actual_point());
                    String startDate = watson.getBooking_date();
                    if (StringUtils.isNotBlank(startDate)) {
                        json.put("booking_date", startDate.replace("-", ""));
                    }
                    String endDate = watson.getEnd_booking_date();
                    if (StringUtils.isNotBlank(endDate)) {
                        json.put("end_booking_date", endDate.replace("-", ""));
                    }
                    json.put("pay_types", watson.getCdp_pay_type_new());
                    json.put("product_type", watson.getType());
                    if (StringUtils.isNotBlank(watson.getCompany_code())) {
                        // The area comes from the company code prefix: "GZ" gives guangzhou, "ZH"
                        // gives zhuhai, anything else an empty string.
                        json.put("area", watson.getCompany_code().startsWith("GZ") ? "guangzhou" : watson.getCompany_code().startsWith("ZH") ? "zhuhai" : "");
                    }

                    String isShared = "no";
                    JSONArray sharedArray = new JSONArray();

                    if (iterator.hasNext()) {
                        for (BaseEntity entity : (List<BaseEntity>) ((Map.Entry) iterator.next()).getValue()) {
                            if (entity instanceof HotelTravellerEntity) {
                                if (((HotelTravellerEntity) entity).getSelectedSharedPersonId() != null) {
                                    sharedArray.put(((HotelTravellerEntity) entity).getSelectedSharedPersonId());
                                }
                            }
                        }
                    }

                    if (sharedArray.length() > 0) {
                        isShared = "yes";
                        json.put("share_member_id", sharedArray);
                    }
                    json.put("share_or_not", isShared);

                    companyGoods.put(json);
                }
            }

            map.put("company_good", companyGoods);
            map.put("true_order_total_amount", orderWrapper.getActual_total_price());

            if (orderWrapper.getUser() != null) {
                map.put("buyer_name", orderWrapper.getUser().getName());
                // The mobile is sent only as MD5 and SHA-256 hashes, prefixed with the country
                // code without "+", e.g. "86_" followed by the hash.
                map.put("mobile_number", orderWrapper.getUser().getCountry_code().replace("+", "") + "_" + StringUtils.md5(orderWrapper.getUser().getMobile()));
                map.put("sha256_mobile_number", orderWrapper.getUser().getCountry_code().replace("+", "") + "_" + StringUtils.sha256(orderWrapper.getUser().getMobile()));
                map.put("buyer_email", orderWrapper.getUser().getEmail());
            }

            map.put("order_total_amount", orderWrapper.getCdp_total_price());
            map.put("promotion_amount", orderWrapper.getCdp_promotion_price());
            map.put("coupon_total_amount", orderWrapper.getCdp_coupons_price());
            map.put("true_pay_point", orderWrapper.getCdp_pay_points());

            // info_complete_status is "yes" unless a perfect-info tip exists and the user did not
            // tick the save option.
            if (ChimelongApp.hasLocalUser) {
                map.put("member_id", ChimelongApp.currentUser.getMember_id());
                if (StringUtils.isNotBlank(orderWrapper.getPerfect_info_tip())) {
                    if (memberInfoUpdated) {
                        map.put("info_complete_status", "yes");
                    } else {
                        map.put("info_complete_status", "no");
                    }
                } else {
                    map.put("info_complete_status", "yes");
                }
            }

            // Lists every coupon in couponList, selected or not.
            JSONArray coupons = new JSONArray();
            if (couponList != null && couponList.size() > 0) {
                for (ChimelongSapCouponEntity c : (List<ChimelongSapCouponEntity>) couponList) {
                    JSONObject json = new JSONObject();
                    json.put("coupon_name", c.getTitle());
                    json.put("coupon_code", c.getCoupon_code());
                    json.put("coupon_amount", c.getCouponPrice());

                    coupons.put(json);
                }
                map.put("coupons", coupons);
            }

            map.put("order_number", orderNum);

            // 数据来源：2为购物车，其余为1
            if (StringUtils.isNotBlank(orderWrapper.getCart_id())) {
                // A non-blank cart id on the wrapper marks the order as coming from the cart.
                map.put("source_from", "2");
            } else {
                map.put("source_from", "1");
            }

            params.setParams(map);

            AnalyticsHelper.onActionWithParams(context, "app_order_confirm_order_submit_click", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 sends the return-click event and type 2 the anti-fraud notice event; other types send
     * an empty event id.
     */
    private void reportReturnClick(int type) {
        String eventId = "";
        switch (type) {
            case 1:
                eventId = "app_order_confirm_return_click";
                break;
            case 2:
                eventId = "app_order_confirm_cheat_proof_click";
                break;
            default:
                break;
        }
        AnalyticsHelper.onAction(context, eventId);
    }

    /**
     * Adds up the promotion discounts, e.g. "5.5" and "10" give "15.5", and collects their codes.
     * The map goes through fastjson to a string and back into an org.json object for HParams; a
     * failure there leaves params empty but the event is still sent.
     */
    private void reportDiscountClick() {
        HParams params = new HParams();
        List promotionCodes = new ArrayList<>();
        double promotionPrice = 0;
        if (orderWrapper != null) {
            List<ChimelongShoppingCartPromotionMsgEntity> msgs = orderWrapper.getPromotion_msg();
            if (msgs != null && msgs.size() > 0) {
                for (ChimelongShoppingCartPromotionMsgEntity item : msgs) {
                    if (StringUtils.isNotBlank(item.getDiscount_price())) {
                        promotionPrice += Double.parseDouble(item.getDiscount_price());
                    }
                    if (StringUtils.isNotBlank(item.getPromotionCode())) {
                        promotionCodes.add(item.getPromotionCode());
                    }
                }
            }
        }
        Map map = new HashMap<>();
        map.put("promotion_code", promotionCodes);
        map.put("promotion_amount", "" + promotionPrice);
        try {
            String jsonString = JSON.toJSONString(map);
            params.setParam(new JSONObject(jsonString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onActionWithValue(this, "app_shopping_cart_discount_click", 1, params);
    }

    /**
     * Reports the save-member-info toggle, adding member code and hashed mobile when a local user
     * exists.
     */
    private void reportPerfectInfo(boolean checked) {
        HParams params = new HParams();
        params.setParams("info_complete_status", checked ? "yes" : "no");
        if (ChimelongApp.hasLocalUser) {
            params.setParams("member_id", ChimelongApp.currentUser.getMemberCode());
            params.setParams("mobile_number",
                    ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.md5(ChimelongApp.currentUser.getMobile()));
            params.setParams("sha256_mobile_number",
                    ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.sha256(ChimelongApp.currentUser.getMobile()));
        }
        AnalyticsHelper.onActionWithValue(context, "app_order_confirm_save_member_info_click", 1, params);
    }

    /**
     * Fetches the unrefundable tag if it has not been loaded yet, then requests the base
     * order-confirmation copywriting plus one instruction code.
     */
    private void loadCopywriting() {
        if (StringUtils.isBlank(PointsTagConfig.getUnrefundableTag())) {
            PointsTagConfig.fetchUnrefundableTag(this);
        }
        // Copied into an ArrayList because the fixed-size list from Arrays.asList does not support
        // add.
        List codeList = new ArrayList<>(Arrays.asList(CopywritingDetailActivity.ORDER_CONFIRM_CODES));
        // Order type "3" adds the annual-card instruction chosen by the first year card's company
        // prefix ("GZ" or "ZH"); other types add the booking instruction.
        if (orderWrapper.getOrderType().equals("3")) {
            if (orderWrapper.getYear_card() != null && orderWrapper.getYear_card().size() > 0) {
                String companyCode = orderWrapper.getYear_card().get(0).getCompany_code();
                if (companyCode.startsWith("GZ")) {
                    codeList.add("Instruction_annualcard_GZ");
                } else if (companyCode.startsWith("ZH")) {
                    codeList.add("Instruction_annualcard_ZH");
                }
            }
        } else {
            codeList.add("Instruction_booking");
        }

        ChimelongApp.dataApi.getOfficialCopyrightList(copywritingCallback, codeList);
    }

    private final ResponseCallback copywritingCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            String code = response.code;
            if ("0".equals(code)) {
                // 成功
                List<CopywritingEntity> entities = (List<CopywritingEntity>) JsonUtils.fromJsonType(response.data, new TypeToken<List<CopywritingEntity>>() {
                }.getType());
                // Parsing must come first: showNotices reads the confirm notice and the fraud and
                // ID-card texts that parseCopywriting writes into orderWrapper. On failure only a
                // toast is shown and the notices are not drawn.
                parseCopywriting(entities);
                showNotices(orderWrapper);
            } else {
                ToastUtils.showToast(getContext(), response.message);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };


    /**
     * Writes the notice texts into orderWrapper and builds the agreement sentence from the
     * identification entry and one instruction entry; an empty or null list leaves the wrapper's
     * confirm notice untouched.
     */
    private void parseCopywriting(List<CopywritingEntity> copywritings) {
        if (copywritings != null && copywritings.size() > 0) {
            CLMemberNoticeWrapper wrapper = new CLMemberNoticeWrapper();
            List<CLMemberNoticeEntity> notices = new ArrayList<>();

            StringBuffer buffer = new StringBuffer("我已阅读并同意");

            StringBuffer alertBuff = new StringBuffer("请阅读并同意");
            String instructionTitle = "";
            for (CopywritingEntity entity : copywritings) {
                // Entries without a subtitle are skipped entirely, including the cache.
                if (StringUtils.isBlank(entity.getConfigSubtitle())) {
                    continue;
                }
                copywritingCache.put(entity.getConfigCode(), entity);
                if (entity.getConfigCode().equals("order_confirmation_01")) {
                    orderWrapper.setFraud_desc(entity.getConfigDescription());
                    orderWrapper.setFraud_short_title(entity.getConfigSubtitle());
                    orderWrapper.setFraud_content(entity.getConfigValue());
                } else if (entity.getConfigCode().equals("order_confirmation_02")) {
                    orderWrapper.setIdcard_notice_desc(entity.getConfigDescription());
                    orderWrapper.setIdcard_notice_title(entity.getConfigSubtitle());
                    orderWrapper.setIdcard_notice_content(entity.getConfigValue());
                } else if (entity.getConfigCode().equals("Instruction_Identification")) {
                    CLMemberNoticeEntity mNoticeEntity = new CLMemberNoticeEntity();
                    mNoticeEntity.setTitle("《" + entity.getConfigSubtitle() + "》");
                    mNoticeEntity.setTitle_color("#7809FF");
                    mNoticeEntity.setNotice_code("Instruction_Identification");
                    notices.add(mNoticeEntity);
                    // 协议描述
                    buffer.append("《" + entity.getConfigSubtitle() + "》");
                    alertBuff.append("《" + entity.getConfigSubtitle() + "》");
                } else if (orderWrapper.getOrderType().equals("3")
                        && (entity.getConfigCode().equals("Instruction_annualcard_GZ")
                        || entity.getConfigCode().equals("Instruction_annualcard_ZH"))) {

                    // An annual-card entry always sets the title, while the booking entry below
                    // only fills it if still blank, so the annual card wins whichever comes first
                    // in the response.
                    instructionTitle = "《" + entity.getConfigSubtitle() + "》";
                    noticeCode = entity.getConfigCode();
                } else if (entity.getConfigCode().equals("Instruction_booking")) {
                    // The booking instruction keeps noticeCode at its default
                    // "Instruction_booking".
                    if (StringUtils.isBlank(instructionTitle)) {
                        instructionTitle = "《" + entity.getConfigSubtitle() + "》";
                    }
                }
            }
            if (StringUtils.isNotBlank(instructionTitle)) {
                CLMemberNoticeEntity mNoticeEntity = new CLMemberNoticeEntity();
                mNoticeEntity.setTitle(instructionTitle);
                mNoticeEntity.setTitle_color("#7809FF");
                mNoticeEntity.setNotice_code(noticeCode);
                notices.add(mNoticeEntity);
            }

            wrapper.setList(notices);
            orderWrapper.setConfirm_notice(wrapper);
            // 合并协议描述
            if (StringUtils.isNotBlank(instructionTitle)) {
                // The instruction title is joined with "和" ("and"), e.g. "我已阅读并同意《A》和《B》".
                buffer.append("和");
                buffer.append(instructionTitle);
                alertBuff.append("和");
                alertBuff.append(instructionTitle);
            }
            wrapper.setTitle(buffer.toString());
            wrapper.setAlert(alertBuff.toString());
        }
    }

    /**
     * Shows the cached entry if there is one; otherwise fetches just this code, shows the first
     * result and caches it under the requested code.
     */
    private void showCopywritingByCode(String code) {
        if (copywritingCache.get(code) != null) {
            CopywritingEntity entity = (CopywritingEntity) copywritingCache.get(code);
            showCopywritingDialog(entity);
            return;
        }

        List<String> codeList = new ArrayList<>();
        codeList.add(code);
        ChimelongApp.dataApi.getOfficialCopyrightList(new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity response) {
                LoadingDialog.dismissCurrent();
                String resultCode = response.code;
                if ("0".equals(resultCode)) {
                    // 成功
                    List<CopywritingEntity> entities = (List<CopywritingEntity>) JsonUtils.fromJsonType(response.data, new TypeToken<List<CopywritingEntity>>() {
                    }.getType());
                    if (entities != null && entities.size() > 0) {
                        CopywritingEntity entity = entities.get(0);
                        showCopywritingDialog(entity);
                        copywritingCache.put(code, entity);
                    }
                } else {
                    ToastUtils.showToast(ChimelongOrderConfirmationActivity.this.context, response.message);
                }
            }
        }, codeList);
    }

    /**
     * The user row is read again after the dialog closes; once the user no longer needs to fill in
     * info, the integral check reruns so the certification flags are updated.
     */
    private void onPerfectInfoDismiss(DialogInterface dialog) {
        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (user != null && user.getNeedFillInfo() == 0) {
            loadIntegralOrder();
        }
    }
}
