/*
 * Runs the product purchase dialog: it binds the dialog's views, tracks the chosen quantity and,
 * for point payment, a slider of points, and asks the server to price every change before the
 * add-to-cart and buy buttons are enabled. Quantity clicks go through changeQuantity into
 * requestPriceChange, which sends one product param or the full product list; priceCalcCallback
 * then parses either a point response or a purchase wrapper, rolls back failed increases and
 * passes the result to applyCartPointResponse or applyCartWrapper. Add-to-cart and buy build the
 * same params and show an agreement dialog while configCodes is non-empty; otherwise they call the
 * data API directly. The callbacks then refresh the cart count or open order confirmation. The
 * dialog is reached through a weak reference on every access, and initViewsOnce must have run
 * before the buttons and price views are touched.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongNewHotelSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongOrderConfirmationActivity;
import com.zenlator.changlong.activity.ChimelongYearCardSingleProductActivity;
import com.zenlator.changlong.appwidget.CLClickableRelativeLayout;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper;
import com.zenlator.changlong.entity.cart.CartCountPointRespDto;
import com.zenlator.changlong.entity.cart.CartPointEntity;
import com.zenlator.changlong.entity.cart.CartPointProductCountResponse;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.cart.PointInfo;
import com.zenlator.changlong.entity.circus.CircusProductCountResp;
import com.zenlator.changlong.entity.company.hotel.product.HotelProduct;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.entity.order.CLOrderConfirmationWrapper;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.google.android.flexbox.FlexboxLayout;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.DrawableIds;
import app.res.ViewIds;

import app.listener.DebouncedClickListener;

import kotlin.Unit;

import app.detail.PromotionTagView;
import app.detail.BasePromotionTagView;

import callbacks.ContextProvider;
import callbacks.ResponseCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Manager that handles all business logic and UI interaction for the product purchase dialog.
 */
public class BasePurchaseManager implements ContextProvider, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Loading hint for the point slider. It is looked up only when the dialog is in point pay, and
     * applyPointCountDto hides it once a point count arrives.
     */
    private TextView seekLoadText;
    /**
     * Last non-point price response, parsed in priceCalcCallback and handed out through
     * getCircusProductCount.
     */
    CircusProductCountResp circusProductCount;
    /**
     * Total price from whichever price response arrived last. applyCartPointResponse reads it as a
     * double, and applyCartWrapper parses it from a string when that string is not blank.
     */
    private double actualPrice;
    /**
     * Discount from the last price response. It decides whether the preferential views are shown;
     * the value is greater than zero when they are visible.
     */
    private double discountPrice;
    /**
     * Day chosen on a calendar, set through setCalendarPrice. While it is non-null, a failed price
     * check lowers its number by one (never below 0) and refreshes the calendar instead of rolling
     * back the quantity. changeQuantity clears it, so quantity clicks always use the quantity
     * rollback.
     */
    private HotelProductCalendarPrice calendarPrice;
    /**
     * Raw set of agreement config codes. buildProductList, buildPointOnlyList and
     * buildProductParam fill it from the current entity. A non-empty set makes
     * showAgreementIfNeeded open the agreement dialog and stop the direct request.
     */
    protected HashSet configCodes = new HashSet();
    /**
     * Kept only while the pay type is 3. buildProductParam and calcCashAmount read its discount
     * price to adjust the cash part.
     */
    private CartPointProductCountResponse lastCartResponse;

    /**
     * Quantity before the most recent change. changeQuantity and the slider handlers record it
     * before they send a new price request.
     */
    protected int lastQuantity = 1;
    /**
     * This is true while the last price request was sent for an increase. priceCalcCallback undoes
     * only increases.
     */
    private boolean increasing = false;


    /**
     * Add-to-cart click handler. Only throttled clicks act, and only while the dialog reports the
     * number as editable. Fast repeat clicks fall into the empty onFastClick and are dropped.
     */
    private DebouncedClickListener addToCartAction = new DebouncedClickListener() {
        @Override
        protected void onFastClick() {

        }

        @Override
        protected void onThrottledClick() {
            // 防抖处理

            if (getDialog().isNumberEditable()) {
                addToCart();
            }
        }
    };

    /**
     * Buy-now click handler, with the same throttling and editability gate as addToCartAction,
     * leading to buyNow.
     */
    private DebouncedClickListener buyNowAction = new DebouncedClickListener() {
        @Override
        protected void onFastClick() {

        }

        @Override
        protected void onThrottledClick() {
            // 防抖处理

            if (getDialog().isNumberEditable()) {
                buyNow();
            }
        }
    };

     /**
      * Guard for initViewsOnce, so listeners are attached and views are taken from the dialog only
      * on the first call.
      */
     boolean initialized = false;
    protected LinearLayout loadingBar;


    protected TextView preferentialText;
    protected RelativeLayout priceLayout;
    protected TextView priceText;

    protected LinearLayout preferentialLayout;

    /**
     * Chooses how refreshProductInfo fills the promotion view: false binds the whole entity with
     * its benefit id, true shows only the entity's show tags.
     */
    private boolean tagMode = false;

    protected FlexboxLayout pointStatusLayout;

    protected LinearLayout originPriceLayout;

    protected TextView preferentialPrice;


    protected TextView pricePrefixText;
    protected TextView pointSuffixText;

    protected TextView originPriceText;
    private TextView quantityText;


    protected RelativeLayout applyInDateLayout;

    protected TextView applyInDateText;

    protected TextView pointLabel;
    protected TextView priceValue;


    protected TextView errorMsgText;
    private TextView productNameText;
    protected TextView dateInfoText;

    /**
     * Raw weak reference to the ProductDialogView. getDialog casts its referent on each call; if
     * the dialog has been collected, get returns null and the next call on it throws a
     * NullPointerException.
     */
    private WeakReference dialogRef;

    private View summaryView;
    private View extraView;

    /**
     * Quantity stepper buttons supplied by the dialog in initViewsOnce. Either may be null, so
     * enabling goes through setViewEnabled, and updateQuantityButtons keeps their state in line
     * with the shown number.
     */
    private ImageView addButton, reduceButton; // 加减号
    /**
     * Add-to-cart button. It can be missing, so setLeftButtonEnabled returns early when it is
     * null.
     */
    private View leftButton;
    private TextView buyButton;

    /**
     * Created only when the dialog provides a promotion tag container. clearPromotionTags,
     * refreshProductInfo and getPromotionTags assume it exists.
     */
    private PromotionTagView promotionView;

    /**
     * Root layout whose child clicks are switched off while a request is running and switched back
     * on when its response arrives.
     */
    private CLClickableRelativeLayout clickableLayout;

    protected TextView pointUsedLabel;
    protected TextView pointUsedText;

    /**
     * 百分比积分
     */
    private LinearLayout seekBarLayout;
    /**
     * Slider progress is in cash units, not points. updatePointRange sets it to points times the
     * point rate, and updatePointAmount turns it back into points by dividing by that rate.
     */
    private SeekBar seekBar;
    private TextView sliderPointText; // 实际支付积分
    private TextView sliderPriceText; // 实际支付的现金
    private TextView minPointText;
    private TextView maxPointText;

    private TextView payPointCashText; // 支付积分的信息
    private ImageView payPointNoticeIcon; // 支付积分现金信息提示的图标

    private ImageView reduceImage;
    private ImageView addImage;
    private TextView pointSaveLabel;
    private TextView pointSaveText;

    /**
     * Points the buyer will pay. updatePointAmount, updatePointRange and the price views read and
     * write it together with cashAmount.
     */
    private int pointAmount;
    /**
     * Cash part of a mixed payment. updatePointAmount, calcCashAmount and applyPointPriceInfo set
     * it, and buildProductParam uses it as the base pay money.
     */
    private int cashAmount;

    /**
     * Forwards a tapped promotion tag to the dialog so it can show that tag's details.
     */
    private BasePromotionTagView.PromotionTagListener promotionTagListener = new BasePromotionTagView.PromotionTagListener() {
        @Override
        public void onTagClick(PromotionTag promotionTag) {
            getDialog().showPromotionTag(promotionTag);
        }
    };

    /**
     * Customer's usable points. The value -1 means they have not been loaded yet;
     * loadPointsAndApply fetches the customer detail only while this is negative.
     */
    private int availablePoints = -1;

    /**
     * Set when rate times available points is below 1, that is, when the points cannot cover even
     * one cash unit. The slider handlers then toast, and onStopTrackingTouch sends no request.
     */
    private boolean pointInsufficient = false; // 积分是否不足

    /**
     * Stores the server's cart count in shared preferences when the code is "0". Integer.parseInt
     * throws if the data is not a whole number, and commit writes synchronously.
     */
    private final ResponseCallback cartCountCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity jsonResult) {
            LogUtils.log("========", "购物车 " + jsonResult.data);
            // Any other code leaves the stored count unchanged.
            if ("0".equals(jsonResult.code)) {

                ChimelongApp.preferences.edit().putInt("chime_long_cart_count", Integer.parseInt(jsonResult.data)).commit();
            }
        }
    };

    /**
     * Handles the point count request sent by requestPriceWithType. onStart clears the error text,
     * shows the loading bar and blocks clicks, and onResponse undoes both first.
     */
    private ResponseCallback priceCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            errorMsgText.setText("");
            errorMsgText.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);

            setChildrenClickable(false);
        }

        @Override
        public void onResponse(ChimelongResponseEntity jsonResult) {
            loadingBar.setVisibility(View.GONE);
            setChildrenClickable(true);

            // Only code "0" with non-null data is applied. Everything else, including a "0" code
            // with null data, ends in a toast of the server message.
            if ("0".equals(jsonResult.code)) {
                String json = jsonResult.data;
                if (json != null) {
                    LogUtils.log("价格积分接口回调", json);
                    CartCountPointRespDto cartCountPointDto = JsonUtils.parseObject(jsonResult.data, CartCountPointRespDto.class);
                    BasePurchaseManager.this.applyPointCountDto(cartCountPointDto);
                    return;
                }
            }
            Toast.makeText(getContext(), jsonResult.message, Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Label restored on the buy button after each successful price check. setBuyButtonText
     * replaces it, and the sold-out and not-bookable labels overwrite it for a single response.
     */
    private String buyButtonText = "立即购买";

    /**
     * Main price check callback for quantity and booking changes, used by requestPriceForChange
     * and requestPriceWithBenefit. It handles the point response and the cash/benefit response
     * separately, and on failure rolls back either the calendar day or an increase.
     */
    private ResponseCallback priceCalcCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            errorMsgText.setText("");
            errorMsgText.setVisibility(View.GONE);
            setChildrenClickable(false);
            // Hotel single product pages get a modal loading dialog; other hosts get the inline
            // loading bar.
            if (getActivity() instanceof ChimelongNewHotelSingleProductActivity) {
                LoadingDialog.showLoading((ChimelongNewHotelSingleProductActivity) getActivity(), "请稍候", true, null);
            } else {
                loadingBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onResponse(ChimelongResponseEntity jsonResult) {
            setChildrenClickable(true);

            String code = jsonResult.code;
            loadingBar.setVisibility(View.GONE);
            // Called whichever indicator onStart used, so the modal dialog is closed on every
            // response.
            LoadingDialog.dismissCurrent();
            LogUtils.log("价格计算接口", jsonResult.data + "---");
            if ("0".equals(code)) {

                // The label is reset unless the dialog is both in point pay and ticket-selectable,
                // so that combination keeps whatever label it already shows.
                if (!getDialog().isPointPay() ||
                        !getDialog().isTicketSelectable()) {
                    buyButton.setText(buyButtonText);
                }
                setLeftButtonEnabled(true);
                setBuyButtonEnabled(true);

                // The entity's is_point flag decides which response shape is parsed: 1 means a
                // point product count response, anything else a response converted into a purchase
                // wrapper.
                if (getCurrentPayEntity().getIs_point() == 1) {
                    List<CartPointEntity> cartPoints = null;
                    CartPointProductCountResponse cartPointProductCountResponse = JsonUtils.parseObject(jsonResult.data,
                            CartPointProductCountResponse.class);
                    if (cartPointProductCountResponse.getProducts() != null && cartPointProductCountResponse.getProducts().size() > 0) {
                        cartPoints = cartPointProductCountResponse.getProducts();

                        // The first product with a non-blank error message decides the outcome and
                        // returns, so later products are not checked. If no product carries a
                        // message, the response falls through to applyCartPointResponse.
                        for (CartPointEntity cartPointEntity : cartPoints) {
                            cartPointEntity.getPointInfo();

                            String msg = cartPointEntity.getErrorMsg();
                            if (StringUtils.isNotBlank(msg)) {
                                // For these two codes the server text is replaced with a fixed "no
                                // product for sale, try another date" message before the toast.
                                if ("10007".equals(cartPointEntity.getErrorCode()) || "45".equals(cartPointEntity.getErrorCode())) {
                                    cartPointEntity.setErrorMsg("抱歉，暂无可售卖的产品，请您换个日期试试");
                                }
                                Toast.makeText(getContext(), cartPointEntity.getErrorMsg(), Toast.LENGTH_LONG).show();

                                // For these four codes only the quantity is stepped back. For
                                // example, number 3 becomes 2 and the text shows 2; number 1 stays
                                // 1. For 10010 and 98 the add button is also disabled. The price
                                // views are left as they were.
                                if ("10012".equals(cartPointEntity.getErrorCode()) || "10010".equals(cartPointEntity.getErrorCode()) ||
                                        "98".equals(cartPointEntity.getErrorCode()) || "24".equals(cartPointEntity.getErrorCode())) {
                                    PayEntityInterface payEntity = getCurrentPayEntity();
                                    if (payEntity != null) {
                                        if (payEntity.getNumber() > 1) {
                                            payEntity.setNumber(payEntity.getNumber() - 1);
                                            if (quantityText != null) {
                                                quantityText.setText(payEntity.getNumber() + "");
                                            }
                                            updateQuantityButtons();

                                        }
                                    }

                                    if ("10010".equals(cartPointEntity.getErrorCode()) || "98".equals(cartPointEntity.getErrorCode())) {
                                        addButton.setEnabled(false);
                                    }
                                    return;
                                }

                                updateQuantityButtons();

                                // Code 10023 re-enables both buttons and rolls back one unit only
                                // when the request was an increase, so a decrease that fails with
                                // it keeps its new number.
                                if ("10023".equals(cartPointEntity.getErrorCode())) {
                                    setLeftButtonEnabled(true);
                                    setBuyButtonEnabled(true);
                                    PayEntityInterface payEntity = getCurrentPayEntity();
                                    if (payEntity != null) {
                                        if (payEntity.getNumber() > 1 && increasing) {
                                            payEntity.setNumber(payEntity.getNumber() - 1);
                                            if (quantityText != null) {
                                                quantityText.setText(payEntity.getNumber() + "");
                                            }
                                        }
                                    }

                                    return;
                                }
                                // The remaining codes pick a blocking label: 10013 sold out, the
                                // 10003/10007/10008/45 group not bookable now, and 10028 not for
                                // sale. Then both buttons are disabled and the price is hidden.
                                if ("10013".equals(cartPointEntity.getErrorCode())) {
                                    buyButton.setText("售罄");
                                }
                                if ("10003".equals(cartPointEntity.getErrorCode()) || "10007".equals(cartPointEntity.getErrorCode()) ||
                                        "10008".equals(cartPointEntity.getErrorCode()) || "45".equals(cartPointEntity.getErrorCode())) {
                                    buyButton.setText("暂不可订");
                                }

                                if ("10028".equals(cartPointEntity.getErrorCode())) {
                                    buyButton.setText("不可售");
                                }

                                setLeftButtonEnabled(false);
                                setBuyButtonEnabled(false);

                                priceLayout.setVisibility(View.GONE);

                                return;
                            }
                        }
                    } else {
                        // With no products in the response the discount display is cleared.
                        // applyCartPointResponse still runs afterwards with the empty response.
                        if (preferentialLayout != null) {
                            preferentialLayout.setVisibility(View.GONE);
                        }
                        if (preferentialText != null) {
                            preferentialText.setText("¥" + 0);
                        }
                    }
                    applyCartPointResponse(cartPointProductCountResponse);
                } else {
                    // Non-point products: the count response is converted to a purchase wrapper.
                    // An empty product list leaves the buttons enabled above and applies nothing.
                    circusProductCount = JsonUtils.parseObject(jsonResult.data, CircusProductCountResp.class);

                    ChimelongAddPurchaseWapper chimelongAddPurchaseWapper = circusProductCount.toAddPurchaseWapper();

                    if (chimelongAddPurchaseWapper.getProducts() != null && chimelongAddPurchaseWapper.getProducts().size() > 0) {
                        List<ChimelongAddPurchaseEntity> addPurchases = chimelongAddPurchaseWapper.getProducts();

                        // n counts changes between consecutive non-blank show time codes, not
                        // distinct codes. Codes A, A, B give n = 2, and A, B, A give n = 3; both
                        // raise the mixed showtime tip.
                        String showCode = "";
                        int n = 0;


                        for (ChimelongAddPurchaseEntity addPurchaseEntity : addPurchases) {
                            if (StringUtils.isNotBlank(addPurchaseEntity.getError_msg())) {
                                PayEntityInterface payEntity = getCurrentPayEntity();
                                boolean isHasStock = true;
                                // Only hotel products report stock. Other entities count as in
                                // stock, so their error toast depends only on the code and the
                                // calendar day.
                                if (payEntity instanceof HotelProduct) {
                                    isHasStock = ((HotelProduct) payEntity).isHasStock();
                                }

                                if ("10007".equals(addPurchaseEntity.getError_code()) || "45".equals(addPurchaseEntity.getError_code())) {
                                    addPurchaseEntity.setError_msg("抱歉，暂无可售卖的产品，请您换个日期试试");
                                }

                                // The toast is skipped for codes 111 and 10013, for out-of-stock
                                // hotels, and while a calendar day is set, because the calendar
                                // branch below shows its own toast.
                                if (isHasStock && !"111".equals(addPurchaseEntity.getError_code()) && !"10013".equals(addPurchaseEntity.getError_code())
                                        && calendarPrice == null) {
                                    Toast.makeText(getContext(), addPurchaseEntity.getError_msg(), Toast.LENGTH_SHORT).show();
                                }

                                if (StringUtils.isNotBlank(addPurchaseEntity.getError_code())) {
                                    if ("10015".equals(addPurchaseEntity.getError_code()) || "16".equals(addPurchaseEntity.getError_code())) {
                                        buyButton.setText("售罄");
                                    }
                                    if ("10003".equals(addPurchaseEntity.getError_code()) || "10007".equals(addPurchaseEntity.getError_code()) ||
                                            "10008".equals(addPurchaseEntity.getError_code()) || "45".equals(addPurchaseEntity.getError_code())) {
                                        buyButton.setText("暂不可订");
                                    }
                                    if ("10028".equals(addPurchaseEntity.getError_code())) {
                                        buyButton.setText("不可售");
                                    }
                                    // With a calendar day set, the error costs that day one unit
                                    // (floored at 0), the calendar redraws and the method returns
                                    // before any quantity rollback.
                                    if (calendarPrice != null) {
                                        calendarPrice.setNumber(calendarPrice.getNumber() - 1);
                                        if (calendarPrice.getNumber() < 0) {
                                            calendarPrice.setNumber(0);
                                        }

                                        getDialog().refreshCalendar();
                                        String msg = addPurchaseEntity.getError_msg();

                                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                // Same quantity step-back as the point branch: number 3 becomes 2,
                                // never below 1, and 10010 or 98 also disables the add button.
                                if ("10012".equals(addPurchaseEntity.getError_code()) || "10010".equals(addPurchaseEntity.getError_code()) ||
                                        "98".equals(addPurchaseEntity.getError_code()) || "24".equals(addPurchaseEntity.getError_code())) {
                                    if (payEntity != null) {
                                        if (payEntity.getNumber() > 1) {
                                            payEntity.setNumber(payEntity.getNumber() - 1);
                                            if (quantityText != null) {
                                                quantityText.setText(payEntity.getNumber() + "");
                                            }
                                            updateQuantityButtons();

                                        }
                                    }

                                    if ("10010".equals(addPurchaseEntity.getError_code()) || "98".equals(addPurchaseEntity.getError_code())) {
                                        addButton.setEnabled(false);
                                    }
                                    return;
                                }

                                // Left button is off for every other error. Code 111 keeps buying
                                // allowed with the price shown; any other code blocks buying and
                                // hides the price.
                                updateQuantityButtons();
                                setLeftButtonEnabled(false);
                                if ("111".equals(addPurchaseEntity.getError_code())) {
                                    setBuyButtonEnabled(true);
                                    priceLayout.setVisibility(View.VISIBLE);
                                } else {
                                    setBuyButtonEnabled(false);
                                    priceLayout.setVisibility(View.GONE);
                                }

                                return;
                            }
                            if (StringUtils.isNotBlank(addPurchaseEntity.getShowTimeCode())) {
                                if (!TextUtils.equals(showCode, addPurchaseEntity.getShowTimeCode())) {
                                    n++;
                                    showCode = addPurchaseEntity.getShowTimeCode();
                                }

                            }
                        }
                        // The tip is shown once: needsShowtimeConfirm is turned off before showing
                        // it, so later responses with mixed showtimes stay silent.
                        if (n > 1) { // 选择了多个不同的场次
                            if (getDialog().needsShowtimeConfirm()) {
                                getDialog().setShowtimeConfirm(false);
                                getDialog().showTip("您选择了不同的马戏场次/观演日期，请再确认一下");
                            }
                        }
                        // Add-to-cart follows the entity's is_cart flag here. applyCartWrapper may
                        // then disable buying when the wrapper says it cannot be booked.
                        setLeftButtonEnabled(getCurrentPayEntity().getIs_cart() == 1);
                        applyCartWrapper(chimelongAddPurchaseWapper);

                    }
                }
            } else {
                // Failed response with a calendar day selected: the day loses one unit, the
                // calendar refreshes, and the quantity and buttons are left unchanged.
                if (calendarPrice != null) {
                    calendarPrice.setNumber(calendarPrice.getNumber() - 1);
                    if (calendarPrice.getNumber() < 0) {
                        calendarPrice.setNumber(0);
                    }

                    getDialog().refreshCalendar();

                    String msg = jsonResult.message;

                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

                    return;
                }
                PayEntityInterface payEntity = getCurrentPayEntity();
                // A failed increase is undone by one, and the add button is disabled. The
                // increasing flag is cleared afterwards.
                if (increasing) {
                    payEntity.setNumber(payEntity.getNumber() - 1);
                    if (quantityText != null) {
                        quantityText.setText(payEntity.getNumber() + "");
                    }
                    updateQuantityButtons();
                    addButton.setEnabled(false);
                } else {
                    // Code 10005 at quantity 1 also locks both steppers and sets the not-bookable
                    // label. In both branches the price is hidden and both buttons are disabled.
                    if (payEntity != null && "10005".equals(jsonResult.code)) {
                        if (payEntity.getNumber() == 1) {
                            buyButton.setText("暂不可订");
                            setViewEnabled(addButton, false);
                            setViewEnabled(reduceButton, false);
                        }
                        priceLayout.setVisibility(View.GONE);
                        setLeftButtonEnabled(false);
                        setBuyButtonEnabled(false);
                    } else {
                        priceLayout.setVisibility(View.GONE);
                        setLeftButtonEnabled(false);
                        setBuyButtonEnabled(false);
                    }

                }

                Toast.makeText(getContext(), jsonResult.message, Toast.LENGTH_SHORT).show();
                increasing = false;
            }
        }
    };



    /**
     * Throttled plus click; changeQuantity(1) raises the number and sends a priced Add request.
     */
    private DebouncedClickListener increaseAction = new DebouncedClickListener() {
        @Override
        protected void onFastClick() {
        }

        @Override
        protected void onThrottledClick() {
            // 防抖处理
            changeQuantity(1);
        }
    };

    /**
     * Throttled minus click; changeQuantity(-1) does nothing at quantity 1.
     */
    private DebouncedClickListener decreaseAction = new DebouncedClickListener() {
        @Override
        protected void onFastClick() {
        }

        @Override
        protected void onThrottledClick() {
            // 防抖处理
            changeQuantity(-1);
        }
    };

    /**
     * Add-to-cart result. On code "0" it refreshes the cart badge count, toasts success and
     * schedules the dismiss. The loading bar and clicks are restored whatever the code.
     */
    private ResponseCallback addCartCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            loadingBar.setVisibility(View.VISIBLE);

            setChildrenClickable(false);
        }

        @Override
        public void onResponse(ChimelongResponseEntity jsonResult) {
            if ("0".equals(jsonResult.code)) {
                refreshCartCount();
                Toast.makeText(getContext(), "添加成功", Toast.LENGTH_LONG).show();
                trackPurchaseAndDismiss();
            } else {
                Toast.makeText(getContext(), jsonResult.message, Toast.LENGTH_LONG).show();
            }
            loadingBar.setVisibility(View.GONE);

            setChildrenClickable(true);
        }
    };

    /**
     * Order query result. On success it converts the wrapper and opens order confirmation with
     * that wrapper and the product list, then dismisses this dialog; any other code only toasts.
     */
    private ResponseCallback orderCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            loadingBar.setVisibility(View.VISIBLE);

            setChildrenClickable(false);
        }

        @Override
        public void onResponse(ChimelongResponseEntity jsonResult) {
            String code = jsonResult.code;
            loadingBar.setVisibility(View.GONE);

            setChildrenClickable(true);

            if ("0".equals(code)) {
                String json = jsonResult.data;
                CLOrderConfirmationWrapper clOrderConfirmationWrapper = JsonUtils.parseObject(json,
                        CLOrderConfirmationWrapper.class);
                ChimelongOrderConfirmationWapper confirmationWapper = clOrderConfirmationWrapper.toChimelongOrderConfirmationWrapper();
                Intent intent = new Intent();
                intent.setClass(getContext(), ChimelongOrderConfirmationActivity.class);
                intent.putExtra("wrapper", confirmationWapper);
                // The product list is rebuilt at response time from the current entity: point-only
                // when is_point is 1, otherwise the main product plus the dialog's selected items.
                intent.putExtra("productList", (Serializable) (getCurrentPayEntity().getIs_point() == 1 ? buildPointOnlyList() : buildProductList()));
                getContext().startActivity(intent);
                getDialog().dismiss();
            } else {

                Toast.makeText(getContext(), jsonResult.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Holds only the weak dialog reference. Views are bound later by bindViews, and the callbacks
     * assume that has happened.
     */
    public BasePurchaseManager(WeakReference dialogReference) {
        dialogRef = dialogReference;
    }

    /**
     * Opens the agreement dialog on the host activity. The callback receives a Boolean and an
     * Integer, which the caller lambdas cast before forwarding to a confirm method.
     */
    private void showAgreementDialog(int tag, List configCodes, Function2 callback) {
        new CLFeatureAgreementDialog(getDialog().getHostActivity(), configCodes, tag, callback).show();
    }

    /**
     * The dismiss happens on a new thread after a one-second sleep, while the analytics session
     * for the purchase popup is paused straight away.
     */
    private void trackPurchaseAndDismiss() {
        new Thread(this::dismissAfterDelay).start();

        // 添加埋点
        AnalyticsHelper.pauseSession(getContext(), "购买弹窗");
    }

    /**
     * Left button follows is_cart == 1 and the buy button follows is_booking == 1.
     * applyCartPointResponse updates is_booking before calling this.
     */
    private void refreshButtonStates() {
        setLeftButtonEnabled(getCurrentPayEntity().getIs_cart() == 1);
        setBuyButtonEnabled(getCurrentPayEntity().getIs_booking() == 1);
    }

    /**
     * Point products go as a single point-only param and cash products as the full list. When
     * configCodes is non-empty the agreement dialog takes over and the confirm method sends the
     * request later.
     */
    private void addToCart() {
        int is_point = getCurrentPayEntity().getIs_point();
        if (is_point == 1) {

            List pointProducts = buildPointOnlyList();
            getDialog().onBookingChanged(null, pointProducts);

            // buildPointOnlyList clears configCodes, and buildProductParam then adds the entity's
            // own config code. So an entity with a config code always shows the agreement first.
            Boolean noticeHas = showAgreementIfNeeded(1, (tag, callback) -> confirmPointCart(pointProducts, (Boolean) tag, (Integer) callback));
            if (noticeHas) {
                return;
            }

            ChimelongApp.dataApi.addPointProductsToCart(pointProducts, addCartCallback);
        } else {
            // Cash path: points-selected is set, and a null list (a selected item with an error)
            // aborts silently after its toast.
            getDialog().setPointsSelected(true);
            List cashProducts = buildProductList();
            if (cashProducts == null) {
                return;
            }


            getDialog().onBookingChanged(cashProducts, null);


            Boolean noticeHas = showAgreementIfNeeded(1, (tag, callback) -> confirmCashCart(cashProducts, (Boolean) tag, (Integer) callback));
            if (noticeHas) {
                return;
            }

            ChimelongApp.dataApi.addCartItems(cashProducts, addCartCallback);
        }

        // The add-to-cart action is reported only when the request was sent directly; the
        // agreement and null-list paths return before this line.
        ChimelongApp.dataApi.reportGdtAction("ADD_TO_CART", -1.0);
    }

    /**
     * Puts the error message of the product whose code matches the current entity into the error
     * text. If several match, the last one with a message wins.
     */
    private void showProductErrors(List products) {
        String code = getCurrentPayEntity().getProduct_code();

        for (Object product : products) {
            String productCode = ((ChimelongAddPurchaseEntity) product).getProduct_code();
            String msg = ((ChimelongAddPurchaseEntity) product).getError_msg();

            if (code.equals(productCode)) {
                if (StringUtils.isNotBlank(msg)) {
                    errorMsgText.setText(msg);
                    errorMsgText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The permission check is passed true when the pay type is above 1 or a benefit id is set, and
     * a local user exists. Both branches send the same queryList call with an empty rule prefix
     * list; only the confirm callback given to the agreement dialog differs.
     */
    private void buyNow() {
        String benefitId = getCurrentPayEntity().getBenefit_id();
        List rulePrefixes = new ArrayList();

        if (com.zenlator.changlong.utils.PermissionUtils.checkPermission(getContext(),
                (getCurrentPayEntity().getPay_type() > 1 || StringUtils.isNotBlank(benefitId)) &&
                        ChimelongApp.hasLocalUser)) {
            List products;
            Boolean noticeHas;

            if (getCurrentPayEntity().getIs_point() == 1) {
                products = buildPointOnlyList();
                getDialog().onBookingSubmit(null, products);


                noticeHas = showAgreementIfNeeded(2, (tag, callback) -> confirmPointBenefitBuy(1, benefitId,
                         rulePrefixes, products, (Boolean) tag, (Integer) callback));
                if (noticeHas) {
                    return;
                }
                ChimelongApp.dataApi.queryList(1, 1, ProductTypeHelper.resolve(getCurrentPayEntity().getProduct_type(), benefitId), rulePrefixes, 0, products, orderCallback);
            } else {
                // Only this branch marks points as selected before building the cash list; the
                // branch below leaves that flag alone.
                getDialog().setPointsSelected(true);
                products = buildProductList();
                if (products == null) {
                    return;
                }
                getDialog().onBookingSubmit(products, null);

                noticeHas = showAgreementIfNeeded(2, (tag, callback) -> confirmCashBenefitBuy(1, benefitId,
                        rulePrefixes, products, (Boolean) tag, (Integer) callback));
                if (noticeHas) {
                    return;
                }

                ChimelongApp.dataApi.queryList(1, 1, ProductTypeHelper.resolve(getCurrentPayEntity().getProduct_type(), benefitId),
                        rulePrefixes, 0, products, orderCallback);
            }

        } else {
            List products;
            Boolean noticeHas;
            if (getCurrentPayEntity().getIs_point() == 1) {
                products = buildPointOnlyList();
                getDialog().onBookingSubmit(null, products);

                noticeHas = showAgreementIfNeeded(2, (tag, callback) -> confirmPointBuy(1, benefitId,
                        rulePrefixes, products, (Boolean) tag, (Integer) callback));
                if (noticeHas) {
                    return;
                }
                ChimelongApp.dataApi.queryList(1, 1, ProductTypeHelper.resolve(getCurrentPayEntity().getProduct_type(), benefitId), rulePrefixes, 0,
                        products, orderCallback);
            } else {
                products = buildProductList();
                if (products == null) {
                    return;
                }
                getDialog().onBookingSubmit(products, null);


                noticeHas = showAgreementIfNeeded(2, (tag, callback) -> confirmCashBuy(1, benefitId,
                        rulePrefixes, products, (Boolean) tag, (Integer) callback));
                if (noticeHas) {
                    return;
                }
                ChimelongApp.dataApi.queryList(1, 1, ProductTypeHelper.resolve(getCurrentPayEntity().getProduct_type(), benefitId),
                        rulePrefixes, 0, products, orderCallback);
            }
        }

        // Reported only after a direct order query; every early return above skips it.
        ChimelongApp.dataApi.reportGdtAction("ADD_TO_CART", -1.0);
    }

    /**
     * payPoint here is slider progress in cash units. For example, with rate "0.5" and price max
     * "100", progress 30 gives ceil(30 / 0.5) = 60 points and 100 - 30 = 70 cash. The points are
     * stored on the entity and all views are refreshed.
     */
    private void updatePointAmount(int payPoint) {
        pointAmount = (int) Math
                .ceil((double) (payPoint / Float.parseFloat(getCurrentPayEntity().getSlider_point_rate())));
        cashAmount = (int) (Float.parseFloat(getCurrentPayEntity().getSlider_price_max())) - payPoint;
        getCurrentPayEntity().setPayPoint(pointAmount);
        refreshPriceViews();
    }

    /**
     * Writes pointAmount and cashAmount to the slider labels and the used-points text, hides the
     * origin price layout and shows cashAmount as the main price.
     */
    private void refreshPriceViews() {
        if (sliderPointText != null) {
            sliderPointText.setText("" + String.valueOf(pointAmount));
        }
        if (sliderPriceText != null) {
            sliderPriceText.setText("" + String.valueOf(cashAmount));
        }
        if (pointUsedText != null) {
            pointUsedText.setText("" + pointAmount + "积分");
        }
        if (originPriceLayout != null) {
            originPriceLayout.setVisibility(View.GONE);
        }
        pricePrefixText.setText("¥");
        priceText.setText("" + PriceFormatter.format(cashAmount) + "");
    }

    /**
     * Applies a point-pay price response. A null response only disables the preferential layout
     * and returns, leaving the buttons untouched. Otherwise the totals are stored, is_booking is
     * copied to the entity, the price views are filled by pay type, the buttons are refreshed, and
     * the quantity is synced to the server's number.
     */
    private void applyCartPointResponse(CartPointProductCountResponse cartPointProductCountResponse) {
        if (cartPointProductCountResponse == null) {
            if (preferentialLayout != null) {
                preferentialLayout.setEnabled(false);
            }
            return;
        }
        actualPrice = cartPointProductCountResponse.getActualPrice();
        discountPrice = cartPointProductCountResponse.getDiscountPrice();
        PayEntityInterface payEntity = getCurrentPayEntity();
        // Pay type 3 keeps the whole response so that later params and calcCashAmount can read its
        // discount.
        if (getPayType() == 3) {
            lastCartResponse = cartPointProductCountResponse;
            LogUtils.log("==========", "lastCartPointProductCountResponse.getDiscountPrice = " + lastCartResponse.getDiscountPrice());
        }

        // canBooking is written to the entity before refreshButtonStates, so the buy button
        // reflects this response.
        int isBooking = cartPointProductCountResponse.getCanBooking();
        payEntity.setIs_booking(isBooking);
        if (isBooking == 0) {
            priceLayout.setVisibility(View.GONE);
        } else {
            if (getPayType() != 2) {
                pricePrefixText.setText("¥");
            } else {
                pricePrefixText.setText("");
            }

            // Pay type 2 shows the first product's pay points with a points suffix. Without point
            // info the price is left blank.
            if (getPayType() == 2) {
                // 积分购票
                pointSuffixText.setText("积分");
                pointSuffixText.setTextColor(getContext().getResources().getColor(ColorRes.gray_text_color));
                if (cartPointProductCountResponse.getProducts() != null && cartPointProductCountResponse.getProducts().size() > 0
                        && cartPointProductCountResponse.getProducts().get(0).getPointInfo() != null) {
                    String payPointNum = cartPointProductCountResponse.getProducts().get(0).getPointInfo().getPayPoint() + "";
                    pointUsedLabel.setText("");
                    priceText.setText("" + payPointNum + "");
                } else {
                    pricePrefixText.setText("");
                    priceText.setText("");
                }
            } else {
                pointSuffixText.setText("");

                if (cartPointProductCountResponse.getProducts() != null && cartPointProductCountResponse.getProducts().size() > 0) {
                    // In the synchronous case priceText ends with the actual price. When points
                    // must be fetched first, the later callback can go through updatePointAmount
                    // and refreshPriceViews and replace it with the cash amount.
                    loadPointsAndApply(cartPointProductCountResponse);
                    refreshPriceViews();
                    pricePrefixText.setText("¥");
                    priceText.setText(PriceFormatter.format(cartPointProductCountResponse.getActualPrice()));

                } else {
                    pricePrefixText.setText("");
                    priceText.setText("");
                }
            }
            if (preferentialPrice != null) {
                // The strikethrough discount line shows for any discount above zero, together with
                // the point status row.
                if (cartPointProductCountResponse.getDiscountPrice() > 0) {//有优惠显示
                    if (pointStatusLayout != null) {

                        pointStatusLayout.setVisibility(View.VISIBLE);
                    }
                    preferentialPrice.setVisibility(View.VISIBLE);
                    preferentialPrice.setText("已优惠 ¥" + PriceFormatter.format(cartPointProductCountResponse.getDiscountPrice()));
                } else {
                    preferentialPrice.setVisibility(View.GONE);
                }
            }

            if (preferentialLayout != null && preferentialText != null) {
                preferentialLayout.setEnabled(true);
                if (discountPrice > 0) {
                    preferentialLayout.setVisibility(View.VISIBLE);
                    preferentialText.setText(
                            "￥" + PriceFormatter.format(discountPrice));
                } else {
                    preferentialLayout.setVisibility(View.GONE);
                }

            }

            priceLayout.setVisibility(View.VISIBLE);

        }


        refreshButtonStates();

        // A product matching the current entity and with no message has its server number copied
        // into the entity and the text, but only when that number is above zero.
        List<CartPointEntity> productParams = cartPointProductCountResponse.getProducts();

        if (productParams != null && productParams.size() > 0) {
            String code = getCurrentPayEntity().getProduct_code();

            for (Object entry : productParams) {

                CartProductParam productParam = (CartProductParam) entry;

                String productCode = productParam.getProductCode();
                String msg = productParam.getErrorMsg();
                if (code.equals(productCode)) {
                    if (StringUtils.isNotBlank(msg)) {
                        errorMsgText.setText(msg);
                        errorMsgText.setVisibility(View.VISIBLE);
                    }
                }
                if (getCurrentPayEntity().getProduct_code().equals(productCode)) {
                    if (StringUtils.isBlank(msg)) {
                        if (productParam.getNumber() > 0) {
                            getCurrentPayEntity().setNumber(productParam.getNumber());
                            if (quantityText != null) {
                                quantityText.setText(getCurrentPayEntity().getNumber() + "");
                            }
                            updateQuantityButtons();
                        }
                    }
                }
            }
        }
    }

    /**
     * Point-pay price check: one product param with dates and the change type, priced with the raw
     * product type.
     */
    private void requestPriceForChange(CalcChangedType calcChangedType) {
        List params = new ArrayList();
        params.add(
                buildProductParam(false, calcChangedType));
        ChimelongApp.dataApi.getCartPrice(params, getCurrentPayEntity().getProduct_type(), priceCalcCallback);
    }

    /**
     * Cash or benefit price check: the full list including selected items, priced with the product
     * type resolved against the benefit id.
     */
    private void requestPriceWithBenefit() {
        ChimelongApp.dataApi.getCartPrice(buildProductList(),
                ProductTypeHelper.resolve(getCurrentPayEntity().getProduct_type(), getCurrentPayEntity().getBenefit_id()), priceCalcCallback);
    }




    /**
     * Sets up the points-plus-cash slider from the first product's point info and returns early
     * when that product or its info is missing. The price after discount becomes the slider's cash
     * maximum and the least cash value its minimum.
     */
    private void applyPointPriceInfo(CartPointProductCountResponse pointResponse, boolean fromServer) {
        if (pointResponse.getProducts() == null || pointResponse.getProducts().size() == 0) {
            return;
        }
        if (pointResponse.getProducts().get(0).getPointInfo() == null) {
            return;
        }

        CartPointEntity cartPointEntity = pointResponse.getProducts().get(0);
        PointInfo pointInfo = cartPointEntity.getPointInfo();

        float leastCashValue;
        if (pointInfo == null) {
            leastCashValue = 0; // 积分兑现最小值
        } else {
            leastCashValue = cartPointEntity.getPointInfo().getLeastCashValue(); // 积分兑现最小值
        }
        float maxPoints = 0;
        if (cartPointEntity.getPointInfo() != null) {
            maxPoints = cartPointEntity.getPointInfo().getMaxPoint(); // 最大可使用的积分
        }
        PayEntityInterface payEntity = getCurrentPayEntity();
        // The server's pay money becomes the cash amount. updatePointsDisplay below may recompute
        // it from the slider position.
        cashAmount = cartPointEntity.getPointInfo().getPayMoney();

        if(originPriceText != null) {
            originPriceText.setText(PriceFormatter.format(cartPointEntity.getPrice() * cartPointEntity.getNumber()));
        }

        // Price 200 with number 2 and discount 50 gives 350, which is stored as slider_price_max
        // "350.0".
        float productPrice = cartPointEntity.getPrice() * cartPointEntity.getNumber() - pointResponse.getDiscountPrice();

        payEntity.setSlider_price_max("" + productPrice);
        payEntity.setSlider_price_min("" + leastCashValue);

        if (payPointCashText != null)
            payPointCashText.setText(
                    "最高可用积分: " + (int) maxPoints + "积分   我的可用积分: " + availablePoints + "积分");
        if (payPointNoticeIcon != null)
            payPointNoticeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedToastUtils.showCustomToast(getContext(),
                            "积分需整元抵扣", 0);
                }
            });

        if (minPointText != null) minPointText.setText(String.valueOf(getCurrentPayEntity().getSlider_point_min()));
        // With enough points the slider spans price minus least cash, for example 350 - 20 = 330.
        // Otherwise it spans what the points can buy: 1001 points at rate 0.5 give a max of 500,
        // and the label shows ceil(500 × 2) = 1000 points.
        if (availablePoints >= maxPoints) {
            if (seekBar != null) seekBar.setMax((int) (productPrice - leastCashValue));
            if (maxPointText != null)
                maxPointText.setText(String.valueOf(cartPointEntity.getPointInfo().getMaxPoint()));
        } else {
            float pointRate = Float.parseFloat(getCurrentPayEntity().getSlider_point_rate());
            if (seekBar != null) seekBar.setMax((int) (availablePoints * pointRate));
            if (maxPointText != null) {
                int max = (int) Math.ceil((int) (availablePoints * pointRate) * (1.0F / pointRate));
                maxPointText.setText(String.valueOf(max));
            }
        }

        // Right after points were fetched the slider starts at 0; otherwise it follows the pay
        // points the server returned.
        if (fromServer) {
            updatePointsDisplay(0);
        } else {
            updatePointsDisplay(cartPointEntity.getPointInfo().getPayPoint());
        }
    }

    /**
     * Applies a cash or benefit price wrapper. The string prices are parsed when present, the
     * price shows only when booking is allowed, the discount views follow discountPrice, and the
     * dialog gets the wrapper whenever it has products.
     */
    private void applyCartWrapper(ChimelongAddPurchaseWapper wrapper) {
        if (wrapper == null) {
            return;
        }
        if (StringUtils.isNotBlank(wrapper.getActual_price())) {
            actualPrice = Double.parseDouble(wrapper.getActual_price());
        }

        if (StringUtils.isNotBlank(wrapper.getDiscount_price())) {
            discountPrice = Double.parseDouble(wrapper.getDiscount_price());
        }
        String calculatedPrice = wrapper.getActual_price();

        int isBooking = wrapper.getIs_booking();

        if (pointUsedLabel != null) {
            pointUsedLabel.setVisibility(View.GONE);
        }
        // When booking is not allowed the price is hidden and buying is blocked, but the product
        // errors are still shown below.
        if (isBooking == 0) {
            priceLayout.setVisibility(View.GONE);
            setBuyButtonEnabled(false);
        } else {
            pricePrefixText.setText("¥");
            priceText.setText("" + PriceFormatter.format(Double.parseDouble(calculatedPrice)) + "");
            if (preferentialPrice != null) {
                // The strikethrough discount shows only without a benefit id. The point status row
                // is made visible only on the year card host.
                if (discountPrice > 0 && StringUtils.isBlank(getCurrentPayEntity().getBenefit_id())) {

                    if (getActivity() instanceof ChimelongYearCardSingleProductActivity) {
                        if (pointStatusLayout != null) {

                            pointStatusLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    preferentialPrice.setVisibility(View.VISIBLE);
                    preferentialPrice.setText("已优惠 ¥" + PriceFormatter.format(discountPrice));
                } else {
                    preferentialPrice.setVisibility(View.GONE);
                }
            }

            if (preferentialLayout != null && preferentialText != null) {
                if (discountPrice > 0) {
                    preferentialLayout.setVisibility(View.VISIBLE);
                    preferentialText.setText(
                            "￥" + PriceFormatter.format(discountPrice));
                } else {
                    preferentialLayout.setVisibility(View.GONE);
                }

            }

            priceLayout.setVisibility(View.VISIBLE);
            setBuyButtonEnabled(true);

        }

        List<ChimelongAddPurchaseEntity> products = wrapper.getProducts();
        if (products != null && products.size() > 0) {
            getDialog().onAddPurchase(wrapper);
            showProductErrors(products);
        }
    }

    /**
     * Applies the point count returned for a slider or stepper change. It shows used and saved
     * points and the cash amount already held locally, and stores the pay points on the entity so
     * the next param sends them.
     */
    private void applyPointCountDto(CartCountPointRespDto cartCountPointDto) {
        seekLoadText.setVisibility(View.GONE);
        priceLayout.setVisibility(View.VISIBLE);

        if (pointStatusLayout != null) {
            pointStatusLayout.setVisibility(View.VISIBLE);
        }

        if (pointUsedText != null) {
            pointUsedText.setText(cartCountPointDto.getPayPoint() + "积分");
        }

        if (pointSaveText != null) {
            pointSaveText.setText((int) cartCountPointDto.getSavingPoint() + "积分");
        }

        // The prefix set here is replaced below, where the pay type decides it: a currency sign
        // unless pay type 2, which shows none.
        pricePrefixText.setText("¥");
        priceText.setText(PriceFormatter.format(cashAmount));

        // 积分提示语非0显示
        if (cartCountPointDto.getSavingPoint() != 0) {
            if (pointSaveLabel != null) {
                pointSaveLabel.setVisibility(View.VISIBLE);
            }
            if (pointSaveText != null) {
                pointSaveText.setVisibility(View.VISIBLE);
            }
        } else {
            if (pointSaveLabel != null) {
                pointSaveLabel.setVisibility(View.GONE);
            }
            if (pointSaveText != null) {
                pointSaveText.setVisibility(View.GONE);
            }
        }

        if (getPayType() != 2) {
            pricePrefixText.setText("￥");
        } else {
            pricePrefixText.setText("");
        }

        if (getPayType() == 2) {
            pointSuffixText.setText("积分");
            pointSuffixText.setTextColor(getContext().getResources().getColor(ColorRes.gray_text_color));
        } else {
            pointSuffixText.setText("");
        }

        if (payPointCashText != null) {
            payPointCashText.setVisibility(View.VISIBLE);
        }
        PayEntityInterface payEntity = getCurrentPayEntity();
        payEntity.setPayPoint(cartCountPointDto.getPayPoint());
        LogUtils.log("=========", "getCurPayEntity()1 = " + getCurrentPayEntity());
        LogUtils.log("=========", "getCurPayEntity().getPayPoint() = " + getCurrentPayEntity().getPayPoint());
    }

    /**
     * Only pay type 3 shows the slider and status row. Setting the progress may fire
     * onProgressChanged, and updatePointAmount then recomputes the amounts from the same progress.
     */
    private void updateSliderView(int payPoint, int productNum) {
        if (getPayType() == 3) {
            if (seekBarLayout != null) {

                seekBarLayout.setVisibility(View.VISIBLE);
            }
            if (pointStatusLayout != null) {

                pointStatusLayout.setVisibility(View.VISIBLE);
            }
            if (sliderPointText != null) {
                sliderPointText.setText("" + getCurrentPayEntity().getSlider_point_min());
            }
            if (seekBar != null) {
                seekBar.setProgress(payPoint);
            }

            updatePointAmount(payPoint);

            // This overwrites the used-points text that refreshPriceViews just set with the
            // entity's minimum slider points.
            if (pointUsedText != null) {

                pointUsedText.setText("" + getCurrentPayEntity().getSlider_point_min() + "积分");
            }
        } else {
            if (seekBarLayout != null) {
                seekBarLayout.setVisibility(View.GONE);
            }
            if (pointStatusLayout != null) {
                pointStatusLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the main param plus the dialog's selected items. If any selected item carries an
     * error message, a centered toast is shown and null is returned; callers treat null as abort.
     * configCodes is reset and refilled with the entity's code.
     */
    private List buildProductList() {
        configCodes.clear();
        if (StringUtils.isNotBlank(getCurrentPayEntity().getConfigCode())) {
            configCodes.add(getCurrentPayEntity().getConfigCode());
        }

        List products = new ArrayList();
        CartPointProductParam mainProductParam = buildProductParam(false, CalcChangedType.CalcChangedTypeNone);
        List subProductParams = getDialog().getSelectedItems();

        products.add(mainProductParam);
        if (subProductParams != null) {
            products.addAll(subProductParams);
            for (Object subProductParam : subProductParams) {
                CartProductParam cartProductParam = (CartProductParam) subProductParam;
                if (StringUtils.isNotBlank(cartProductParam.getErrorMsg())) {
                    SharedToastUtils.showCenteredToast(ChimelongApp.appContext, cartProductParam.getErrorMsg());
                    return null;
                }
            }
        }

        return products;
    }

    /**
     * Point purchases send only the main product. The agreement set is cleared and then refilled
     * by buildProductParam.
     */
    private List buildPointOnlyList() {
        configCodes.clear();

        List products = new ArrayList();
        CartPointProductParam mainProductParam = buildProductParam(false, CalcChangedType.CalcChangedTypeNone);

        products.add(mainProductParam);
        return products;
    }


    /**
     * Builds the request param for the current entity. Pay type 2 sends points only, 3 sends cash
     * plus points with a floored cash part, and any other type sends cash only. Dates are left out
     * when ignoreDate is set, and the number sent is at least 1.
     */
    private CartPointProductParam buildProductParam(boolean ignoreDate, CalcChangedType calcChangedType) {
        CartPointProductParam productParam = new CartPointProductParam();
        ChimelongMXChangCiEntity selectedMaxi = getCurrentPayEntity().getSelected_maxi();
        int payType = getPayType();
        if (payType == 2) {
            int point = 0;

            productParam.setPayType("ONLYPOINT");

            if (!StringUtils.isBlank(getCurrentPayEntity().getProduct_point())) {
                // Points scale with the number: product_point "150" at number 3 gives 450.
                point = Integer.parseInt(getCurrentPayEntity().getProduct_point()) * getCurrentPayEntity().getNumber();
            }
            productParam.setPayPoint(point);
            // 餐饮类传门店编号
            if (getCurrentPayEntity().getProduct_type().equals("SCENIC_RESTAURANTS")) {
                if (getCurrentPayEntity().getRestaurant_code() != null) {

                    productParam.setCompanyCode(getCurrentPayEntity().getRestaurant_code());
                } else if (getCurrentPayEntity().getCompany_code() != null) {

                    productParam.setCompanyCode(getCurrentPayEntity().getCompany_code());
                }
            }

        } else if (getPayType() == 3) {
            productParam.setPayType("CASHPLUSPOINT");
            // 餐饮类传门店编号
            if (getCurrentPayEntity().getProduct_type().equals("SCENIC_RESTAURANTS")) {
                if (getCurrentPayEntity().getRestaurant_code() != null) {

                    productParam.setCompanyCode(getCurrentPayEntity().getRestaurant_code());
                } else if (getCurrentPayEntity().getCompany_code() != null) {

                    productParam.setCompanyCode(getCurrentPayEntity().getCompany_code());
                }
            }

            float productPrice;
            if (selectedMaxi == null) {
                productPrice = Float.parseFloat(
                        getCurrentPayEntity().getProduct_price());
            } else {
                productPrice = selectedMaxi.getPrice();
            }

            int payMoney;
            // Add and Sub shift the cash base by one unit price before the new point split is
            // known. With price 120 and cashAmount 200, Add gives 320 and Sub gives 80. None and
            // Point keep cashAmount.
            switch (calcChangedType) {
            case CalcChangedTypeAdd:
                payMoney = -1 * (int) productPrice;
                payMoney *= -1;
                payMoney += cashAmount;
                break;
            case CalcChangedTypeSub:
                payMoney = 1 * (int) productPrice;
                payMoney *= -1;
                payMoney += cashAmount;
                break;
            default:
                payMoney = cashAmount;
            }

            int minPrice = 0; // 单份的最小现金值
            int totalMinPrice; // 按数量计算的最小现金值
            try {

                // The per-unit minimum is a percent of the price when that percent is positive,
                // otherwise the fixed minimum. Any exception, such as a parse failure, sets the
                // total minimum to 0.
                if (getCurrentPayEntity().getSlider_price_min_percent() > 0) { // 按百分比计算
                    minPrice = (int) (productPrice * getCurrentPayEntity().getSlider_price_min_percent());
                } else { // 具体的数值
                    minPrice = (int) (Float.parseFloat(getCurrentPayEntity().getSlider_price_min()));
                }

                totalMinPrice = getCurrentPayEntity().getNumber() * minPrice;
            } catch (Exception e) {
                e.printStackTrace();
                totalMinPrice = 0;
            }
            int discountPrice = 0;
            if (lastCartResponse != null) {
                discountPrice = (int) lastCartResponse.getDiscountPrice();
            }

            // Raising pay money to the minimum takes the shortfall off the discount for Add, Sub
            // and Point changes. For example, minimum 100 with pay money 80 and discount 30 gives
            // discount 10 and pay money 100.
            if (payMoney < totalMinPrice) { // 不能低于最小值
                if (calcChangedType != CalcChangedType.CalcChangedTypeNone) {
                    if (lastCartResponse != null) {
                        discountPrice -= (totalMinPrice - payMoney);
                    }
                }
                payMoney = totalMinPrice;
            }

            // A zero discount is not sent.
            if (discountPrice != 0) {
                productParam.setInDiscountPrice(discountPrice);
            }

            productParam.setPrice(productPrice);
            productParam.setLeastCashValue("" + minPrice);
            productParam.setPayMoney(payMoney);
            productParam.setPayPoint(getCurrentPayEntity().getPayPoint());
        } else {
            productParam.setPayType("ONLYCASH");
            productParam.setPrice(Float.parseFloat(getCurrentPayEntity().getProduct_price()));
        }

        if (selectedMaxi != null) {
            productParam.setShowTimeCode(selectedMaxi.getMaxi_code());
            productParam.setShowTimeName(selectedMaxi.getMaxi_name());
        }

        if (StringUtils.isNotBlank(getCurrentPayEntity().getSlider_point_rate())) {
            productParam.setPointRate(getCurrentPayEntity().getSlider_point_rate());
        }
        if (StringUtils.isNotBlank(getCurrentPayEntity().getFinance_rate())) {
            productParam.setFinanceRate(getCurrentPayEntity().getFinance_rate());
        }
        productParam.setProductCode(getCurrentPayEntity().getProduct_code());

        if (!ignoreDate) {
            productParam.setInDate(getDialog().getIn_date());

            // 无离开日期时使用入住日期
            if (StringUtils.isNotBlank(getDialog().getOut_date())) {
                productParam.setOutDate(getDialog().getOut_date());
            } else {
                productParam.setOutDate(getDialog().getIn_date());
            }
        }
        productParam.setNumber(getCurrentPayEntity().getNumber() >= 1 ? getCurrentPayEntity().getNumber() : 1);
        productParam.setProductType(getCurrentPayEntity().getProduct_type());

        productParam.setBenefitId(getCurrentPayEntity().getBenefit_id());

        if (StringUtils.isNotBlank(getCurrentPayEntity().getConfigCode())) {
            configCodes.add(getCurrentPayEntity().getConfigCode());
        }

        return productParam;
    }

    /**
     * Fetches the customer's points once, while availablePoints is still negative, and then
     * applies the slider with fromServer true. A failed fetch applies nothing and leaves -1, so
     * the next call tries again. Later calls apply synchronously with fromServer false.
     */
    private void loadPointsAndApply(CartPointProductCountResponse cartPointProductCountResponse) {
        if (availablePoints < 0) {
            ChimelongApp.dataApi.getCustomerDetail(new ResponseCallback(this) {
                @Override
                public void onResponse(ChimelongResponseEntity jsonResult) {

                    if ("0".equals(jsonResult.code)) {

                        ChimelongCustomerDetailEntity customerDetail
                                = JsonUtils.parseObject(jsonResult.data,
                                ChimelongCustomerDetailEntity.class);
                        availablePoints = customerDetail.getIntegralAvailable();
                        float rate = Float.parseFloat(getCurrentPayEntity().getSlider_point_rate());

                        // Rate 0.01 with 50 points gives 0.5, which counts as insufficient.
                        pointInsufficient = rate * availablePoints < 1;
                        applyPointPriceInfo(cartPointProductCountResponse, true);
                    }
                }
            });
        } else {
            applyPointPriceInfo(cartPointProductCountResponse, false);
        }
    }

    /**
     * 有需要确认的须知时弹出协议对话框。
     *
     * @return 弹出时返回 true，流程中断；否则返回 false.
     */
    private Boolean showAgreementIfNeeded(int type, Function2 confirmCallback2) {
        // The dialog gets a copy of the codes, so later clears of configCodes do not change its
        // list.
        if (configCodes.size() > 0) {
            showAgreementDialog(type, new ArrayList(configCodes), confirmCallback2);
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }

    /**
     * Agreement callback for point add-to-cart. It sends the request only when the flag is true
     * and returns null for the Kotlin Unit result.
     */
    private Unit confirmPointCart(List products, Boolean advance, Integer useCouponId) {
        if (advance) {
            ChimelongApp.dataApi.addPointProductsToCart(products, addCartCallback);
        }
        return null;
    }

    /**
     * Agreement callback for cash add-to-cart, gated the same way.
     */
    private Unit confirmCashCart(List products, Boolean advance, Integer useCouponId) {
        if (advance) {
            ChimelongApp.dataApi.addCartItems(products, addCartCallback);
        }
        return null;
    }

    /**
     * Agreement callback for the permitted point buy. n is sent as the second queryList argument;
     * callers pass 1.
     */
    private Unit confirmPointBenefitBuy(int n, String benefitId, List rulePrefixes, List products, Boolean advance, Integer useCouponId) {
        if (advance) {
            ChimelongApp.dataApi.queryList(1, n, ProductTypeHelper.resolve(getCurrentPayEntity().getProduct_type(), benefitId), rulePrefixes, 0, products, orderCallback);

        }
        return null;
    }

    /**
     * Agreement callback for the permitted cash buy; it is the same query as the others.
     */
    private Unit confirmCashBenefitBuy(int n, String benefitId, List rulePrefixes, List products, Boolean advance, Integer useCouponId) {
        if (advance) {
            ChimelongApp.dataApi.queryList(1, n, ProductTypeHelper.resolve(getCurrentPayEntity().getProduct_type(), benefitId), rulePrefixes, 0, products, orderCallback);
        }
        return null;
    }

    /**
     * Agreement callback for the point buy without permission.
     */
    private Unit confirmPointBuy(int n, String benefitId, List rulePrefixes, List products, Boolean advance, Integer useCouponId) {
        if (advance) {
            ChimelongApp.dataApi.queryList(1, n, ProductTypeHelper.resolve(getCurrentPayEntity().getProduct_type(), benefitId), rulePrefixes, 0, products, orderCallback);
        }
        return null;
    }

    /**
     * Agreement callback for the cash buy without permission.
     */
    private Unit confirmCashBuy(int n, String benefitId, List rulePrefixes, List products, Boolean advance, Integer useCouponId) {
        if (advance) {
            ChimelongApp.dataApi.queryList(1, n, ProductTypeHelper.resolve(getCurrentPayEntity().getProduct_type(), benefitId), rulePrefixes, 0, products, orderCallback);
        }
        return null;
    }

    /**
     * Runs on a worker thread. An interrupted sleep is logged and the dialog is still dismissed.
     */
    private void dismissAfterDelay() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        getDialog().dismiss();
    }

    /**
     * Steps the quantity shown in the text view (1 when there is none) and sends a priced Add or
     * Sub request. Minus at 1 returns with nothing sent. A step past the purchase limit is
     * reverted by updateQuantityButtons, and then neither the entity nor the server is updated.
     */
    private void changeQuantity(int delta) {
        // Clearing the calendar day makes failures of this request roll back the quantity instead
        // of a calendar slot.
        calendarPrice = null;
        int quantity;
        if (quantityText == null) {
            quantity = 1;
        } else {
            quantity = Integer.parseInt(quantityText.getText().toString());
        }
        if (delta > 0) {
            increasing = true;
            lastQuantity = quantity;
            quantity++;
        } else if (delta < 0) {
            if (quantity == 1) {
                return;
            }
            lastQuantity = quantity;
            quantity--;
            increasing = false;
        }
        if (quantityText != null) {
            quantityText.setText("" + quantity);
        }
        // The text already shows the new number here. For example, limit 5 with +1 from 5 shows 6,
        // then updateQuantityButtons resets it to 5 and returns false.
        if (!updateQuantityButtons()) {
            return;
        }
        getCurrentPayEntity().setNumber(quantity);
        requestPriceChange(delta > 0 ? CalcChangedType.CalcChangedTypeAdd : CalcChangedType.CalcChangedTypeSub);
    }

    /**
     * 设置根布局内子控件是否可点击
     *
     * @param on
     */
    private void setChildrenClickable(boolean on) {
        if (clickableLayout != null) {
            clickableLayout.setChildClickable(on);
        }
    }

    /**
     * Pink background when enabled, grey when disabled. The same 24dp horizontal padding is set
     * after each background change.
     */
    public void setBuyButtonEnabled(boolean enabled) {
        buyButton.setEnabled(enabled);
        if (enabled) {
            buyButton.setBackgroundResource(DrawableIds.shape_radius_30_pink_bg);
            int paddingHorizontal = getContext().getResources().getDimensionPixelOffset(Dimens.dp_24);
            buyButton.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        } else {
            buyButton.setBackgroundResource(DrawableIds.shape_radius_30_b3b3b3_bg);
            int paddingHorizontal = getContext().getResources().getDimensionPixelOffset(Dimens.dp_24);
            buyButton.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);

        }
    }

    /**
     * Empties both tag lists; promotionView must have been created by initViewsOnce.
     */
    public void clearPromotionTags() {
        promotionView.setShowTags(new ArrayList<>());
        promotionView.setCouponTags(new ArrayList<>());
    }

    /**
     * Cash is number × price minus slider progress, floored at number × per-unit minimum, then
     * reduced by the last discount. For example, 2 × 100 - 30 = 170; a 0.3 percent minimum gives a
     * floor of 60; a discount of 20 leaves 150. The discount comes off after the floor check.
     */
    public void calcCashAmount(int price) {
        if (seekBar == null) {
            return;
        }
        int point = seekBar.getProgress();
        cashAmount = getCurrentPayEntity().getNumber() * price - point;

        int minPrice = 0;
        // In percent mode the computed per-unit minimum is written back to the entity as
        // slider_price_min.
        if (getCurrentPayEntity().getSlider_price_min_percent() > 0) { // 按百分比计算
            minPrice = (int) (price * getCurrentPayEntity().getSlider_price_min_percent());
            getCurrentPayEntity().setSlider_price_min("" + minPrice);
        } else { // 具体的数值
            minPrice = (int) (Float.parseFloat(getCurrentPayEntity().getSlider_price_min()));
        }

        int totalPointMinPrice = minPrice * getCurrentPayEntity().getNumber();

        if (cashAmount < totalPointMinPrice) {
            cashAmount = totalPointMinPrice;
        }
        int s = 0;
        if (lastCartResponse != null) {
            s = (int) lastCartResponse.getDiscountPrice();
        }

        if (s != 0) { // 有优惠时减去优惠部分
            cashAmount -= s;
        }
    }

    /**
     * Finds the dialog's views by id; the slider and point views are looked up and wired only in
     * point pay. initViewsOnce runs last and, on its first run, replaces priceText and the
     * preferential views found here with the dialog's own getters.
     */
    public void bindViews() {

        applyInDateLayout = (RelativeLayout) findView(ViewIds.apply_in_date_layout);
        applyInDateText = (TextView) findView(ViewIds.apply_in_date_val);
        dateInfoText = (TextView) findView(ViewIds.date_info_text);
        errorMsgText = (TextView) findView(ViewIds.error_msg_text);

        loadingBar = (LinearLayout) findView(ViewIds.loading_bar);
        loadingBar.setVisibility(View.GONE);
        if (getDialog().isPointPay()) {

            seekBarLayout = (LinearLayout) findView(ViewIds.seek_bar_layout);
            seekBar = (SeekBar) findView(ViewIds.slider_seek_bar);
            sliderPointText = (TextView) findView(ViewIds.slider_point_text);
            sliderPriceText = (TextView) findView(ViewIds.slider_price_text);
            minPointText = (TextView) findView(ViewIds.tv_min_point);
            maxPointText = (TextView) findView(ViewIds.tv_max_point);

            reduceImage = (ImageView) findView(ViewIds.img_reduce);
            addImage = (ImageView) findView(ViewIds.img_add);

            pointSaveLabel = (TextView) findView(ViewIds.point_save_lab);
            pointSaveText = (TextView) findView(ViewIds.point_save);


            pointUsedText = (TextView) findView(ViewIds.point_used);
            payPointCashText = (TextView) findView(ViewIds.tvPayPointCash);

            payPointNoticeIcon = (ImageView) findView(ViewIds.ivPayPointNotice);
            seekLoadText = (TextView) findView(ViewIds.seek_load_text);

            if (reduceImage != null) {
                reduceImage.setOnClickListener(this);
            }
            if (addImage != null) {
                addImage.setOnClickListener(this);
            }
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(this);
            }


            if (pointSaveLabel != null) {
                pointSaveLabel.setVisibility(View.GONE);
            }
            if (pointSaveText != null) {
                pointSaveText.setVisibility(View.GONE);
            }


        }
        pointStatusLayout = (FlexboxLayout) findView(ViewIds.point_status_layout);
        pointUsedLabel = (TextView) findView(ViewIds.point_used_lab);
        pointSuffixText = (TextView) findView(ViewIds.point_suffix_text);
        pricePrefixText = (TextView) findView(ViewIds.price_prefix_text);
        priceText = (TextView) findView(ViewIds.price_text);
        originPriceLayout = (LinearLayout) findView(ViewIds.origin_price_layout);
        originPriceText = (TextView) findView(ViewIds.origin_price_text);
        if (originPriceText != null) {
            originPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        }
        preferentialPrice = (TextView) findView(ViewIds.preferential_price);

        preferentialLayout = (LinearLayout) findView(ViewIds.lltPreferential);
        preferentialText = (TextView) findView(ViewIds.tvPreferential);


        priceLayout = (RelativeLayout) findView(ViewIds.price_layout);


        initViewsOnce();

    }

    /**
     * Cart count is fetched only for a local user; cartCountCallback stores it.
     */
    public void refreshCartCount() {

        if (ChimelongApp.hasLocalUser) {
            ChimelongApp.dataApi.getCartCount(cartCountCallback);
        }
    }

    /**
     * Resets the entity to number 1 and refreshes the buttons, the unit price label, errors, name
     * and promotion tags. Pay type 2 shows product points; other types show the product price with
     * a currency sign at 75% size. The summary and extra views hide when the value is blank or
     * zero.
     */
    public void refreshProductInfo() {
        initViewsOnce();
        PayEntityInterface payEntity = getCurrentPayEntity();
        payEntity.setNumber(1);

        refreshButtonStates();


        boolean hide;
        if (getCurrentPayEntity().getPay_type() == 2) {
            hide = true;
            if (pointLabel != null) {

                pointLabel.setText("积分：");
            }
            String price = getCurrentPayEntity().getProduct_point();
            if (StringUtils.isNotBlank(price)) {

                // Points "0" hide the price views, while cash requires a value strictly above 0; a
                // price of "0.00" also hides them.
                if (Float.parseFloat(price) != 0) {
                    hide = false;
                    if (priceValue != null) {
                        priceValue.setText(price);
                    }
                }
            }
        } else {
            hide = true;
            String price = getCurrentPayEntity().getProduct_price();
            if (StringUtils.isNotBlank(price)) {

                if (Double.parseDouble(price) > 0) {
                    hide = false;
                    if (priceValue != null) {

                        SpannableStringBuilder priceSpan = new SpannableStringBuilder("¥");
                        priceSpan.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        priceSpan.append(PriceFormatter.format(Double.parseDouble(price)));

                        priceValue.setText(priceSpan);
                    }
                }
            }
        }

        if (summaryView != null) {
            summaryView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }

        if (extraView != null) {
            extraView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        if (StringUtils.isNotBlank(getCurrentPayEntity().getError_msg())) {
            errorMsgText.setText(getCurrentPayEntity().getError_msg());
            errorMsgText.setVisibility(View.VISIBLE);
        } else {
            errorMsgText.setVisibility(View.GONE);
        }

        productNameText.setText(getCurrentPayEntity().getProduct_name());

        if (!tagMode) {
            promotionView.bind(getCurrentPayEntity(), getCurrentPayEntity().getBenefit_id());
        } else {
            promotionView.setShowTags(getCurrentPayEntity().getShow_tag());
        }
        int pay = getCurrentPayEntity().getPay_type();
        // Pay type 3 restores the slider from the entity's stored pay points.
        if (pay == 3) {
            updatePointsDisplay(getCurrentPayEntity().getPayPoint());
        }
    }

    /**
     * Takes the buttons, texts and containers from the dialog, attaches the click handlers and
     * adds the promotion tag view. It also writes the chosen date notice, skipped for year cards.
     */
    public void initViewsOnce() {
        if (initialized) {
            return;
        }
        initialized = true;
        leftButton = getDialog().getDetailLayout();
        if (leftButton != null) {
            leftButton.setOnClickListener(addToCartAction);
        }
        buyButton = getDialog().getTotalShoppingText();
        buyButton.setOnClickListener(buyNowAction);

        addButton = getDialog().getScenicPlusView();
        if (addButton != null) {
            addButton.setOnClickListener(increaseAction);
        }
        reduceButton = getDialog().getScenicMinusView();
        if (reduceButton != null) {
            reduceButton.setOnClickListener(decreaseAction);
        }
        quantityText = getDialog().getNumText();

        priceText = getDialog().getPriceText();
        pointLabel = getDialog().getPriceLabelText();
        priceValue = getDialog().getScenicPriceText();
        preferentialPrice = getDialog().getPreferentialPriceText();
        preferentialLayout = getDialog().getExtraLayout();
        preferentialText = getDialog().getSubtitleText();

        productNameText = getDialog().getTicketNameText();
        summaryView = getDialog().getNumberLayout();
        extraView = getDialog().getPriceLayout();

        clickableLayout = getDialog().getRootView();

        View closeView = getDialog().getCloseView();
        if (closeView != null) {
            BasePurchaseManager manager = this;
            closeView.setOnClickListener(v -> manager.dismissDialog(v));
        }

        ViewGroup container = getDialog().getPromotionTagLayout();
        if (container != null) {
            promotionView = new PromotionTagView(getContext());
            container.addView(promotionView.getRootView());
            promotionView.setOnTagClickListener(promotionTagListener);
        }

        if (dateInfoText != null) {
            if (getDialog().getIn_date() != null) {
                if (!"year_card".equalsIgnoreCase(getCurrentPayEntity().getProduct_type())) { // 年卡时不提示
                    dateInfoText.setVisibility(View.VISIBLE);

                    String inDate = getDialog().getIn_date();
                    // A real range shows in~out. A same-day or missing out date falls to the today
                    // check, which replaces the date with a today label; any other date shows as
                    // it is.
                    if (getDialog().getOut_date() != null
                            && DateUtils.daysBetweenStrings(getDialog().getIn_date(), getDialog().getOut_date()) != 0) {
                        inDate += "~" + getDialog().getOut_date();
                    } else if (DateUtils.getTodayDate().equals(getDialog().getIn_date())) {
                        inDate = "【今天】";
                    }
                    dateInfoText.setText("您选择的日期为" + inDate + "，请认真核实日期");
                }
            }
        }
    }

    /**
     * Slider step buttons move progress by one and clear sliderTracking, so the resulting
     * onProgressChanged sends a point price request.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.img_reduce) {
            sliderTracking = false;
            seekBar.setProgress(seekBar.getProgress() - 1);

        } else if (id == ViewIds.img_add) {
            sliderTracking = false;
            seekBar.setProgress(seekBar.getProgress() + 1);
        }
    }

    /**
     * False only between a step button press and the next progress change; drags and programmatic
     * progress changes leave it true.
     */
    private boolean sliderTracking = true;

    /**
     * Every change recomputes the amounts and the step button states: minus is off at 0 and plus
     * is off at max. Only step-button changes request a price here; drags wait for
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar slider, int progress, boolean fromUser) {
        LogUtils.log("----------", "onProgressChanged");
        updatePointAmount(progress);
        if (progress == 0) {
            reduceImage.setEnabled(false);

        } else {
            reduceImage.setEnabled(true);
        }
        if (progress == slider.getMax()) {
            addImage.setEnabled(false);
        } else {
            addImage.setEnabled(true);
        }

        if (!sliderTracking) {
            lastQuantity = getCurrentPayEntity().getNumber();
            requestPriceWithType(CalcChangedType.CalcChangedTypePoint);
            sliderTracking = true;

        }

        // The insufficient-points toast repeats on every progress change.
        if (pointInsufficient) {
            SharedToastUtils.showCustomToast(getContext(), "您的积分不足以兑换该产品", Toast.LENGTH_SHORT);
        }

    }

    /**
     * INVISIBLE keeps the row's space, so the layout does not jump while the slider is dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar slider) {
        LogUtils.log("----------", "onStartTrackingTouch");
        sliderTracking = true;
        if (pointStatusLayout != null) {
            pointStatusLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * When points are sufficient, the release sends a request with None, which
     * requestPriceWithType sends as a Point change.
     */
    @Override
    public void onStopTrackingTouch(SeekBar slider) {
        LogUtils.log("----------", "onStopTrackingTouch");

        if (pointInsufficient) {
            SharedToastUtils.showCustomToast(getContext(), "您的积分不足以兑换该产品", Toast.LENGTH_SHORT);
        } else {

            lastQuantity = getCurrentPayEntity().getNumber();
            requestPriceWithType(CalcChangedType.CalcChangedTypeNone);
        }
    }

    /**
     * Points-selected is cleared and increasing is true only for Add, which priceCalcCallback uses
     * to undo failed increases. Point pay sends one param; other modes send the full list.
     */
    public void requestPriceChange(CalcChangedType calcChangedType) {
        getDialog().setPointsSelected(false);
        increasing = calcChangedType == CalcChangedType.CalcChangedTypeAdd;
        if (getDialog().isPointPay()) {
            requestPriceForChange(calcChangedType);
        } else { // 权益使用的接口
            requestPriceWithBenefit();
        }
    }

    private void dismissDialog(View view) {
        getDialog().dismiss();
    }

    /**
     * The button stays visible only when it is enabled and the entity has no benefit id; disabling
     * it always hides it.
     */
    public void setLeftButtonEnabled(boolean enabled) {
        if (leftButton == null) {
            return;
        }
        leftButton.setEnabled(enabled);
        if (getCurrentPayEntity() != null && getCurrentPayEntity().getBenefit_id() == null && enabled) {
            leftButton.setVisibility(View.VISIBLE);
            if (enabled) {
                leftButton.setBackgroundResource(DrawableIds.shape_left_radius_30_hover_pink_bg);
            } else {
                leftButton.setBackgroundResource(DrawableIds.shape_left_radius_30_split_gary_bg);
            }
        } else {
            leftButton.setVisibility(View.GONE);
        }
    }

    private void setViewEnabled(ImageView view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
    }

    /**
     * The number comes from the text (1 without a view). At 1 minus is off and plus is on. Above a
     * positive limit it toasts, clamps the text to the limit, turns plus off and returns false;
     * for example, limit 4 with 5 shows 4. A limit of 0 or less means no cap.
     */
    public boolean updateQuantityButtons() {
        int q;
        if (quantityText == null) {
            q = 1;
        } else {
            q = Integer.parseInt(quantityText.getText().toString());
        }
        int maxBuyNum = getCurrentPayEntity().getLimit_nums();
        if (q == 1) {
            setViewEnabled(reduceButton, false);
            setViewEnabled(addButton, true);
        } else if (q > maxBuyNum && maxBuyNum > 0) {
            SharedToastUtils.showCenteredToast(getContext(), "购买数量超过用户最大购买数量");
            if (quantityText != null) {
                quantityText.setText("" + maxBuyNum);
            }
            setViewEnabled(addButton, false);
            return false;
        } else {
            setViewEnabled(reduceButton, true);
            setViewEnabled(addButton, true);
        }
        if (reduceButton != null) {
            LogUtils.log("================", "lessBtn.isEnabled() = " + reduceButton.isEnabled() + "  current = " + q);
        }
        return true;
    }

    /**
     * Shows the current product's number, as the price check has set it, and the quantity buttons
     * that go with it.
     */
    public void refreshSelected() {
        // The number is read from the entity, which a price check may have lowered.
        if (quantityText != null) {
            quantityText.setText(getCurrentPayEntity().getNumber() + "");
        }
        updateQuantityButtons();
    }

    /**
     * Set by the calendar so that price failures count against this day; changeQuantity clears it
     * again.
     */
    public void setCalendarPrice(HotelProductCalendarPrice day) {

        calendarPrice = day;
    }

    /**
     * Takes effect on the next successful price check; setButtonLabel changes the button
     * immediately.
     */
    public void setBuyButtonText(String text) {
        buyButtonText = text;
    }

    public void setButtonLabel(String text) {
        buyButton.setText(text);
    }


    /**
     * The int value of slider_price_min is passed as the second argument to updatePointRange.
     */
    public void updatePointsDisplay(int payPoint) {
        updatePointRange(payPoint, (int) Float.parseFloat(getCurrentPayEntity().getSlider_price_min()));
    }


    /**
     * Sends a None price check, which also clears the increasing flag.
     */
    public void requestDefaultPrice() {
        requestPriceChange(CalcChangedType.CalcChangedTypeNone);
    }

    public void setTagMode(boolean tagMode) {
        this.tagMode = tagMode;
    }

    private View findView(int id) {
        return getDialog().findViewById(id);
    }

    private PayEntityInterface getCurrentPayEntity() {
        return getDialog().getPayEntity();
    }

    private ProductDialogView getDialog() {
        return (ProductDialogView) dialogRef.get();
    }

    /**
     * How a price request changed the quantity. Add and Sub shift the cash base by one unit price
     * in buildProductParam, while None and Point keep the current cash. None alone skips the
     * discount adjustment when pay money is below the minimum.
     */
    enum CalcChangedType {
        CalcChangedTypeNone, // 无
        CalcChangedTypeSub,  // 减
        CalcChangedTypeAdd,
        CalcChangedTypePoint
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public CircusProductCountResp getCircusProductCount() {
        return circusProductCount;
    }

    public HashSet getConfigCodes() {
        return configCodes;
    }

    /**
     * Pay type 2 sends points only and 3 sends cash plus points; any other value is sent as cash
     * only.
     */
    int getPayType() {
        return getCurrentPayEntity().getPay_type();
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    /**
     * Needs promotionView, which exists only when the dialog has a tag container.
     */
    public List getPromotionTags() {
        return promotionView.getDisplayedTags();
    }

    public String getBuyButtonText() {
        return buyButtonText;
    }

    @Override
    public Context getContext() {
        return getDialog().getContext();
    }

    /**
     * Sends a point count without dates, with None mapped to Point; priceCallback applies the
     * result through applyPointCountDto.
     */
    public void requestPriceWithType(CalcChangedType calcChangedType) {
        ChimelongApp.dataApi.countPoint(priceCallback, buildProductParam(true, calcChangedType == CalcChangedType.CalcChangedTypeNone ?
                CalcChangedType.CalcChangedTypePoint : calcChangedType));
    }

    /**
     * Turns points into slider progress. For example, 600 points at rate 0.5 give progress 300,
     * and updatePointAmount then recovers ceil(300 / 0.5) = 600 points.
     */
    public void updatePointRange(int payPoint, int productNum) {
        pointAmount = payPoint;
        int point = (int)(pointAmount * Float.parseFloat(getCurrentPayEntity().getSlider_point_rate()));
        updateSliderView(point, productNum);
    }

    /**
     * Host activity of the dialog, used to choose the loading indicator and the discount display.
     */
    public Activity getActivity() {
        return getDialog().getHostActivity();
    }
}
