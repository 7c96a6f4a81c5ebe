/*
 * Shows the detail page for one ticket product, lets the user pick a visit date, and starts
 * booking or sharing. onCreate reads the product code, date, company id and benefit id from the
 * intent, then calls reloadProduct. reloadProduct queries the product, and productCallback passes
 * the JSON to bindProductDetail. That method builds productDetail, scenicEntity and childEntity,
 * which later clicks and callbacks read, so each is null until a response carries data.
 * renderProduct fills the page, and bindChildEntity sets the price block and the buy button.
 * Buying checks login, optionally checks identity through needIdCallback, and then
 * fillBookingEntity opens the purchase dialog.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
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
import com.zenlator.changlong.activity.dialog.CLOrderUsedCouponDialog;
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.activity.dialog.PerfectInfoDialog;
import com.zenlator.changlong.activity.dialog.ScenicSinglePurchaseDialog;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLAICustomerLinkCard;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongImageEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongScenicSingleProductEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.entity.circus.NewDescription;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.company.restaurant.RestaurantProductDetail;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.entity.promotion.CLPromotionTagEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DateSelectController;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.jalsavan.analytics.util.HParams;

import app.calendar.CalendarConfig;
import app.calendar.CalendarHelper;
import app.calendar.CalendarPanel;
import app.detail.DescriptionViewBuilder;
import app.detail.BasePromotionTagView;
import app.listener.ConfirmListener;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ServerConfig;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import statusbar.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Several fields and helpers used below are not declared in this class, so they come from
 * BaseSingleProductActivity. These include companyName, productName, productCode, companyCode,
 * pageName, isPoint, bottomLayout, closeText, gotoText, gotoVipLayout, campText, couponDialog,
 * context, checkCertified and the track* methods.
 */
public class ChimelongScenicSingleProductActivity extends BaseSingleProductActivity {

    private LinearLayout dateSelectLayout;
    /**
     * Created only once, in initCalendar, and its non-null value is the guard that stops a second
     * date strip from being added to dateSelectLayout.
     */
    private DateSelectController datePicker;
    /**
     * renderProduct tests this for null to decide whether the calendar still needs to be built
     * after the first server response.
     */
    private CalendarPanel calendarWidget;
    private RelativeLayout calendarLayout;
    private String benefitId;
    /**
     * Date string sent with every product query and used in share and service links. It is
     * overwritten by the intent extra, by the server's date in bindProductDetail, by the date
     * strip callback and by calendar range selection.
     */
    private String bookingDate;
    private String redirectUrl;
    private LinearLayout titleLayout;
    private View topBarView;
    private ImageView backButton;
    private TextView titleText;
    private ImageView cartButton;
    private ImageView shareButton;
    private ImageView menuButton;
    private CompanyTopMenuPopup menuDialog;
    private NestedScrollView scrollView;
    private RelativeLayout shoppingLayout;
    private ImageView scenicImage;
    private TextView nameText;
    private TextView allPrice;
    private TextView pricePrefix;
    private TextView priceSuffix;
    private TextView basePrice;
    private TextView buyButton;
    private LinearLayout allPriceLayout;
    private TextView pointPrice;
    private TextView pointSuffix;
    private TextView pointPlus;
    private NewDescription newDescription;
    private WebView infoWebView;
    /**
     * Built fresh in each bindProductDetail call and null before the first response with data,
     * which is why the click handlers test it before logging.
     */
    private ScenicChildEntity childEntity;
    private String companyId;
    /**
     * Converted from productDetail in bindProductDetail. Share data, top menu URLs and extra
     * promotion tags are later written back into it.
     */
    private ChimelongScenicSingleProductEntity scenicEntity;
    /**
     * Parsed server detail for the current date. fillBookingEntity, renderProduct and the buy
     * click read it directly.
     */
    private RestaurantProductDetail productDetail;
    private ScenicSinglePurchaseDialog bookingDialog;
    private ConstraintLayout scenicImageLayout;
    private RelativeLayout noticeLayout;
    private TextView noticeText;
    private TextView proDesTitle;
    /**
     * Copied from the server's share flag. updateShareButton shows the share icon only when this
     * is true and benefitId is blank.
     */
    private boolean shareable;
    private LinearLayout infoLayout;
    private DescriptionViewBuilder descriptionView;
    private LinearLayout tagsLayout;
    /**
     * Date list held by the activity and read and replaced by DateSelectController through its
     * callback's getDateList and setDateList.
     */
    private List dateList;
    private BasePromotionTagView promotionTagView;
    private String fromPage;
    /**
     * Records which icon theme is applied, so scrolling switches to the dark theme only once per
     * crossing instead of on every scroll event.
     */
    private boolean darkTopBar = false;

    public boolean isDelicacy = false;

    /**
     * Always returns 2. The value is passed straight to the DateSelectController constructor as
     * its calendar type.
     */
    private int getCalendarType() {
        int date_type = 2;
        return date_type;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_scenic_single_product;
    }

    @Override
    public int getBarColor() {
        return getResources().getColor(ColorRes.transparent);
    }

    @Override
    public String getTitleText() {
        return "详情";
    }

    /**
     * Looks up every view this page uses and applies the fixed styling. Field lookups must come
     * before bindListeners and bindProductDetail, because both read these fields without checks.
     */
    @Override
    public void initViews() {
        super.initViews();
        titleLayout = findViewById(ViewIds.lltProTitle);
        titleLayout.setBackgroundResource(DrawableIds.shape_radius_10_white_left_right_top_bg);
        dateSelectLayout = findViewById(ViewIds.date_select_layout);
        calendarLayout = findViewById(ViewIds.calendarLayout);

        topBarView = findViewById(ViewIds.top_bar_view);
        // Assigns the top bar layout to the inherited bottomLayout field. onCreate later passes it
        // to ScreenUtil.fitStatusBar.
        bottomLayout = findViewById(ViewIds.top_bar_layout);

        backButton = findViewById(ViewIds.back);
        titleText = findViewById(ViewIds.top_title_text);
        cartButton = findViewById(ViewIds.image_shopping_cart);
        shareButton = findViewById(ViewIds.image_shard);
        menuButton = findViewById(ViewIds.image_menu);
        scrollView = findViewById(ViewIds.scenic_scroll);
        shoppingLayout = findViewById(ViewIds.shopping_layout);
        scenicImage = findViewById(ViewIds.scenic_img);
        nameText = findViewById(ViewIds.name_text);
        allPrice = findViewById(ViewIds.all_price);
        pricePrefix = findViewById(ViewIds.price_prefix);
        pricePrefix.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
        priceSuffix = findViewById(ViewIds.price_suffix);
        basePrice = findViewById(ViewIds.base_price_scenic);
        // The base price is always drawn with a strike-through. bindChildEntity sets the flag
        // again when it fills the text.
        basePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        basePrice.getPaint().setAntiAlias(true);
        buyButton = findViewById(ViewIds.all_shopping);
        buyButton.setBackgroundResource(DrawableIds.cl_pink_button_selector);
        allPriceLayout = findViewById(ViewIds.all_price_layout);
        pointPrice = findViewById(ViewIds.point_price);
        pointSuffix = findViewById(ViewIds.point_suffix);
        pointPlus = findViewById(ViewIds.point_plus);
        infoWebView = findViewById(ViewIds.scenic_single_info);
        infoLayout = findViewById(ViewIds.lltSingleInfo);
        descriptionView = new DescriptionViewBuilder(this, infoLayout);
        scenicImageLayout = findViewById(ViewIds.scenic_img_layout);
        noticeLayout = findViewById(ViewIds.title_notice_layout);
        noticeText = findViewById(ViewIds.notice_text);
        proDesTitle = findViewById(ViewIds.tvProDesTitle);
        proDesTitle.setVisibility(View.GONE);
        infoWebView.getSettings().setTextZoom(90);
        // The description WebView is made non-focusable and disabled, so it takes no focus or
        // input inside the scroll view.
        infoWebView.setFocusable(false);
        infoWebView.setEnabled(false);
        infoWebView.getSettings().setTextZoom(90);
        // Every link tapped inside the description is routed to the external-links activity with
        // the URL and a fixed title. Returning true stops the WebView from loading the page
        // itself.
        infoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                intent.setClass(ChimelongScenicSingleProductActivity.this, ChimelongExternallinksActivity.class);
                intent.putExtra("redirect_url", url);
                intent.putExtra("title", "星海旅行");
                startActivity(intent);
                return true;
            }
        });

        // promotion tags
        promotionTagView = new BasePromotionTagView(this, 0);
        // The tag container's padding is cleared, and the promotion tag view's root is added as
        // its content. bindProductDetail later supplies the tags to show.
        tagsLayout = findViewById(ViewIds.tags_layout);
        tagsLayout.setPadding(0, 0, 0, 0);
        tagsLayout.addView(promotionTagView.getRootView());

        // A tag tap only sends tracking. It reads scenicEntity, which is set before
        // bindProductDetail hands any tags to the view.
        promotionTagView.setOnTagClickListener(new BasePromotionTagView.PromotionTagListener() {
            @Override
            public void onTagClick(PromotionTag tag) {
                trackPromotionTagsClick(scenicEntity.getProduct_name(), scenicEntity.getProduct_code(), null, null);
            }
        });
    }

    @Override
    public void bindListeners() {
        // All buttons route to this activity's onClick, which branches on the view id. The scroll
        // listener drives the top bar's fade and icon theme.
        super.bindListeners();
        backButton.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(scrollListener);
        cartButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        scenicImageLayout.setOnClickListener(this);
        closeText.setOnClickListener(this);
        gotoText.setOnClickListener(this);
    }

    @Override
    protected void onServiceOpened() {
        if (scenicEntity != null) {
            CLAICustomerLinkCard card = new CLAICustomerLinkCard();
            card.setTitle(scenicEntity.getCompany_name());
            card.setButtonText("发送商品");
            if (scenicEntity.getImgs() != null && scenicEntity.getImgs().size() > 0) {
                card.setImg(scenicEntity.getImgs().get(0));
            }
            card.setTime(bookingDate);
            card.setSubTitle(scenicEntity.getProduct_name());
            // The card URL starts with the base URL saved in preferences, falling back to an empty
            // string. It then adds the product and company codes, the current bookingDate and
            // nextDays=1, the same query shape that buildShareData uses for its web path.
            card.setUrl(ChimelongApp.preferences.getString("customer_brosdomain_baseurl", "") + "/scenicProduct?productCode=" + scenicEntity.getProduct_code() + "&scenicCode=" + scenicEntity.getCompany_code() + "&date=" + bookingDate + "&nextDays=1");
            LinkRouter.openAiCustomerService(this, card);
        }
    }

    @Override
    public void loadData() {
        if (scenicEntity != null) {
            HParams hParams = new HParams();
            hParams.setParams("company_name", scenicEntity.getCompany_name());
            hParams.setParams("company_code", scenicEntity.getCompany_code());
            hParams.setParams("product_name", scenicEntity.getProduct_name());
            hParams.setParams("product_code", scenicEntity.getProduct_code());
            ChimelongUserEntity currentUser = ChimelongApp.currentUser;
            if (currentUser != null) {
                hParams.setParams("member_id", currentUser.getMember_id());
            } else {
                hParams.setParams("member_id", "");
            }
            AnalyticsHelper.onActionWithValue(context, "app_scenic_detail_pv", 1, hParams);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before any loading, because reloadProduct and initCalendar use
        // productCode, companyId and bookingDate.
        super.onCreate(savedInstanceState);

        StatusBarUtils.setLightMode(this);
        ScreenUtil.fitStatusBar(context, bottomLayout);
        companyName = getIntent().getStringExtra("company_name");
        companyId = getIntent().getStringExtra("company_id");
        productName = getIntent().getStringExtra("product_name");
        bookingDate = getIntent().getStringExtra("in_date");
        productCode = getIntent().getStringExtra("single_id");
        isDelicacy = getIntent().getBooleanExtra("isDelicacy", false);
        benefitId = getIntent().getStringExtra("benefit_id");
        redirectUrl = getIntent().getStringExtra("redirect_url");
        fromPage = getIntent().getStringExtra("from_page");
        // A missing or blank from_page extra falls back to "scenic_index".
        if (StringUtils.isBlank(fromPage)) {
            fromPage = "scenic_index";
        }
        // The intent date is passed through DateUtils.filterValidDate. The calendar is built now
        // only if a non-blank date remains. Otherwise renderProduct builds it after the server
        // returns a date.
        bookingDate = DateUtils.filterValidDate(bookingDate);
        if (StringUtils.isNotBlank(bookingDate)) {
            initCalendar();
        }

        reloadProduct();
        // log product view event
        ChimelongApp.dataApi.reportGdtAction("PRODUCT_VIEW", -1.0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scenicEntity != null) {
            AnalyticsHelper.pauseSession(context, scenicEntity.getStats_page_name());
        }
    }


    /**
     * The share dialog's confirm button shares to a chat (isMoments false). Its cancel button
     * shares to the moments feed (isMoments true).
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

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == ViewIds.back) {
            // The back-navigation event is logged only when a child entity exists with a non-zero
            // pay type. bindProductDetail always sets pay type 1, so after a load it is logged on
            // every back press.
            if (childEntity != null && childEntity.getPay_type() != 0) {
                HParams hParams = new HParams();
                hParams.setParams("pay_types", StringUtils.formatIntLogged(childEntity.getPay_type()));
                AnalyticsHelper.onActionWithParams(context, "app_points_detail_navigator_back_click", hParams);
            }
            finish();
        } else if (id == ViewIds.image_shopping_cart) {
            // The cart requires a local user. Without one, this opens LoginActivity with no result
            // code, so the page does not reload afterwards.
            if (!ChimelongApp.hasLocalUser) {
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(this, ChimelongShoppingCartActivity.class);
                startActivity(intent);
                if (scenicEntity != null && childEntity != null) {
                    String eventLabel = TrackUtils.formatTwoArgs(scenicEntity.getScenic_name(), childEntity.getProduct_name(), "%s-%s^产品详情%%加入购物车");
                    TrackUtils.showToastMessage(eventLabel);
                }
            }
        } else if (id == ViewIds.image_shard) {
            // Nothing happens until buildShareData has stored share data on scenicEntity, which it
            // does during renderProduct.
            if (scenicEntity == null || scenicEntity.getShare_data() == null) {
                return;
            }
            new ShareDialog(this, ResourceStyles.chimelongDialog, shareListener).show();

            if (scenicEntity != null && childEntity != null) {
                String eventLabel = TrackUtils.formatTwoArgs(scenicEntity.getScenic_name(), childEntity.getProduct_name(), "%s-%s^产品详情%%分享");
                TrackUtils.showToastMessage(eventLabel);
            }
        } else if (id == ViewIds.image_menu) {
            // The popup is created on first tap, and its items are taken from top_urls at that
            // moment. Later taps reuse the same popup and its items.
            if (menuDialog == null) {
                menuDialog = new CompanyTopMenuPopup(this);
                menuDialog.setMenuItems(scenicEntity.getTop_urls());
            }
            menuDialog.showAt(menuButton);
        } else if (id == ViewIds.all_shopping) {
            // A signed-in user either goes through the identity check (needIdCallback opens the
            // dialog only if it passes) or gets the booking dialog at once. Both paths log the
            // booking with the current date as start and end.
            if (ChimelongApp.hasLocalUser) {
                if (productDetail.isNeedId()) {
                    ChimelongApp.dataApi.canCheckoutIntegralOrder(needIdCallback);
                } else {
                    showBookingDialog();
                }
                if (scenicEntity != null) {
                    trackBooking(bookingDate, bookingDate, scenicEntity.getPrice() + "", scenicEntity.getProduct_name(), scenicEntity.getProduct_code(), scenicEntity.getProduct_type(), null, null, null);
                }
            } else {

                // Request code 200 is handled in onActivityResult, which reloads the product when
                // the returned type is "login".
                startActivityForResult(new Intent(context, LoginActivity.class), 200);
            }
        } else if (id == ViewIds.scenic_dets_layout) {
            // Points products (is_point 1) open the points company home by scenic id. Other
            // products open the park detail using the intent's company id, or the product's
            // company code when that is blank.
            if (this.scenicEntity.getIs_point() == 1) {
                intent.setClass(this, CLPointsScenicCompanyHomeActivity.class);
                intent.putExtra("company_id", this.scenicEntity.getScenic_id());
            } else {
                intent.setClass(this, CLCircusParadiseDetailActivity.class);
                if (StringUtils.isNotBlank(companyId)) {
                    intent.putExtra("scenicCode", companyId);
                } else {
                    intent.putExtra("scenicCode", this.scenicEntity.getCompany_code());
                }
            }
            startActivity(intent);

            if (scenicEntity != null && childEntity != null) {
                String eventLabel = TrackUtils.formatTwoArgs(scenicEntity.getScenic_name(), childEntity.getProduct_name(), "%s-%s^产品详情%%子公司首页");
                TrackUtils.showToastMessage(eventLabel);
            }
            trackCompanyClick();
        } else if (id == ViewIds.scenic_img_layout) {
            // The gallery opens at position 0 with one entry per product image, and only when at
            // least one image exists. Tracking is sent either way.
            Bundle b = new Bundle();
            List<ChimelongImageEntity> list = buildGalleryImages();
            if (list != null && list.size() > 0) {

                b.putSerializable("data", (Serializable) buildGalleryImages());
                b.putInt("position", 0);
                intent.putExtras(b);
                intent.setClass(this, ChimelongViewPageGalleryActivity.class);
                startActivity(intent);

            }

            if (scenicEntity != null && childEntity != null) {
                String eventLabel = TrackUtils.formatTwoArgs(scenicEntity.getScenic_name(), childEntity.getProduct_name(), "%s-%s^产品详情%%查看相册");
                TrackUtils.showToastMessage(eventLabel);
            }
        } else if (id == ViewIds.close_text) {
            gotoVipLayout.setVisibility(View.GONE);
        } else if (id == ViewIds.goto_text) {
            // The VIP prompt is hidden only if a user row exists in the local database, but the
            // VIP center is opened in both cases.
            ChimelongUserEntity chimelongUserEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (chimelongUserEntity != null) {
                gotoVipLayout.setVisibility(View.GONE);
            }
            LinkRouter.openVipCenterForResult(this);
        }
    }

    /**
     * Fills childEntity and opens the purchase dialog, then logs the booking-button event.
     */
    private void showBookingDialog() {
        fillBookingEntity(childEntity);
        if (scenicEntity != null && childEntity != null) {
            String eventLabel = TrackUtils.formatTwoArgs(scenicEntity.getScenic_name(), childEntity.getProduct_name(), "%s-%s^产品详情%%预定按钮");
            TrackUtils.showToastMessage(eventLabel);
        }
    }

    /**
     * Each image URL is used as both the full-size and the thumbnail URL, in the same order as the
     * product's image list.
     */
    private List buildGalleryImages() {
        List<ChimelongImageEntity> images = new ArrayList<ChimelongImageEntity>();
        List<String> picsAll = scenicEntity.getImgs();
        for (int i = 0; i < picsAll.size(); i++) {
            ChimelongImageEntity imgIndex = new ChimelongImageEntity();
            imgIndex.setImg_origin_url(picsAll.get(i));
            imgIndex.setImg_thumb_url(picsAll.get(i));
            images.add(imgIndex);
        }
        return images;
    }

    /**
     * Switches the status bar to dark mode and every top-bar icon and the title to their dark
     * variants. It records the state in darkTopBar.
     */
    private void setDarkTopBar() {
        StatusBarUtils.setDarkMode(this);
        backButton.setImageResource(DrawableIds2.icon_back_black);
        titleText.setTextColor(ChimelongScenicSingleProductActivity.this.getResources().getColor(ColorRes.text_def_color));
        cartButton.setImageResource(DrawableIds2.icon_shopping_cart_black);
        shareButton.setImageResource(DrawableIds2.icon_shard_black);
        menuButton.setImageResource(DrawableIds2.icon_menu_black);
        darkTopBar = true;
    }

    /**
     * Reverses setDarkTopBar, restoring light status-bar mode, white icons and white title text.
     */
    private void setLightTopBar() {
        StatusBarUtils.setLightMode(this);
        backButton.setImageResource(DrawableIds2.icon_back_white);
        titleText.setTextColor(ChimelongScenicSingleProductActivity.this.getResources().getColor(ColorRes.white));
        cartButton.setImageResource(DrawableIds2.icon_shopping_cart_white);
        shareButton.setImageResource(DrawableIds2.icon_shard_white);
        menuButton.setImageResource(DrawableIds2.icon_menu_white);
        darkTopBar = false;
    }


    /**
     * Copies product, company, price and date data from scenicEntity and productDetail into the
     * given child entity, then opens a new purchase dialog with it. It needs a local user flag and
     * a stored user row. Otherwise it sends the user to login, and only the no-flag case asks for
     * a result.
     */
    private void fillBookingEntity(ScenicChildEntity childEntity) {
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity chimelongUserEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (chimelongUserEntity != null) {
                childEntity.setBenefit_id(benefitId);
                childEntity.setPromotion_title(scenicEntity.getPromotion_title());
                childEntity.setCompany_name(scenicEntity.getCompany_name());
                childEntity.setCompany_code(scenicEntity.getCompany_code());
                childEntity.setCompany_type(scenicEntity.getScenic_type());
                childEntity.setProduct_code(scenicEntity.getProduct_code());
                childEntity.setProduct_name(scenicEntity.getProduct_name());
                childEntity.setProduct_type(scenicEntity.getProduct_type());
                childEntity.setPrice(productDetail.getPrice() + "");
                childEntity.setIs_point(scenicEntity.getIs_point());
                childEntity.setBooking_date(bookingDate);
                // When the ticket has its own validity start date and is valid for at most one day
                // with equal start and end, the apply date is that single date. Otherwise it is
                // "start~end", and the end also becomes the out date. Each part is reformatted by
                // DateUtils from yyyy-MM-dd to yyyy-MM-dd HH:mm:ss.
                if (StringUtils.isNotBlank(productDetail.getTicketValidStartDate())) {
                    if(productDetail.getTicketValidDays()<=1 && productDetail.getTicketValidStartDate().equals(productDetail.getTicketValidEndDate())){
                        childEntity.setApply_date(DateUtils.reformatDateWithPattern(productDetail.getTicketValidStartDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
                    }else{
                        childEntity.setApply_date(DateUtils.reformatDateWithPattern(productDetail.getTicketValidStartDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss") + "~" + DateUtils.reformatDateWithPattern(productDetail.getTicketValidEndDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
                        childEntity.setOut_date(DateUtils.reformatDateWithPattern(productDetail.getTicketValidEndDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
                    }
                    // In this branch the check-in date is always the page's bookingDate, whatever
                    // the ticket's validity start.
                    childEntity.setIn_date(bookingDate);
                } else {
                    // Without a validity start, in and out dates come from productDetail's start
                    // and end dates, falling back to bookingDate when blank. bindProductDetail
                    // sets both to bookingDate, so after a normal load they all match.
                    if(StringUtils.isNotBlank((productDetail.getStartDate()))){
                        childEntity.setIn_date(productDetail.getStartDate());
                    }else{
                        childEntity.setIn_date(bookingDate);
                    }

                    if(StringUtils.isNotBlank((productDetail.getEndDate()))){
                        childEntity.setOut_date(productDetail.getEndDate());
                    }else{
                        childEntity.setOut_date(bookingDate);
                    }

                    // Multi-day tickets end at bookingDate plus (days - 1). For example, 3 valid
                    // days gives an end two days after bookingDate, covering three calendar days
                    // inclusive. Single-day tickets get just the reformatted in date.
                    if (productDetail.getTicketValidDays() > 1) {
                        childEntity.setApply_date(DateUtils.reformatDateWithPattern(childEntity.getIn_date(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss") + "~" + DateUtils.plusDays(bookingDate, productDetail.getTicketValidDays() - 1));
                    } else {
                        childEntity.setApply_date(DateUtils.reformatDateWithPattern(childEntity.getIn_date(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
                    }
                }
                // The dialog is bookable only when productDetail reports stock. Pay type is forced
                // to 1, cash.
                childEntity.setBooking(productDetail.isHasStock() ? 1 : 0);
                childEntity.setPay_type(1);
                // Each server show time becomes a session entry whose code is the show-time code
                // and whose time and name are both "start-end". Stock, base price, price and
                // promotion text are copied across.
                if (productDetail.getShowTimes() != null) {
                    List<ChimelongMXChangCiEntity> showTimes = new ArrayList<>();
                    for (CircusShowTime showTime : productDetail.getShowTimes()) {
                        ChimelongMXChangCiEntity maxi = new ChimelongMXChangCiEntity();
                        maxi.setProduct_code(scenicEntity.getProduct_code());
                        maxi.setMaxi_code(showTime.getShowTimeCode());
                        maxi.setMaxi_time(showTime.getStartTime() + "-" + showTime.getEndTime());
                        maxi.setMaxi_name(showTime.getStartTime() + "-" + showTime.getEndTime());
                        maxi.setHasStock(showTime.isHasStock());
                        maxi.setBase_price(showTime.getBasePrice());
                        maxi.setPrice(showTime.getPrice());
                        maxi.setPromotionText(showTime.getPromotionText());
                        showTimes.add(maxi);
                    }
                    // Only the first in-stock session is preselected. If every session is sold
                    // out, none is selected.
                    for(ChimelongMXChangCiEntity maxi : showTimes){
                        if(maxi.isHasStock()) {
                            maxi.setIs_select(1);
                            break;
                        }
                    }
                    childEntity.setMaxi_list(showTimes);
                }
                childEntity.setShow_tag(scenicEntity.getShow_tag());
                childEntity.setSetTag(true);

                // A new dialog is built on every booking. It is kept in bookingDialog so that
                // onActivityResult codes 5 and 6 can send it chosen dates.
                bookingDialog = new ScenicSinglePurchaseDialog(this, ResourceStyles.ActionSheetDialogStyle, childEntity, 0);
                bookingDialog.show();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, 200);
        }
    }


    /**
     * The share icon is shown only for shareable products opened without a benefit id. Every other
     * case hides it.
     */
    protected void updateShareButton() {
        if (shareable && StringUtils.isBlank(benefitId)) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * The scenic code prefers the intent's company id over the product's company code. The
     * app-page and web-page paths carry the product code, scenic code, bookingDate and nextDays=1.
     * The share image is the first product image, or an empty string when there are none.
     */
    private void buildShareData() {
        String scenicCode = StringUtils.isNotBlank(companyId) ? companyId : scenicEntity.getCompany_code();
        String appPagePath = "/packageProduct/pages/scenicProduct/index?productCode=" + productCode + "&scenicCode=" + scenicCode + "&date=" + bookingDate + "&nextDays=1";
        String webPagePath = "/scenicProduct?productCode=" + productCode + "&scenicCode=" + scenicCode + "&date=" + bookingDate + "&nextDays=1";
        String imageUrl = "";
        if (scenicEntity.getImgs() != null && scenicEntity.getImgs().size() > 0) {
            imageUrl = scenicEntity.getImgs().get(0);
        }
        CLShareDataEntity shareData = buildShareData(scenicEntity.getProduct_name(), appPagePath, webPagePath, imageUrl, null);
        scenicEntity.setShare_data(shareData);
        updateShareButton();

        // Top menu URLs are loaded here as well, so the menu icon's visibility is refreshed on
        // each render.
        scenicEntity.setTop_urls(loadMenuData());
        updateTopUrlsButton();
    }

    /**
     * The menu icon is visible whenever the top URL list is non-null, even when the list is empty.
     */
    protected void updateTopUrlsButton() {
        if (scenicEntity.getTop_urls() != null) {
            menuButton.setVisibility(View.VISIBLE);
        } else {
            menuButton.setVisibility(View.GONE);
        }
    }


    /**
     * to control the topbar alpha
     */
    private NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);

    /**
     * With scrollY at 250, integer division gives 250 / 5000 = 0, so the second branch sets alpha
     * to 250 / 500f = 0.5. The dark theme is applied only on the first positive scroll, while
     * returning to 0 hides the bar and reapplies the light theme.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 0) {
            float alpha;
            if (scrollY / 5000 > 1) {
                alpha = 1;
            } else {
                alpha = scrollY / 500f;
            }
            topBarView.setAlpha(alpha);
            if (!darkTopBar) {
                setDarkTopBar();
            }
        } else {
            topBarView.setAlpha(0);
            setLightTopBar();
        }
    }

    /**
     * Does nothing until share data exists. Otherwise WxShareHelper.share receives the stored data
     * and the chat-or-moments choice.
     */
    private void shareProduct(final boolean isMoments) {
        CLShareDataEntity shareData = scenicEntity.getShare_data();
        if (shareData == null) {
            return;
        }
        WxShareHelper.share(this, shareData, isMoments);
    }

    /**
     * Parses the response in a fixed order. The server date replaces bookingDate, and the nested
     * description JSON string is parsed separately. Start and end dates are set to that date, and
     * the server's product code replaces productCode. Only then is scenicEntity derived and the
     * page rendered. childEntity is built after renderProduct, so rendering must not rely on it.
     */
    private void bindProductDetail(String data) {
        if (data == null) {
            return;
        }
        productDetail = JsonUtils.fromJson(data, RestaurantProductDetail.class);
        bookingDate = productDetail.getDate();

        newDescription = JsonUtils.fromJson(productDetail.getNewDescription(), NewDescription.class);
        shareable = productDetail.isShare();

        productDetail.setNewDescriptionEntity(newDescription);
        productDetail.setStartDate(bookingDate);
        productDetail.setEndDate(bookingDate);
        productDetail.setBenefitId(benefitId);
        productCode = productDetail.getProductCode();

        // scenicEntity is replaced on each response, which discards share data, top URLs and extra
        // tags added to the previous instance. renderProduct and loadPromotionTags add them again.
        scenicEntity = productDetail.toScenicSingleProductEntity();
        scenicEntity.setDate_list(CLDateSelectEntity.initDateList(bookingDate));

        // set promotion tags
        promotionTagView.setShowTags(scenicEntity.getShow_tag());
        pageName = scenicEntity.getStats_info();
        renderProduct();
        TrackUtils.showToastWithContext(this, pageName);


        childEntity = new ScenicChildEntity();
        childEntity.setProduct_type(scenicEntity.getProduct_type());
        childEntity.setHasStock(productDetail.isHasStock());
        childEntity.setIs_member(scenicEntity.getIs_member());
        childEntity.setIs_point(scenicEntity.getIs_point());
        childEntity.setBenefit_id(scenicEntity.getBenefit_id());
        childEntity.setIs_show_date(scenicEntity.getIs_show_date());
        childEntity.setLimit_nums(ProductTypeHelper.getLimitNums(this, scenicEntity.getProduct_type()));
        childEntity.setIs_cart(scenicEntity.getIs_cart());
        // The value from is_cart is overwritten a few lines below by the stock-based value, so
        // in-stock status alone decides whether the buy button is enabled.
        childEntity.setBooking(scenicEntity.getIs_cart());
        childEntity.setPrice(productDetail.getPrice() + "");
        childEntity.setBase_price(productDetail.getBasePrice() + "");
        // Prices are shown with a fixed yuan prefix and no suffix, as pay type 1 (cash).
        childEntity.setPrice_prefix("¥");
        childEntity.setPrice_suffix("");
        childEntity.setPay_type(1);
        childEntity.setBooking(productDetail.isHasStock() ? 1 : 0);
        // The ticket's end date is copied only for tickets valid for more than one day. The start
        // date is always copied.
        if (productDetail.getTicketValidDays() > 1) {
            childEntity.setTicketValidEndDate(productDetail.getTicketValidEndDate());
        }
        childEntity.setTicketValidStartDate(productDetail.getTicketValidStartDate());
        bindChildEntity(childEntity);

        trackPageView(scenicEntity.getProduct_name(), scenicEntity.getProduct_code(), null, null);
    }

    /**
     * When the child carries an old single id, the page switches to that child's id, name, tags
     * and description and reloads the WebView HTML. It then sets the price block by pay type and
     * the buy button by booking status.
     */
    private void bindChildEntity(ScenicChildEntity childEntity) {
        if (StringUtils.isNotBlank(childEntity.getOld_single_id())) {
            // 设置描述、标签等信息
            scenicEntity.setScenic_id(childEntity.getSingle_id());
            scenicEntity.setDescription(childEntity.getDescription());
            scenicEntity.setShow_tag(childEntity.getShow_tag());
            scenicEntity.setProduct_name(childEntity.getProduct_name());
            productCode = childEntity.getSingle_id();
            String childProductName = childEntity.getProduct_name();
            nameText.setText(childProductName);

            // A blank description is replaced by a fixed placeholder text before being wrapped in
            // the HTML page.
            String description = !StringUtils.isNotBlank(scenicEntity.getDescription()) ? "暂无介绍" : scenicEntity.getDescription();
            infoWebView.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box\t{width:94%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body>" + "<div class=\"frame-box\">" + description + "</div></body></html>", "text/html", "utf-8", null);
        }

        // Pay type 1 shows the price parsed as a double and passed through PriceFormatter. The
        // struck-through base price appears only when it is non-blank and its string differs from
        // the price string. For example, price "99" with base "120" shows both, while equal
        // strings hide the base.
        if (childEntity.getPay_type() == 1) {
            pricePrefix.setText(childEntity.getPrice_prefix());
            priceSuffix.setText(childEntity.getPrice_suffix());
            allPrice.setText(PriceFormatter.format(Double.parseDouble(childEntity.getPrice())));
            pointPrice.setVisibility(View.GONE);
            pointPlus.setVisibility(View.GONE);
            pointSuffix.setVisibility(View.GONE);

            if (StringUtils.isNotBlank(childEntity.getBase_price()) && !childEntity.getBase_price().equals(childEntity.getPrice())) {
                basePrice.setVisibility(View.VISIBLE);
                basePrice.setText(childEntity.getPrice_prefix() + PriceFormatter.format(Double.parseDouble(childEntity.getBase_price())) + childEntity.getPrice_suffix());
                basePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                basePrice.setVisibility(View.GONE);
            }
            pricePrefix.setVisibility(View.VISIBLE);
            priceSuffix.setVisibility(View.VISIBLE);
            allPrice.setVisibility(View.VISIBLE);

        } else if (childEntity.getPay_type() == 2) {
            pointPrice.setText(childEntity.getPoint());
            pointSuffix.setText(childEntity.getPoint_suffix());
            pointSuffix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            pointSuffix.setTextColor(getResources().getColor(ColorRes.gray_text_color));

            pointPrice.setVisibility(View.VISIBLE);
            pointSuffix.setVisibility(View.VISIBLE);
            pointPlus.setVisibility(View.GONE);
            basePrice.setVisibility(View.GONE);
            pricePrefix.setVisibility(View.GONE);
            priceSuffix.setVisibility(View.GONE);
            allPrice.setVisibility(View.GONE);

        } else if (childEntity.getPay_type() == 3) {
            pointPrice.setText(childEntity.getPoint());
            pointSuffix.setText(childEntity.getPoint_suffix());
            pointPlus.setVisibility(View.VISIBLE);
            pricePrefix.setText(childEntity.getPrice_prefix());
            priceSuffix.setText(childEntity.getPrice_suffix());

            allPrice.setText(PriceFormatter.format(Double.parseDouble(childEntity.getSlider_price_min())));
            allPrice.setVisibility(View.VISIBLE);
            basePrice.setVisibility(View.GONE);

            pointPrice.setVisibility(View.VISIBLE);
            pointSuffix.setVisibility(View.VISIBLE);
            pointPlus.setVisibility(View.VISIBLE);
            pricePrefix.setVisibility(View.VISIBLE);
            priceSuffix.setVisibility(View.VISIBLE);
            allPrice.setVisibility(View.VISIBLE);
        } else {
            allPrice.setText("");
            basePrice.setText("");
            pricePrefix.setText("");
            priceSuffix.setText("");
        }
        // The buy label depends on the inherited isPoint. Points products say "redeem", others say
        // "buy".
        if (childEntity.getBooking() == 1) {
            buyButton.setEnabled(true);
            allPriceLayout.setVisibility(View.VISIBLE);
            if(isPoint == 1) {
                buyButton.setText("选择兑换");
            } else {
                buyButton.setText("选择购买");
            }
        } else {
            // Not bookable: the price block becomes INVISIBLE, so it keeps its space. Points
            // products always show the sold-out label. Other products show sold out only when
            // there is no stock, and otherwise a not-bookable label.
            buyButton.setEnabled(false);
            allPrice.setText("");
            basePrice.setText("");
            pricePrefix.setText("");
            priceSuffix.setText("");

            pricePrefix.setVisibility(View.GONE);
            priceSuffix.setVisibility(View.GONE);
            allPriceLayout.setVisibility(View.INVISIBLE);
            if (isPoint == 1) {
                buyButton.setText("售罄");
            } else {
                if (!childEntity.isHasStock()) {
                    buyButton.setText("售罄");
                } else {
                    buyButton.setText("暂不可订");
                }
            }
        }
    }

    /**
     * Called with the first image's pixel size once it is known. A 750x500 image gives the ratio
     * "750:500", and the image is then loaded into the view with loading and error placeholders.
     */
    private void applyImageRatio(int width, int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scenicImage.getLayoutParams();
        params.dimensionRatio = width + ":" + height;
        GlideImageLoader.loadWithPlaceholders(context, scenicEntity.getImgs().get(0), scenicImage,
                DrawableIds.loading_default, DrawableIds.loading_error_default);
    }

    /**
     * Builds the calendar if it does not exist yet and then fills the page from scenicEntity and
     * productDetail. It must run after those fields are assigned. At its end it resumes the
     * analytics session and logs the page view through loadData.
     */
    private void renderProduct()
    {
        if(calendarWidget == null){
            if (StringUtils.isNotBlank(bookingDate)) {
                // Keeps only the part of the date before the first space, so a "yyyy-MM-dd
                // HH:mm:ss" server value becomes "yyyy-MM-dd" before the calendar uses it.
                bookingDate = bookingDate.split(" ")[0];
            }
            initCalendar();
        }

        scrollView.setVisibility(View.VISIBLE);
        shoppingLayout.setVisibility(View.VISIBLE);

        if (scenicEntity.getImgs() != null && scenicEntity.getImgs().size() > 0) {
            GlideImageLoader.loadWithSizeCallback(context, scenicEntity.getImgs().get(0),
                    (width, height) -> applyImageRatio(width, height));
        } else {
            scenicImage.setImageResource(DrawableIds.loading_error_default);
        }

        nameText.setText(scenicEntity.getProduct_name());
        titleText.setText(scenicEntity.getProduct_name());

        // In-stock products show the description: the structured description through
        // DescriptionViewBuilder when it parsed, otherwise the WebView with placeholder text.
        // Out-of-stock products call setContentVisible(true) instead.
        if (productDetail.isHasStock()) {
            setContentVisible(false);
            if(newDescription != null){
                descriptionView.setDescription(newDescription);
                infoLayout.setVisibility(View.VISIBLE);
                infoWebView.setVisibility(View.GONE);
            }else{
                infoWebView.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                infoWebView.loadDataWithBaseURL("", "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\"><meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\"><meta name = \"format-detection\"content=\"telephone = no\"><title>编辑器</title><style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style></head><body>" + "<div class=\"frame-box\">" + "暂无介绍" + "</div></body></html>", "text/html", "utf-8", null);
            }
        } else {
            setContentVisible(true);
        }

        String notice = scenicEntity.getPrompt_text();
        // The notice is shown only for non-blank text, rendered as HTML. A blank notice leaves the
        // layout's visibility as it was.
        if (StringUtils.isNotBlank(notice)){
            noticeLayout.setVisibility(View.VISIBLE);
            Spanned spanned = Html.fromHtml(notice);
            noticeText.setText(spanned);
        }

        updateVipLayout(scenicEntity.getMember_enter());
        buildShareData();

        // The campaign tip is shown only when is_camp is 1 and the tip text is non-blank.
        if (scenicEntity.getIs_camp() == 1 && StringUtils.isNotBlank(scenicEntity.getMkt_tips())) {
            campText.setVisibility(View.VISIBLE);
            campText.setText(scenicEntity.getMkt_tips());
        } else {
            campText.setVisibility(View.GONE);
        }

        // An intent-supplied company name is kept, and the scenic name is used only when it is
        // blank. The product name is always taken from the server.
        if (StringUtils.isBlank(companyName)) {
            companyName = scenicEntity.getScenic_name();
        }
        productName = scenicEntity.getProduct_name();

        if (scenicEntity != null) {
            AnalyticsHelper.resumeSession(context, scenicEntity.getStats_page_name());
        }
        loadData();
    }

    /**
     * Safe to call more than once, because the datePicker check returns early. It wires the date
     * strip to this activity's fields through a callback and attaches a calendar panel below it.
     */
    private void initCalendar() {
        if (datePicker != null) {
            return;
        }
        dateList = CLDateSelectEntity.initDateList(bookingDate);
        datePicker = new DateSelectController(this, getCalendarType(), false, new DateSelectController.DateSelectCallback() {
            @Override
            public void setRequestDate(String date) {
                // A date picked in the strip becomes bookingDate and scrolls the calendar panel to
                // it. Any reload comes only through the callback's reload method.
                bookingDate = date;
                if (calendarWidget != null && StringUtils.isNotBlank(date)) {
                    calendarWidget.scrollToDate(DateUtils.parseDate(date));
                }
            }

            @Override
            public String getSelectedDate() {
                return bookingDate;
            }

            @Override
            public List getDateList() {
                return dateList;
            }

            @Override
            public void setDateList(List dateList) {
                ChimelongScenicSingleProductActivity.this.dateList = dateList;
            }

            @Override
            public void reload() {
                reloadProduct();
            }

            // Left empty, so the date controller cannot launch activities through this callback.
            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
            }

            @Override
            public void setMoreDateSelected(boolean isSelected) {
                calendarLayout.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            }
        });
        // The controller's view is built before its root is added to the layout, then expanded and
        // given its dates.
        datePicker.initView();
        dateSelectLayout.addView(datePicker.getRootView());
        datePicker.setMoreDateExpanded(true);
        datePicker.initDates();

        if (calendarWidget == null) {
            // The panel starts at bookingDate, shows no prices and uses range type 1. The product
            // code is taken from productCode as it is at this moment.
            CalendarConfig calendarConfig = new CalendarConfig();
            calendarConfig.productCode = productCode;
            calendarConfig.companyCode = companyCode;
            calendarConfig.startDate = bookingDate;
            calendarConfig.showPrice = false;
            calendarConfig.rangeType = 1;
            calendarWidget = new CalendarPanel(this, calendarConfig, new CalendarPanel.CalendarListener() {
                @Override
                public void onSingleDateSelected(Date date) {
                    CalendarHelper.notifyDateSelected(this, date);
                }

                @Override
                public void onRangeSelected(Date startDate, Date endDate) {
                    bookingDate = DateUtils.formatYmd(startDate);
                    if (datePicker != null) {
                        datePicker.setSelectedDate(bookingDate);
                    }
                }

                @Override
                public void onTitleChanged(String title) {
                }
            });
            calendarWidget.attach(calendarLayout);
        }

        // Expand calendar UI after layout is ready
        calendarLayout.post(this::expandCalendar);
    }

    /**
     * Asks the controller to select its more-dates option. The callback's setMoreDateSelected is
     * what makes calendarLayout visible.
     */
    private void expandCalendar() {
        datePicker.setMoreDateSelected(true);
    }

    /**
     * Every reload, whether from onCreate, the date strip or a login result, goes through this
     * method.
     */
    private void reloadProduct() {
        loadProductDetail();
    }

    /**
     * Shows a loading dialog when a request starts and dismisses it on response. Code "0" binds
     * the data, code "888888" opens the returned data as a web link, and code "900001" shows the
     * action dialog. The promotion-tag lookup runs after every response.
     */
    private final ResponseCallback productCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            LogUtils.log("=======", "门票产品详情页" + response.data);
            if ("0".equals(response.code)) {
                bindProductDetail(response.data);
            } else if ("888888".equals(response.code)) {
                LinkRouter.openWebFromActivity(response.data, ChimelongScenicSingleProductActivity.this);
            } else if ("900001".equals(response.code)) {
                showActionDialog("", 0);
            } else {
                // For any other code the message is shown and the data is still bound, since
                // bindProductDetail returns early on null data. The buy button is disabled
                // afterwards on purpose, because binding can enable it again through
                // bindChildEntity.
                Toast.makeText(ChimelongScenicSingleProductActivity.this, response.message, Toast.LENGTH_SHORT).show();
                bindProductDetail(response.data);
                buyButton.setEnabled(false);
                allPriceLayout.setVisibility(View.INVISIBLE);
                // The label comes from ServerConfig.saleStatusText using the response code and the
                // stock flag, which counts as false when no detail was parsed.
                buyButton.setText(ServerConfig.saleStatusText(response.code, productDetail != null && productDetail.isHasStock()));
                setContentVisible(true);
                pricePrefix.setText("");
                priceSuffix.setText("");
                allPrice.setText("");
                basePrice.setText("");

                pointSuffix.setText("");
                pointPrice.setText("");
                pointPlus.setVisibility(View.INVISIBLE);
            }

            // load promotion tags from api if benefit_id is blank
            loadPromotionTags();
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongScenicSingleProductActivity.this, "请稍候", true, ChimelongScenicSingleProductActivity.this);
        }
    };

    /**
     * Queries extra promotion tags only when the page was opened without a benefit id. It sends
     * productCode, the date and the ticket's valid-day count as a string, or an empty string when
     * no detail exists.
     */
    private void loadPromotionTags() {
        if (StringUtils.isBlank(benefitId)) {
            String dateStr = bookingDate;
            // A plain 10-character date is sent unchanged. Only strings longer than 13 characters
            // go through the reformat call.
            if (dateStr != null && dateStr.length() > 13) {
                dateStr = DateUtils.reformatDateWithPattern(dateStr, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
            }

            String ticketValidDays = "";
            if (productDetail != null) {
                ticketValidDays = productDetail.getTicketValidDays() + "";
            }

            ChimelongApp.dataApi.promotionParkProduct(productCode, dateStr, ticketValidDays, new ResponseCallback(this) {
                @Override
                public void onResponse(ChimelongResponseEntity response) {
                    if ("0".equals(response.code)) {
                        // Parsed tags are appended to scenicEntity's show_tag list only when the
                        // tag view, scenicEntity and the parsed array all exist. The tag view is
                        // not asked to redraw here.
                        CLPromotionTagEntity[] tagEntities = JsonUtils.parseArray(response.data, CLPromotionTagEntity[].class);
                        if (promotionTagView != null && scenicEntity != null && tagEntities != null) {
                            List tags = promotionTagView.parseCouponTags(Arrays.asList(tagEntities));
                            scenicEntity.getShow_tag().addAll(tags);
                        }
                    }
                }
            });
        }
    }

    /**
     * checkProductExists can stop the request before any network call. Otherwise the query sends
     * bookingDate, productCode and companyId, and the same date is logged as the selected, start
     * and end dates.
     */
    private void loadProductDetail() {
        if (!checkProductExists(productCode)) {
            return;
        }
        ChimelongApp.dataApi.queryScenicProduct(productCallback, bookingDate, productCode, companyId, true);
        trackCalendarClick(bookingDate, bookingDate, bookingDate, productName, productCode, null, null);
    }

    /**
     * Result of the identity check before booking. The booking dialog opens only for code "0" when
     * checkCertified accepts the parsed order entity. Any other code just dismisses the loading
     * dialog.
     */
    protected ResponseCallback needIdCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                IntegralOrderEntity orderEntity = JsonUtils.fromJson(response.data, IntegralOrderEntity.class);
                if (checkCertified(productDetail.isNeedId(), isPoint == 1, orderEntity)) {
                    showBookingDialog();
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongScenicSingleProductActivity.this, "请稍候", true, ChimelongScenicSingleProductActivity.this);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 5) {
            String selectStartDate = data.getStringExtra("selectStartDate");

            bookingDialog.setCheckInDate(selectStartDate);
        } else if (resultCode == RESULT_OK && requestCode == 6) {
            String selectStartDate = data.getStringExtra("selectStartDate");
            String selectEndDate = data.getStringExtra("selectEndDate");

            bookingDialog.setPurchaseDates(selectStartDate, selectEndDate);
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            String type = data.getStringExtra("type");
            if ("login".equals(type)) {
                reloadProduct();
            }
            gotoVipLayout.setVisibility(View.GONE);
        } else if (resultCode == RESULT_OK && requestCode == 222) {
            couponDialog = new PerfectInfoDialog(ChimelongScenicSingleProductActivity.this, CLOrderUsedCouponDialog.HintType.DISCOUNT);
            couponDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
