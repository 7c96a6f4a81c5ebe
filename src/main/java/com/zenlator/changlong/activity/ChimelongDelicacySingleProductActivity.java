/*
 * Shows the detail page for one restaurant meal product, lets the user pick a day and opens a
 * purchase sheet. onCreate reads the intent extras and calls loadDetail, which runs in two stages
 * keyed by loadStage. Stage "0" sends the detail response to detailCallback, whose
 * bindProductDetail fills productEntity and orderEntity, moves to stage "1" and calls loadDetail
 * again to fetch the first gallery image and the promotion tags. refreshViews redraws the page
 * after each load, and inDate is kept in step between the date strip, the calendar panel, the
 * requests and the share links. Buying goes through login, an optional ID check and
 * showOrderDialog.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.activity.dialog.ScenicSinglePurchaseDialog;
import com.zenlator.changlong.appwidget.CLWebView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLAICustomerLinkCard;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongDelicacySingleProductEntity;
import com.zenlator.changlong.entity.ChimelongImageEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ScenicChildEntity;
import com.zenlator.changlong.entity.company.base.image.HotemImageCategoryBase;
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
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ServerConfig;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.ConfirmListener;
import app.listener.DialogListener;

import app.calendar.CalendarConfig;
import app.calendar.CalendarHelper;
import app.calendar.CalendarPanel;

import app.detail.BasePromotionTagView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import callbacks.ResponseCallback;

import statusbar.StatusBarUtils;

/**
 * Reads and writes state that this class does not declare, such as productCode, companyCode,
 * isPoint, pageName and gotoVipLayout, alongside its own fields.
 */
public class ChimelongDelicacySingleProductActivity extends BaseSingleProductActivity {

    private ImageView menuButton;
    /**
     * Draws promotion tags inside tagsLayout. It is filled from productEntity.getShow_tag() in
     * refreshViews and from coupon tags in promotionTagCallback.
     */
    BasePromotionTagView tagHelper;

    private LinearLayout tagsLayout;
    private TextView pointSuffixText;
    private TextView pointPlusText;
    /**
     * Flattened form of productDetail, made by toEntity in bindProductDetail. It stays null until
     * the first detail response is bound, which is why many handlers check it before use.
     */
    private ChimelongDelicacySingleProductEntity productEntity;
    /**
     * Purchase parameters, rebuilt on every bindProductDetail. Its pay type drives showPrice, and
     * the back-tap tracking in onClick reads it too.
     */
    private ScenicChildEntity orderEntity;
    private TextView pointPriceText;
    private TextView basePriceText;
    private TextView allPriceText;
    private CLWebView infoWebView;
    private ScenicSinglePurchaseDialog orderDialog;
    private ImageView productImage;
    private ConstraintLayout imageLayout;
    /**
     * Intent extra that isRestaurantType compares against CLDelicacyListActivity.restTypes[1]. It
     * selects the detail request, the restaurant code and the type parameter of the share paths.
     */
    public String restaurantType;
    /**
     * Selected day, shared by the date strip, the calendar panel, the requests and the share
     * paths. DateUtils.filterValidDate normalizes it on entry and again after each detail load.
     */
    private String inDate;
    private String singleId;
    private View topBarView;
    private ImageView backButton;
    private ImageView shareButton;
    private TextView buyButton;
    private String redirectUrl;
    private TextView nameText;
    private TextView pricePrefixText;
    private TextView priceSuffixText;
    private LayoutInflater inflater;
    private LinearLayout allPriceLayout;
    private ImageView cartButton;
    private CalendarPanel calendarPicker;
    /**
     * When non-empty, promotion tags are not requested and the share button stays hidden. It is
     * also copied into the detail and order entities.
     */
    private String benefitId;
    private TextView noticeText;
    private RelativeLayout noticeLayout;
    private TextView titleText;
    private NestedScrollView scrollView;
    private RelativeLayout scenicLayoutShopping;

    /**
     * Records whether the dark icon set is applied, so that scrolling does not reapply it on every
     * scroll event.
     */
    private boolean iconsDark = false;
    RestaurantProductDetail productDetail;
    /**
     * True only after a successful detail response. refreshViews renders the description web view
     * only when this flag is set and the detail has stock.
     */
    private boolean detailLoaded;

    /**
     * Two-step load state read by loadDetail: "0" fetches the detail, and any other value fetches
     * the gallery image and the tags. bindProductDetail sets it to "1", and reloadData resets it
     * to "0".
     */
    private String loadStage = "0";

    /**
     * On code "0" the returned coupon tags are added to tagHelper. A null parse leaves the current
     * tags in place, but the layout visibility is still recomputed from hasNoTags, which overrides
     * what refreshViews set from show_tag.
     */
    private ResponseCallback promotionTagCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if ("0".equals(response.code)) {
                CLPromotionTagEntity[] entities = JsonUtils.parseArray(response.data, CLPromotionTagEntity[].class);
                if (entities != null) {
                    tagHelper.parseCouponTags(Arrays.asList(entities));
                }
                tagsLayout.setVisibility(tagHelper.hasNoTags() ? View.GONE : View.VISIBLE);
            }
        }
    };
    private CompanyTopMenuPopup moreMenuDialog;

    /**
     * Handles the stage "0" detail response. onStart shows a loading dialog, and every response
     * dismisses it before anything else.
     */
    private ResponseCallback detailCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            allPriceLayout.setVisibility(View.VISIBLE);
            if ("0".equals(response.code)) {
                // A success is bound only while the stage is still "0", so a detail reply that
                // arrives after binding has moved the stage on is ignored.
                if ("0".equals(loadStage)) {
                    detailLoaded = true;
                    bindProductDetail(response.data, true);
                }
            } else if ("888888".equals(response.code)) {
                LinkRouter.openWebFromActivity(response.data, ChimelongDelicacySingleProductActivity.this);
            } else if ("900001".equals(response.code)) {
                showActionDialog(response.message, 0);
            } else {
                // Any other code still binds whatever data came back, passing stocked as false so
                // that bindProductDetail leaves the buy button alone. The button is disabled and
                // relabelled afterwards, so this state is what remains.
                detailLoaded = false;
                Toast.makeText(ChimelongDelicacySingleProductActivity.this, response.message, Toast.LENGTH_SHORT).show();
                setContentVisible(true);
                bindProductDetail(response.data, false);
                buyButton.setEnabled(false);
                // When the data could not be parsed, productDetail is null and the stock flag
                // passed to saleStatusText is false.
                buyButton.setText(ServerConfig.saleStatusText(response.code, productDetail != null && productDetail.isHasStock()));
                allPriceLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongDelicacySingleProductActivity.this, "请稍候", true, ChimelongDelicacySingleProductActivity.this);
        }
    };

    /**
     * Confirm shares with wxFriend set to false and cancel shares with it set to true; both go
     * through showShareDialog.
     */
    private ConfirmListener shareListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            showShareDialog(false);
        }

        @Override
        public void onCancel() {
            showShareDialog(true);
        }
    };

    private DialogListener emptyListener = new DialogListener() {
    };

    /**
     * Shows the menu button only when productEntity carries top URLs. productEntity must already
     * be set, since this method does not check it.
     */
    protected void updateTopMenuVisibility() {
        if (productEntity.getTop_urls() != null) {
            menuButton.setVisibility(View.VISIBLE);
        } else {
            menuButton.setVisibility(View.GONE);
        }
    }


    /**
     * The share button needs share data and an empty benefitId. buildShareData calls this right
     * after it sets the data.
     */
    protected void updateShareVisibility() {
        if (productEntity.getShare_data() != null && StringUtils.isEmpty(benefitId)) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // Looks up every view the class uses. It also fills bottomLayout and cheapText, which this
        // class does not declare.
        super.initViews();
        topBarView = findViewById(ViewIds.top_bar_view);
        bottomLayout = findViewById(ViewIds.top_bar_layout);
        backButton = (ImageView) findViewById(ViewIds.back);
        titleText = (TextView) findViewById(ViewIds.top_title_text);
        cartButton = (ImageView) findViewById(ViewIds.image_shopping_cart);
        shareButton = (ImageView) findViewById(ViewIds.image_shard);
        menuButton = (ImageView) findViewById(ViewIds.image_menu);
        scrollView = (NestedScrollView) findViewById(ViewIds.scenic_scroll);
        scenicLayoutShopping = (RelativeLayout) findViewById(ViewIds.shopping_layout);
        inflater = LayoutInflater.from(this);
        productImage = (ImageView) findViewById(ViewIds.scenic_img);
        nameText = (TextView) findViewById(ViewIds.name_text);
        allPriceLayout = (LinearLayout) findViewById(ViewIds.all_price_layout);
        allPriceText = (TextView) findViewById(ViewIds.all_price);
        pricePrefixText = (TextView) findViewById(ViewIds.price_prefix);
        priceSuffixText = (TextView) findViewById(ViewIds.price_suffix);

        basePriceText = (TextView) findViewById(ViewIds.base_price);
        basePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        basePriceText.getPaint().setAntiAlias(true);

        buyButton = (TextView) findViewById(ViewIds.all_shopping);
        cheapText = findViewById(ViewIds.cheap_text);
        pointPriceText = (TextView) findViewById(ViewIds.point_price);
        pointSuffixText = (TextView) findViewById(ViewIds.point_suffix);
        pointPlusText = (TextView) findViewById(ViewIds.point_plus);
        infoWebView = (CLWebView) findViewById(ViewIds.scenic_single_info);

        imageLayout = (ConstraintLayout) findViewById(ViewIds.scenic_img_layout);
        noticeLayout = findViewById(ViewIds.title_notice_layout);
        noticeText = (TextView) findViewById(ViewIds.notice_text);

        infoWebView.setFocusable(false);
        infoWebView.setEnabled(false);
        // Every link navigation inside the description opens the external links activity with the
        // URL and a fixed title. Returning true stops the web view from loading the URL itself.
        infoWebView.setWebViewClient(new CLWebView.CLWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                intent.setClass(ChimelongDelicacySingleProductActivity.this, ChimelongExternallinksActivity.class);
                intent.putExtra("redirect_url", url);
                intent.putExtra("title", "星河度假");
                startActivity(intent);
                return true;
            }
        });
        tagHelper = new BasePromotionTagView(this, 1);
        tagsLayout = findViewById(ViewIds.tags_layout);
        tagsLayout.addView(tagHelper.getRootView());
        tagHelper.setOnTagClickListener(new BasePromotionTagView.PromotionTagListener() {
            @Override
            public void onTagClick(PromotionTag tag) {
                // The code is chosen as elsewhere in the class: the first scenic restaurant code
                // for the restaurant type, otherwise the hotel restaurant code.
                String code = isRestaurantType() ? getRestaurantCode() : productDetail.getHotelRestaurantCode();
                trackPromotionTagsClick(productDetail.getProductName(), productDetail.getProductCode(), productDetail.getRestaurantName(), code);
            }
        });
        hideCartButton();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        scrollView.setOnScrollChangeListener(scrollListener);
        cartButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        closeText.setOnClickListener(this);
        gotoText.setOnClickListener(this);
    }

    private NestedScrollView.OnScrollChangeListener scrollListener = (view, scrollX, scrollY, oldScrollX, oldScrollY) ->
            onContentScroll(view, scrollX, scrollY, oldScrollX, oldScrollY);

    @Override
    protected void onServiceOpened() {
        // Opens customer service with a link card. When productDetail is not loaded, the card is
        // sent empty. The card URL joins the base URL stored under customer_brosdomain_baseurl
        // (empty when unset) with the restaurant code and the current inDate.
        CLAICustomerLinkCard card = new CLAICustomerLinkCard();
        if (productDetail != null) {
            card.setTitle(productDetail.getRestaurantName());
            card.setButtonText("发送商品");
            card.setImg(productDetail.getImageUrl());
            card.setTime(inDate);
            card.setSubTitle(productDetail.getProductName());
            card.setUrl(ChimelongApp.preferences.getString("customer_brosdomain_baseurl", "") +
                    "/restaurantDetail?restaurantCode=" + (isRestaurantType() ? getRestaurantCode()
                    : productDetail.getHotelRestaurantCode()) + "&date=" + inDate + "&nextDays=1");
        }
        LinkRouter.openAiCustomerService(this, card);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 5) {  //单选
            String select_date = data.getStringExtra("selectStartDate");
            orderDialog.setCheckInDate(select_date);
        } else if (resultCode == RESULT_OK && requestCode == 6) {//时间段
            String select_start_date = data.getStringExtra("selectStartDate");
            String select_end_date = data.getStringExtra("selectEndDate");
            orderDialog.setPurchaseDates(select_start_date, select_end_date);
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            String type = data.getStringExtra("type");
            if ("login".equals(type)) {
                reloadData();
            }
            gotoVipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        if (v.getId() == ViewIds.back) {
            // A back tap is tracked only when the order entity exists with a non-zero pay type.
            if (orderEntity != null && orderEntity.getPay_type() != 0) {
                HParams hParams = new HParams();
                hParams.setParams("pay_types", StringUtils.formatIntLogged(orderEntity.getPay_type()));
                AnalyticsHelper.onActionWithParams(context, "app_points_detail_navigator_back_click", hParams);
            }
        } else if (v.getId() == ViewIds.image_shopping_cart) {
            // Without a local user, login opens without waiting for a result, so the page is not
            // reloaded afterwards.
            if (ChimelongApp.hasLocalUser) {
                intent.setClass(this, ChimelongShoppingCartActivity.class);
                startActivity(intent);
                if (productEntity != null && orderEntity != null) {
                    String[] products = new String[]{
                            productEntity.getRestaurant_name(),
                            orderEntity.getProduct_name()
                    };
                    String track = TrackUtils.formatTwoArgs(products[0], products[1], "%s-%s^产品详情%%购物车");
                    TrackUtils.showToastMessage(track);
                }
            } else {
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == ViewIds.all_shopping) {
            // Buying needs a local user. Products that need an ID first ask the server through
            // canCheckoutIntegralOrder and then pointOrderCallback. Login starts with request 200,
            // so a successful login reloads the page. The booking is tracked on every tap, whether
            // or not the sheet opens.
            if (ChimelongApp.hasLocalUser) {
                if (productDetail.isNeedId()) {
                    ChimelongApp.dataApi.canCheckoutIntegralOrder(pointOrderCallback);
                } else {
                    reserveProduct();
                }
            } else {
                startActivityForResult(new Intent(context, LoginActivity.class), 200);
            }
            if (productEntity != null) {
                trackBooking(inDate, inDate, "" + productEntity.getPrice(),
                        productEntity.getProduct_name(), productEntity.getSingle_id(),
                        productEntity.getProduct_type(), productEntity.getRestaurant_name(), productEntity.getRestaurant_code(), null);
            }
        } else if (v.getId() == ViewIds.scenic_dets_layout) {
            Intent detailIntent = new Intent();
            // Points products open the points company home with company_id; other products open
            // the regular home with restaurant_id. Both pass the product type as restaurant_type.
            if (productEntity.getIs_point() == 1) {
                detailIntent.setClass(this, CLPointsDelicacyCompanyHomeActivity.class);
                detailIntent.putExtra("company_id", productEntity.getRestaurant_code());
                detailIntent.putExtra("restaurant_type", productEntity.getProduct_type());
            } else {
                detailIntent.setClass(this, CLDelicacyCompanyHomeActivity.class);
                detailIntent.putExtra("restaurant_id", productEntity.getRestaurant_code());
                detailIntent.putExtra("restaurant_type", productEntity.getProduct_type());
            }
            startActivity(detailIntent);
            if (productEntity != null && orderEntity != null) {
                String[] products = new String[]{
                        productEntity.getRestaurant_name(),
                        orderEntity.getProduct_name()
                };
                String track = TrackUtils.formatTwoArgs(products[0], products[1], "%s-%s^产品详情%%子公司首页");
                TrackUtils.showToastMessage(track);
            }
            trackCompanyClick();
        } else if (v.getId() == ViewIds.scenic_img_layout) {
            Bundle bundle = new Bundle();
            // The gallery opens at the first image, and only when productEntity has images. The
            // list is built a second time for the bundle.
            List<ChimelongImageEntity> list = buildImageEntities();
            if (list != null && list.size() > 0) {
                bundle.putSerializable("data", (Serializable) buildImageEntities());
                bundle.putInt("position", 0);
                intent.putExtras(bundle);
                intent.setClass(this, ChimelongViewPageGalleryActivity.class);
                startActivity(intent);
            }
            if (productEntity != null && orderEntity != null) {
                String[] products = new String[]{
                        productEntity.getRestaurant_name(),
                        orderEntity.getProduct_name()
                };
                String track = TrackUtils.formatTwoArgs(products[0], products[1], "%s-%s^产品详情%%查看相册");
                TrackUtils.showToastMessage(track);
            }
        } else if (v.getId() == ViewIds.image_shard) {
            // Does nothing until share data exists. The dialog's two buttons map to the two share
            // targets in shareListener.
            if (productEntity == null || productEntity.getShare_data() == null) return;
            ShareDialog dialog = new ShareDialog(this, ResourceStyles.chimelongDialog, shareListener);
            dialog.show();
            if (productEntity != null && orderEntity != null) {
                String[] products = new String[]{
                        productEntity.getRestaurant_name(),
                        orderEntity.getProduct_name()
                };
                String track = TrackUtils.formatTwoArgs(products[0], products[1], "%s-%s^产品详情%%分享");
                TrackUtils.showToastMessage(track);
            }
        } else if (v.getId() == ViewIds.image_menu) {
            if (productEntity == null) return;
            // The popup is created on the first tap and keeps the menu items present at that
            // moment. Later changes to top_urls do not reach it.
            if (moreMenuDialog == null) {
                moreMenuDialog = new CompanyTopMenuPopup(this);
                moreMenuDialog.setMenuItems(productEntity.getTop_urls());
            }
            moreMenuDialog.showAt(menuButton);
        } else if (v.getId() == ViewIds.close_text) {
            gotoVipLayout.setVisibility(View.GONE);
        } else if (v.getId() == ViewIds.goto_text) {
            // The member banner is hidden only when a user record is stored; the member center
            // opens in either case.
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (userEntity != null)
                gotoVipLayout.setVisibility(View.GONE);
            LinkRouter.openVipCenterForResult(this);
        }
    }

    /**
     * Opens the purchase sheet for orderEntity and tracks the reserve tap. It is reached from the
     * buy button directly, or after stockCallback or pointOrderCallback let the order go ahead.
     */
    private void reserveProduct() {
        showOrderDialog(orderEntity);
        if (productEntity != null && orderEntity != null) {
            String[] products = new String[]{
                    productEntity.getRestaurant_name(),
                    orderEntity.getProduct_name()
            };
            String track = TrackUtils.formatTwoArgs(products[0], products[1], "%s-%s^产品详情%%预定按钮");
            TrackUtils.showToastMessage(track);
        }
    }


    /**
     * Stores is_point_order in defaultCode. When it is "1", the server's confirm_text is shown in
     * an action dialog of kind 4 instead of opening the sheet; otherwise the sheet opens at once.
     * A non-zero code only closes the loading dialog.
     */
    protected ResponseCallback stockCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                defaultCode = JsonUtils.getString(response.data, "is_point_order");
                String confirm_text = JsonUtils.getString(response.data, "confirm_text");
                if ("1".equals(defaultCode)) {
                    showActionDialog(confirm_text, 4);
                } else {
                    reserveProduct();
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongDelicacySingleProductActivity.this, "请稍候", true, ChimelongDelicacySingleProductActivity.this);
        }
    };

    /**
     * reserveProduct runs only when checkCertified accepts the entity for the product's id
     * and pickup requirements.
     */
    protected ResponseCallback pointOrderCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                // With a non-zero code, only the loading dialog is closed and no message is shown.
                IntegralOrderEntity entity = JsonUtils.parseObject(response.data, IntegralOrderEntity.class);
                if (checkCertified(productDetail.isNeedId(), productDetail.isPointIdPickup(), entity)) {
                    reserveProduct();
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongDelicacySingleProductActivity.this, "请稍候", true, ChimelongDelicacySingleProductActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.setLightMode(this);
        ScreenUtil.fitStatusBar(context, bottomLayout);
        inDate = getIntent().getStringExtra("in_date");
        singleId = getIntent().getStringExtra("single_id");
        restaurantType = getIntent().getStringExtra("restaurant_type");
        benefitId = getIntent().getStringExtra("benefit_id");
        companyCode = getIntent().getStringExtra("company_id");
        companyName = getIntent().getStringExtra("company_name");
        redirectUrl = getIntent().getStringExtra("redirect_url");
        inDate = DateUtils.filterValidDate(inDate);
        if (StringUtils.isNotEmpty(inDate)) {
            initDatePicker();
        }
        loadDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (productEntity != null) {
            AnalyticsHelper.pauseSession(context, productEntity.getStats_page_name());
        }
    }

    /**
     * Copies product data into the given entity and opens the purchase sheet. If the local-user
     * flag is set but no user record is stored, login opens plainly. With no local user, login
     * opens for request 200 so that the page reloads afterwards.
     */
    private void showOrderDialog(ScenicChildEntity entity) {
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity userInfo = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (userInfo != null) {
                entity.setIn_date(inDate);
                entity.setOut_date("");
                entity.setPromotion_title(productEntity.getPromotion_title());
                //add order params
                entity.setCompany_name(productEntity.getCompany_name());
                entity.setCompany_code(productEntity.getCompany_code());
                entity.setRestaurant_name(productEntity.getRestaurant_name());
                entity.setRestaurant_code(productEntity.getRestaurant_code());

                entity.setCompany_type(productEntity.getProduct_type());
                entity.setProduct_code(productEntity.getSingle_id());
                entity.setBenefit_id(benefitId);

                // When both ticket validity dates are present, the apply date is their reformatted
                // pair joined by "~". Otherwise it is the part of inDate before the first space,
                // and inDate itself is trimmed to that part as a side effect.
                if (StringUtils.isNotEmpty(productEntity.getTicketValidStartDate())
                        && StringUtils.isNotEmpty(productEntity.getTicketValidEndDate())) {
                    String apply_start_date = DateUtils.reformatDateWithPattern(productEntity.getTicketValidStartDate(),
                            "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                    String apply_end_date = DateUtils.reformatDateWithPattern(productEntity.getTicketValidEndDate(),
                            "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                    entity.setApply_date(apply_start_date + "~" + apply_end_date);
                } else {
                    if (StringUtils.isNotEmpty(inDate)) {
                        inDate = inDate.split(" ")[0];
                    }
                    entity.setApply_date(inDate);
                }
                entity.setOrder_type(ProductTypeHelper.resolve(productEntity.getProduct_type(), benefitId));
                entity.setShow_tag(tagHelper.getDisplayedTags());
                entity.setSetTag(true);
                // The last constructor argument is 1 XOR the restaurant-type flag. A hotel
                // restaurant gives 1 ^ 0 = 1, and the restaurant type gives 1 ^ 1 = 0.
                int showImage = 1;
                // The dialog is kept in orderDialog so that onActivityResult can hand selected
                // dates back to it.
                orderDialog = new ScenicSinglePurchaseDialog(ChimelongDelicacySingleProductActivity.this,
                        ResourceStyles.ActionSheetDialogStyle, entity, showImage ^ (isRestaurantType() ? 1 : 0));
                orderDialog.show();
            } else {
                Intent intent = new Intent();
                intent.setClass(ChimelongDelicacySingleProductActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(ChimelongDelicacySingleProductActivity.this, LoginActivity.class);
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Date strip built once in initDatePicker. Its callback reads and writes inDate and dateList
     * directly.
     */
    private DateSelectController datePicker;
    private List dateList;
    private LinearLayout dateSelectLayout;

    /**
     * True when restaurantType equals the second entry of CLDelicacyListActivity.restTypes. A null
     * restaurantType gives false, which selects the hotel-restaurant path.
     */
    private final boolean isRestaurantType() {
        return CLDelicacyListActivity.restTypes[1].equals(restaurantType);
    }


    /**
     * Builds the three-day date strip and the calendar panel, both following inDate. The layout is
     * looked up on every call, but once datePicker exists the method returns early, so the strip
     * is added only once. The calendar config takes productCode and companyCode from the first
     * call that builds it.
     */
    private void initDatePicker() {
        dateSelectLayout = (LinearLayout) findViewById(ViewIds.date_select_layout);
        if(datePicker != null) return;
        dateList = CLDateSelectEntity.initDateList(inDate);
        datePicker = new DateSelectController(this, getCalendarDays(),
                false, new DateSelectController.DateSelectCallback() {
            @Override
            public void setRequestDate(String date) {
                // A day chosen on the strip becomes inDate. The calendar panel scrolls to it,
                // provided the panel exists and the date is non-empty.
                inDate = date;
                if (calendarPicker != null) {
                    if (StringUtils.isNotEmpty(date)) {
                        calendarPicker.scrollToDate(DateUtils.parseDate(date));
                    }
                }
            }

            @Override
            public void reload() {
                // Reloads triggered from the strip restart at stage "0".
                reloadData();
            }

            @Override
            public List getDateList() {
                return dateList;
            }

            @Override
            public void startActivityForResult(Intent data, int requestCode) {

            }

            @Override
            public void setMoreDateSelected(boolean show) {
                findViewById(ViewIds.calendarLayout).setVisibility(show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void setDateList(List list) {
                dateList = list;
            }

            @Override
            public String getSelectedDate() {
                return inDate;
            }
        });
        datePicker.initView();
        dateSelectLayout.addView(datePicker.getRootView());
        datePicker.setMoreDateExpanded(true);
        datePicker.initDates();

        if(calendarPicker == null) {
            // The panel is attached to calendarLayout, the same view that the strip's
            // setMoreDateSelected shows or hides.
            CalendarConfig config = new CalendarConfig();
            config.productCode = productCode;
            config.companyCode = companyCode;
            config.startDate = inDate;
            config.rangeType = 0;
            config.showStock = true;
            calendarPicker = new CalendarPanel(ChimelongDelicacySingleProductActivity.this, config,
                    new CalendarPanel.CalendarListener() {
                @Override
                public void onRangeSelected(Date date, Date endDate) {
                    // A day picked on the calendar is formatted into inDate and mirrored onto the
                    // strip, so both pickers show the same day.
                    inDate = DateUtils.formatYmd(date);
                    if(datePicker != null) {
                        datePicker.setSelectedDate(inDate);
                    }
                }

                @Override
                public void onSingleDateSelected(Date date) {
                    CalendarHelper.notifyDateSelected(this, date);
                }

                @Override
                public void onTitleChanged(String message) {
                }
            });
            calendarPicker.attach((RelativeLayout) findViewById(ViewIds.calendarLayout));
        }
        // Posting defers expandCalendar until the view's message queue reaches it, after the
        // current setup on the UI thread has finished.
        findViewById(ViewIds.calendarLayout).post(()-> {
            expandCalendar();
        });
    }

    /**
     * Fixed strip length of three days.
     */
    private int getCalendarDays() {
        return 3;
    }

    /**
     * Builds share data from singleId, inDate and restaurantType, as one path for miniUrl and one
     * for shareUrl. The share image is the first product image, or else the detail image. It then
     * refreshes the share button and reloads the top menu, and it runs on every refreshViews.
     */
    private void buildShareData() {
        if (productDetail == null) return;
        String miniUrl = "/packageProduct/pages/restaurantProduct/index?productCode=" + singleId + "&date=" + inDate + "&nextDays=1&type=" + restaurantType;
        String shareUrl = "/restaurantProduct?productCode=" + singleId + "&date=" + inDate + "&nextDays=1&type=" + restaurantType;
        String defImage = productDetail.getImageUrl();
        String shareImage = (productEntity.getImgs() != null && productEntity.getImgs().size() > 0) ? productEntity.getImgs().get(0) : defImage;
        productEntity.setShare_data(buildShareData(productEntity.getProduct_name(), miniUrl, shareUrl, shareImage, null));
        updateShareVisibility();
        productEntity.setTop_urls(loadMenuData());
        updateTopMenuVisibility();
    }

    /**
     * Returns the first entry of a comma-separated scenic restaurant code: "R01,R02" gives "R01".
     * A code without a comma is returned whole, and a missing detail or code gives "".
     */
    private String getRestaurantCode() {
        if (productDetail != null && !StringUtils.isEmpty(productDetail.getScenicRestaurantCode())) {
            String restaurantCode = productDetail.getScenicRestaurantCode();
            return restaurantCode.contains(",") ? restaurantCode.split(",")[0] : restaurantCode;
        }
        return "";
    }

    /**
     * Switches the status bar, the top bar icons and the title to the dark style, used once the
     * content has scrolled under the bar.
     */
    private void applyDarkIcons() {
        StatusBarUtils.setDarkMode(this);
        backButton.setImageResource(DrawableIds2.icon_back_black);
        titleText.setTextColor(getResources().getColor(ColorRes.text_def_color));
        cartButton.setImageResource(DrawableIds2.icon_shopping_cart_black);
        shareButton.setImageResource(DrawableIds2.icon_shard_black);
        menuButton.setImageResource(DrawableIds2.icon_menu_black);
        iconsDark = true;
    }

    /**
     * Restores the white icons and the light status bar used while the page sits at the top.
     */
    private void applyLightIcons() {
        StatusBarUtils.setLightMode(this);
        backButton.setImageResource(DrawableIds2.icon_back_white);
        titleText.setTextColor(getResources().getColor(ColorRes.white));
        cartButton.setImageResource(DrawableIds2.icon_shopping_cart_white);
        shareButton.setImageResource(DrawableIds2.icon_shard_white);
        menuButton.setImageResource(DrawableIds2.icon_menu_white);
        iconsDark = false;
    }

    /**
     * Any scroll position above zero raises the top bar opacity and applies the dark icons, once
     * only thanks to iconsDark. At zero the bar becomes transparent and the light icons are
     * applied on every call.
     */
    private void onContentScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 0) {
            float alpha = scrollY / 5000 > 1 ? 1 : scrollY / 500f;
            topBarView.setAlpha(alpha);
            if (!iconsDark)
                applyDarkIcons();
        } else {
            topBarView.setAlpha(0);
            applyLightIcons();
        }
    }

    /**
     * Uses each product image URL as both the original and the thumbnail. Returns an empty list,
     * not null, when there are no images.
     */
    private List<ChimelongImageEntity> buildImageEntities() {
        List<ChimelongImageEntity> entities = new ArrayList<>();
        List<String> urls = productEntity.getImgs();
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                ChimelongImageEntity info = new ChimelongImageEntity();
                info.setImg_origin_url(urls.get(i));
                info.setImg_thumb_url(urls.get(i));
                entities.add(info);
            }
        }
        return entities;
    }

    /**
     * Called with the size of the first image. The ratio string is width:height, so 750 and 500
     * give "750:500". The same image is then loaded with the loading and error placeholders.
     */
    private void setImageRatio(int width, int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) productImage.getLayoutParams();
        params.dimensionRatio = width + ":" + height;
        GlideImageLoader.loadWithPlaceholders(context, productEntity.getImgs().get(0), productImage, DrawableIds.loading_default, DrawableIds.loading_error_default);
    }

    /**
     * Restarts the two-step load from the detail request. It is used after login and by the date
     * strip.
     */
    private void reloadData() {
        loadStage = "0";
        loadDetail();
    }

    /**
     * Stops when checkProductExists rejects singleId. Stage "0" requests the detail from the
     * restaurant or the hotel endpoint. Any other stage requests a hotel-restaurant image and,
     * when benefitId is empty, the promotion tags.
     */
    private void loadDetail() {
        if (!checkProductExists(singleId))
            return;

        if ("0".equals(loadStage)) {
            if (isRestaurantType())
                ChimelongApp.dataApi.getScenicRestaurantProduct(singleId, inDate, detailCallback);
            else
                ChimelongApp.dataApi.queryHotelRestaurantProductDetail(singleId, inDate, false, detailCallback);
        } else {
            // On success the first returned URL replaces productEntity's images and the page is
            // redrawn. An empty image list keeps the current images but still redraws. A failure
            // only shows a toast.
            ChimelongApp.dataApi.getHotelImageCategories(singleId, "HOTEL_RESTAURANT", 0, 1,
                    new ResponseCallback(this) {
                        @Override
                        public void onResponse(ChimelongResponseEntity response) {
                            if ("0".equals(response.code)) {
                                HotemImageCategoryBase data = JsonUtils.parseObject(response.data, HotemImageCategoryBase.class);
                                List<String> urls = new ArrayList<>();
                                if (data.getHotelImageDataList() != null && data.getHotelImageDataList().size() > 0) {
                                    urls.add(data.getHotelImageDataList().get(0).getImageUrl());
                                    productEntity.setImgs(urls);
                                }
                                refreshViews();
                            } else {
                                Toast.makeText(getBaseContext(), response.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            if (StringUtils.isEmpty(benefitId)) {
                String postDate = inDate;
                // A date longer than 13 characters goes through reformatDateWithPattern with the
                // yyyy-MM-dd and yyyy-MM-dd HH:mm:ss patterns. Shorter dates and null are sent
                // unchanged.
                if (postDate != null && postDate.length() > 13) {
                    postDate = DateUtils.reformatDateWithPattern(postDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                }
                if (isRestaurantType())
                    ChimelongApp.dataApi.promotionParkMealProduct(singleId, postDate, promotionTagCallback);
                else
                    ChimelongApp.dataApi.promotionHotelMealProduct(singleId, postDate, promotionTagCallback);
            }
        }
    }

    /**
     * Shares only when the share data has a mini id or a share URL. wxFriend selects the target
     * passed to WxShareHelper.
     */
    private void showShareDialog(boolean wxFriend) {
        CLShareDataEntity entity = productEntity.getShare_data();
        if (entity != null && (!StringUtils.isEmpty(entity.getMini_id()) || !StringUtils.isEmpty(entity.getShare_url()))) {
            WxShareHelper.share(this, entity, wxFriend);
        }
    }

    /**
     * Shows the member banner when the product allows member entry and the user is either not
     * stored or not a member. In every other case the banner is hidden.
     */
    private void updateMemberEntry() {
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (productEntity.getMember_enter() == 1) {
            if (userEntity == null) {
                gotoVipLayout.setVisibility(View.VISIBLE);
            } else {
                if (userEntity.getIs_member() == 0) {
                    gotoVipLayout.setVisibility(View.VISIBLE);
                } else {
                    gotoVipLayout.setVisibility(View.GONE);
                }
            }
        } else {
            gotoVipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the detail and rebuilds productEntity, the shared product fields and orderEntity.
     * stocked is true for a successful response and lets this method set the buy button. Data that
     * cannot be parsed returns early and leaves the earlier state unchanged. productCode is set
     * before initDatePicker reads it, and initDatePicker runs before loadStock, which needs
     * calendarPicker.
     */
    private void bindProductDetail(String data, boolean stocked) {
        productDetail = JsonUtils.parseObject(data, RestaurantProductDetail.class);
        if (productDetail == null) return;
        productDetail.setBenefitId(benefitId);
        productEntity = productDetail.toEntity();
        // Company name and code from the intent take precedence; the detail fills them only when
        // they were not passed in.
        if (companyName == null)
            companyName = productEntity.getCompany_name();
        if (companyCode == null)
            companyCode = productEntity.getCompany_code();

        productName = productEntity.getProduct_name();
        productCode = productEntity.getSingle_id();
        restaurantName = productDetail.getRestaurantName();
        restaurantCode = isRestaurantType() ? getRestaurantCode() : productDetail.getHotelRestaurantCode();

        if (stocked) {
            if (!productEntity.isHasStock()) {
                buyButton.setEnabled(false);
                buyButton.setText("售罄");
                allPriceLayout.setVisibility(View.GONE);
            } else {
                if (isPoint == 1 && !productEntity.isHasStock()) {
                    buyButton.setText("售罄");
                    buyButton.setEnabled(false);
                    allPriceLayout.setVisibility(View.GONE);
                } else if (isPoint == 1) {
                    buyButton.setEnabled(true);
                    buyButton.setText("选择兑换");
                } else {
                    buyButton.setEnabled(true);
                    buyButton.setText("选择购买");
                }
            }
        }
        // The part of the server date before the first space replaces inDate, so the page follows
        // the day the detail was returned for.
        inDate = productDetail.getDate().split(" ")[0];
        inDate = DateUtils.filterValidDate(inDate);
        initDatePicker();
        refreshViews();

        // Moving to stage "1" before calling loadDetail starts the image and tag requests. The
        // rest of this method builds orderEntity without waiting for them.
        loadStage = "1";
        loadDetail();
        pageName = productEntity.getStats_info();
        TrackUtils.showToastWithContext(this, pageName);
        // orderEntity is created new each time, so values from an earlier binding are not carried
        // over.
        orderEntity = new ScenicChildEntity();
        orderEntity.setIs_bind_card(0);
        orderEntity.setPrice(productDetail.getPrice() + "");
        orderEntity.setIs_member(productEntity.getIs_member());
        orderEntity.setIs_point(productEntity.getIs_point());
        orderEntity.setBenefit_id(productEntity.getBenefit_id());
        orderEntity.setHasStock(productEntity.isHasStock());
        if (StringUtils.isEmpty(orderEntity.getProduct_name()))
            orderEntity.setProduct_name(productEntity.getProduct_name());
        orderEntity.setLimit_nums(ProductTypeHelper.getLimitNums(this, productEntity.getProduct_type()));
        orderEntity.setIs_cart(productEntity.getIs_cart());
        orderEntity.setProduct_type(productEntity.getProduct_type());
        // Only an ONLYCASH entry sets pay type 1. Otherwise the entity keeps its own default,
        // which showPrice and the back-tap tracking then read.
        if (productDetail.getPayTypes() != null && productDetail.getPayTypes().size() > 0) {
            for (String payType : productDetail.getPayTypes()) {
                if (payType.equals("ONLYCASH")) {
                    orderEntity.setPay_type(1);//现钱
                    break;
                }
            }
        }
        showPrice(orderEntity);
        loadStock();

        // productDetail was checked at the top, so the calendar and page-view tracking run
        // whenever binding gets this far.
        if (productDetail != null) {
            String restaurantCode = isRestaurantType() ? getRestaurantCode() : productDetail.getHotelRestaurantCode();
            trackCalendarClick(inDate, inDate, inDate,
                    productDetail.getProductName(), productDetail.getProductCode(),
                    productDetail.getRestaurantName(), restaurantCode);
            trackPageView(productDetail.getProductName(), productDetail.getProductCode(), productDetail.getRestaurantName(), restaurantCode);
        }
    }

    /**
     * Fills the price area by pay type. Cash shows the price, plus the struck-through base price
     * when one exists. Points only hides the plus sign. Points plus cash uses slider_price_min as
     * the cash part. Any other pay type hides the prices and disables buying. A missing prefix
     * falls back to ¥.
     */
    private void showPrice(ScenicChildEntity orderEntity) {
        if (orderEntity.getPay_type() == 1) {//现金支付
            pricePrefixText.setText(StringUtils.isEmpty(orderEntity.getPrice_prefix()) ? "¥" : orderEntity.getPrice_prefix());
            priceSuffixText.setText(orderEntity.getPrice_suffix());
            // Prices are parsed with Double.parseDouble, so a non-numeric price string throws a
            // NumberFormatException here.
            if (StringUtils.isNotEmpty(orderEntity.getPrice()))
                allPriceText.setText(PriceFormatter.format(Double.parseDouble(orderEntity.getPrice())));
            if (StringUtils.isNotEmpty(orderEntity.getBase_price())) {
                String basePrice = PriceFormatter.format(Double.parseDouble(orderEntity.getBase_price()));
                String pricePrefix;
                if (!StringUtils.isEmpty(orderEntity.getPrice_prefix())) {
                    pricePrefix = orderEntity.getPrice_prefix();
                } else {
                    pricePrefix = "¥";
                }
                basePriceText.setVisibility(View.VISIBLE);
                basePriceText.setText(pricePrefix + basePrice + orderEntity.getPrice_suffix());
                basePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else {
                basePriceText.setVisibility(View.GONE);
            }
        } else if (orderEntity.getPay_type() == 2) {//仅用积分
            pointPriceText.setText(orderEntity.getPoint());
            pointSuffixText.setText(orderEntity.getPoint_suffix());
            pointPlusText.setVisibility(View.GONE);
            pointSuffixText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            pointSuffixText.setTextColor(getResources().getColor(ColorRes.gray_text_color));
            basePriceText.setVisibility(View.GONE);
        } else if (orderEntity.getPay_type() == 3) {//积分+现金
            pointPriceText.setText(orderEntity.getPoint());
            pointSuffixText.setText(orderEntity.getPoint_suffix());
            pointPlusText.setVisibility(View.VISIBLE);
            pricePrefixText.setText(StringUtils.isEmpty(orderEntity.getPrice_prefix()) ? "¥" : orderEntity.getPrice_prefix());
            priceSuffixText.setText(orderEntity.getPrice_suffix());
            if (StringUtils.isNotEmpty(orderEntity.getSlider_price_min()))
                allPriceText.setText(PriceFormatter.format(Double.parseDouble(orderEntity.getSlider_price_min())));
            allPriceText.setVisibility(View.VISIBLE);
            basePriceText.setVisibility(View.GONE);
        } else {
            allPriceLayout.setVisibility(View.GONE);
            buyButton.setText("暂不可订");
            buyButton.setEnabled(false);
        }
    }

    /**
     * Fetches calendar prices and stock, except for points products. The restaurant type sends the
     * full scenic restaurant code to fetchPriceRangeAll; the hotel type sends the hotel restaurant
     * code to fetchPriceRange. calendarPicker must exist, which bindProductDetail ensures by
     * calling initDatePicker first.
     */
    private void loadStock() {
        if (productDetail == null) return;
        if (isPoint == 1) return;
        if (isRestaurantType())
            calendarPicker.fetchPriceRangeAll(productDetail.getScenicRestaurantCode(), productDetail.getProductCode());
        else
            calendarPicker.fetchPriceRange(productDetail.getHotelRestaurantCode(), productDetail.getProductCode());
    }

    /**
     * Redraws the page from productEntity and productDetail, after the detail is bound and again
     * after the image response. productEntity must be set before the call. It ends by rebuilding
     * the share data and resuming the analytics session.
     */
    private void refreshViews() {
        tagsLayout.setVisibility(productEntity.getShow_tag().size() > 0 ? View.VISIBLE : View.GONE);
        tagHelper.setShowTags(productEntity.getShow_tag());
        scrollView.setVisibility(View.VISIBLE);
        scenicLayoutShopping.setVisibility(View.VISIBLE);
        // The first product image, if any, is measured to set the image ratio. The detail image
        // URL is then loaded into the same view, and an empty URL shows the error image.
        if (productEntity.getImgs() != null && productEntity.getImgs().size() > 0) {
            GlideImageLoader.loadWithSizeCallback(context, productEntity.getImgs().get(0), (width, height) -> setImageRatio(width, height));
        } else {
            productImage.setImageResource(DrawableIds.loading_error_default);
        }

        if (productDetail != null && StringUtils.isNotEmpty(productDetail.getImageUrl())) {
            GlideImageLoader.loadWithPlaceholders(context, productDetail.getImageUrl(), productImage, DrawableIds.loading_default, DrawableIds.loading_error_default);
        } else {
            productImage.setImageResource(DrawableIds.loading_error_default);
        }

        String productName = productEntity.getProduct_name();
        nameText.setText(productName);
        titleText.setText(productName);

        // The description web view is filled only for a successful detail that has stock; in every
        // other case setContentVisible(true) is called instead.
        if (detailLoaded && productDetail.isHasStock()) {
            setContentVisible(false);
            // The description falls back from newDescription to description, and then to the fixed
            // text 暂无介绍.
            String productDes;
            if (StringUtils.isNotEmpty(productEntity.getNewDescription()))
                productDes = productEntity.getNewDescription();
            else if (StringUtils.isNotEmpty(productEntity.getDescription()))
                productDes = productEntity.getDescription();
            else
                productDes = "暂无介绍";
            // A text zoom of 90 shows the description at 90 percent of the default size. The
            // frame-box styles keep images and tables within the screen width.
            infoWebView.getSettings().setTextZoom(90);
            String html = "<html>" +
                    "<head>" +
                    "<meta http-equiv=\"Content-Type\"" +
                    "content=\"text/html; charset=UTF-8\">" +
                    "<meta name = \"viewport\"" +
                    "content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
                    "<meta name = \"format-detection\"" +
                    "content=\"telephone = no\">" +
                    "<title>编辑器</title>" +
                    "<style>" +
                    "body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{" +
                    "margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important" +
                    "}" +
                    ".frame-box{" +
                    "width:100%;" +
                    "font-size:14px;" +
                    "color:#333; " +
                    "margin:0 auto;" +
                    "overflow:hidden" +
                    "}" +
                    ".frame-box img{ " +
                    "margin:0px auto;" +
                    "height: auto;" +
                    " display:block; max-width:100%; !important;" +
                    "}" +
                    ".frame-box table{" +
                    "border-collapse: collapse;" +
                    "border: 1px solid #333;" +
                    "color:#333;" +
                    "width:100%;" +
                    "font-size:14px;" +
                    "text-align:left;" +
                    "border-right: 2px solid #333" +
                    "}" +
                    " th," +
                    "td " +
                    "{padding:5px;" +
                    "border-right: 1px solid #333" +
                    "}" +
                    " a:link,a:visited,a:hover{" +
                    "text-decoration:none;" +
                    "}" +
                    "</style>" +
                    "</head>" +
                    "<body>" +
                    "<div class=\"frame-box\">" +
                    productDes +
                    "</div>" +
                    "</body>" +
                    "</html>";
            // Loaded with an empty base URL as UTF-8. Any link tapped inside goes through the
            // client set in initViews.
            infoWebView.loadDataWithBaseURL("",
                    html, "text/html", "utf-8", null);
        } else {
            setContentVisible(true);
        }
        // The prompt text is parsed as HTML, and the notice area is shown only when the text is
        // non-empty.
        String notice = productEntity.getPrompt_text();
        if (StringUtils.isNotEmpty(notice)) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeText.setText(Html.fromHtml(notice));
        }
        updateMemberEntry();
        buildShareData();

        if (productEntity != null)
            AnalyticsHelper.resumeSession(context, productEntity.getStats_page_name());
    }

    /**
     * Asks the strip to show its expanded dates. datePicker already exists here, because only
     * initDatePicker posts this call and it does so after creating the picker.
     */
    private void expandCalendar() {
        datePicker.setMoreDateSelected(true);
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
        return "餐厅详情";
    }

    /**
     * Left empty; onCreate starts loading through loadDetail.
     */
    @Override
    public void loadData() {

    }

    /**
     * Called at the end of initViews, so the cart entry starts hidden.
     */
    protected void hideCartButton() {
        cartButton.setVisibility(View.GONE);
    }
}
