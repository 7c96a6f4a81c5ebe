/*
 * Shows the detail screen for a single restaurant product that can be bought or exchanged for
 * points, and starts its purchase flow. onCreate reads the intent extras and, when it has a valid
 * date, builds the date strip and calendar; loadProductDetail then asks either the scenic or the
 * hotel endpoint for the product. productCallback parses the reply into pointsProductNew and
 * productEntity, fills in the name, description, price, stock state, share data and tracking, and
 * then loadImageList replaces the header image. A buy tap checks login and, when the product needs
 * identity, runs an order-eligibility request before showBuyDialog opens ScenicPurchaseDialog. The
 * shared inDate is written by the intent, the server reply, the date strip and the calendar panel,
 * and is read by requests, sharing and the purchase entity.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.activity.dialog.ScenicPurchaseDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLPointsProductEntity;
import com.zenlator.changlong.entity.CLPointsProductEntityNew;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongImageEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.entity.company.base.image.HotemImageCategoryBase;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.DateSelectController;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.Ids;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.DrawableIds2;
import app.res.ResourceStyles;
import app.res.ServerConfig;

import app.listener.ConfirmListener;

import app.calendar.CalendarPanel;
import app.calendar.CalendarConfig;
import app.calendar.CalendarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callbacks.ResponseCallback;

import app.detail.DescriptionViewBuilder;
import app.detail.PromotionTagView;
import app.detail.BasePromotionTagView;

import statusbar.StatusBarUtils;

public class ChimelongPointDelicacySingleProductActivity extends BaseSingleProductActivity {

    /**
     * Comes from the "in_date" extra, passed through DateUtils.filterValidDate. It is overwritten
     * by the server date, a date-strip pick or a calendar range pick, and is then used for detail
     * requests, the share path and both the in and out dates of the purchase entity.
     */
    protected String inDate;//日期
    /**
     * Comes from the "single_id" extra and is used as the product id in detail requests, the
     * calendar config, the share path and the image category query.
     */
    protected String singleId;//产品id
    /**
     * Compared with CLDelicacyListActivity.restTypes[1] in isScenicRestaurant, which picks the
     * scenic or hotel endpoint and restaurant code; it is also appended to the restaurant share
     * path.
     */
    public String restaurantType;//餐厅类型
    /**
     * Starts as the "restaurant_code" extra and is reassigned in bindProductInfo.
     * resolveRestaurantCode returns it first whenever it is non-blank.
     */
    public String restaurantCode;//餐厅编码

    private RelativeLayout shoppingLayout;
    private ImageView productImage;
    private TextView nameText;
    private LinearLayout allPriceLayout;
    private TextView allPriceText;
    private TextView pricePrefixText;
    private TextView priceSuffixText;
    private TextView basePriceText;
    private TextView buyButton;
    private TextView pointPriceText;
    private TextView pointSuffixText;
    private TextView pointPlusText;
    private WebView singleInfoWebView;
    private ConstraintLayout productImageLayout;
    /**
     * Forwards NestedScrollView scroll events to onScrollChanged; bindListeners registers it on
     * scenicScroll.
     */
    private NestedScrollView.OnScrollChangeListener scrollListener =
            (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                ChimelongPointDelicacySingleProductActivity.this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            };

    private RelativeLayout titleNoticeLayout;
    private TextView noticeText;
    private TextView singleInfoTitleLabel;
    private LinearLayout singleInfoLayout;
    private TextView desTitleText;
    private TextView instructionText;
    private LinearLayout dateSelectLayout;
    private DateSelectController dateSelectController;
    private CalendarPanel calendarPanel;
    /**
     * Created by CLDateSelectEntity.initDateList(inDate) in setupCalendar, then read and replaced
     * through the DateSelectController callback.
     */
    private List dateList;

    DescriptionViewBuilder descriptionBuilder;
    PromotionTagView promotionTagView;
    /**
     * Derived from pointsProductNew through toProductEntity(true) on each successful bind, and
     * null until then. Most display fields are read from here, and the share and menu taps return
     * early while it is null.
     */
    private CLPointsProductEntity productEntity;
    /**
     * Parsed server product; stock, show times, cart flag and cash limits for the purchase dialog
     * are read from this object rather than from productEntity.
     */
    CLPointsProductEntityNew pointsProductNew;

    /**
     * Copied from pointsProductNew.isShare() and applied by updateShareIcon.
     */
    private boolean shareEnabled;
    private CLShareDataEntity shareData;
    private CompanyTopMenuPopup companyMenu;

    private View topBarView;
    private ImageView backIcon;
    private TextView topTitleText;
    private ImageView cartIcon;
    private ImageView shareIcon;
    private ImageView menuIcon;
    private NestedScrollView scenicScroll;

    /**
     * Records which icon set is showing, so onScrollChanged switches to the dark set only once
     * while the page is scrolled.
     */
    private boolean darkStatus = false; // true为深色,false为浅色
    private TextView tagInfoText;
    /**
     * Header image URLs; only index 0 is displayed, shared or used as the gallery start.
     * bindProductInfo appends the product image, and loadImageList clears the list and keeps one
     * category image.
     */
    private List imageUrls = new ArrayList();
    protected ResponseCallback pointOrderCallback = new ResponseCallback(this) {

        // For code "0", stores is_point_order in defaultCode: "1" shows confirm_text in action
        // dialog type 4, any other value goes straight to startPurchase. Non-zero codes only
        // dismiss the loading dialog.
        @Override
        public void onResponse(final ChimelongResponseEntity entity) {

            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {

                defaultCode = JsonUtils.getString(entity.data, "is_point_order");
                String tips = JsonUtils.getString(entity.data, "confirm_text");

                if ("1".equals(defaultCode)) {
                    showActionDialog(tips, 4);
                } else {
                    startPurchase();
                }


            }

        }

        @Override
        public void onStart() {
            super.onStart();

            // Shows a cancellable "please wait" loading dialog, which onResponse dismisses.
            LoadingDialog.showLoading(ChimelongPointDelicacySingleProductActivity.this, "请稍候", true, ChimelongPointDelicacySingleProductActivity.this);
        }

    };

    /**
     * Both branches send singleId and inDate and report to productCallback; the hotel call also
     * passes a true flag.
     */
    protected void requestProductDetail() {
        if (isScenicRestaurant()) {
            ChimelongApp.dataApi.getScenicRestaurantProduct(singleId, inDate, productCallback);
        } else {
            ChimelongApp.dataApi.queryHotelRestaurantProductDetail(singleId, inDate, true, productCallback);
        }
    }

    protected ResponseCallback productCallback = new ResponseCallback(this) {

        // Codes "0" and "21001" bind normally, "888888" hands data to LinkRouter as a web target,
        // and "900001" shows the message in action dialog type 0. Any other code still binds
        // whatever data came back and then forces an unavailable state. This state is set after
        // bindProductData, so it overrides the enabled button and visible price that binding may
        // have set.
        @Override
        public void onResponse(final ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code) || "21001".equals(entity.code)) {


                bindProductData(entity.data);

            } else if ("888888".equals(entity.code)) {
                LinkRouter.openWebFromActivity(entity.data, ChimelongPointDelicacySingleProductActivity.this);
            } else if ("900001".equals(entity.code)) {
                showActionDialog(entity.message, 0);

            } else {
                bindProductData(entity.data);
                setContentVisible(true);
                buyButton.setEnabled(false);
                allPriceLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(ChimelongPointDelicacySingleProductActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                // The button text comes from ServerConfig.saleStatusText for the reply code, with
                // true only when pointsProductNew was parsed and reports stock.
                buyButton.setText(ServerConfig.saleStatusText(entity.code, pointsProductNew != null && pointsProductNew.isHasStock()));
                priceSuffixText.setText("");
                pricePrefixText.setText("");
                allPriceText.setText("");
                basePriceText.setText("");
                pointSuffixText.setText("");
                pointPriceText.setText("");
                pointPlusText.setVisibility(View.INVISIBLE);

            }
            // Runs after every reply, error codes included, so the header image can still be
            // replaced even when the product is unavailable.
            loadImageList();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongPointDelicacySingleProductActivity.this, "请稍候", true, ChimelongPointDelicacySingleProductActivity.this);
        }

    };


    /**
     * Null data returns with no changes, and a failed parse also changes nothing. productEntity
     * must be derived first because every later bind step reads it. setupCalendar only builds
     * once, and it has to run before loadPriceRange, which needs calendarPanel.
     */
    private void bindProductData(String data) {
        if (data == null) return;
        pointsProductNew = JsonUtils.parseObject(data, CLPointsProductEntityNew.class);

        if (pointsProductNew != null) {
            productEntity = pointsProductNew.toProductEntity(true);
            if (pointsProductNew.getDate() != null) {
                // The server date replaces inDate after DateUtils reformats it between the two
                // given patterns. This is also where the calendar is first built when the intent
                // gave no valid date.
                inDate = DateUtils.reformatDateWithPattern(pointsProductNew.getDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                setupCalendar();
            }
            shareEnabled = pointsProductNew.isShare();
            // bindProductInfo runs before bindPriceInfo because the stock branch of bindPriceInfo
            // may call setContentVisible(true) after bindProductInfo has chosen a visibility.
            bindProductInfo();

            bindPriceInfo();
            loadPriceRange();
            shareProductMessage();
            shareProductScenic();
        }
    }

    /**
     * Each pay_type fills a different set of fields: 1 fills the price and an optional struck base
     * price, 2 fills the point fields only, 3 fills both joined by the plus sign, and any other
     * value clears the price texts. Stock is then worked out separately and drives the buy button.
     */
    private void bindPriceInfo() {
        // The name and title are only rewritten when the product code is non-blank;
        // bindProductInfo has already set them before this runs.
        if (StringUtils.isNotBlank(productEntity.getProduct_code())) {
            nameText.setText(productEntity.getProduct_name());
            topTitleText.setText(productEntity.getProduct_name());
        }


        if (productEntity.getPay_type() == 1) {
            pricePrefixText.setText(productEntity.getPrice_prefix());
            priceSuffixText.setText(productEntity.getPrice_suffix());
            allPriceText.setText(productEntity.getPrice());
            // With prefix "¥", base "88" and an empty suffix, the struck text reads "¥88". Without
            // a base price, the view is removed from the layout.
            if (StringUtils.isNotBlank(productEntity.getBase_price())) {
                basePriceText.setVisibility(View.VISIBLE);
                basePriceText.setText(
                        productEntity.getPrice_prefix() + productEntity.getBase_price() + productEntity.getPrice_suffix());
                basePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                basePriceText.setVisibility(View.GONE);
            }

        } else if (productEntity.getPay_type() == 2) {

            // Only the point fields are set here. The price prefix and price text keep whatever
            // they held before, while the suffix, including the default "起" from initViews, is
            // cleared.
            pointPriceText.setText(productEntity.getPoint());
            pointSuffixText.setText(productEntity.getPoint_suffix());
            priceSuffixText.setText("");
            pointPlusText.setVisibility(View.GONE);
            pointSuffixText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            basePriceText.setVisibility(View.GONE);
        } else if (productEntity.getPay_type() == 3) {
            // For pay_type 3 the point amount and its suffix are shown, and the cash amount
            // appears after the plus sign.
            pointPriceText.setText(productEntity.getPoint());
            pointSuffixText.setText(productEntity.getPoint_suffix());
            pointPlusText.setVisibility(View.VISIBLE);
            pricePrefixText.setText(productEntity.getPrice_prefix());
            priceSuffixText.setText(productEntity.getPrice_suffix());
            allPriceText.setText(productEntity.getPrice());
            allPriceText.setVisibility(View.VISIBLE);
            basePriceText.setVisibility(View.GONE);
        } else {
            allPriceText.setText("");
            pricePrefixText.setText("");
            priceSuffixText.setText("");
            basePriceText.setText("");
            pointPlusText.setVisibility(View.GONE);
        }
        // When the show-time list is non-empty, the product-level flag is ignored and stock is
        // true only if some show time has stock. For example, if the product reports stock but
        // both show times report none, the result is false. A null or empty list keeps the product
        // flag.
        boolean hasStock = pointsProductNew.isHasStock();
        List<CircusShowTime> showTimes = pointsProductNew.getShowTimes();
        if (showTimes != null && showTimes.size() > 0) {
            hasStock = false;
            for (CircusShowTime circusShowTime : showTimes) {
                if (circusShowTime.isHasStock()) {
                    hasStock = true;
                    break;
                }
            }
        }

        // onCreate fixes isPoint at 1, so the exchange and sold-out wording is chosen unless a
        // subclass changes it.
        if (hasStock) {
            buyButton.setEnabled(true);
            allPriceLayout.setVisibility(View.VISIBLE);
            if (isPoint == 1) {
                buyButton.setText("选择兑换");
            } else {
                buyButton.setText("选择购买");
            }
        } else {
            buyButton.setEnabled(false);
            allPriceLayout.setVisibility(View.INVISIBLE);
            basePriceText.setVisibility(View.INVISIBLE);
            if (isPoint == 1) {
                buyButton.setText("售罄");

                // Only the sold-out branch calls setContentVisible(true); the other branch leaves
                // the content visibility as bindProductInfo set it.
                setContentVisible(true);
            } else {
                buyButton.setText("暂不可订");
            }

        }

    }

    /**
     * Does nothing until both the product and calendarPanel exist. Scenic restaurants use
     * fetchPriceRangeAll with the raw scenic code, which may be comma-separated, and hotel
     * restaurants use fetchPriceRange with the hotel code.
     */
    private void loadPriceRange() {
        if (pointsProductNew != null && calendarPanel != null) {
            if (isScenicRestaurant()) {
                calendarPanel.fetchPriceRangeAll(pointsProductNew.getScenicRestaurantCode(), pointsProductNew.getProductCode());
            } else {
                calendarPanel.fetchPriceRange(pointsProductNew.getHotelRestaurantCode(), pointsProductNew.getProductCode());
            }
        }
    }

    /**
     * A company name from the intent is kept, but the company code is always replaced by the
     * product's. restaurantCode is overwritten here, through resolveRestaurantCode for scenic
     * restaurants.
     */
    private void bindProductInfo() {
        if (companyName == null) {
            companyName = productEntity.getCompany_name();
        }
        companyCode = productEntity.getCompany_code();
        restaurantName = pointsProductNew.getRestaurantName();
        restaurantCode = isScenicRestaurant() ? resolveRestaurantCode() : pointsProductNew.getHotelRestaurantCode();
        productName = productEntity.getProduct_name();
        productCode = productEntity.getProduct_code();

        scenicScroll.setVisibility(View.VISIBLE);
        shoppingLayout.setVisibility(View.VISIBLE);
        String singleName = productEntity.getProduct_name();

        //初始化数据
        nameText.setText(singleName);
        //设置自定义字体
        nameText.setTypeface(ResourcesCompat.getFont(ChimelongPointDelicacySingleProductActivity.this, Ids.fzlthjwcu));

        topTitleText.setText(singleName);
        // The URL is appended rather than replacing the list, and only the first entry is ever
        // displayed.
        if (StringUtils.isNotBlank(pointsProductNew.getImageUrl())) {
            imageUrls.add(pointsProductNew.getImageUrl());
            loadHeaderImage();
        }

        // Only an in-stock product loads a description. An out-of-stock one calls
        // setContentVisible(true) and leaves the WebView and structured layout as they were.
        if (pointsProductNew.isHasStock()) {
            singleInfoLayout.setVisibility(View.GONE);
            setContentVisible(false);
            {
                // For a SCENIC product, the new description is JSON rendered by descriptionBuilder
                // into singleInfoLayout. For any other type, it is treated as an HTML fragment for
                // the WebView. A builder exception is printed and leaves the layout visible.
                if (StringUtils.isNotBlank(pointsProductNew.getNewDescription())) {
                    //获取json
                    if ("SCENIC".equals(pointsProductNew.getProductType())) {
                        try {

                            singleInfoLayout.setVisibility(View.VISIBLE);
                            instructionText.setVisibility(View.GONE);
                            desTitleText.setVisibility(View.GONE);
                            descriptionBuilder.setDescriptionJson(pointsProductNew.getNewDescription());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        String webData = pointsProductNew.getNewDescription();

                        singleInfoLayout.setVisibility(View.GONE);
                        instructionText.setVisibility(View.VISIBLE);
                        desTitleText.setVisibility(View.GONE);
                        // Wraps the fragment in a page that fixes the viewport at device width
                        // with zoom disabled, turns off phone-number detection and caps images at
                        // full width, so server HTML fits the screen.
                        singleInfoWebView.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, " +
                                "user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt," +
                                "dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 " +
                                "auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style>" +
                                "</head><body><div class=\"frame-box\">" + webData + "</div></body></html>", "text/html", "utf-8", null);
                    }

                } else {

                    // Used when there is no new description: the old description or the
                    // placeholder "暂无介绍", wrapped in the same page.
                    String webData = StringUtils.isNotBlank(pointsProductNew.getDescription()) ? pointsProductNew.getDescription() : "暂无介绍";

                    singleInfoLayout.setVisibility(View.GONE);
                    instructionText.setVisibility(View.VISIBLE);
                    desTitleText.setVisibility(View.GONE);
                    singleInfoWebView.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, " +
                            "initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section," +
                            "article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}" +
                            ".frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body><div class=\"frame-box\">" + webData +
                            "</div></body></html>", "text/html", "utf-8", null);
                }


            }

        } else {
            setContentVisible(true);
        }

        // The in date and benefitId are set on the entity before the promotion tags are bound.
        // setupShareData runs last because it reads productEntity and imageUrls.
        productEntity.setIn_date(inDate);
        promotionTagView.bind(productEntity, benefitId);
        setupShareData();

    }

    /**
     * The super call must come first because the views it sets up, such as loadingEmptyLayout, are
     * used at the end. bottomLayout is given the top bar layout so onCreate can pad it for the
     * status bar.
     */
    @Override
    public void initViews() {
        super.initViews();
        topBarView = findViewById(ViewIds.top_bar_view);
        bottomLayout = findViewById(ViewIds.top_bar_layout);
        backIcon = findViewById(ViewIds.back);
        topTitleText = findViewById(ViewIds.top_title_text);
        cartIcon = findViewById(ViewIds.image_shopping_cart);
        shareIcon = findViewById(ViewIds.image_shard);
        menuIcon = findViewById(ViewIds.image_menu);
        dateSelectLayout = findViewById(ViewIds.date_select_layout);
        scenicScroll = findViewById(ViewIds.scenic_scroll);
        shoppingLayout = findViewById(ViewIds.shopping_layout);
        productImage = findViewById(ViewIds.scenic_img);
        nameText = findViewById(ViewIds.name_text);
        allPriceLayout = findViewById(ViewIds.all_price_layout);
        allPriceText = findViewById(ViewIds.all_price);
        pricePrefixText = findViewById(ViewIds.price_prefix);
        priceSuffixText = findViewById(ViewIds.price_suffix);
        // Default price suffix shown until a reply rebinds the price fields.
        priceSuffixText.setText("起");
        basePriceText = findViewById(ViewIds.base_price);
        basePriceText.getPaint().setAntiAlias(true);
        buyButton = findViewById(ViewIds.all_shopping);
        pointPriceText = findViewById(ViewIds.point_price);
        pointSuffixText = findViewById(ViewIds.point_suffix);
        pointPlusText = findViewById(ViewIds.point_plus);
        singleInfoWebView = findViewById(ViewIds.scenic_single_info);
        productImageLayout = findViewById(ViewIds.scenic_img_layout);

        titleNoticeLayout = findViewById(ViewIds.title_notice_layout);
        noticeText = findViewById(ViewIds.notice_text);


        singleInfoTitleLabel = findViewById(ViewIds.single_info_text_lab);
        singleInfoLayout = findViewById(ViewIds.lltSingleInfo);
        instructionText = findViewById(ViewIds.tvDesInstruction);
        desTitleText = findViewById(ViewIds.tvDesTitle);
        // Structured descriptions are drawn straight into singleInfoLayout with the custom font.
        descriptionBuilder = new DescriptionViewBuilder(this, singleInfoLayout);
        descriptionBuilder.setUseCustomFont(true);


        promotionTagView = new PromotionTagView(this);
        // A tag tap only records a tracking event through shareProductTicket.
        promotionTagView.setOnTagClickListener(new BasePromotionTagView.PromotionTagListener() {
            @Override
            public void onTagClick(PromotionTag entity) {
                shareProductTicket();
            }
        });
        LinearLayout promotionLayout = findViewById(ViewIds.promotion_layout);
        promotionLayout.addView(promotionTagView.getRootView());

        // Text is drawn at 90 percent, and the view is neither focusable nor enabled, so it acts
        // as static content inside the scroll view.
        WebSettings webSettings = singleInfoWebView.getSettings();
        webSettings.setTextZoom(90);
        singleInfoWebView.setFocusable(false);
        singleInfoWebView.setEnabled(false);
        singleInfoWebView.setWebViewClient(new WebViewClient() {
            // Every link the page tries to open is sent to ChimelongExternallinksActivity with
            // redirect_url and a title. Returning true stops the WebView from loading it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                Intent intent = new Intent();
                intent.setClass(ChimelongPointDelicacySingleProductActivity.this, ChimelongExternallinksActivity.class);
                intent.putExtra("redirect_url", url);
                intent.putExtra("title", "长隆旅游");
                startActivity(intent);
                return true;
            }
        });

        tagInfoText = findViewById(ViewIds.tag_info);
        loadingEmptyLayout.setBackgroundResource(DrawableIds.corner_radius_10_white_color_bg);
    }

    /**
     * Switches to a dark status bar with black icons; setting darkStatus stops onScrollChanged
     * from repeating this on every scroll event.
     */
    private void setDarkStatusStyle() {
        StatusBarUtils.setDarkMode(this);
        backIcon.setImageResource(DrawableIds2.icon_back_black);
        topTitleText.setTextColor(getResources().getColor(ColorRes.text_def_color));
        cartIcon.setImageResource(DrawableIds2.icon_shopping_cart_black);
        shareIcon.setImageResource(DrawableIds2.icon_shard_black);
        menuIcon.setImageResource(DrawableIds2.icon_menu_black);
        darkStatus = true;
    }

    /**
     * Restores the light status bar and white icons used over the header image.
     */
    private void setLightStatusStyle() {
        StatusBarUtils.setLightMode(this);
        backIcon.setImageResource(DrawableIds2.icon_back_white);
        topTitleText.setTextColor(getResources().getColor(ColorRes.white));
        cartIcon.setImageResource(DrawableIds2.icon_shopping_cart_white);
        shareIcon.setImageResource(DrawableIds2.icon_shard_white);
        menuIcon.setImageResource(DrawableIds2.icon_menu_white);
        darkStatus = false;
    }

    /**
     * While scrollY is above 0, the top bar fades in and the dark icons are applied once. At the
     * top, the bar is hidden and the light style is applied on every such event.
     */
    private void onScrollChanged(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 处理滚动事件
        if (scrollY > 0) {
            // For scrollY 250, 250/5000 is 0 in integer division, so alpha is 250/500f = 0.5.
            float alpha = scrollY / 5000 > 1 ? 1 : (float) scrollY / 500;
            topBarView.setAlpha(alpha);
            if (!darkStatus) {
                setDarkStatusStyle();
            }
        }
        else {
            topBarView.setAlpha(0f);
            setLightStatusStyle();

        }
    }

    /**
     * Called by GlideImageLoader.loadWithSizeCallback with the image's size. A 750 by 500 image
     * gives the ratio "750:500". The image is then loaded into productImage with loading and error
     * placeholders, using the first URL at the time of the callback.
     */
    private void applyImageRatio(int width, int height) {
        // 调整图片比例
        ConstraintLayout.LayoutParams productImageParams = (ConstraintLayout.LayoutParams) productImage.getLayoutParams();
        productImageParams.dimensionRatio = width + ":" + height; // 修改宽高比
        GlideImageLoader.loadWithPlaceholders(context, (String) imageUrls.get(0), productImage, DrawableIds.loading_default, DrawableIds.loading_error_default);
    }

    /**
     * The activity handles every click in onClick. closeText and gotoText belong to the base
     * class's VIP prompt.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        scenicScroll.setOnScrollChangeListener(scrollListener);
        cartIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);

        buyButton.setOnClickListener(this);
        productImageLayout.setOnClickListener(this);
        closeText.setOnClickListener(this);
        gotoText.setOnClickListener(this);
    }

    /**
     * A detail request is only sent when the base-class checkProductExists accepts singleId; this
     * is also the path used for reloads after login or a date change.
     */
    protected void loadProductDetail() {
        if (checkProductExists(singleId)) {
            requestProductDetail();
        }
    }


    /**
     * Code 5 passes one picked date to scenicDialog and 6 passes a start and end date. 200 is the
     * login request code used in this class: a "login" type reloads the product, and any OK result
     * hides the VIP prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            String selectStartDate = data.getStringExtra("selectStartDate");
            scenicDialog.setSelectedDate(selectStartDate);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            String selectStartDate = data.getStringExtra("selectStartDate");
            String selectEndDate = data.getStringExtra("selectEndDate");
            scenicDialog.setSelectedDates(selectStartDate, selectEndDate);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            String type = data.getStringExtra("type");
            if ("login".equals(type)) {
                loadProductDetail();
            }
            gotoVipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cart, buy, image, share, menu and the VIP prompt buttons are handled here after the base
     * class handles its own ids.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent();
        int id = view.getId();
        if (id == ViewIds.image_shopping_cart) {
            if (!ChimelongApp.hasLocalUser) {
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(this, ChimelongShoppingCartActivity.class);
                startActivity(intent);

            }
        } else if (id == ViewIds.all_shopping) {
            // Logged-in users go to showBuyDialog either directly or, for identity-required
            // products, after integralOrderCallback approves. Others get the login screen with
            // request 200.
            if (ChimelongApp.hasLocalUser) {
                if (this.pointsProductNew.isNeedId()) {

                    // 实名制
                    ChimelongApp.dataApi.canCheckoutIntegralOrder(integralOrderCallback);
                } else {

                    startPurchase();
                }

            } else {
                Intent intent1 = new Intent(context, LoginActivity.class);
                startActivityForResult(intent1, 200);
            }
            // Tracking runs on every buy tap, whether or not the user is logged in and before the
            // eligibility reply arrives, with inDate as both dates.
            if (pointsProductNew != null) {
                String date = inDate;
                trackBooking(date, date, null, pointsProductNew.getProductName(), pointsProductNew.getProductCode(), pointsProductNew.getProductType(),
                        pointsProductNew.getRestaurantName(),
                        isScenicRestaurant() ? resolveRestaurantCode() : pointsProductNew.getHotelRestaurantCode(), null);
            }
            // Reports a RESERVATION action with value -1.0 on every buy tap.
            ChimelongApp.dataApi.reportGdtAction("RESERVATION", -1.0);

        } else if (id == ViewIds.scenic_img_layout) {
            // Opens the gallery at position 0 with one image entity per header URL; nothing opens
            // when imageUrls is empty.
            Bundle bundle = new Bundle();
            List list = buildImageList();
            if (list != null && list.size() > 0) {
                bundle.putSerializable("data", (Serializable) buildImageList());
                bundle.putInt("position", 0);
                intent.putExtras(bundle);
                intent.setClass(this, ChimelongViewPageGalleryActivity.class);
                startActivity(intent);
            }

        } else if (id == ViewIds.image_shard) {
            if (productEntity == null) return;
            // shareListener sends confirm to shareProduct(false) and cancel to shareProduct(true).
            ShareDialog shareDialog = new ShareDialog(this, ResourceStyles.chimelongDialog, shareListener);
            shareDialog.show();
        } else if (id == ViewIds.image_menu) {
            if (productEntity == null) return;

            // The popup is built once, on first tap, using shareMenuItems as filled by
            // setupShareData.
            if (companyMenu == null) {
                companyMenu = new CompanyTopMenuPopup(this);
                companyMenu.setMenuItems(shareMenuItems);
            }
            companyMenu.showAt(menuIcon);
        } else if (id == ViewIds.close_text) {
            gotoVipLayout.setVisibility(View.GONE);
        } else if (id == ViewIds.goto_text) {
            // The VIP prompt is hidden only when a local user record exists; the VIP center is
            // opened in every case.
            ChimelongUserEntity entity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (entity != null) {
                gotoVipLayout.setVisibility(View.GONE);
            }
            LinkRouter.openVipCenterForResult(this);
        }
    }

    /**
     * Filled once from loadMenuData in setupShareData; updateMenuVisibility shows the menu icon
     * only when it has entries.
     */
    private List shareMenuItems = new ArrayList();

    /**
     * Order matters: the extras and isPoint = 1 are set before any reply binds, and the date is
     * filtered before setupCalendar, which only runs here for a non-blank date. If it doesn't run
     * here, bindProductData builds the calendar from the server date.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightMode(this);
        ScreenUtil.fitStatusBar(context, bottomLayout);
        inDate = getIntent().getStringExtra("in_date");
        singleId = this.getIntent().getStringExtra("single_id");
        restaurantType = this.getIntent().getStringExtra("restaurant_type");
        restaurantCode = this.getIntent().getStringExtra("restaurant_code");
        benefitId = this.getIntent().getStringExtra("benefit_id");
        companyCode = this.getIntent().getStringExtra("company_id");
        companyName = this.getIntent().getStringExtra("company_name");
        isPoint = 1;

        redirectUrl = getIntent().getStringExtra("redirect_url");
        inDate = DateUtils.filterValidDate(inDate);
        if (StringUtils.isNotBlank(inDate)) {
            setupCalendar();
        }
        loadProductDetail();

        ChimelongApp.dataApi.reportGdtAction("PRODUCT_VIEW", -1.0);

    }

    /**
     * A non-blank restaurantCode wins. Otherwise the first entry of the product's scenic code is
     * used, so "R01,R02" gives "R01". With neither present, the result is "". Because
     * bindProductInfo stores the result back into restaurantCode, the first non-blank value
     * sticks.
     */
    private String resolveRestaurantCode() {


        if (StringUtils.isNotBlank(restaurantCode)) {
            return restaurantCode;
        }
        if (pointsProductNew != null && !StringUtils.isBlank(pointsProductNew.getScenicRestaurantCode())) {
            String scenicRestaurantCode = pointsProductNew.getScenicRestaurantCode();

            if (scenicRestaurantCode.contains(",")) {
                scenicRestaurantCode = scenicRestaurantCode.split(",")[0];
            }

            return scenicRestaurantCode;
        }
        return "";
    }

    /**
     * Each URL becomes one image entity with the same URL for origin and thumbnail; an empty
     * imageUrls gives an empty list.
     */
    private List buildImageList() {
        List list = new ArrayList();
        List strImages = imageUrls;
        for (int i = 0; i < strImages.size(); i++) {
            ChimelongImageEntity entity = new ChimelongImageEntity();
            entity.setImg_origin_url((String) strImages.get(i));
            entity.setImg_thumb_url((String) strImages.get(i));
            list.add(entity);
        }
        return list;
    }

    protected void updateShareIcon() {
        if (shareEnabled) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    protected void updateMenuVisibility() {
        if (shareMenuItems.size() > 0) {
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The share path depends on the runtime class. Instances of
     * ChimelongPointsScenicSingleProductActivity link to the scenic page with companyCode; others
     * link to the restaurant page with restaurantType. For example, singleId "P1" and type "T"
     * give ".../restaurantProduct/index?productCode=P1&date=" + inDate + "&type=T". Values are
     * joined without encoding.
     */
    private void setupShareData() {
        String path;
        if (this instanceof ChimelongPointsScenicSingleProductActivity) {
            path = "/packageIntegral/pages/scenicProduct/index?productCode=" + singleId + "&scenicCode=" + companyCode + "&date=" + inDate;
        } else {
            path = "/packageIntegral/pages/restaurantProduct/index?productCode=" + singleId + "&date=" + inDate + "&type=" + restaurantType;
        }
        String imageUrl = "";
        List list = imageUrls;
        if (list != null && list.size() > 0) {
            imageUrl = (String) imageUrls.get(0);
        }

        // The share image is the first header URL, or "" when there is none yet.
        shareData = buildShareData(productEntity.getProduct_name(), path, "/index", imageUrl, null);

        updateShareIcon();

        if (shareMenuItems.size() == 0) {
            shareMenuItems.addAll(loadMenuData());
        }
        updateMenuVisibility();
        // The cart icon is hidden whenever share data is rebuilt.
        cartIcon.setVisibility(View.GONE);
    }

    /**
     * Returns without sharing until setupShareData has built shareData; the flag is passed
     * unchanged to WxShareHelper.share.
     */
    private void shareProduct(boolean flag) {
        CLShareDataEntity data = this.shareData;
        if (data == null) {
            return;
        }
        WxShareHelper.share(this, data, flag);
    }

    /**
     * restTypes[1] is the literal receiver, so a null restaurantType counts as not scenic and
     * selects the hotel paths.
     */
    private boolean isScenicRestaurant() {
        return CLDelicacyListActivity.restTypes[1].equals(restaurantType);
    }

    /**
     * With a URL, the image size is fetched first so applyImageRatio can set the aspect ratio
     * before loading. With none, the error drawable is shown.
     */
    private void loadHeaderImage() {
        if (imageUrls != null && imageUrls.size() > 0) {
            GlideImageLoader.loadWithSizeCallback(
                    context,
                    (String) imageUrls.get(0),
                    this::applyImageRatio
            );
        } else {
            productImage.setImageResource(DrawableIds.loading_error_default);
        }
    }

    /**
     * Built anew on each showBuyDialog; onActivityResult passes the picked dates to the current
     * instance.
     */
    private ScenicPurchaseDialog scenicDialog;

    /**
     * The dialog needs both the hasLocalUser flag and a stored user row. With the flag but no row,
     * plain login opens; without the flag, login opens with request 200 so a later result reloads.
     */
    private void showBuyDialog() {
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (userEntity != null) {
                if (productEntity == null) return;
                ScenicChildEntity entity = new ScenicChildEntity();
                entity.setConfigCode(productEntity.getConfigCode());
                entity.setIn_date(inDate);
                entity.setOut_date("");
                entity.setPay_type(productEntity.getPay_type());
                entity.setTicketValidStartDate(productEntity.getTicketValidStartDate());
                entity.setTicketValidEndDate(productEntity.getTicketValidEndDate());
                entity.setCompany_name(companyName);
                entity.setCompany_code(companyCode);
                entity.setRestaurant_name(restaurantName);
                entity.setRestaurant_code(restaurantCode);


                entity.setCompany_type(productEntity.getProduct_type());
                entity.setProduct_name(productEntity.getProduct_name());
                entity.setProduct_type(productEntity.getProduct_type());
                entity.setProduct_code(productEntity.getProduct_code());

                // The point suffix and price prefix are fixed, and the price comes from
                // pointsProductNew rather than the display entity.
                entity.setPoint_suffix("积分");
                entity.setPrice_prefix("¥");
                entity.setPrice(pointsProductNew.getPrice() + "");
                entity.setIs_point(1);
                entity.setLimit_nums(ProductTypeHelper.getLimitNums(this, productEntity.getProduct_type()));
                entity.setIs_cart(pointsProductNew.isCouldAddToCart() ? 1 : 0);

                entity.setBooking(1);
                entity.setPoint(productEntity.getPoint());
                // Only pay_type 2 parses the point string, so "1200" gives payPoint 1200, and
                // other pay types get 0. A blank point leaves payPoint unset, and a non-integer
                // point makes Integer.parseInt throw NumberFormatException.
                if (StringUtils.isNotBlank(productEntity.getPoint())) {
                    int paypoint = 0;
                    if (productEntity.getPay_type() == 2) {
                        paypoint = Integer.parseInt(productEntity.getPoint());
                    }

                    entity.setPayPoint(paypoint);
                }
                // The slider runs from 0 to the product's point value. The cash minimum is a
                // percent only when minCashType is "PERCENT"; the minimum and maximum prices come
                // from pointsProductNew.
                entity.setSlider_cheap_points(productEntity.getIs_cheap() + "");
                entity.setSlider_point_min("0");
                entity.setSlider_point_rate(productEntity.getPointRate() + "");
                entity.setSlider_point_max(productEntity.getPoint());

                if (TextUtils.equals(pointsProductNew.getMinCashType(), "PERCENT")) {
                    entity.setSlider_price_min_percent(pointsProductNew.getMinCashValue());
                }
                entity.setSlider_price_min(pointsProductNew.getMinPayPrice() + "");
                entity.setSlider_price_max(pointsProductNew.getPrice() + "");

                // Replaces the empty out_date set earlier, so the in and out dates are both
                // inDate.
                entity.setIn_date(inDate);
                entity.setOut_date(inDate);
                entity.setPointRate(productEntity.getPointRate());
                entity.setFinanceRate(productEntity.getFinanceRate());

                entity.setShow_tag(promotionTagView.getDisplayedTags());
                entity.setSetTag(true);
                entity.setFirstCircusName(productEntity.getFirstCircusName());
                // Each show time becomes one session whose code is the show-time code and whose
                // name and time are both "start-end", such as "10:00-11:30". Only the first
                // in-stock session is preselected; if none have stock, none is selected.
                if (pointsProductNew.getShowTimes() != null) {
                    List<ChimelongMXChangCiEntity> meChangCiEntities = new ArrayList<>();
                    for (CircusShowTime price : pointsProductNew.getShowTimes()) {
                        ChimelongMXChangCiEntity meChangCiEntity = new ChimelongMXChangCiEntity();
                        meChangCiEntity.setProduct_code(productEntity.getProduct_code());
                        meChangCiEntity.setMaxi_code(price.getShowTimeCode());
                        meChangCiEntity.setMaxi_time(price.getStartTime() + "-" + price.getEndTime());
                        meChangCiEntity.setMaxi_name(price.getStartTime() + "-" + price.getEndTime());
                        meChangCiEntity.setHasStock(price.isHasStock());
                        meChangCiEntity.setPrice(price.getPrice());
                        meChangCiEntity.setBase_price(price.getBasePrice());
                        meChangCiEntity.setPromotionText(price.getPromotionText());
                        meChangCiEntities.add(meChangCiEntity);
                    }
                    for (ChimelongMXChangCiEntity meChangCiEntity : meChangCiEntities) {
                        if (meChangCiEntity.isHasStock()) {
                            meChangCiEntity.setIs_select(1);
                            break;

                        }
                    }

                    entity.setMaxi_list(meChangCiEntities);
                }

                // Opens the dialog as an action sheet tagged "SINGLE" in mode 1.
                scenicDialog = new ScenicPurchaseDialog(this, ResourceStyles.ActionSheetDialogStyle, entity);

                scenicDialog.setSubPageTag("SINGLE");
                scenicDialog.setMode(1);
                scenicDialog.show();
            } else {
                Intent intent1 = new Intent();
                intent1.setClass(this, LoginActivity.class);
                startActivity(intent1);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, 200);
        }

    }

    protected ResponseCallback integralOrderCallback = new ResponseCallback(this) {

        // For code "0", an unpaid points-shop order shows a centered toast and stops. Otherwise
        // checkCertified is asked with the product's identity flag and the order, and the purchase
        // dialog opens only when it returns true. Other codes only dismiss the loading dialog.
        @Override
        public void onResponse(final ChimelongResponseEntity entity) {

            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                IntegralOrderEntity orderEntity =
                        JsonUtils.parseObject(entity.data, IntegralOrderEntity.class);

                if (orderEntity.isNoPayIntegralOrder()) {
                    SharedToastUtils.showCenteredToast(ChimelongPointDelicacySingleProductActivity.this.context, "您有未支付的积分商城订单");
                    return;
                }

                if (ChimelongPointDelicacySingleProductActivity.this.checkCertified(pointsProductNew.isNeedId(), true, orderEntity)) {
                    startPurchase();
                }

            }

        }

        @Override
        public void onStart() {
            super.onStart();

            LoadingDialog.showLoading(ChimelongPointDelicacySingleProductActivity.this, "请稍候", true, ChimelongPointDelicacySingleProductActivity.this);
        }

    };

    /**
     * Every purchase path goes through here to showBuyDialog.
     */
    private void startPurchase() {
        showBuyDialog();
    }

    /**
     * The early return on a non-null controller makes this run once, even though both onCreate and
     * bindProductData call it. It builds the date list from inDate, adds the date strip view,
     * creates the calendar panel and then expands it after layout.
     */
    private void setupCalendar() {

        if (dateSelectController != null) {
            return;
        }
        dateList = CLDateSelectEntity.initDateList(inDate);
        dateSelectController = new DateSelectController(this, getProductKind(), false, new DateSelectController.DateSelectCallback() {
            @Override
            public void setRequestDate(String date) {

                // A date-strip pick updates inDate and scrolls the calendar to it; a blank date
                // leaves the calendar where it is.
                ChimelongPointDelicacySingleProductActivity.this.inDate = date;
                if (calendarPanel != null && StringUtils.isNotBlank(date)) {
                    calendarPanel.scrollToDate(DateUtils.parseDate(date));
                }
            }

            @Override
            public void reload() {
                // The strip asks for a reload through reloadProduct, which repeats the detail
                // request with the new inDate.
                ChimelongPointDelicacySingleProductActivity.this.reloadProduct();
            }

            @Override
            public List getDateList() {
                return dateList;
            }

            @Override
            public void setDateList(List list) {
                dateList = list;
            }

            @Override
            public String getSelectedDate() {
                return inDate;
            }

            // Shows or hides the calendar container. The scroll is posted so it runs after the
            // container has been laid out.
            @Override
            public void setMoreDateSelected(boolean selected) {
                findViewById(ViewIds.calendarLayout).setVisibility(selected ? View.VISIBLE : View.GONE);
                if (selected && calendarPanel != null) {
                    findViewById(ViewIds.calendarLayout).post(this::refreshCalendarPanel);
                }
            }

            private void refreshCalendarPanel() {

                calendarPanel.scrollToDate(DateUtils.parseDate(inDate));
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {

            }


        });
        // initView must run before getRootView is added to the layout; the strip is then set
        // expanded and its dates are filled.
        dateSelectController.initView();
        dateSelectLayout.addView(dateSelectController.getRootView());
        dateSelectController.setMoreDateExpanded(true);
        dateSelectController.initDates();

        // 初始化下方日历面板（只创建一次）
        if (calendarPanel == null) {
            CalendarConfig config = new CalendarConfig();
            config.productCode = singleId;
            config.companyCode = companyCode;
            config.startDate = inDate;
            config.showPrice = true;
            config.rangeType = 0;

            calendarPanel = new CalendarPanel(this, config, new CalendarPanel.CalendarListener() {
                @Override
                public void onTitleChanged(String title) {

                }

                @Override
                public void onRangeSelected(Date start, Date end) {
                    inDate = DateUtils.formatYmd(start);
                    if (dateSelectController != null) {
                        dateSelectController.setSelectedDate(inDate);
                    }
                }

                @Override
                public void onSingleDateSelected(Date date) {
                    CalendarHelper.notifyDateSelected(this, date);
                }
            });
            calendarPanel.attach((RelativeLayout) findViewById(ViewIds.calendarLayout));
        }
        // Posted so the expansion runs after the calendar has been attached and laid out.
        findViewById(ViewIds.calendarLayout).post(this::expandDatePicker);

    }

    /**
     * Goes through the controller's callback, which shows calendarLayout and scrolls the panel to
     * inDate.
     */
    private void expandDatePicker() {
        dateSelectController.setMoreDateSelected(true);
    }

    @Override
    public int getLayoutId() {
        // This screen uses the same layout resource as the scenic points product screen.
        return ResourceLayouts.chimelong_point_scenic_single_product;
    }

    @Override

    public int getBarColor() {
        return getResources().getColor(ColorRes.transparent);
    }

    @Override
    public void loadData() {

    }

    @Override
    public String getTitleText() {
        return "餐厅详情";
    }

    /**
     * Sent as the product type in loadImageList; it is protected, so subclasses can change the
     * image query.
     */
    protected String getProductType() {
        return "HOTEL_RESTAURANTS";
    }

    /**
     * Passed to DateSelectController in setupCalendar.
     */
    protected int getProductKind() {
        return 3;
    }

    /**
     * Confirm shares with false and cancel shares with true; both go through shareProduct.
     */
    private ConfirmListener shareListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            shareProduct(false);
        }

        @Override
        public void onCancel() {
            shareProduct(true);
        }
    };

    private void reloadProduct() {
        loadProductDetail();
    }

    /**
     * Comes from the "benefit_id" extra and is passed to promotionTagView.bind together with
     * productEntity.
     */
    private String benefitId;

    /**
     * Called after every successful bind; it reports a calendar-click event with inDate in all
     * three date slots, plus the product and restaurant.
     */
    protected void shareProductMessage() {

        String date = inDate;
        trackCalendarClick(date, date, date, pointsProductNew.getProductName(),
                pointsProductNew.getProductCode(),
                pointsProductNew.getRestaurantName(),
                isScenicRestaurant() ? resolveRestaurantCode() : pointsProductNew.getHotelRestaurantCode());

    }

    /**
     * Uses the restaurantName and restaurantCode fields, which bindProductInfo has already set
     * during the same bind.
     */
    protected void shareProductScenic() {

        trackPageView(pointsProductNew.getProductName(), pointsProductNew.getProductCode(), restaurantName, restaurantCode);
    }

    /**
     * Triggered by a promotion tag tap; it reports the tag click with the product and the resolved
     * restaurant code.
     */
    protected void shareProductTicket() {
        trackPromotionTagsClick(productEntity.getProduct_name(),
                productEntity.getProduct_code(), pointsProductNew.getRestaurantName(), isScenicRestaurant() ? resolveRestaurantCode() : pointsProductNew.getHotelRestaurantCode());
    }

    @Override
    protected void onServiceOpened() {
        LinkRouter.openAiCustomerService(this, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void loadImageList() {
        // Queries image categories for singleId and getProductType with the arguments 0 and 1. On
        // code "0", a non-empty list replaces imageUrls with its first image only, and the header
        // is reloaded either way. Other codes show the message as a toast.
        ChimelongApp.dataApi.getHotelImageCategories(singleId, getProductType(), 0, 1, new ResponseCallback(this) {

            @Override
            public void onResponse(ChimelongResponseEntity entity) {
                if ("0".equals(entity.code)) {

                    HotemImageCategoryBase hotemImageCategoryBase =
                            JsonUtils.parseObject(entity.data, HotemImageCategoryBase.class);

                    if (hotemImageCategoryBase.getHotelImageDataList() != null
                            && !hotemImageCategoryBase.getHotelImageDataList().isEmpty()) {
                        imageUrls.clear();
                        imageUrls.add(hotemImageCategoryBase.getHotelImageDataList().get(0).getImageUrl());
                    }
                    loadHeaderImage();

                } else {
                    Toast.makeText(getBaseContext(), entity.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private String redirectUrl;

}
