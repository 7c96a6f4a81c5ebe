/*
 * Shows one hotel product with its price, photos, room details, rich-text sections and
 * return/modify rules, and sends analytics events for the user's actions. onCreate reads the
 * intent extras, sets up the banner, requests the product detail and the rule config, registers
 * two broadcast receivers and creates a HotelProductPanel whose listener reports selections and
 * purchases back here. productCallback passes the response to parseProductDetail, which prepares
 * the products and binds the panel; when the panel reports a selection, setHotelProduct and
 * bindDetail redraw the page for that product. The rules and the selected product can arrive in
 * either order, so both paths call updateReturnRules, which draws only once both exist. Picking
 * dates in the calendar activity (request code 3) triggers a fresh detail request.
 */
package com.zenlator.changlong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.Ids;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import app.listener.ConfirmListener;

import statusbar.StatusBarUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomImageDialog;
import com.zenlator.changlong.activity.dialog.CLHotelRoomIntroduceDialog;
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.activity.dialog.PromotionListDialog;
import com.zenlator.changlong.adapter.CLPackageIncludeAdapter;
import com.zenlator.changlong.appwidget.CLWebView;
import com.zenlator.changlong.appwidget.HotelProductPanel;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLAICustomerLinkCard;
import com.zenlator.changlong.entity.CLHotelReturnModifyRuleData;
import com.zenlator.changlong.entity.CLHotelReturnModifyRuleDataDes;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartPromotionMsgEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.StrategyNewEntity;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.cart.CartPromotionEntity;
import com.zenlator.changlong.entity.circus.CircusProductCountResp;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.company.hotel.HotelRelatedResponse;
import com.zenlator.changlong.entity.company.hotel.product.HotelProduct;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductDetail;
import com.zenlator.changlong.entity.company.hotel.product.HotelRelatedProduct;
import com.zenlator.changlong.entity.company.hotel.room.RoomCategory;
import com.zenlator.changlong.entity.company.hotel.room.RoomImageEntity;
import com.zenlator.changlong.entity.hmt.HMTAddPurchaseProEntity;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.order.CLCouponEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;

import com.zenlator.changlong.utils.WxShareHelper;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** 酒店单品页 */
public class ChimelongNewHotelSingleProductActivity extends BaseSingleProductActivity {

    /**
     * Analytics page name; onPause pauses the session only while it is non-blank.
     */
    private String pageName = "";
    /**
     * True while the top bar uses the dark-icon style, so the scroll listener calls onStuck only
     * on the first scroll away from the top, not on every scroll event.
     */
    private boolean isStuck = false;

    private View topBarView;
    private RelativeLayout topBarLayout;
    /**
     * Set by pointOrderCallback from "is_point_order"; the value "1" makes that callback show a
     * confirm dialog.
     */
    private String isPointOrder;
    private ImageView backButton;
    private TextView topTitleText;
    private ImageView cartIcon, shareIcon, menuIcon;
    private NestedScrollView hotelScrollView;
    private ConstraintLayout scenicImgLayout;
    private TextView imgSizeText;
    private TextView imgSizeTotalText;
    private TextView introText;
    private TextView roomText;
    private TextView categoryNameText;
    private WebView stickyInfoWeb;
    private RecyclerView packageIncludeRecycler;
    private CLPackageIncludeAdapter packageIncludeAdapter;
    /**
     * Backing list owned by packageIncludeAdapter; bindDetail clears and refills this same
     * instance and then notifies the adapter, so the field must never be reassigned.
     */
    private final List packageIncludeData = new ArrayList();
    private TextView packageTitleText;
    private WebView singleInfoWeb, receptionWeb, benefitWeb, noticeWeb;
    private RelativeLayout hotelDetsLayout;
    private TextView hotelDetsText;
    private LinearLayout hotelTypeLayout;
    private TextView allShoppingText;
    private TextView startDateText, endDateText;
    private TextView totalDayText;
    private TextView tipsText;
    private FrameLayout bottomLayoutFrame;
    private RelativeLayout footerLayout;
    private RelativeLayout priceLayout;
    private LinearLayout preferentialLayout;
    private TextView preferentialText;
    private ImageView preferentialArrow;
    private LinearLayout returnDataLayout;
    private ConstraintLayout serviceLayout;
    /**
     * Reset to 0 by resetDateMode just before showDateRange runs; showDateRange branches on it.
     */
    private int dateMode;
    private String redirectUrl;
    /**
     * Taken from the "totalPeopleNum" extra, with -1 when the extra is absent, and passed
     * unchanged to every detail request.
     */
    private int totalPeopleNum;
    /**
     * productId comes from the "productCode" extra; inDate and outDate start from the intent and
     * are overwritten by the detail response and by calendar results; benefitId is the fallback
     * benefit for every product.
     */
    private String productId, inDate, outDate, benefitId;
    /**
     * Maps a product code to its benefit id; parseProductDetail prefers an entry here and falls
     * back to benefitId when the code has none.
     */
    private Map benefitMap;
    /**
     * categoryName becomes the top title on each bindDetail; categoryCode goes with productId into
     * the detail request, and the activity closes if both are blank.
     */
    private String categoryName, categoryCode;
    private String hotelDetsInfo;
    private CLShareDataEntity shareData;
    /**
     * Filled once from loadMenuData in updateShareData; it stays non-empty after that, and its
     * size decides whether menuIcon shows.
     */
    private List rightMenuItems = new ArrayList();
    private RecyclerView roomTagsRecycler;
    private TextView roomComparisonText;
    /**
     * Backing list for roomTagAdapter, replaced in place by setRoomTags.
     */
    private List roomTags = new ArrayList();
    private BaseQuickAdapter roomTagAdapter;
    private CompanyTopMenuPopup rightMenuPopup;
    private HotelProduct hotelProduct;
    private ConvenientBanner bannerView;
    /**
     * Page list given to the banner in setupBanner; refreshBanner clears and refills it before
     * calling setupBanner again.
     */
    private List imageUrls = new ArrayList();
    private HotelProductDetail productDetail;
    HotelProductPanel hotelProductPanel;
    /**
     * Makes the page-view event go out only for the first product selection that happens after
     * productDetail exists.
     */
    private boolean firstLoad = true;
    /**
     * Copied from productDetail.isNetRoom each time openCalendar runs.
     */
    private boolean netRoom;
    /**
     * True only after a response with code "0"; updateReturnRules draws nothing without it, and
     * the flag is passed to the panel's bindDetail.
     */
    private boolean hasRoomData;
    /**
     * Saved before parseProductDetail runs, because that method reads it to decide whether to
     * force the unavailable state and whether to bind the panel.
     */
    private String lastResponseCode = "";
    /**
     * Created by loadRoomCategories once the room images arrive; while it is null,
     * showRoomIntroDialog requests the images first and opens the dialog from the callback.
     */
    private CLHotelRoomIntroduceDialog roomIntroDialog;
    /** 退改规则数据 */
    private CLHotelReturnModifyRuleData returnModifyRule;
    /**
     * Both receivers are created in registerReceivers and unregistered in onDestroy only if they
     * are non-null.
     */
    protected ReloadVIPDetailReceiver reloadVipReceiver;
    protected ReloadCanCheckoutReceiver reloadCheckoutReceiver;

    /**
     * 退改规则回调
     */
    private final ResponseCallback strategyCallback = new ResponseCallback(this) {
        // On code "0" the data is parsed as a StrategyNewEntity list and only the first entry's
        // rule data is kept. Rules are drawn at once only if a product is already selected;
        // otherwise setHotelProduct draws them later. A failing code or an empty list leaves
        // returnModifyRule as it was, so no rule block appears while it stays null.
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            if ("0".equals(res.code)) {
                LogUtils.log("--------------", "退改规则 res = " + res);

                List<StrategyNewEntity> lists = (List<StrategyNewEntity>) JsonUtils.fromJson(res.data, new TypeToken<List<StrategyNewEntity>>() {
                }.getType());


                if (lists != null && lists.size() > 0) {
                    StrategyNewEntity entity = lists.get(0);

                    returnModifyRule = entity.getHotelReturnModifyRuleData();
                    if (hotelProduct != null) {
                        updateReturnRules();
                    }
                }

            }
        }
    };

    private com.bigkoo.convenientbanner.listener.OnItemClickListener bannerItemClick = position -> {
    };

    /**
     * 商品详情回调
     */
    private final ResponseCallback productCallback = new ResponseCallback(this) {
        // Each branch first dismisses the loading dialog started in onStart, and resetState on the
        // panel runs after every branch. The code is saved before any parsing because
        // parseProductDetail branches on it.
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            lastResponseCode = entity.code;
            hotelProductPanel.resetPurchaseState();
            // Success: the buy button is enabled and hasRoomData is set before parsing, since
            // updateReturnRules and the panel binding both read that flag.
            if ("0".equals(entity.code)) {
                hotelProductPanel.updateBuyButton(true, null);
                hasRoomData = true;
                parseProductDetail(entity.data);
                BaseActivity activity = ChimelongNewHotelSingleProductActivity.this;
                TrackUtils.showToastWithContext(activity, activity.pageName);
            } else if ("888888".equals(entity.code)) {
                LinkRouter.openWebFromActivity(entity.data, ChimelongNewHotelSingleProductActivity.this);
            } else if ("900001".equals(entity.code)) {
                // Code 900001 only shows the server message through showActionDialog with mode 0;
                // the page content is left as it was.
                showActionDialog(entity.message, 0);
            } else {
                // Any other code still parses the data so hotel info can be shown, then forces the
                // unavailable state: setContentVisible(true) hides hotelTypeLayout, the dates are
                // redrawn, related products are cleared and the buy button is disabled with a
                // fixed label.
                hasRoomData = false;
                parseProductDetail(entity.data);
                setContentVisible(true);
                showDateRange();
                hotelProductPanel.clearRelatedProducts();
                hotelProductPanel.updateBuyButton(false, "暂不可订");
                // Codes 21001 and 21002 hide the price quietly; every other failing code keeps the
                // price visible and shows the server message in a long toast.
                if (!entity.code.equals("21001") && !entity.code.equals("21002")) {
                    priceLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(ChimelongNewHotelSingleProductActivity.this, entity.message, Toast.LENGTH_LONG).show();
                } else {
                    priceLayout.setVisibility(View.GONE);
                }
            }
            hotelProductPanel.resetState();
        }

        @Override
        public void onStart() {
            // The loading dialog shown here is closed by dismissCurrent at the start of
            // onResponse.
            super.onStart();
            ChimelongNewHotelSingleProductActivity activity = ChimelongNewHotelSingleProductActivity.this;
            LoadingDialog.showLoading(activity, "请稍候", true, activity);
        }
    };

    /**
     * Both choices share the same shareData: cancel calls shareWithPlatform(false) and confirm
     * calls shareWithPlatform(true), which is passed on as the wxCircle flag.
     */
    private ConfirmListener shareDialogListener = new ConfirmListener() {
        @Override
        public void onCancel() {
            shareWithPlatform(false);
        }

        @Override
        public void onConfirm() {
            shareWithPlatform(true);
        }
    };

    /**
     * Fades the top bar in as the page scrolls and switches the icons to the dark style on the
     * first scroll below the top. For example, scrollY 250 gives 250 / 5000 = 0 in integer
     * division, so the ratio is 250 / 500f = 0.5 alpha. At scrollY 0 the bar becomes fully
     * transparent and onUnstuck restores the light style.
     */
    private NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        if (scrollY > 0) {
            float ratio = scrollY / 5000 > 1.0f ? 1.0f : scrollY / 500.0f;
            topBarView.setAlpha(ratio);
            if (!ChimelongNewHotelSingleProductActivity.this.isStuck) {
                ChimelongNewHotelSingleProductActivity.this.onStuck();
            }
            return;
        }
        topBarView.setAlpha(0.0f);
        ChimelongNewHotelSingleProductActivity.this.onUnstuck();
    };

    /**
     * 积分订单检查回调
     */
    protected ResponseCallback pointOrderCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                isPointOrder = JsonUtils.getString(entity.data, "is_point_order");
                String confirmText = JsonUtils.getString(entity.data, "confirm_text");
                if ("1".equals(isPointOrder)) {
                    showActionDialog(confirmText, 4);
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            ChimelongNewHotelSingleProductActivity activity = ChimelongNewHotelSingleProductActivity.this;
            LoadingDialog.showLoading(activity, "请稍候", true, activity);
        }
    };

    /**
     * Rebuilds the return/modify rule block under the booking notice. It needs a selected product,
     * loaded rules and a successful detail response (hasRoomData). A hidden hotelTypeLayout means
     * the unavailable state set through setContentVisible(true), so nothing is drawn then.
     */
    private void updateReturnRules() {
        if (hotelProduct == null || returnModifyRule == null || !hasRoomData) {
            return;
        }

        if (hotelTypeLayout.getVisibility() == View.GONE) {
            return;
        }

        // Made visible here even when bindDetail hid the notice section for having no notice,
        // because the rule block is shown with it.
        bookingNoticeLayout.setVisibility(View.VISIBLE);

        returnDataLayout.setVisibility(View.VISIBLE);

        // Clearing first lets this method run on each product selection and each rule response
        // without stacking duplicate views.
        returnDataLayout.removeAllViews();

        //根据返回规则来显示

        //退改规则
        TextView ruleText = createTextView("退改规则", 15, 22, 0);
        //将需要的view进行添加
        returnDataLayout.addView(ruleText);

        // A returnable product gets the optional rule image and then the optional HTML rule text;
        // a non-returnable one gets only the no-return HTML text further down.
        if (hotelProduct.isCouldReturn()) {
            //可用退改

            CLHotelReturnModifyRuleDataDes ruleImageData = returnModifyRule.getReturnModifyRuleImageData();
            CLHotelReturnModifyRuleDataDes ruleDesData = returnModifyRule.getReturnModifyRuleData();
            int count = 0;

            // Each piece is added only if its text is non-blank, and count records how many were
            // added so an empty result can hide the block.
            if (ruleImageData != null && StringUtils.isNotBlank(ruleImageData.getImageUrl())) {
                //显示图片数据
                ImageView imageView = createRuleImage(ruleImageData.getImageUrl(), ruleImageData.getLinkUrl());

                returnDataLayout.addView(imageView);
                count++;
            }

            if (ruleDesData != null && StringUtils.isNotBlank(ruleDesData.getRuleData())) {
                //显示html文字
                WebView webView = createRuleWebView(ruleDesData.getRuleData(), 10, 0);

                returnDataLayout.addView(webView);
                count++;
            }

            // With neither piece present the whole block is hidden, including the title added
            // above.
            if (count == 0) {
                //上面都没有数据
                returnDataLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }

        //不可用退改
        int count = 0;

        //显示不可退改说明
        CLHotelReturnModifyRuleDataDes noRuleData = returnModifyRule.getNoReturnModifyRuleData();

        if (noRuleData != null && StringUtils.isNotBlank(noRuleData.getNoReturnModifyRuleData())) {

            WebView notModifyWebView = createRuleWebView(noRuleData.getNoReturnModifyRuleData(), 10, 0);

            returnDataLayout.addView(notModifyWebView);
            count++;
        }

        // Same rule for the non-returnable case: no text means the block, title included, is
        // hidden.
        if (count == 0) {
            returnDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 解析商品详情数据
     */
    private void parseProductDetail(String s) {
        // A blank string or one of 10 characters or fewer counts as no data; for example "{}" (2
        // characters) takes the empty path, which shows the unavailable state and the dates and
        // then returns before any JSON parsing.
        boolean empty;
        if (StringUtils.isNotBlank(s) && s.length() > 10) {
            empty = false;
        } else {
            empty = true;
        }
        // Called with false for real data, so hotelTypeLayout becomes visible before the
        // failing-code check below can hide it again.
        setContentVisible(empty);
        if (empty) {
            showDateRange();
            return;
        }
        productDetail = JsonUtils.parseObject(s, HotelProductDetail.class);
        if (productDetail.getProducts() != null) {
            for (HotelProduct product : productDetail.getProducts()) {
                // A product's own entry in benefitMap wins; when it is missing the activity-wide
                // benefitId is used, which may itself be null.
                String productBenefitId = benefitMap != null ? (String) benefitMap.get(product.getProduct_code()) : null;
                if (productBenefitId == null) {
                    productBenefitId = benefitId;
                }
                product.setBenefitId(productBenefitId);
                // The booking limit comes from ProductTypeHelper by product type and is stored on
                // each product for later booking steps.
                product.setOrderMaxBookingNum(ProductTypeHelper.getLimitNums(this, product.getProduct_type()));
            }
        }
        // companyName and companyCode are used elsewhere; companyCode goes into the room-image
        // request in loadRoomCategories.
        companyName = productDetail.getHotelName();
        companyCode = productDetail.getHotelCode();
        productDetail.updateSaleAttribute();
        productDetail.updateProductsImage();
        // Dates from the response replace the requested ones only when they are non-blank, so a
        // blank field keeps the date the user picked.
        if (StringUtils.isNotBlank(productDetail.getCheckInTime())) {
            inDate = productDetail.getCheckInTime();
        }
        if (StringUtils.isNotBlank(productDetail.getCheckOutTime())) {
            outDate = productDetail.getCheckOutTime();
        }
        // These codes keep the hotel info but force the unavailable state and disable the buy
        // button again, because the setContentVisible(false) call above made the content visible.
        if ("500".equals(lastResponseCode) || "21001".equals(lastResponseCode) || "21002".equals(lastResponseCode)) {
            setContentVisible(true);
            hotelProductPanel.updateBuyButton(false, null);
        }
        // For 21002 the panel is not given the new detail, so it keeps what it showed before.
        if (!"21002".equals(lastResponseCode)) {
            hotelProductPanel.bindDetail(productDetail, inDate, outDate, hasRoomData);
        }
        // The date row is redrawn, the page is bound (hotelProduct may still be null at this
        // point) and room images are preloaded without opening the dialog.
        resetDateMode();
        bindDetail();
        loadRoomCategories(false);
    }

    private void showDateRange() {

        // The night count is the day difference between outDate and inDate; a check-in two days
        // before check-out shows as "住2晚".
        String inDateDes = DateUtils.reformatDate(inDate, "MM月dd日");
        String outDateDes = "";
        long totalDays = DateUtils.daysBetweenStrings(outDate, inDate);

        if (dateMode == 0) {
            outDateDes = DateUtils.formatDate(DateUtils.parseDate(outDate), "MM月dd日");
        } else {
            outDateDes = DateUtils.formatDate(DateUtils.parseDate(outDate), "MM月dd日");
        }

        startDateText.setText(inDateDes);
        endDateText.setText(outDateDes);
        totalDayText.setText("住" + totalDays + "晚");
    }

    private void setRoomTags(List roomTagsData) {
        // A null or empty tag list only hides the recycler; the old tags stay in roomTags until
        // the next non-empty call replaces them.
        if (roomTagsData != null && roomTagsData.size() > 0) {
            roomTagsRecycler.setVisibility(View.VISIBLE);
            roomTags.clear();
            roomTags.addAll(roomTagsData);
            roomTagAdapter.notifyDataSetChanged();
        } else {
            roomTagsRecycler.setVisibility(View.GONE);
        }
    }

    private void bindDetail() {
        // Every bind makes the scroll content and the service area visible; the unavailable state
        // comes only from setContentVisible.
        serviceLayout.setVisibility(View.VISIBLE);
        hotelScrollView.setVisibility(View.VISIBLE);
        RoomCategory selectedRoomCategory = null;
        if (hotelProduct != null) {
            // productName and productCode are fields of the base class, updated here for the
            // selected product.
            productName = hotelProduct.getProduct_name();
            productCode = hotelProduct.getProduct_code();
            if (productDetail != null) {
                // The room category shown is looked up by the selected product's room category
                // code, so products that share a category show the same room text.
                selectedRoomCategory = productDetail.getRoomCategoryMap(hotelProduct.getRoomCategoryCode());
            }
            if (hotelProduct.getImageList() != null && hotelProduct.getImageList().size() > 0) {
                // The counter starts at "1/N"; after that the banner's page listener keeps it
                // updated.
                imgSizeText.setText("1/");
                imgSizeTotalText.setText(hotelProduct.getImageList().size() + "");
            } else {
                imgSizeText.setText("");
                imgSizeTotalText.setText("");
            }

            refreshBanner();

            roomText.setText(hotelProduct.getProductName());

            // The listener is set again on each bind so the dialog uses the currently selected
            // product's travel type image.
            tipsText.setOnClickListener(v -> {
                showImageDialog("酒店套票怎么选", hotelProduct.getTravelTypeImage());
                trackTripTypeIntro();
            });
        }


        // The price shows only when it is non-blank, parses to a non-zero value and the product
        // has stock; a price of "0" or a product with no stock goes to the hidden-price branch.
        if (hotelProduct != null && StringUtils.isNotBlank(hotelProduct.getProduct_price()) && Float.parseFloat(hotelProduct.getProduct_price()) != 0 && hotelProduct.isHasStock()) {
            // Selling normal
            hotelProductPanel.getPricePrefixView().setText("¥");
            hotelProductPanel.getPriceText().setText("" + PriceFormatter.format(Double.parseDouble(hotelProduct.getProduct_price())));
            if (hotelProduct.getCircusShowTime() != null && hotelProduct.getCircusShowTime().size() > 0) {
                // CircusShowTime
                for (CircusShowTime circusShowTime : hotelProduct.getCircusShowTime()) {
                    // The first selected show time with a positive price replaces the product
                    // price and hides the panel's extra layout; the loop stops at that match.
                    if (circusShowTime.isSelect() && circusShowTime.getPrice() > 0.0f) {
                        hotelProductPanel.getPriceText().setText("" + PriceFormatter.format(circusShowTime.getPrice()));
                        if (hotelProductPanel.getExtraLayout() != null) {
                            hotelProductPanel.getExtraLayout().setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
            priceLayout.setVisibility(View.VISIBLE);
            allShoppingText.setTextColor(ContextCompat.getColor(this, ColorRes.white));
        } else {
            priceLayout.setVisibility(View.GONE);
            allShoppingText.setTextColor(ContextCompat.getColor(this, ColorRes.white));
            // With the price hidden, content stays available only if at least one product in the
            // detail has stock; all sold out, or an empty or null product list, gives the
            // unavailable state.
            if (productDetail.getProducts() != null && !productDetail.getProducts().isEmpty()) {
                boolean soldOut = true;
                for (HotelProduct product : productDetail.getProducts()) {
                    if (product.isHasStock()) {
                        soldOut = false;
                        break;
                    }
                }
                setContentVisible(soldOut);
            } else {
                setContentVisible(true);
            }
        }

        // The rich-text sections below are filled only when a room category matched and
        // hotelTypeLayout is visible, meaning the product is in the available state.
        if (selectedRoomCategory != null) {
            categoryNameText.setText(selectedRoomCategory.getCategoryName());
            introText.setText(selectedRoomCategory.getSummary() != null ? selectedRoomCategory.getSummary() : "");
            setRoomTags(selectedRoomCategory.getTags());

            if (hotelProduct != null && hotelTypeLayout.getVisibility() == View.VISIBLE) {

                // 如果 sticky 富文本有数据
                if (StringUtils.isNotBlank(hotelProduct.getSticky())) {

                    // 显示 web 容器
                    stickyLayout.setVisibility(View.VISIBLE);
                    loadHtmlContent(stickyInfoWeb, hotelProduct.getSticky());
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }


                // 如果有 packageIncludes 数据
                if (hotelProduct.getPackageIncludesData() != null && !hotelProduct.getPackageIncludesData().isEmpty()) {
                    //全部套餐

                    packageIncludeLayout.setVisibility(View.VISIBLE);

                    // 添加数据
                    packageIncludeData.clear();
                    packageIncludeData.addAll(hotelProduct.getPackageIncludesData());

                    packageIncludeAdapter.notifyDataSetChanged();
                    // The section title depends on whether the product lists package contents.
                    packageTitleText.setText("套票详情");
                } else {

                    packageIncludeLayout.setVisibility(View.GONE);
                    packageTitleText.setText("净房详情");
                }

                // 如果 singleDescription 有数据
                if (StringUtils.isNotBlank(hotelProduct.getSingleDescription())) {
                    // 显示富文本
                    productInfoLayout.setVisibility(View.VISIBLE);
                    loadHtmlContent(singleInfoWeb, hotelProduct.getSingleDescription());
                } else {

                    //隐藏
                    productInfoLayout.setVisibility(View.GONE);
                }

                // 如果 service 和 benefit 都没有数据
                if (StringUtils.isBlank(hotelProduct.getService()) && StringUtils.isBlank(hotelProduct.getBenefit())) {
                    //隐藏
                    officialReceptionLayout.setVisibility(View.GONE);
                } else {
                    //显示
                    officialReceptionLayout.setVisibility(View.VISIBLE);
                    loadHtmlContent(receptionWeb, StringUtils.blankToEmpty(hotelProduct.getService()));
                    loadHtmlContent(benefitWeb, StringUtils.blankToEmpty(hotelProduct.getBenefit()));
                }


                // A notice shows the whole notice section with its title and text.
                if (StringUtils.isNotBlank(hotelProduct.getNotice())) {
                    //说明有预订须知，显示备注
                    bookingNoticeLayout.setVisibility(View.VISIBLE);

                    bookingNoticeTitle.setVisibility(View.VISIBLE);

                    noticeWeb.setVisibility(View.VISIBLE);

                    loadHtmlContent(noticeWeb, hotelProduct.getNotice());
                } else {
                    // Without a notice, the section stays open when rules exist, because
                    // updateReturnRules draws into it; only the notice title and web view are
                    // hidden.
                    if (returnModifyRule == null) {
                        bookingNoticeLayout.setVisibility(View.GONE);
                    }

                    //由于退改规则还会有数据 所以这里只负责隐藏备注
                    noticeWeb.setVisibility(View.GONE);

                    bookingNoticeTitle.setVisibility(View.GONE);
                }
            }
        } else {
            // No matching room category: texts are cleared and every section hidden, except the
            // notice section when rule data exists.
            categoryNameText.setText("");
            introText.setText("");
            stickyLayout.setVisibility(View.GONE);
            packageIncludeLayout.setVisibility(View.GONE);
            productInfoLayout.setVisibility(View.GONE);
            officialReceptionLayout.setVisibility(View.GONE);
            if (returnModifyRule == null) {
                bookingNoticeLayout.setVisibility(View.GONE);
            }
            bookingNoticeTitle.setVisibility(View.GONE);
        }


        // The title always comes from the intent's categoryName, not from the selected product.
        topTitleText.setText(categoryName);
        hotelDetsText.setText(hotelDetsInfo);

        // loadData is empty in this class, so this call does nothing here.
        loadData();

        // Share data and menu items are rebuilt last, once hotelProduct and the dates are final
        // for this bind.
        updateShareData();
    }

    /**
     * 加载 Html 内容
     */
    private void loadHtmlContent(WebView webView, String content) {

        // A missing web view is ignored, so callers can pass views that may not be bound.
        if (webView == null) {
            return;
        }

        // The content is wrapped in a fixed page with a device-width viewport, zero margins and
        // images capped at the container width.
        String htmlContent = "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + content + "</div></body></html>";

        // Blank content hides the view instead of loading an empty page.
        if (StringUtils.isBlank(content)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);

            // A null base URL loads the HTML without a page origin; link taps go to the
            // WebViewClient set in setupWebView.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void setContentVisible(boolean memberVisible) {
        super.setContentVisible(memberVisible);
        if (memberVisible) {
            returnDataLayout.setVisibility(View.GONE);
        }
        if (hotelTypeLayout != null) {
            hotelTypeLayout.setVisibility(memberVisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 返回按钮字体背景色
     */
    private void onStuck() {
        // Used once the page has scrolled below the top: dark status-bar icons, black header icons
        // and the default title colour. The isStuck flag stops it from repeating on every scroll
        // event.
        StatusBarUtils.setDarkMode(this);
        backButton.setImageResource(DrawableIds2.icon_back_black);
        topTitleText.setTextColor(getResources().getColor(ColorRes.text_def_color));
        cartIcon.setImageResource(DrawableIds2.icon_shopping_cart_black);
        shareIcon.setImageResource(DrawableIds2.icon_shard_black);
        menuIcon.setImageResource(DrawableIds2.icon_menu_black);
        isStuck = true;
    }

    private void onUnstuck() {
        // The reverse of onStuck for the top of the page: white icons, white title and light
        // status-bar mode.
        StatusBarUtils.setLightMode(this);
        backButton.setImageResource(DrawableIds2.icon_back_white);
        topTitleText.setTextColor(getResources().getColor(ColorRes.white));
        cartIcon.setImageResource(DrawableIds2.icon_shopping_cart_white);
        shareIcon.setImageResource(DrawableIds2.icon_shard_white);
        menuIcon.setImageResource(DrawableIds2.icon_menu_white);
        isStuck = false;
    }

    /**
     * 根据传入的图片url添加一个imageview
     *
     * @param url     图片路径
     * @param linkUrl 图片跳转链接
     */
    private ImageView createRuleImage(String url, String linkUrl) {
        // The view starts at full width with a 5dp top margin and 20dp side margins; its final
        // size is set only after the image size is known.
        ImageView imageView = new ImageView(this);

        //需要先设置大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int topMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, 5);
        int h = ScreenUtil.dpToPx(ChimelongApp.appContext, 20);

        params.topMargin = topMargin;
        params.leftMargin = h;
        params.rightMargin = h;

        imageView.setLayoutParams(params);

        //获取图片真实宽度，然后计算图片高度 从而得出图片实际高度
        GlideImageLoader.loadWithSizeCallback(this, url, new GlideImageLoader.SizeListener() {
            @Override
            public void onSizeReady(int width, int height) {
                // This h is 30dp, separate from the 20dp margin above; the width is the screen
                // width minus 30dp and the height keeps the image's aspect ratio. For example, on
                // a 1080px-wide screen at 3x density, 30dp is 90px, so a = 990; a 750x500 image
                // then gets dh = 500 * 990 / 750 = 660.
                int h = ScreenUtil.dpToPx(ChimelongApp.appContext, 30);

                int a = ChimelongApp.screenWidth - h;

                int dh = height * a / width;

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();

                params.height = dh;
                params.width = a;

                // The image is loaded in full quality only after the layout params have their
                // computed size.
                GlideImageLoader.loadHighQuality(ChimelongNewHotelSingleProductActivity.this, url, imageView);
            }
        });

        // A click opens the link URL if the rule has one, otherwise it shows the image itself.
        imageView.setOnClickListener(v -> onImageClick(linkUrl, url, v));
        return imageView;
    }

    /**
     * 添加一个 TextView
     *
     * @param content      文字
     * @param fontSize     文字大小
     * @param topMargin    上边距
     * @param bottomMargin 下边距
     */
    private TextView createTextView(String content, float fontSize, int topMargin, int bottomMargin) {
        // Used here only for the rule block title. The content is parsed as HTML, the size is in
        // sp and margins are in dp; any links in the parsed text are rewritten below.
        TextView textView = new TextView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, topMargin);
        params.bottomMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, bottomMargin);

        int h = ScreenUtil.dpToPx(ChimelongApp.appContext, 20);

        params.leftMargin = h;

        params.rightMargin = h;
        textView.setLayoutParams(params);

        textView.setTextSize(fontSize);

        textView.setTextColor(getResources().getColor(ColorRes.color_3D3D3D));

        textView.setText(StringUtils.fromHtml(content));

        textView.setTypeface(ResourcesCompat.getFont(ChimelongApp.appContext, Ids.fzlthjwcu));

        //设置事件
        CharSequence currentText = textView.getText();
        // Each URLSpan from the parsed HTML gets a ClickableSpan on the same range that opens the
        // link in the external-links activity, plus a blue colour span; LinkMovementMethod is
        // needed for taps to reach these spans.
        if (currentText instanceof Spanned) {
            Spanned spannedText = (Spanned) currentText;
            URLSpan[] urlSpans = spannedText.getSpans(0, currentText.length(), URLSpan.class);
            if (urlSpans != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder(spannedText);
                for (URLSpan urlSpan : urlSpans) {
                    String url = urlSpan.getURL();

                    int start = spannedText.getSpanStart(urlSpan);
                    int end = spannedText.getSpanEnd(urlSpan);
                    CharSequence linkText = currentText.subSequence(start, end);

                    // 为每个链接创建一个新的 ClickableSpan 实例
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            LogUtils.log("---------", "点击了超链接" + url);
                            openExternalLink(url, false);
                        }
                    }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                // The rebuilt text replaces the parsed text only when the parsed text is Spanned;
                // plain text keeps no link handling.
                textView.setText(builder);
                textView.setAutoLinkMask(Linkify.WEB_URLS);
                textView.setHintTextColor(Color.TRANSPARENT);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        return textView;
    }

    /**
     * 创建一个 webview
     *
     * @param html         内容
     * @param topMargin    上边距
     * @param bottomMargin 下边距
     */
    private WebView createRuleWebView(String html, int topMargin, int bottomMargin) {

        LogUtils.log("------------", "webView = " + html);
        // Uses the same HTML wrapper as loadHtmlContent but creates a new CLWebView sized for the
        // rule block. The view cannot take focus and is disabled, and its text zoom is 90%.
        CLWebView webView = new CLWebView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, topMargin);
        params.bottomMargin = ScreenUtil.dpToPx(ChimelongApp.appContext, bottomMargin);

        int h = ScreenUtil.dpToPx(ChimelongApp.appContext, 20);

        params.leftMargin = h;
        params.rightMargin = h;

        webView.setLayoutParams(params);

        String htmlContent = "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + html + "</div></body></html>";
        webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", null);
        webView.getSettings().setTextZoom(90);
        webView.setFocusable(false);
        webView.setEnabled(false);
        webView.getSettings().setTextZoom(90);

        // Every link is sent to openExternalLink, and returning true keeps the rule view from
        // loading the link itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openExternalLink(url, false);
                return true;
            }
        });
        return webView;
    }

    /**
     * 构建产品相关参数
     */
    private HMTProductParamEntity buildProductParams(List cartProductParams, List pointProductParams, List relatedResponses, boolean showAside) {
        // Returns null until both a selected product and the detail exist, so the tracking calls
        // that use it can get null.
        if (hotelProduct == null || productDetail == null) {
            return null;
        }
        HMTProductParamEntity paramEntity = new HMTProductParamEntity();
        paramEntity.company_name = productDetail.getHotelName();
        paramEntity.company_code = productDetail.getHotelCode();
        paramEntity.product_name = hotelProduct.getProduct_name();
        paramEntity.product_code = hotelProduct.getProduct_code();
        paramEntity.product_price = hotelProduct.getProduct_price();
        paramEntity.product_type = hotelProduct.getProduct_type();
        // booking_date is check-in with dashes removed, then "-" and check-out with dashes removed
        // when a check-out is present.
        if (StringUtils.isNotBlank(productDetail.getCheckInTime())) {
            paramEntity.booking_date = productDetail.getCheckInTime().replace("-", "");
        }
        if (StringUtils.isNotBlank(productDetail.getCheckOutTime())) {
            paramEntity.booking_date = paramEntity.booking_date + "-" + productDetail.getCheckOutTime().replace("-", "");
        }
        // The source field shows which action built the event: add to cart (showAside true) or buy
        // now.
        if (showAside) {
            paramEntity.add_cart_source = "酒店详情页";
        } else {
            paramEntity.buy_now_source = "酒店详情页";
        }
        // For a logged-in user the mobile number is sent only as MD5 and SHA-256 hashes, each
        // prefixed with the country code and "_".
        if (ChimelongApp.hasLocalUser) {
            paramEntity.mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.md5(ChimelongApp.currentUser.getMobile());
            paramEntity.sha256_mobile_number = ChimelongApp.currentUser.getCountry_code() + "_" + StringUtils.sha256(ChimelongApp.currentUser.getMobile());
        }


        // A cart entry matching the selected product sets pay type, the panel's total and the
        // quantity. Every other entry is searched in all related responses, and each matching
        // related product is added as an add-buy item priced from the first entry of its price
        // calendar.
        if (cartProductParams != null && cartProductParams.size() > 0) {
            for (CartProductParam productParam : (List<CartProductParam>) cartProductParams) {
                if (productParam.getProductCode().equals(hotelProduct.getProduct_code())) {
                    paramEntity.pay_types = paramEntity.getPay_types(productParam.getPayType());
                    paramEntity.buy_amount = "" + hotelProductPanel.getTotalPrice();
                    paramEntity.product_number = "" + productParam.getNumber();
                } else {
                    for (HotelRelatedResponse relatedResponse : (List<HotelRelatedResponse>) relatedResponses) {
                        List<HotelRelatedProduct> relatedProducts = relatedResponse.getProducts();
                        if (relatedProducts != null && relatedProducts.size() > 0) {
                            for (HotelRelatedProduct product : relatedProducts) {
                                if (product.getProductCode().equals(productParam.getProductCode())) {

                                    HMTAddPurchaseProEntity addPurchaseProEntity = new HMTAddPurchaseProEntity();

                                    addPurchaseProEntity.addbuy_company_name = product.getCompanyName();
                                    addPurchaseProEntity.addbuy_company_code = product.getCompanyCode();
                                    addPurchaseProEntity.addbuy_product_name = product.getProductName();
                                    addPurchaseProEntity.addbuy_product_code = product.getProductCode();
                                    addPurchaseProEntity.addbuy_product_type = product.getProductType();
                                    List<HotelProductCalendarPrice> list = product.getPriceCalendar();
                                    if (list != null && list.size() > 0) {
                                        addPurchaseProEntity.addbuy_product_price = "" + list.get(0).getPrice();
                                    }
                                    addPurchaseProEntity.addbuy_product_number = "" + productParam.getNumber();
                                    if (StringUtils.isNotBlank(productParam.getInDate()) && StringUtils.isNotBlank(productParam.getOutDate())) {
                                        addPurchaseProEntity.addbuy_booking_date = productParam.getInDate().replace("-", "") + "-" + productParam.getOutDate().replace("-", "");
                                    }
                                    if (paramEntity.addbuy_company_good == null) {
                                        paramEntity.addbuy_company_good = new ArrayList<>();
                                    }
                                    paramEntity.addbuy_company_good.add(addPurchaseProEntity);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Points entries follow the same matching, and the main product also records the points
        // paid. Add-buy prices come from the related product's own price instead of its calendar,
        // and a later match for the main product overwrites an earlier one.
        if (pointProductParams != null && pointProductParams.size() > 0) {
            for (CartPointProductParam productParam : (List<CartPointProductParam>) pointProductParams) {
                if (productParam.getProductCode().equals(hotelProduct.getProduct_code())) {
                    paramEntity.pay_types = paramEntity.getPay_types(productParam.getPayType());
                    paramEntity.buy_amount = "" + hotelProductPanel.getTotalPrice();
                    paramEntity.product_number = "" + productParam.getNumber();
                    paramEntity.buypage_point = "" + productParam.getPayPoint();
                } else {
                    for (HotelRelatedResponse relatedResponse : (List<HotelRelatedResponse>) relatedResponses) {
                        List<HotelRelatedProduct> relatedProducts = relatedResponse.getProducts();
                        if (relatedProducts != null && relatedProducts.size() > 0) {
                            for (HotelRelatedProduct product : relatedProducts) {
                                if (product.getProductCode().equals(productParam.getProductCode())) {

                                    HMTAddPurchaseProEntity addPurchaseProEntity = new HMTAddPurchaseProEntity();

                                    addPurchaseProEntity.addbuy_company_name = product.getCompanyName();
                                    addPurchaseProEntity.addbuy_company_code = product.getCompanyCode();
                                    addPurchaseProEntity.addbuy_product_name = product.getProductName();
                                    addPurchaseProEntity.addbuy_product_code = product.getProductCode();
                                    addPurchaseProEntity.addbuy_product_type = product.getProductType();
                                    addPurchaseProEntity.addbuy_product_price = "" + product.getPrice();
                                    addPurchaseProEntity.addbuy_product_number = "" + productParam.getNumber();
                                    if (StringUtils.isNotBlank(productParam.getInDate()) && StringUtils.isNotBlank(productParam.getOutDate())) {
                                        addPurchaseProEntity.addbuy_booking_date = productParam.getInDate().replace("-", "") + "-" + productParam.getOutDate().replace("-", "");
                                    }
                                    if (paramEntity.addbuy_company_good == null) {
                                        paramEntity.addbuy_company_good = new ArrayList<>();
                                    }
                                    paramEntity.addbuy_company_good.add(addPurchaseProEntity);
                                }
                            }
                        }
                    }
                }
            }
        }
        return paramEntity;
    }

    /**
     * 请求房型图片数据，并创建房型介绍弹窗
     *
     * @param showDialog 请求成功后是否直接显示弹窗
     */
    private void loadRoomCategories(boolean showDialog) {
        // Needs the detail, because room codes and companyCode both come from parsing it.
        if (productDetail == null) {
            return;
        }
        List categoryCodes = new ArrayList();
        if (productDetail.getRoomCategoryList() != null && !productDetail.getRoomCategoryList().isEmpty()) {
            List<RoomCategory> roomCategoryList = productDetail.getRoomCategoryList();
            // 按 rankNo 从大到小排序
            Collections.sort(roomCategoryList, (category1, category2) -> category2.getRankNo() - category1.getRankNo());
            for (RoomCategory category : roomCategoryList) {
                categoryCodes.add(category.getCategoryCode());
            }
        }
        ChimelongApp.dataApi.getHotelRoomImages(categoryCodes, companyCode, new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity entity) {
                if ("0".equals(entity.code)) {
                    RoomImageEntity[] images = JsonUtils.parseArray(entity.data, RoomImageEntity[].class);
                    // Each successful response replaces the dialog with a new one built from the
                    // returned images.
                    roomIntroDialog = new CLHotelRoomIntroduceDialog(ChimelongNewHotelSingleProductActivity.this, images);
                    // A background preload (showDialog false) only keeps the dialog. A user
                    // request also preselects the current room category and opens it, and an error
                    // toast is shown only for user requests.
                    if (showDialog) {
                        if (hotelProduct != null) {
                            roomIntroDialog.setCategoryCode(hotelProduct.getRoomCategoryCode());
                        }
                        showRoomIntroDialog();
                    }
                } else if (showDialog) {
                    SharedToastUtils.showCenteredToast(ChimelongNewHotelSingleProductActivity.this, entity.message);
                }
            }
        });
    }

    /**
     * 处理图片点击
     *
     * @param url    图片跳转链接
     * @param topUrl 图片地址
     */
    private void onImageClick(String url, String topUrl, View view) {
        // A non-blank link opens in the external-links activity; without one the image URL is
        // passed to LinkRouter.showDialog.
        if (StringUtils.isNotBlank(url)) {
            openExternalLink(url, false);
        } else {
            LinkRouter.showDialog(this, topUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_new_hotel_single_product;
    }

    public int getHeaderMode() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "房间详情";
    }

    @Override
    public void initViews() {
        // The base class binds its views first; the fields below are looked up in this layout
        // afterwards.
        super.initViews();
        topBarView = findViewById(ViewIds.top_bar_view);
        topBarLayout = (RelativeLayout) findViewById(ViewIds.top_bar_layout);
        topTitleText = findViewById(ViewIds.top_title_text);
        backButton = findViewById(ViewIds.back);
        cartIcon = findViewById(ViewIds.image_shopping_cart);
        shareIcon = findViewById(ViewIds.image_shard);
        menuIcon = findViewById(ViewIds.image_menu);
        imgSizeText = findViewById(ViewIds.img_size);
        imgSizeTotalText = findViewById(ViewIds.img_size_total);
        scenicImgLayout = findViewById(ViewIds.scenic_img_layout);
        hotelScrollView = findViewById(ViewIds.hotel_scroll);
        stickyInfoWeb = findViewById(ViewIds.sticky_info);
        packageIncludeRecycler = findViewById(ViewIds.package_include_recycler_view);
        packageTitleText = findViewById(ViewIds.scenic_info_cate_layout);
        singleInfoWeb = findViewById(ViewIds.hotel_single_info);
        receptionWeb = findViewById(ViewIds.reception_description_info);
        benefitWeb = findViewById(ViewIds.benefit_info);
        noticeWeb = findViewById(ViewIds.booking_notice_info);
        roomText = findViewById(ViewIds.room_text);
        categoryNameText = findViewById(ViewIds.category_name);
        introText = findViewById(ViewIds.intro_text);
        hotelDetsText = findViewById(ViewIds.hotel_dets_text);
        startDateText = findViewById(ViewIds.start_date);
        endDateText = findViewById(ViewIds.end_date);
        totalDayText = findViewById(ViewIds.total_day);
        hotelTypeLayout = findViewById(ViewIds.lltHotelType);
        allShoppingText = findViewById(ViewIds.all_shopping);
        serviceLayout = findViewById(ViewIds.clt_service);
        hotelDetsLayout = findViewById(ViewIds.hotel_dets_layout);
        roomTagsRecycler = findViewById(ViewIds.room_tags_recycler_view);
        roomComparisonText = findViewById(ViewIds.tv_room_comparison);

        roomTagsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Vertical scrolling is turned off so the package list lays out all its rows inside the
        // outer NestedScrollView.
        packageIncludeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        packageIncludeAdapter = new CLPackageIncludeAdapter(packageIncludeData);
        packageIncludeRecycler.setAdapter(packageIncludeAdapter);
        // The five fixed rich-text views all get the transparent, non-focusable, link-redirecting
        // setup.
        setupWebView(stickyInfoWeb);
        setupWebView(singleInfoWeb);

        setupWebView(receptionWeb);
        setupWebView(benefitWeb);
        setupWebView(noticeWeb);

        // Each tag is a plain String written into content_text; the adapter reads roomTags, which
        // setRoomTags fills.
        roomTagAdapter = new BaseQuickAdapter(ResourceLayouts.item_new_hotel_room_tag, roomTags) {
            @Override
            protected void convert(BaseViewHolder helper, Object o) {
                bindTag(helper, (String) o);
            }

            protected void bindTag(BaseViewHolder helper, String tag) {
                helper.setText(ViewIds.content_text, tag);
            }
        };

        roomTagsRecycler.setNestedScrollingEnabled(false);

        roomTagsRecycler.setAdapter(roomTagAdapter);


        bannerView = findViewById(ViewIds.convenientBanner);
        tipsText = findViewById(ViewIds.tips_text);
        bottomLayoutFrame = findViewById(ViewIds.layout_bottom);
        footerLayout = findViewById(ViewIds.footer);

        priceLayout = findViewById(ViewIds.price_layout);
        preferentialLayout = findViewById(ViewIds.lltPreferential);
        preferentialText = preferentialLayout.findViewById(ViewIds.tvPreferential);
        preferentialArrow = preferentialLayout.findViewById(ViewIds.imgPreferential);

        returnDataLayout = findViewById(ViewIds.lltHotelReturnData);


        // Runs after cartIcon is bound; the cart icon stays hidden on this page.
        hideCartIcon();
    }

    /**
     * 设置webview
     */
    private void setupWebView(WebView webView) {
        // Transparent so the page background shows through; the view cannot take focus and is
        // disabled, text is zoomed to 90%, and the client re-measures the view after each load.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setFocusable(false);
        webView.setEnabled(false);
        webView.getSettings().setTextZoom(90);
        webView.setWebViewClient(createWebViewClient(webView));
    }

    private WebViewClient createWebViewClient(WebView webView) {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After a load, measuring with UNSPECIFIED specs makes the view recompute its size
                // for the new content inside the scroll view.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webView.measure(widthSpec, heightSpec);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any non-blank URL opens in the external-links activity with a fixed title, and
                // returning true keeps the rich-text view from navigating; a blank URL is left to
                // the default handling.
                if (StringUtils.isNotBlank(url)) {
                    Intent intent = new Intent();

                    intent.setClass(ChimelongNewHotelSingleProductActivity.this, ChimelongExternallinksActivity.class);
                    intent.putExtra("redirect_url", url);

                    intent.putExtra("title", "长隆旅游");
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    protected void registerReceivers() {
        // The VIP-status receiver reloads the detail and the checkout receiver reloads member
        // orders. On API 33 and later the VIP receiver is registered with RECEIVER_NOT_EXPORTED;
        // the checkout receiver always uses the two-argument form.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.vipcenterstatus");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reloadVipReceiver = new ReloadVIPDetailReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reloadVipReceiver = new ReloadVIPDetailReceiver(), intentFilter);
        }
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("action.updatecheckoutstatus");
        registerReceiver(reloadCheckoutReceiver = new ReloadCanCheckoutReceiver(), intentFilter2);
    }

    /**
     * 请求退改规则
     */
    private void requestReturnRules() {
        // Requests the config of type HOTEL_RETURN_MODIFY_RULE; strategyCallback handles the
        // result.
        ChimelongApp.dataApi.getProductConfigByType(strategyCallback, "HOTEL_RETURN_MODIFY_RULE");
    }

    /**
     * 隐藏购物车按钮
     */
    protected void hideCartIcon() {
        cartIcon.setVisibility(View.GONE);
    }

    /**
     * 隐藏/显示菜单按钮
     */
    protected void updateLeftMenuVisibility() {
        // menuIcon shows only when menu items exist, which updateShareData makes sure of by
        // loading them once.
        if (rightMenuItems != null && rightMenuItems.size() > 0) {
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏/显示分享按钮
     */
    protected void updateShareVisibility() {
        // Share is offered only after share data has been built for a selected product that allows
        // sharing, and only when the page was opened without a benefit id.
        if (shareData != null && hotelProduct != null && hotelProduct.isShare() && StringUtils.isBlank(benefitId)) {
            shareIcon.setVisibility(View.VISIBLE);
            return;
        }
        shareIcon.setVisibility(View.GONE);
    }

    /**
     * 绑定事件
     */
    @Override
    public void bindListeners() {
        super.bindListeners();

        // All click listeners route to onClick; gotoText belongs to the base class.
        hotelScrollView.setOnScrollChangeListener(scrollListener);

        cartIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        hotelDetsLayout.setOnClickListener(this);
        scenicImgLayout.setOnClickListener(this);
        gotoText.setOnClickListener(this);
        roomComparisonText.setOnClickListener(this);
        findViewById(ViewIds.hotel_date_select_layout).setOnClickListener(this);
        preferentialLayout.setOnClickListener(this);
    }

    /**
     * 联系客服
     */
    @Override
    protected void onServiceOpened() {
        // Does nothing until the detail has loaded. Without a selected product the card has only
        // the hotel name and button text; with one it adds the first image, the date range, the
        // product name and a link built from the saved base URL, the product code and both dates.
        if (productDetail != null) {
            // 封装数据
            CLAICustomerLinkCard model = new CLAICustomerLinkCard();
            model.setTitle(productDetail.getHotelName());
            model.setButtonText("发送商品");
            if (hotelProduct != null) {
                List<String> url = hotelProduct.getImageList();
                if (url != null && url.size() > 0) {
                    model.setImg(url.get(0));
                }
                model.setTime(inDate + "~" + outDate);
                model.setSubTitle(hotelProduct.getProduct_name());
                model.setUrl(ChimelongApp.preferences.getString("customer_brosdomain_baseurl", "") + "/hotelProduct?productCode=" + hotelProduct.getProduct_code() + "&checkIn=" + inDate + "&checkOut=" + outDate);
            }
            // 打开
            LinkRouter.openAiCustomerService(this, model);
        }
    }

    /**
     *
     * 酒店详情页增购详情的点击
     *
     * app_hotel_buypage_addbuy_product_detail_click
     * @param companyName 关联商家名称
     * @param companyCode 关联商家编码
     * @param productName 关联商品名称
     * @param productCode 关联商品编码
     */
    public void trackAddbuyDetail(String companyName, String companyCode, String productName, String productCode){
        // Sends app_hotel_buypage_addbuy_product_detail_click with value 1; each value goes
        // through StringUtils.logAndReturn before it is set.
        HParams hParams = new HParams();
        hParams.setParams("addbuy_company_name",StringUtils.logAndReturn(companyName));
        hParams.setParams("addbuy_company_code",StringUtils.logAndReturn(companyCode));
        hParams.setParams("addbuy_product_name",StringUtils.logAndReturn(productName));
        hParams.setParams("addbuy_product_code",StringUtils.logAndReturn(productCode));

        AnalyticsHelper.onActionWithValue(context, "app_hotel_buypage_addbuy_product_detail_click", 1, hParams);
    }

    /**
     *
     * 酒店详情页热门推荐更多点击
     *
     *app_hotel_buypage_addbuy_category_tag_more_click
     *
     * @param companyName 关联商家名称
     * @param companyCode 关联商家编码
     * @param productName 关联商品名称
     * @param productCode 关联商品编码
     * @param categoryTag 品类选择
     */
    public void trackAddbuyCategoryTagMore(String companyName, String companyCode, String productName, String productCode, String categoryTag){
        // Unlike the other add-buy events, these keys have no addbuy_ prefix because the caller
        // passes the hotel's own company with the related product.
        HParams hParams = new HParams();
        hParams.setParams("company_name",StringUtils.logAndReturn(companyName));
        hParams.setParams("company_code",StringUtils.logAndReturn(companyCode));
        hParams.setParams("product_name",StringUtils.logAndReturn(productName));
        hParams.setParams("product_code",StringUtils.logAndReturn(productCode));
        hParams.setParams("category_tag",StringUtils.logAndReturn(categoryTag));

        AnalyticsHelper.onActionWithValue(context, "app_hotel_buypage_addbuy_category_tag_more_click", 1, hParams);
    }

    /**
     *
     * 酒店详情页热门推荐添加点击
     *
     * app_hotel_buypage_addbuy_click
     *
     * @param companyName 关联商家名称
     * @param companyCode 关联商家编码
     * @param productName 关联商品名称
     * @param productCode 关联商品编码
     */
    protected void trackAddbuyClick(String companyName, String companyCode, String productName, String productCode){
        // Sends app_hotel_buypage_addbuy_click for a related product with the same four addbuy_
        // keys as the detail click.
        HParams hParams = new HParams();
        hParams.setParams("addbuy_company_name",StringUtils.logAndReturn(companyName));
        hParams.setParams("addbuy_company_code",StringUtils.logAndReturn(companyCode));
        hParams.setParams("addbuy_product_name",StringUtils.logAndReturn(productName));
        hParams.setParams("addbuy_product_code",StringUtils.logAndReturn(productCode));

        AnalyticsHelper.onActionWithValue(context, "app_hotel_buypage_addbuy_click", 1, hParams);
    }

    /**
     *
     * 酒店详情页的热门推荐+按钮点击
     *
     * app_hotel_buypage_add_click
     * @param companyName 关联商家名称
     * @param companyCode 关联商家编码
     * @param productName 关联商品名称
     * @param productCode 关联商品编码
     * @param productType 商品类型代码
     * @param bookingDate 预定日期/使用日期
     * @param price 商品价格
     * @param quantity 商品数量
     */
    protected void trackAddClick(String companyName, String companyCode, String productName, String productCode, String productType, String bookingDate, double price, int quantity){
        HParams hParams = new HParams();
        hParams.setParams("addbuy_company_name",StringUtils.logAndReturn(companyName));
        hParams.setParams("addbuy_company_code",StringUtils.logAndReturn(companyCode));
        hParams.setParams("addbuy_product_name",StringUtils.logAndReturn(productName));
        hParams.setParams("addbuy_product_code",StringUtils.logAndReturn(productCode));
        // The price is cast to int, dropping any fraction, so 199.9 is sent as 199.
        hParams.setParams("addbuy_product_price", StringUtils.formatIntLogged((int)price));
        hParams.setParams("addbuy_product_type",StringUtils.logAndReturn(productType));

        // The booking date is sent with dashes removed and is left out when blank; the quantity is
        // always sent.
        if(StringUtils.isNotBlank(bookingDate)){
            hParams.setParams("addbuy_booking_date", StringUtils.logAndReturn(bookingDate.replace("-","")));
        }

        hParams.setParams("addbuy_product_number", StringUtils.formatIntLogged(quantity));

        AnalyticsHelper.onActionWithValue(context, "app_hotel_buypage_add_click", 1, hParams);
    }

    /**
     * 处理返回的数据
     *
     * @param requestCode 请求码(自定义)
     * @param resultCode  返回码(自定义)
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The "type" extra read at the top is only logged; the branches below decide what to
        // reload.
        super.onActivityResult(requestCode, resultCode, data);

        //先处理登录完成后的刷新
        if (data != null) {
            String type = data.getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                LogUtils.log("---------", "----onActivityResult 登录成功后" + type);
            }
        }

        // Request 3 is the calendar started by openCalendar: the dates are updated and shown, then
        // the detail is requested again for the new range.
        if (resultCode == RESULT_OK && requestCode == 3) {

            //选中日期回调
            updateDateRange(data.getStringExtra("selectStartDate"), data.getStringExtra("selectEndDate"));

            showDateRange();
            loadProductDetail();
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            // For request 200 the detail reloads only after a login result, but the VIP prompt is
            // hidden for any successful result.
            if (data != null && "login".equals(data.getStringExtra("type"))) {
                loadProductDetail();
            }
            gotoVipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then the view id is matched below.
        super.onClick(view);

        int id = view.getId();
        Intent intent = new Intent();

        if (id == ViewIds.hotel_date_select_layout) {
            //显示选择日期
            openCalendar();

            // The calendar event is sent only once the detail exists; openCalendar does nothing
            // without it either.
            if (productDetail != null) {
                trackCalendarClick(inDate, outDate, inDate, productDetail.getHotelName(), productDetail.getHotelCode(), null, null);
            }
        } else if (id == ViewIds.image_shopping_cart) {
            // The cart opens for a logged-in user; otherwise the login screen opens.
            if (ChimelongApp.hasLocalUser)

            {
                intent.setClass(this, ChimelongShoppingCartActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            }
        } else if (id == ViewIds.image_shard) {
            new ShareDialog(this, ResourceStyles.chimelongDialog, shareDialogListener).show();
        } else if (id == ViewIds.image_menu) {
            // The popup is built once with the current rightMenuItems and reused on later taps.
            if (rightMenuPopup == null) {
                rightMenuPopup = new CompanyTopMenuPopup(this);
                rightMenuPopup.setMenuItems(rightMenuItems);
            }
            rightMenuPopup.showAt(menuIcon);
        } else if (id == ViewIds.close_text) {
            //是否关闭冲高cdialog
            ChimelongApp.preferences.edit().putBoolean("hotel_single_dialog_state", true).commit();
            gotoVipLayout.setVisibility(View.GONE);
        } else if (id == ViewIds.goto_text) {
            // The prompt flag is stored and the prompt hidden only when a user row exists in the
            // local database; the VIP center opens in both cases.
            ChimelongUserEntity entity =
                    DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (entity != null) {
                //是否关闭冲高cdialog
                ChimelongApp.preferences.edit().putBoolean("hotel_single_dialog_state", true).commit();
                gotoVipLayout.setVisibility(View.GONE);
            }
            LinkRouter.openVipCenterForResult(this);
        } else if (id == ViewIds.tv_room_comparison) {
            trackRoomComparison();
            showRoomIntroDialog();
        } else if (id == ViewIds.lltPreferential) {
            //选择活动
            showPromotionPopup();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after the base onCreate, which must already have bound topBarLayout, bannerView and
        // allShoppingText used below.
        StatusBarUtils.setLightMode(this);
        ScreenUtil.fitStatusBar(context, topBarLayout);
        totalPeopleNum = getIntent().getIntExtra("totalPeopleNum", -1);
        productId = getIntent().getStringExtra("productCode");
        inDate = getIntent().getStringExtra("in_date");
        outDate = getIntent().getStringExtra("out_date");
        benefitId = getIntent().getStringExtra("benefit_id");
        benefitMap = (Map) getIntent().getSerializableExtra("benefitMap");
        redirectUrl = getIntent().getStringExtra("redirect_url");
        // inDate is passed through DateUtils.filterValidDate; if it ends up blank, outDate is
        // cleared too so no half range is sent.
        inDate = DateUtils.filterValidDate(inDate);
        categoryName = getIntent().getStringExtra("categoryName");
        categoryCode = getIntent().getStringExtra("categoryCode");
        ChimelongApp.dataApi.reportGdtAction("PRODUCT_VIEW", -1.0);
        if (StringUtils.isBlank(inDate)) {
            outDate = "";
        }
        // The banner is set up before the first request, and the rule request goes out with the
        // detail request.
        setupBanner();
        loadProductDetail();
        requestReturnRules();
        registerReceivers();
        // productCallback uses hotelProductPanel, so the panel must exist before the response
        // arrives; it is created here, right after the request is sent.
        hotelProductPanel = new HotelProductPanel(this, categoryCode, productId, false, new HotelProductPanel.PurchaseListener() {
            @Override
            public void onPromotionSelected(PromotionTag tag) {
                // A promotion tag pick is tracked only once a product is selected.
                if (hotelProduct != null) {
                    trackPromotionTagsClick(hotelProduct.getProduct_name(), hotelProduct.getProduct_code(), null, null);
                }
            }

            @Override
            public void onCartSubmitted(List cartProductParams, List pointProductParams, List relatedResponses) {
                // Buy now and add to cart build the same parameters; only the source field
                // differs, through the showAside flag.
                HMTProductParamEntity paramEntity = buildProductParams(cartProductParams, pointProductParams, relatedResponses, false);
                trackBuyNow(paramEntity);
            }

            @Override
            public void onProductCountChanged(HotelProduct product, int type) {
                LogUtils.log("=====", "product = " + product.getProduct_code() + "type = " + type);
                trackProductTypeClick(product, type);
            }

            @Override
            public void onProductNumberChanged(HotelRelatedProduct product, String bookingDate, double price, int productCount) {
                trackAddClick(product.getCompanyName(), product.getCompanyCode(), product.getProductName(), product.getProductCode(), product.getProductType(), bookingDate, price, productCount);
            }

            @Override
            public void onCartUpdated(List cartProductParams, List pointProductParams, List relatedResponses) {
                HMTProductParamEntity paramEntity = buildProductParams(cartProductParams, pointProductParams, relatedResponses, true);
                trackAddToCart(paramEntity);
            }

            @Override
            public void onProductSelected(HotelProduct product) {
                // A selection from the panel becomes the page's product and redraws everything;
                // the page-view event goes out once, on the first selection after the detail
                // exists.
                setHotelProduct(product);
                bindDetail();
                if (firstLoad && productDetail != null) {
                    firstLoad = false;
                    trackPageView(productDetail.getHotelName(), productDetail.getHotelCode(), product.getProduct_name(), product.getProduct_code());
                }
            }

            @Override
            public void onMessage(String tip) {
                showMessage(tip);
            }

            @Override
            public void onProductDetailClick(HotelRelatedProduct product) {
                trackAddbuyDetail(product.getCompanyName(), product.getCompanyCode(), product.getProductName(), product.getProductCode());
            }

            @Override
            public void onTabSelected(HotelProduct product, String tag) {
                trackAddbuyCategoryTag(productDetail.getHotelName(), productDetail.getHotelCode(), product.getProduct_name(), product.getProduct_code(), tag);
            }

            @Override
            public void onRelatedProductClicked(HotelRelatedProduct product, String tag) {
                trackAddbuyCategoryTagMore(productDetail.getHotelName(), productDetail.getHotelCode(), product.getProductName(), product.getProductCode(), tag);
            }

            @Override
            public void onRelatedProductSelected(HotelRelatedProduct product) {
                trackAddbuyClick(product.getCompanyName(), product.getCompanyCode(), product.getProductName(), product.getProductCode());
            }
        });
        // With a benefit id both the page label and the panel button use the same alternative
        // text.
        if (!TextUtils.isEmpty(benefitId)) {
            allShoppingText.setText("选择购买");
            hotelProductPanel.setButtonText("选择购买");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receivers are unregistered only if registerReceivers created them.
        if (reloadVipReceiver != null) {
            unregisterReceiver(reloadVipReceiver);
        }
        if (reloadCheckoutReceiver != null) {
            unregisterReceiver(reloadCheckoutReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics session is paused only when pageName is set, and the banner stops turning
        // while the page is in the background.
        if (StringUtils.isNotBlank(pageName)) {
            AnalyticsHelper.pauseSession(context, pageName);
        }
        if (bannerView != null) {
            bannerView.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null) {
            // The banner resumes turning with the same interval as the company home page.
            bannerView.startTurning(BaseCompanyHomeNewActivity.turnInterval);
        }
    }

    /**
     * 显示优惠
     */
    private void showPromotionPopup() {
        List promotions = new ArrayList();

        // The offer list comes from the panel's last product count; with none loaded the tap does
        // nothing.
        CircusProductCountResp resp = hotelProductPanel.getPurchaseManager().getCircusProductCount();

        if (resp == null) {
            return;
        }

        if (resp.getCoupons() != null && resp.getCoupons().size() > 0) {
            //优惠卷
            for (CLCouponEntity entity : resp.getCoupons()) {
                ChimelongShoppingCartPromotionMsgEntity item = new ChimelongShoppingCartPromotionMsgEntity();

                item.setDiscount_price(((int) entity.getCouponPrice()) + "");
                item.setMessage(entity.getPromotionTag());
                item.setTag("优惠券");
                item.setPromotionCode(entity.getCouponCode());

                promotions.add(item);
            }
        }


        if (resp.getPromotionMsg() != null && resp.getPromotionMsg().size() > 0) {

            List<CartPromotionEntity> promotionMsg = resp.getPromotionMsg();

            //促销
            for (CartPromotionEntity entity : promotionMsg) {
                ChimelongShoppingCartPromotionMsgEntity item = new ChimelongShoppingCartPromotionMsgEntity();
                item.setDiscount_price(entity.getDiscountPrice() + "");
                item.setMessage(entity.getProEditNameShort());
                item.setTag("促销");

                item.setPromotionCode(entity.getPromotionCode());

                promotions.add(item);
            }
        }

        // The arrow points down while the dialog is open, and onPromotionDismiss turns it back up.
        preferentialArrow.setImageDrawable(context.getResources().getDrawable(DrawableIds2.ic_arrow_down_gray));

        final RelativeLayout relativeLayout = footerLayout;

        // The footer is taken out of the bottom frame because the dialog uses it as its anchor,
        // and a view can have only one parent.
        bottomLayoutFrame.removeAllViews();

        // The first amount is actual plus discount, the pre-discount total, so actual 800 and
        // discount 200 give 1000, followed by the actual price, the discounted points and the
        // discount.
        final PromotionListDialog dialog = new PromotionListDialog(this, footerLayout,
                promotions,
                String.valueOf(resp.getActualPrice() + resp.getDiscountPrice()),
                String.valueOf(resp.getActualPrice()),
                String.valueOf(resp.getDiscount_total_points()),

                String.valueOf(resp.getDiscountPrice())
        );

        dialog.show();
        dialog.setOnDismissListener(di -> onPromotionDismiss(dialog, relativeLayout, di));


    }

    /**
     * The anchor is removed from the dialog before the footer goes back into the bottom frame;
     * adding a view that still has a parent throws. The click listener is set on
     * preferentialLayout again.
     */
    private void onPromotionDismiss(PromotionListDialog dialog, RelativeLayout relativeLayout, DialogInterface di) {
        preferentialArrow.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_arrow_up_gray));
        dialog.removeAnchorView();
        preferentialLayout.setOnClickListener(this);
        bottomLayoutFrame.addView(relativeLayout);
    }

    /**
     * 显示dialog，显示房型内容
     */
    private void showRoomIntroDialog() {

        //需要显示对应默认的房型
        if (roomIntroDialog == null) {
            //请求图片数据，然后打开dialog
            loadRoomCategories(true);
        } else {
            //直接打开dialog
            if (hotelProduct != null) {
                // An existing dialog is first pointed at the current product's room category and
                // then shown.
                roomIntroDialog.setCategoryCode(hotelProduct.getRoomCategoryCode());
                roomIntroDialog.selectCategory(hotelProduct.getRoomCategoryCode());
            }
            roomIntroDialog.show();
        }
    }

    /**
     * 更新选中时间
     *
     * @param startDate 入住日期
     * @param endDate   离店日期
     */
    private void updateDateRange(String startDate, String endDate) {
        // Nothing happens when both stored dates already start with the new ones; otherwise both
        // are replaced and passed to the panel.
        if (inDate.startsWith(startDate) && outDate.startsWith(endDate)) return;
        inDate = startDate;
        outDate = endDate;

        if (hotelProductPanel != null) {
            hotelProductPanel.setDateRange(startDate, endDate);
        }
    }

    /**
     * Called again by each refreshBanner, so the pages and the page listener are set again on
     * every product bind.
     */
    private void setupBanner() {
        // 初始化轮播图
        bannerView.setPages(
                () -> createBannerHolder(), imageUrls).setOnItemClickListener(bannerItemClick);
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 更新当前轮播图页码
                if (hotelProduct != null) {
                    // The page position can go beyond the image count, so it is taken modulo the
                    // count: position 4 with 3 images shows "2/". refreshBanner gives a bound
                    // product a non-empty image list, so the count is never zero after it has run.
                    imgSizeText.setText((position % hotelProduct.getImageList().size()) + 1 + "/");
                    imgSizeTotalText.setText("" + hotelProduct.getImageList().size());
                } else {
                    imgSizeText.setText("1/");
                    imgSizeTotalText.setText("1");
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection clears the banner's isTouch flag.
                boolean result = bannerView.isTouch;
                bannerView.isTouch = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        bannerView.startTurning(BaseCompanyHomeNewActivity.turnInterval);
    }

    private BannerImageHolder createBannerHolder() {
        return new BannerImageHolder(context);
    }

    private void refreshBanner() {
        // Turning stops while the list is replaced; setupBanner starts it again.
        bannerView.stopTurning();
        imageUrls.clear();
        if (hotelProduct != null) {
            if (hotelProduct.getImageList() != null && hotelProduct.getImageList().size() > 0) {
                // Real images hide the page dots. With none, a single fixed fallback image is used
                // and imageUrls itself becomes the product's image list, so a later clear() also
                // empties that list and this branch adds the fallback again.
                bannerView.setPointViewVisible(false);
                imageUrls.addAll(hotelProduct.getImageList());
            } else {
                imageUrls.add("https://0static.chimelong.com/frontend/app/icon35.jpg");
                hotelProduct.setImageList(imageUrls);
            }
            setupBanner();
        }
    }

    private void loadProductDetail() {
        // At least one of categoryCode or productId is needed; with neither, the page shows a
        // toast and closes.
        if (StringUtils.isBlank(categoryCode) && StringUtils.isBlank(productId)) {
            SharedToastUtils.showCenteredToast(getBaseContext(), "很抱歉，没找到你要的商品");
            finish();
            return;
        }
        ChimelongApp.dataApi.queryHotelProductDetail(categoryCode, productId, inDate, outDate, totalPeopleNum, true, productCallback);
    }

    private void openExternalLink(String link, boolean isLink) {
        // Always opens with sharing turned off; the isLink argument is not read.
        Intent intent = new Intent(this, ChimelongExternallinksActivity.class);

        // 地址
        intent.putExtra("redirect_url", link);
        // 是否显示分享
        intent.putExtra("show_share", false);
        startActivity(intent);
    }

    private void resetDateMode() {
        // The mode goes back to 0 and the date row is redrawn from the current inDate and outDate.
        dateMode = 0;
        showDateRange();
    }

    private void setHotelProduct(HotelProduct value) {
        hotelProduct = value;
        // The product is marked selected, the travel-type tip shows only when the product has a
        // travel type image, and the rule block is retried because rules may have arrived first.
        hotelProduct.setSelected(true);
        tipsText.setVisibility(TextUtils.isEmpty(hotelProduct.getTravelTypeImage()) ? View.GONE : View.VISIBLE);
        updateReturnRules();
    }

    private void updateShareData() {
        if (hotelProduct != null) {
            // Both share paths carry the product code and the current dates, with night=1 and
            // nextDays=1 fixed whatever the real stay length.
            final String path = "/packageProduct/pages/hotelProduct/index?productCode=" + hotelProduct.getProduct_code() + "&checkIn=" + inDate + "&checkOut=" + outDate + "&night=1&nextDays=1";
            final String mp = "/hotelProduct?productCode=" + hotelProduct.getProduct_code() + "&checkIn=" + inDate + "&checkOut=" + outDate + "&night=1&nextDays=1";
            String imagePath = hotelProduct.getImageList() != null && hotelProduct.getImageList().size() > 0 ? hotelProduct.getImageList().get(0) : "";
            shareData = buildShareData(hotelProduct.getProductName(), path, mp, imagePath, null);
        }

        updateShareVisibility();

        // Menu items are loaded only once, on the first call.
        if (rightMenuItems.size() == 0) {
            rightMenuItems.addAll(loadMenuData());
        }

        updateLeftMenuVisibility();

    }


    private void shareWithPlatform(boolean wxCircle) {
        // Nothing happens until share data has been built for a selected product.
        if (shareData == null) return;
        WxShareHelper.share(this, shareData, wxCircle);
    }

    private void openCalendar() {
        if (productDetail == null) {
            return;
        }

        Intent i = new Intent();

        // The current night count is passed as rangeNum so the calendar can preselect the same
        // stay length from inDate.
        int rangeNum = (int) DateUtils.daysBetweenStrings(outDate, inDate);

        i.setClass(this, ChimelongNewCalendarActivity.class);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // The selectable window runs from today to twelve months ahead, both formatted yyyy-MM-dd;
        // stays are capped at 15 nights.
        calendar.add(Calendar.MONTH, 12);
        String hotelCode = productDetail.getHotelCode();
        //这里设置为12个月
        Date endDate = calendar.getTime();
        String startDate = format.format(now);
        String endDateString = format.format(endDate);
        //酒店code 起始时间 结束时间 已选择的开始日期 范围天数
        i.putExtra("hotelCode", hotelCode);
        i.putExtra("startDate", startDate);
        i.putExtra("endDate", endDateString);
        i.putExtra("selectDate", inDate);
        i.putExtra("rangeNum", rangeNum);
        // The assignment also stores netRoom; end-date auto-select is on only for products that
        // are not net rooms.
        i.putExtra("endAutoSelect", !(netRoom = productDetail.isNetRoom()));
        i.putExtra("maxRange", 15);
        i.putExtra("type", 1);
        // The result comes back to onActivityResult as request code 3.
        startActivityForResult(i, 3);

    }

    /**
     * A VIP status change reloads the whole detail, which runs the full parse-and-bind path again.
     */
    protected class ReloadVIPDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //更新详情
            ChimelongNewHotelSingleProductActivity.this.loadProductDetail();
        }
    }

    protected class ReloadCanCheckoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A checkout status change only asks the panel to reload member orders.
            if (hotelProductPanel != null) {
                hotelProductPanel.loadMemberOrder();
            }
        }
    }

    private void trackRoomComparison() {
        // Hotel fields, product fields and the member id are each added only when their source is
        // available.
        HParams hParams = new HParams();
        if (productDetail != null) {
            hParams.setParams("company_name", StringUtils.logAndReturn(productDetail.getHotelName()));
            hParams.setParams("company_code", StringUtils.logAndReturn(productDetail.getHotelCode()));
        }

        if (hotelProduct != null) {
            hParams.setParams("product_name", StringUtils.logAndReturn(hotelProduct.getProduct_name()));
            hParams.setParams("product_code", StringUtils.logAndReturn(hotelProduct.getProduct_code()));
        }

        if (ChimelongApp.hasLocalUser) {
            hParams.setParams("member_id", StringUtils.logAndReturn(ChimelongApp.currentUser.getMemberCode()));
        }

        AnalyticsHelper.onActionWithParams(this, "app_hotel_buypage_room_type_comparison_click", hParams);

    }

    private void trackTripTypeIntro() {
        // Sends the trip-type intro click with empty params.
        HParams hParams = new HParams();
        AnalyticsHelper.onActionWithValue(context, "app_hotel_buypage_trip_type_intro_click", 1, hParams);
    }

    /**
     *
     * 酒店详情页商品选择点击（房间类型、套票类别、房间床型、演出场次）
     *
     * app_hotel_buypage_room_type_click
     * app_hotel_buypage_trip_type_click
     * app_hotel_buypage_bed_type_click
     * app_hotel_buypage_circus_session_click
     * @param hotelProduct 商品
     * @param type 1:房间信息 2：套票信息 3：床型信息 4：演出场次
     */
    private void trackProductTypeClick(HotelProduct hotelProduct,int type){
        // Types 1 to 3 each record one product field under their own event. Type 4 records the
        // first selected show time, and the session key is left out when none is selected. The
        // hotel and product fields are then added for every type, which needs productDetail to be
        // loaded.
        HParams combineParams = new HParams();

        String event = "";



        switch (type){
            case 1:

                combineParams.setParams("room_type", StringUtils.logAndReturn(hotelProduct.getRoomCategoryCode()));

                event = "app_hotel_buypage_room_type_click";

                break;
            case 2:

                combineParams.setParams("trip_type", StringUtils.logAndReturn(hotelProduct.getBundleTravelType()));

                event = "app_hotel_buypage_trip_type_click";

                break;
            case 3:
                combineParams.setParams("bed_type", StringUtils.logAndReturn(hotelProduct.getBedTypeCode()));

                event = "app_hotel_buypage_bed_type_click";

                break;
            case 4:

                CircusShowTime showTime = null;

                for (CircusShowTime time : hotelProduct.getCircusShowTime()) {
                    if (time.isSelect()) {
                        showTime = time;
                        break;
                    }
                }

                if(showTime != null){
                    combineParams.setParams("circus_session", StringUtils.logAndReturn(showTime.getShowTimeCode()));
                }


                event = "app_hotel_buypage_circus_session_click";

                break;
        }

        combineParams.setParams("company_name", StringUtils.logAndReturn(productDetail.getHotelName()));
        combineParams.setParams("company_code", StringUtils.logAndReturn(productDetail.getHotelCode()));
        combineParams.setParams("product_name", StringUtils.logAndReturn(hotelProduct.getProduct_name()));
        combineParams.setParams("product_code", StringUtils.logAndReturn(hotelProduct.getProduct_code()));

        AnalyticsHelper.onActionWithValue(context, event, 1, combineParams);

    }

    /**
     * 酒店详情页增购品类标签点击
     *
     * app_hotel_buypage_addbuy_category_tag_click
     */
    protected void trackAddbuyCategoryTag(String companyName, String companyCode, String productName, String productCode, String categoryTag) {
        // Sends the category-tag click for the hotel's own product, with the chosen tag under
        // addbuy_category_tag.
        HParams hParams = new HParams();
        hParams.setParams("company_name", StringUtils.logAndReturn(companyName));
        hParams.setParams("company_code", StringUtils.logAndReturn(companyCode));
        hParams.setParams("product_name", StringUtils.logAndReturn(productName));
        hParams.setParams("product_code", StringUtils.logAndReturn(productCode));
        hParams.setParams("addbuy_category_tag", StringUtils.logAndReturn(categoryTag));

        AnalyticsHelper.onActionWithValue(context, "app_hotel_buypage_addbuy_category_tag_click", 1, hParams);
    }

    /**
     * 酒店详情页浏览
     *
     * app_hotel_buypage_pv
     */
    protected void trackPageView(String companyName, String companyCode, String productName, String productCode) {
        // The member id is added only for a logged-in user; onProductSelected sends this event
        // once per page.
        HParams hParams = new HParams();
        hParams.setParams("company_name", StringUtils.logAndReturn(companyName));
        hParams.setParams("company_code", StringUtils.logAndReturn(companyCode));
        hParams.setParams("product_name", StringUtils.logAndReturn(productName));
        hParams.setParams("product_code", StringUtils.logAndReturn(productCode));
        if (ChimelongApp.hasLocalUser) {
            hParams.setParams("member_id", StringUtils.logAndReturn(ChimelongApp.currentUser.getMemberCode()));
        }

        AnalyticsHelper.onActionWithValue(context, "app_hotel_buypage_pv", 1, hParams);
    }

    void showImageDialog(String title, String url) {
        // Opens a new bottom dialog with the given title and image on each call.
        BottomImageDialog dialog = new BottomImageDialog(this, title, url);
        dialog.show();
    }

    /**
     * Left empty in this class, so the loadData call at the end of bindDetail does nothing here.
     */
    @Override
    public void loadData() {
    }

}
