/*
 * Shows one hotel room product that is paid for with points, cash or both, and lets the user pick
 * dates and a bed type and then start a booking. onCreate reads the product code and dates from
 * the intent and calls loadProductDetail. productDetailCallback turns the reply into basicRoom,
 * whose bed list holds the selected bed as bedInfo. refreshDetailViews and updatePriceDisplay then
 * fill the banner, the category tabs with HTML in a WebView, the date row, the share and menu
 * icons and the price views. The buy button goes through a login check and an integral-order check
 * before openBooking shows the booking sheet. Dates come back from the calendar and the sheet
 * through onActivityResult codes 3, 5 and 6, and through dateSelectListener.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.activity.dialog.HotelPurchaseProDialog;
import com.zenlator.changlong.appwidget.CLServiceAdsorptionView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongHotelBasicRoomEntity;
import com.zenlator.changlong.entity.ChimelongHotelBedInfoEntity;
import com.zenlator.changlong.entity.ChimelongHotelInfoCateEntity;
import com.zenlator.changlong.entity.ChimelongImageEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.entity.company.hotel.product.HotelPointProductDetail;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.SpanBuilder;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.LogUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.DrawableIds2;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.DateSelectCallback;
import app.listener.ConfirmListener;

import app.adapter.HotelBedLayoutHelper;

import app.detail.PromotionTagView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * Most click handlers and refresh steps dereference bedInfo or basicRoom, so they assume a
 * successful detail response has already set both.
 */
public class ChimelongPointHotelSingleProductActivity extends BaseSingleProductActivity {
    private NestedScrollView hotelScroll;
    private RelativeLayout shoppingLayout;
    private ConstraintLayout sceneImgLayout;
    private ConvenientBanner banner;
    private TextView imgSizeText;
    private TextView roomText;
    private LayoutInflater inflater;
    private WebView infoWebView;
    private LinearLayout dateSelectLayout;
    private LinearLayout cateLayout;
    private RelativeLayout detsLayout;
    private TextView hotelDetsText;
    private TextView tagInfoText;
    private TextView startDateText;
    private TextView endDateText;
    private TextView totalDayText;
    private TextView checkInText;
    private TextView checkOutText;
    private CLServiceAdsorptionView serviceIcon;
    /**
     * Copied from the room's initial date block in initDatesFromRoom and read when the check-out
     * text is formatted.
     */
    private int endDateChoose;
    private LinearLayout bedInfoLayout;
    private HotelBedLayoutHelper bedAdapter;
    private TextView allPriceText;
    private TextView pricePrefixText;
    private TextView priceSuffixText;
    private TextView basePriceText;
    private TextView buyButton;
    private TextView pointPriceText;
    private TextView pointSuffixText;
    private TextView pointPlusText;
    /**
     * Built in initViews, with its root view added to promotion_layout; applyDatesToBed rebinds it
     * to the selected bed and the benefit id on every refresh.
     */
    PromotionTagView promotionView;
    /**
     * Created on the first menu tap with the room's top URLs at that moment; later taps reuse it,
     * so it keeps the items it was given first.
     */
    private CompanyTopMenuPopup menuDialog;
    private View topBarView;
    /**
     * Assigned only by showBookingSheet; onActivityResult codes 5 and 6 forward dates to it, so
     * those results assume the sheet was opened earlier.
     */
    private HotelPurchaseProDialog bookingDialog;
    @Override
    public int getLayoutId() {
        // Supplies the layout resource for this screen to the base class.
        return ResourceLayouts.chimelong_point_hotel_single_product;
    }

    private ImageView backIcon;
    private TextView topTitleText;
    private ImageView cartIcon;
    private ImageView shareIcon;
    private ImageView menuIcon;
    @Override
    public void initViews() {
        // The base class runs first; cheapText and bottomLayout are inherited fields that this
        // method assigns.
        super.initViews();

        /**
         * header 部分
         */
        cheapText = (TextView) findViewById(ViewIds.cheap_text);
        topBarView = findViewById(ViewIds.top_bar_view);
        // The top bar layout is stored in the inherited bottomLayout field, which onCreate passes
        // to ScreenUtil.fitStatusBar.
        bottomLayout = (RelativeLayout) findViewById(ViewIds.top_bar_layout);
        backIcon = (ImageView) findViewById(ViewIds.back);
        topTitleText = (TextView) findViewById(ViewIds.top_title_text);
        cartIcon = (ImageView) findViewById(ViewIds.image_shopping_cart);
        shareIcon = (ImageView) findViewById(ViewIds.image_shard);
        menuIcon = (ImageView) findViewById(ViewIds.image_menu);

        // content
        hotelScroll = (NestedScrollView) findViewById(ViewIds.hotel_scroll);
        shoppingLayout = (RelativeLayout) findViewById(ViewIds.shopping_layout);
        sceneImgLayout = (ConstraintLayout) findViewById(ViewIds.scenic_img_layout);

        banner = (ConvenientBanner) findViewById(ViewIds.convenientBanner);
        imgSizeText = (TextView) findViewById(ViewIds.img_size);
        cateLayout = (LinearLayout) findViewById(ViewIds.scenic_info_cate_layout);
        infoWebView = (WebView) findViewById(ViewIds.hotel_single_info);

        // bed
        roomText = (TextView) findViewById(ViewIds.room_text);
        bedInfoLayout = (LinearLayout) findViewById(ViewIds.bed_info_flex_box_layout);
        hotelDetsText = (TextView) findViewById(ViewIds.hotel_dets_text);
        tagInfoText = (TextView) findViewById(ViewIds.tag_info);
        startDateText = (TextView) findViewById(ViewIds.start_date);
        endDateText = (TextView) findViewById(ViewIds.end_date);
        totalDayText = (TextView) findViewById(ViewIds.total_day);
        checkInText = (TextView) findViewById(ViewIds.check_in_text);
        checkOutText = (TextView) findViewById(ViewIds.check_out_text);
        dateSelectLayout = (LinearLayout) findViewById(ViewIds.hotel_date_select_layout);
        // price
        allPriceText = (TextView) findViewById(ViewIds.all_price);
        pricePrefixText = (TextView) findViewById(ViewIds.price_prefix);
        priceSuffixText = (TextView) findViewById(ViewIds.price_suffix);
        pointPriceText = (TextView) findViewById(ViewIds.point_price);
        pointSuffixText = (TextView) findViewById(ViewIds.point_suffix);
        pointPlusText = (TextView) findViewById(ViewIds.point_plus);
        basePriceText = (TextView) findViewById(ViewIds.base_price);
        buyButton = (TextView) findViewById(ViewIds.all_shopping);
        // promotion detail
        detsLayout = (RelativeLayout) findViewById(ViewIds.hotel_dets_layout);
        // The promotion tag view is built in code rather than inflated from the layout, so it has
        // to be added to promotion_layout by hand.
        promotionView = new PromotionTagView(this);

        LinearLayout promotionLayout = (LinearLayout)
                findViewById(ViewIds.promotion_layout);
        promotionLayout.addView(promotionView.getRootView());
        // The info WebView cannot take focus and is disabled, and its text is zoomed to 90
        // percent.
        infoWebView.setFocusable(false);
        infoWebView.setEnabled(false);
        infoWebView.getSettings().setTextZoom(90);
        infoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 加载完成后重新测量 WebView
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED);
                infoWebView.measure(widthMeasureSpec, heightMeasureSpec);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any non-blank URL the page tries to open goes to the external links activity
                // with redirect_url and a fixed title, and returning true stops the WebView from
                // loading it itself; blank URLs fall back to the default handling.
                if (StringUtils.isNotBlank(url)) {
                    Intent intent= new Intent();
                    intent.setClass(getHostActivity(), ChimelongExternallinksActivity.class);
                    intent.putExtra("redirect_url", url);
                    intent.putExtra("title","悦途假日");
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        serviceIcon = (CLServiceAdsorptionView) findViewById(ViewIds.customerServiceIcon);
        // A tap on the floating service icon's content is routed to onServiceIconClick.
        serviceIcon.setContentClickListener(this::onServiceIconClick);

    }

    /**
     * Every listener is this activity, so onClick sorts out each tap by view id; gotoVipLayout and
     * closeText are inherited views.
     */
    @Override
    public void bindListeners() {
        /**
         * 监听
         */
        hotelScroll.setOnScrollChangeListener(scrollListener);
        cartIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        dateSelectLayout.setOnClickListener(this);
        detsLayout.setOnClickListener(this);
        sceneImgLayout.setOnClickListener(this);
        gotoVipLayout.setOnClickListener(this);
        closeText.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The page-view event is sent only when a bed is selected; member_id is an empty string
        // when there is no current user. refreshDetailViews calls this at its end, so each
        // refresh, including a bed switch, sends the event again.
        if (bedInfo != null) {
            HParams params = new HParams();
            params.setParams("company_name", bedInfo.getCompany_name());
            params.setParams("company_code", bedInfo.getCompany_code());
            params.setParams("product_name", bedInfo.getRoom_name());
            params.setParams("product_code", bedInfo.getProduct_code());
            ChimelongUserEntity user = ChimelongApp.currentUser;
            if (user != null) {
                params.setParams("member_id", user.getMember_id());
            } else {
                params.setParams("member_id", "");
            }
            AnalyticsHelper.onActionWithValue(context, "app_hotel_detail_pv", 1, params);
        }
    }


    @Override
    public String getTitleText() {
        return "房间详情";
    }

    @Override
    public int getBarColor() {
        // The bar starts transparent; onScrollChanged fades topBarView in as the content scrolls.
        return getResources().getColor(ColorRes.transparent);
    }

    /**
     * The banner auto-turn period in milliseconds, used by onResume and setupBanner.
     */
    protected static int bannerTurnInterval = 5000;
    /**
     * Shared with the banner through setPages; collectBannerUrls clears and refills this same
     * list, so the banner keeps the reference it was given.
     */
    protected List imageUrls = new ArrayList();
    protected OnItemClickListener bannerItemListener = position -> onBannerItemClick(position);

    /**
     * Registers the holder factory and the url list with the banner, with the page indicator
     * drawables in unselected-then-focused order. Items are clicked through bannerItemListener.
     * refreshDetailViews calls this before setupBanner fills imageUrls.
     */
    protected void initBanner() {
        banner.setPages(
                this::createBannerLoader
                , imageUrls)
                .setPageIndicator(new int[]{DrawableIds2.ic_home_page_indicator, DrawableIds2.ic_home_page_indicator_focused})
                .setOnItemClickListener(bannerItemListener);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page resets the banner's touch flag to false.
                boolean beTouch = banner.isTouch;
                banner.isTouch = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Called by the banner whenever it needs a page holder; each call returns a new holder bound
     * to this context.
     */
    private BannerImageHolder createBannerLoader() {
        // banner create
        return new BannerImageHolder(context);
    }
    private static void onBannerItemClick(int position) {
      // 轮播图点击不做处理
  }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 3){
            // Both dates come from the calendar extras, and the date texts are updated at once.
            // The reload that follows calls initDatesFromRoom, which replaces inDate and outDate
            // with the dates in the reply.
            inDate = data.getStringExtra("selectStartDate");
            outDate = data.getStringExtra("selectEndDate");
            updateDateTexts();

            loadProductDetail();
            HParams params = new HParams();
            // select_date is the JSON of the chosen date range, preview_days is the day count from
            // today to check-in, and preview_stay_nights is the night count that updateDateTexts
            // also shows. Check-in three days from today for two nights gives 3 and 2.
            params.setParams("select_date", JsonUtils.toJson(DateUtils.getDateRange(inDate, outDate)));
            params.setParams("company_name", StringUtils.logAndReturn(bedInfo.getCompany_name()));
            params.setParams("company_code", StringUtils.logAndReturn(bedInfo.getCompany_code()));
            params.setParams("calendar_click_date", StringUtils.logAndReturn(DateUtils.getTodayDate().replace("-", "")));
            params.setParams("preview_days", StringUtils.formatIntLogged(DateUtils.getDaysUntil(inDate)));
            params.setParams("preview_stay_nights", StringUtils.formatIntLogged((int) DateUtils.daysBetweenStrings(outDate, inDate)));
            // onCreate sets isPoint to 1, which picks the points-mall event name.
            if (isPoint == 1) {
                AnalyticsHelper.onActionWithValue(context, "app_points_mall_hotel_product_detail_calender_click", 1, params);
            } else {
                AnalyticsHelper.onActionWithValue(context, "app_hotel_product_detail_calender_click", 1, params);
            }

        } else if (resultCode == RESULT_OK && requestCode == 5) {
            String checkIn = data.getStringExtra("selectStartDate");
            // Code 5 carries only a start date, which goes to the open booking sheet.
            bookingDialog.updateCheckInDate(checkIn);

        } else if (resultCode == RESULT_OK && requestCode == 6) {
            String newCheckIn = data.getStringExtra("selectStartDate");
            String newCheckOut = data.getStringExtra("selectEndDate");
            bookingDialog.updateDates(newCheckIn, newCheckOut);
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            // A login result reloads the detail only when type is "login"; the VIP prompt is
            // hidden on any OK result from code 200.
            String type = data.getStringExtra("type");
            if ("login".equals(type)) {
                loadProductDetail();
            }
            gotoVipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first. One Intent is built up front and is filled in only
        // by the branches that start an activity.
        super.onClick(v);
        int viewId = v.getId();
        Intent intent = new Intent();
        if (viewId == ViewIds.back) {
            // This branch only reports analytics, and only when the selected bed is a camp bed
            // with tips whose pay type is not 0.
            if (basicRoom != null) {
                ChimelongHotelBedInfoEntity campBed = findCampBed(basicRoom.getBed_info());
                if (campBed != null) {
                    if (campBed.getPay_type() != 0 ) {
                        HParams params = new HParams();
                        params.setParams("pay_types", StringUtils.formatIntLogged(campBed.getPay_type()));
                        AnalyticsHelper.onActionWithParams(context, "app_points_detail_navigator_back_click", params);
                    }
                }
            }
        } else if (viewId == ViewIds.hotel_date_select_layout || viewId == ViewIds.hotel_end_layout) {
            openDateCalendar();
            // Both bedInfo and basicRoom are read here, so this tap needs a loaded product.
            TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(bedInfo.getHotel_name(), basicRoom.getRoom_name(), "%s-%s^产品详情%%选择日期"));
        } else if (viewId == ViewIds.image_shopping_cart) {
                // Without a local user the cart tap opens login without waiting for a result; with
                // one, it opens the cart and sends a tracking call.
                if (!ChimelongApp.hasLocalUser) {
                    intent.setClass(getHostActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getHostActivity(), ChimelongShoppingCartActivity.class);
                    startActivity(intent);
                    TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(bedInfo.getHotel_name(), basicRoom.getRoom_name(), "%s-%s^产品详情%%加入购物车"));
                }
        } else if (viewId == ViewIds.image_shard) {
                new ShareDialog(this, ResourceStyles.chimelongDialog, shareListener).show();

                TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(bedInfo.getHotel_name(), basicRoom.getRoom_name(), "%s-%s^产品详情%%分享"));
        } else if (viewId == ViewIds.image_menu) {
            // The menu is built once with the room's current top URLs and then shown anchored to
            // the menu icon.
            if (menuDialog == null) {
                menuDialog = new CompanyTopMenuPopup(this);
                menuDialog.setMenuItems(basicRoom.getTop_urls());
            }
            menuDialog.showAt(menuIcon);
        } else if (viewId == ViewIds.hotel_dets_layout) {
            intent.setClass(getHostActivity(), CLPointsHotelCompanyHomeActivity.class);
            // The company home screen gets the hotel id of the selected bed as hotelCode.
            intent.putExtra("hotelCode", bedInfo.getHotel_id());
            startActivity(intent);

            TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(bedInfo.getHotel_name(), basicRoom.getRoom_name(), "%s-%s^产品详情%%子公司首页"));
            trackCompanyClick();
        } else if (viewId == ViewIds.scenic_img_layout) {
            Bundle bundle = new Bundle();
            // The gallery opens at position 0, and only when the selected bed has at least one
            // image; the tracking call is sent either way.
            List list = buildImageEntities();
            if (list.size() > 0) {
                bundle.putSerializable("data", (Serializable) list);
                bundle.putInt("position", 0);
                intent.putExtras(bundle);
                intent.setClass(getHostActivity(), ChimelongViewPageGalleryActivity.class);
                startActivity(intent);
            }

            TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(bedInfo.getHotel_name(), basicRoom.getRoom_name(), "%s-%s^产品详情%%查看相册"));
        } else if (viewId == ViewIds.close_text) {
            // commit writes the flag right away; once it is stored, the VIP prompt counts as
            // dismissed, and the layout is hidden.
            ChimelongApp.preferences.edit().putBoolean("hotel_single_dialog_state", true).commit();
            gotoVipLayout.setVisibility(View.GONE);
        } else if (viewId == ViewIds.goto_text) {
            // login state check
            ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            // The dismissal flag is stored only when a user record exists in the local database,
            // but the VIP center opens in both cases, and its result returns through code 200.
            if (user != null) {
                ChimelongApp.preferences.edit().putBoolean("hotel_single_dialog_state", true).commit();
                gotoVipLayout.setVisibility(View.GONE);
            }
            LinkRouter.openVipCenterForResult(getHostActivity());
        } else if (viewId == ViewIds.all_shopping) {
            // A logged-in tap asks the server whether an integral order can be checked out, and
            // the answer goes to orderCheckCallback. Otherwise login opens with code 200, whose
            // result reloads the detail.
            if (ChimelongApp.hasLocalUser) {
                ChimelongApp.dataApi.canCheckoutIntegralOrder(orderCheckCallback);
            } else {
                Intent intent1 = new Intent(context, LoginActivity.class);
                startActivityForResult(intent1, 200);
            }
        }
    }

    /**
     * 页面创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bottomLayout is read right after super.onCreate, so it must already be assigned at that
        // point.
        ScreenUtil.fitStatusBar(context, bottomLayout);
        productCode3 = getIntent().getStringExtra("single_id");
        inDate = getIntent().getStringExtra("in_date");
        outDate = getIntent().getStringExtra("out_date");
        benefitId = getIntent().getStringExtra("benefit_id");
        isNetRoom = getIntent().getBooleanExtra("isNetRoom", false);
        // After filtering, a blank check-in date also clears the check-out date, so the request
        // never has a check-out date without a check-in date.
        inDate = DateUtils.filterValidDate(inDate);
        isPoint = 1;
        if (StringUtils.isBlank(inDate)) {
            outDate = "";
        }

        // Both dates are cut to their first 10 characters, so a value like "yyyy-MM-dd HH:mm:ss"
        // keeps only "yyyy-MM-dd"; a non-blank value shorter than 10 characters makes substring
        // throw.
        if(StringUtils.isNotBlank(inDate)){
            inDate = inDate.substring(0, 10);
        }
        if(StringUtils.isNotBlank(outDate)){
            outDate = outDate.substring(0, 10);
        }

        // The inflater must be set before the detail reply arrives, because bindCateMenu uses it
        // when building the tabs.
        this.inflater = LayoutInflater.from(this);
        // The reply sets the bed, the prices and the check-in and check-out dates shown on the
        // page.
        loadProductDetail(); // 产品详情 更新 入住/离店时间

        ChimelongApp.dataApi.reportGdtAction("PRODUCT_VIEW", -1.0);
    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // statsPageName stays empty until a bed is tapped, so no session is paused before then.
        if (StringUtils.isNotBlank(statsPageName)) {
            AnalyticsHelper.pauseSession(context, statsPageName);
        }

        // Turning stops on pause, and onResume starts it again only when the banner has more than
        // one item.
        banner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (banner.getmDatas() != null) {
            if (banner.getmDatas().size() > 1) {
                banner.startTurning(bannerTurnInterval);
            }
        }
    }

    private void refreshDetailViews() {
        // The scroll content and the buy bar become visible even when no bed is selected;
        // everything after the null check needs bedInfo.
        hotelScroll.setVisibility(View.VISIBLE);
        shoppingLayout.setVisibility(View.VISIBLE);

        if (bedInfo == null) {
            return;
        }
        // The banner is set up only when the bed has banner images, but the count text uses the
        // size of the separate img list.
        if (bedInfo.getBannerImg() != null && bedInfo.getBannerImg().size() > 0) {
            initBanner();
            setupBanner();
            imgSizeText.setText(bedInfo.getImg().size() + "张");
        }
        topTitleText.setText(bedInfo.getRoom_name());
        SpanBuilder spanBuilder = new SpanBuilder();
        // The fixed label is drawn at 0.75 size in the accent color, then three spaces and the
        // room name follow in the default style.
        spanBuilder.appendStyled("已选", new RelativeSizeSpan(0.75f),
                new ForegroundColorSpan(getResources().getColor(ColorRes.color_7809FF)));
        spanBuilder.appendStyled("   ").appendStyled(bedInfo.getRoom_name());
        roomText.setText(spanBuilder.builder);
        bindCateMenu();
        hotelDetsText.setText(bedInfo.getHotel_name());
        // A bed that cannot be shared hides the share icon here, but buildShareData at the end of
        // this method sets the icon again from the bed's share data.
        if (bedInfo.getIs_share() == 0) {
            shareIcon.setVisibility(View.GONE);
        }
        // The current dates are written onto the bed before the selected bed is read, so the
        // promotion view and the booking sheet see the same dates.
        applyDatesToBed();
        ChimelongHotelBedInfoEntity selectedBed = findSelectedBed();
        if (selectedBed != null) {
            if (selectedBed.getIs_camp() == 1 && StringUtils.isNotBlank(selectedBed.getMkt_tips())) {
                campText.setVisibility(View.VISIBLE);
                campText.setText(selectedBed.getMkt_tips());
            } else {
                campText.setVisibility(View.GONE);
            }
        }
        // The selected bed's company name and code are copied onto the room, and showBookingSheet
        // later passes them to the booking dialog.
        if (basicRoom != null && selectedBed != null) {
            basicRoom.setCompany_name(selectedBed.getCompany_name());
            basicRoom.setCompany_code(selectedBed.getCompany_code());
        }

        updateVipLayout(bedInfo.getMember_enter());
        loadData();
        buildShareData();
    }

    /**
     * Tells which icon set is shown, so scrolling down switches to the dark set only once; at the
     * top the light set is applied on every scroll event.
     */
    private boolean iconsDark = false;
    private void applyDarkIcons() {
        backIcon.setImageResource(DrawableIds2.icon_back_black);
        topTitleText.setTextColor(getResources().getColor(ColorRes.text_def_color));
        cartIcon.setImageResource(DrawableIds2.icon_shopping_cart_black);
        shareIcon.setImageResource(DrawableIds2.icon_shard_black);
        menuIcon.setImageResource(DrawableIds2.icon_menu_black);
        iconsDark = true;
    }
    private void applyLightIcons() {
        backIcon.setImageResource(DrawableIds2.icon_back_white);
        topTitleText.setTextColor(getResources().getColor(ColorRes.white));
        cartIcon.setImageResource(DrawableIds2.icon_shopping_cart_white);
        shareIcon.setImageResource(DrawableIds2.icon_shard_white);
        menuIcon.setImageResource(DrawableIds2.icon_menu_white);
        iconsDark = false;
    }

    /**
     * The stay dates in the form the detail query and the calendar use; they are set from the
     * intent, the calendar result or the room's initial dates.
     */
    private String inDate;
    private String outDate;
    private String benefitId;
    /**
     * Title of the category tab whose HTML is shown; tabs are matched by title, not by position.
     */
    private String selectedCateTitle;
    private String infoHtml;

    /**
     * Restyles every tab by comparing its tagged category title with the tapped one: the match
     * gets the visible marker and the bold font, the rest get the hidden marker and the regular
     * font. Tapping the tab already shown stops after the restyle, so the page does not reload.
     * Two categories with the same title would both be highlighted.
     */
    private View.OnClickListener cateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChimelongHotelInfoCateEntity nCate = (ChimelongHotelInfoCateEntity) v.getTag();
            // 处理样式
            int childCount = cateLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                LinearLayout bar = (LinearLayout) cateLayout.getChildAt(i);
                TextView topText = (TextView) bar.findViewById(ViewIds.cate_text);
                View selectView = bar.findViewById(ViewIds.cate_view);

                ChimelongHotelInfoCateEntity sCate = (ChimelongHotelInfoCateEntity) bar.getTag();
                if (nCate.getTitle().equals(sCate.getTitle())) {
                    selectView.setVisibility(View.VISIBLE);
                    topText.setTextSize(14);
                    topText.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
                    topText.setTypeface(ResourcesCompat.getFont(ChimelongPointHotelSingleProductActivity.this, Ids.fzlthjwcu));
                } else {
                    selectView.setVisibility(View.INVISIBLE);
                    topText.setTextSize(14);
                    topText.setTextColor(getResources().getColor(ColorRes.color_767676));
                    topText.setTypeface(ResourcesCompat.getFont(ChimelongPointHotelSingleProductActivity.this, Ids.fzlthjw));
                }
            }

            if (selectedCateTitle.equals(nCate.getTitle())) {
                return;
            }
            selectedCateTitle = nCate.getTitle();
            // 展示情况
            infoHtml = nCate.getInfo();
            // The category's HTML is wrapped in a frame-box div whose CSS removes margins, breaks
            // long words and limits images to the page width. It is loaded with a null base URL.
            String html = "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\">" +
                    "<meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
                    "<meta name = \"format-detection\"content=\"telephone = no\">" +
                    "<title>编辑器</title>" +
                    "<style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style>" +
                    "</head><body>" +
                    "<div class=\"frame-box\">" + infoHtml + "</div>" +
                    "</body></html>";
            infoWebView.loadDataWithBaseURL(null, html ,"text/html", "utf-8", null);

            // The tracking text combines hotel name, room name and the new tab title.
            TrackUtils.showToastMessage(TrackUtils.formatThreeArgs(bedInfo.getHotel_name(), basicRoom.getRoom_name(), selectedCateTitle, "%s-%s^产品详情%%%s"));
        }
    };

    /**
     * Rebuilds the tabs from the selected bed's categories after clearing the old ones. A null or
     * empty list leaves no tabs, and the WebView keeps whatever it showed before. The first
     * category is selected and its HTML loaded at once. Each tab carries its category as its tag
     * for cateClickListener, and weight 1 gives all tabs equal width.
     */
    private void bindCateMenu() {
        cateLayout.removeAllViews();
        List<ChimelongHotelInfoCateEntity> cates = bedInfo.getProduct_info();
        if (cates == null) {
            return;
        }
        for (int i = 0; i < cates.size(); i++) {
            ChimelongHotelInfoCateEntity cate = cates.get(i);
            LinearLayout bar = (LinearLayout)
                    inflater.inflate(ResourceLayouts.chimelong_scenic_catemenu_item, null);
            TextView topText = (TextView) bar.findViewById(ViewIds.cate_text);
            View selectView = bar.findViewById(ViewIds.cate_view);

            topText.setText(cate.getTitle());
            if (i == 0) {
                // first
                selectView.setVisibility(View.VISIBLE);
                topText.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
                topText.setTextSize(14);
                topText.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));

                infoHtml = cate.getInfo();
                selectedCateTitle = cate.getTitle();
                String html = "<html><head><meta http-equiv=\"Content-Type\"content=\"text/html; charset=UTF-8\">" +
                        "<meta name = \"viewport\"content=\"width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
                        "<meta name = \"format-detection\"content=\"telephone = no\">" +
                        "<title>编辑器</title>" +
                        "<style>body,div,p,span,a,section,article,li,em,ul,dt,dd,dl,ol{margin:0; padding:0; word-break:break-all !important; work-wrap:break-word !important; white-space:inherit !important}.frame-box{width:100%; margin:0 auto;overflow:hidden}.frame-box img{ margin:0px auto;height: auto; display:block; max-width:100%; !important;} a:link,a:visited,a:hover{text-decoration:none;}</style>" +
                        "</head><body>" +
                        "<div class=\"frame-box\">" + infoHtml + "</div>" +
                        "</body></html>";
                infoWebView.loadDataWithBaseURL(null, html ,"text/html", "utf-8", null);
            } else {
                selectView.setVisibility(View.INVISIBLE);
                topText.setTextSize(14);
                topText.setTextColor(getResources().getColor(ColorRes.color_767676));
                topText.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjw));
            }

            bar.setTag(cate);
            bar.setOnClickListener(cateClickListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            bar.setLayoutParams(layoutParams);
            cateLayout.addView(bar);
        }
    }


    /**
     * Builds gallery entries from the bed's img list, using each URL as both original and
     * thumbnail; a null list gives an empty result.
     */
    private List buildImageEntities() {
        List result = new ArrayList();
        List<String> bannerImgs = bedInfo.getImg();
        if (bannerImgs != null) {
            for (int i = 0; i < bannerImgs.size(); i++) {
                ChimelongImageEntity image = new ChimelongImageEntity();
                image.setImg_origin_url(bannerImgs.get(i));
                image.setImg_thumb_url(bannerImgs.get(i));
                result.add(image);
            }
        }
        return result;
    }
    /**
     * Refills the shared imageUrls list in place with each banner item's image URL and returns
     * that same list.
     */
    private List collectBannerUrls(List list) {
        imageUrls.clear();
        for (int i = 0; i < list.size(); i++) {
            HotelImageEventDataList imgObj = (HotelImageEventDataList) list.get(i);
            imageUrls.add(imgObj.getImageUrl());
        }
        return imageUrls;
    }

    /**
     * 页内基础数据
     */
    private String productCode3;
    /**
     * The bed whose prices and details are shown; it is set from the detail reply, a bed tap or a
     * date change in the booking sheet.
     */
    private ChimelongHotelBedInfoEntity bedInfo;

    /**
     * The tapped bed becomes bedInfo, and after all selections are cleared its is_select is set to
     * 1, so findSelectedBed returns it from then on. The session of the previous page name is
     * paused before the refresh, the old statsInfo is sent before it is replaced, and a session is
     * then resumed under the new bed's page name.
     */
    HotelBedLayoutHelper.BedClickListener bedSelectListener = new HotelBedLayoutHelper.BedClickListener() {
        @Override
        public void onBedClick(ChimelongHotelBedInfoEntity bed) {
            bedInfo = bed;
            updateShareVisibility();
            bedAdapter.clearSelection();
            bedInfo.setIs_select(1);
            bedAdapter.refresh();
            List maxi = bedInfo.getMaxi();
            if (StringUtils.isNotBlank(statsPageName)) {
                AnalyticsHelper.pauseSession(context, statsPageName);
            }
            refreshDetailViews();
            updatePriceDisplay();
            TrackUtils.showToastWithContext(getHostActivity(), statsInfo);
            statsInfo = bedInfo.getStats_info();
            if (bedInfo != null) {
                statsPageName = bedInfo.getStats_page_name();
                if (StringUtils.isNotBlank(statsPageName)) {
                    AnalyticsHelper.resumeSession(context, bedInfo.getStats_page_name());
                }
            }
        }
    };

    /**
     * Room built from the detail reply; it owns the bed list that bedInfo is picked from.
     */
    private ChimelongHotelBasicRoomEntity basicRoom;
    private boolean isNetRoom;

    /**
     * Codes "0", "21001" and "21002" all carry product data; the last two also lock the buy button
     * after the views are filled. "888888" opens res.data as a web link, and "900001" shows an
     * action dialog. Any other code shows the message and marks the product as not bookable.
     */
    private final ResponseCallback productDetailCallback = new ResponseCallback(this){
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            LogUtils.log("==========", "酒店积分产品详情 res: " + res);
            if ("0".equals(res.code) || "21001".equals(res.code) || "21002".equals(res.code)) {
                HotelPointProductDetail detail = JsonUtils.parseObject(res.data, HotelPointProductDetail.class);
                if (detail == null) {
                    return;
                }
                // basic room
                int productType = ProductTypeHelper.getLimitNums(ChimelongPointHotelSingleProductActivity.this,
                        "HOTEL");
                basicRoom = detail.toHotelBasicRoomEntity(isNetRoom, productType); // 酒店
                // The selected bed is the first with is_select 1; productName and productCode are
                // inherited fields filled from it.
                bedInfo = findSelectedBed();
                if (bedInfo != null) {
                    productName = bedInfo.getProduct_name();
                    productCode = bedInfo.getProduct_code();
                }

                // A new bed layout helper is built for every reply; it draws the beds into
                // bedInfoLayout and reports taps to bedSelectListener.
                bedAdapter= new HotelBedLayoutHelper(ChimelongPointHotelSingleProductActivity.this.context, basicRoom.getBed_info(), bedInfoLayout, true);
                bedAdapter.setListener(bedSelectListener);
                // isVisible is true when the reply has no products.
                boolean isVisible = detail.getProducts() == null || detail.getProducts().size() == 0;
                setContentVisible(isVisible);
                // The reply's initial dates replace the requested ones before refreshDetailViews,
                // so applyDatesToBed and the share path use them.
                initDatesFromRoom();
                refreshDetailViews();

                updatePriceDisplay();

                // This runs after updatePriceDisplay, so the locked button text and the cleared
                // prices win over what that method set.
                if ("21001".equals(res.code) || "21002".equals(res.code)) {
                    buyButton.setEnabled(false);
                    buyButton.setText("暂不可订");
                    clearPriceViews();
                }
            } else if ("888888".equals(res.code)) {
                LinkRouter.openWebFromActivity(res.data, ChimelongPointHotelSingleProductActivity.this.getHostActivity());
            } else if ("900001".equals(res.code)) {
                showActionDialog(res.message, 0);
            } else {
                setContentVisible(true);
                Toast.makeText(ChimelongPointHotelSingleProductActivity.this.getHostActivity(), res.message, Toast.LENGTH_LONG).show();
                buyButton.setEnabled(false);
                clearPriceViews();
                // The failure text depends on isPoint, which onCreate sets to 1 here.
                if (isPoint == 1) {
                    buyButton.setText("售罄");
                } else {
                    buyButton.setText("暂不可订");
                }
                // Every bed keeps booking 0 and blank prices and prefixes, so later reads of these
                // beds find nothing to show.
                if (basicRoom != null && basicRoom.getBed_info() != null) {
                    for (ChimelongHotelBedInfoEntity bed : basicRoom.getBed_info()) {
                        bed.setBooking(0);
                        bed.setBase_price("");
                        bed.setPrice("");
                        bed.setPoint_prefix("");
                        bed.setPrice_prefix("");
                        bed.setPrice_suffix("");
                    }
                }
            }
        }

        @Override
        public void onRequestStart() {
            super.onRequestStart();
            LoadingDialog.showLoading(ChimelongPointHotelSingleProductActivity.this.getHostActivity(), "请稍候", true, ChimelongPointHotelSingleProductActivity.this);
        }
    };

    /** A link in the product's text opens in the external links activity, as the info page's links do. */
    public static void openLinkStatic(Activity activity, String url) {
        // Starts the same activity with the same extras as the WebView client's link override, for
        // code that only has an Activity.
        Intent intent = new Intent(activity, ChimelongExternallinksActivity.class);
        intent.putExtra("redirect_url", url);
        intent.putExtra("title", "悦途假日");
        activity.startActivity(intent);
    }

    /**
     * Writes the current stay dates onto the selected bed and rebinds the promotion view with the
     * benefit id; callers must make sure bedInfo is not null.
     */
    private void applyDatesToBed() {
        bedInfo.setIn_date(inDate);
        bedInfo.setOut_date(outDate);
        promotionView.bind(bedInfo, benefitId);
    }

    /**
     * Confirm shares with shareProduct(false) and cancel with shareProduct(true), which
     * WxShareHelper.share receives as isToTimeline.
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
    private void shareProduct(boolean isToTimeline) {
        // Nothing is shared when the selected bed has no share data; buildShareData stores it on
        // the bed during each refresh.
        CLShareDataEntity shareData = bedInfo.getShare_data();
        if (shareData == null) {
            return;
        }

        WxShareHelper.share(this, shareData, isToTimeline);
    }

    /**
     * Called by the booking sheet after its dates change: the bed layout refreshes, the selected
     * bed is read again, and prices are updated before the rest of the page.
     */
    private DateSelectCallback dateSelectListener = new DateSelectCallback() {
        @Override
        public void onDateChanged() {
            bedAdapter.refresh();
            bedInfo = findSelectedBed();
            updatePriceDisplay();
            refreshDetailViews();
        }
    };

    /**
     * Passes each scroll change to onScrollChanged for the top bar fade.
     */
    private NestedScrollView.OnScrollChangeListener scrollListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);

    private void loadProductDetail() {
        // The query runs only when checkProductExists accepts the product code; its first argument
        // is an empty string.
        if (!checkProductExists(productCode3)) {
            return;
        }
        ChimelongApp.dataApi.queryHotelPointProduct("", productCode3, inDate, outDate, productDetailCallback);
    }
    /**
     * Needs a room with its initial date block; the end-date choice is kept together with the two
     * dates before the texts are redrawn.
     */
    private void initDatesFromRoom() {
        inDate = basicRoom.getInit_date().getStart_date();
        outDate = basicRoom.getInit_date().getEnd_date();
        endDateChoose = basicRoom.getInit_date().getEnd_date_choose();
        updateDateTexts();
    }
    private void updateDateTexts() {
        // Both dates are shown as "MM月dd日" with their short weekday names. The night count is the
        // day difference between outDate and inDate, so a check-out two days after check-in shows
        // 2 in the text.
        String startText = DateUtils.reformatDate(inDate, "MM月dd日");
        String endText = endDateChoose == 0 ? DateUtils.formatDate(DateUtils.parseDate(outDate), "MM月dd日")
                : DateUtils.formatDate(DateUtils.parseDate(outDate), "MM月dd日");
        long nights = DateUtils.daysBetweenStrings(outDate, inDate);
        startDateText.setText(startText);
        endDateText.setText(endText);
        checkInText.setText(DateUtils.getShortWeekdayName(DateUtils.parseDateMillis(inDate)));
        checkOutText.setText(DateUtils.getShortWeekdayName(DateUtils.parseDateMillis(outDate)));
        totalDayText.setText("住" + nights + "晚");
    }
    private void buildShareData() {
        // The share path carries the product code and both stay dates as query parameters. The
        // cover is the bed's first image, or empty when it has none.
        String pathUrl = "/packageIntegral/pages/hotelProduct/index?productCode=" + productCode3 + "&checkIn=" + inDate + "&checkOut=" + outDate;
        String coverImage = "";
        if (bedInfo.getImg() != null && bedInfo.getImg().size() > 0) {
            coverImage = bedInfo.getImg().get(0);
        }
        CLShareDataEntity shareData = buildShareData(bedInfo.getProduct_name(), pathUrl,
                "/index", coverImage, null);
        // The share data is stored on the bed object, so each refresh after a bed switch builds it
        // again for the new bed.
        bedInfo.setShare_data(shareData);
        updateShareVisibility();
        // Menu items are reloaded and the menu, share and cart icons updated every time the share
        // data is rebuilt.
        basicRoom.setTop_urls(loadMenuData());
        updateMenuVisibility();
        updateCartVisibility();
    }

    private void openDateCalendar() {
        // The calendar spans today to 365 days after the current check-in date and opens on that
        // date; its result returns through code 3.
        Intent intent= new Intent();
        intent.setClass(this, ChimelongNewCalendarActivity.class);
        intent.putExtra("startDate", DateUtils.formatYmd(new Date()));
        intent.putExtra("endDate", DateUtils.plusDays(inDate, 365));
        intent.putExtra("selectDate", inDate);
        // Net rooms allow a range of up to 15 and no automatic end date; other rooms pass the
        // bed's stay nights as rangeNum and let the calendar pick the end date.
        if (isNetRoom) {
            intent.putExtra("maxRange", 15);
        } else {
            if (bedInfo != null) {
                intent.putExtra("rangeNum", bedInfo.getStayNight());
            }
        }

        intent.putExtra("endAutoSelect", !isNetRoom);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 3);
    }
    private void openBooking() {
        // The sheet is shown before any tracking; bedInfo is read on the next line, before the
        // null check further down.
        showBookingSheet();
        TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(bedInfo.getHotel_name(), basicRoom.getRoom_name(), "%s-%s^产品详情%%预定按钮"));
        if (bedInfo != null) {
            // The booking event carries the stay dates and the selected bed's product name, code
            // and type; the other fields are null.
            trackBooking(inDate, outDate,null, bedInfo.getProduct_name(), bedInfo.getProduct_code(),
                    bedInfo.getProduct_type(), null, null, null);
        }
    }

    /**
     * Scrolling down fades the top bar in and switches to dark icons once; at scroll 0 the bar is
     * fully transparent and light icons are applied.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float alpha;
        if (scrollY > 0) {
            // For scrollY 250, integer division by 5000 gives 0, so the else value is used and
            // alpha is 250 / 500f = 0.5.
            alpha = (scrollY / 5000 )> 1 ? 1 : scrollY / 500f;
            topBarView.setAlpha(alpha);
            if (!iconsDark) {
                applyDarkIcons();
            }
        } else {
            topBarView.setAlpha(0);
            applyLightIcons();
        }
    }

    /**
     * Page name of the selected bed for analytics sessions; it starts empty, so onPause does
     * nothing until a bed is tapped.
     */
    private String statsPageName = "";
    private String statsInfo;

    /**
     * Blanks every price text and makes the plus sign INVISIBLE, which keeps its space in the
     * layout.
     */
    private void clearPriceViews() {
        allPriceText.setText("");
        pricePrefixText.setText("");
        priceSuffixText.setText("");
        pointSuffixText.setText("");
        pointPriceText.setText("");
        basePriceText.setText("");
        pointPlusText.setVisibility(View.INVISIBLE);
    }

    /**
     * refresh price views by pay type
     */
    private void updatePriceDisplay() {
        // Pay type 1 is cash only, 2 points only and 3 cash plus points; other values blank the
        // price texts and leave each view's visibility as it was.
        if (bedInfo == null) {
            return;
        }
        int stock = bedInfo.getBooking();
        if (bedInfo.getPay_type() == 1) {
            pricePrefixText.setText(bedInfo.getPrice_prefix());
            priceSuffixText.setText(bedInfo.getPrice_suffix());
            allPriceText.setText(bedInfo.getPrice());

            // The base price is built from prefix, base price and suffix; prefix "¥", base "399"
            // and an empty suffix show "¥399".
            if (StringUtils.isNotBlank(bedInfo.getBase_price())) {
                basePriceText.setVisibility(View.VISIBLE);
                basePriceText.setText(bedInfo.getPrice_prefix() + bedInfo.getBase_price() + bedInfo.getPrice_suffix());
            } else {
                basePriceText.setVisibility(View.GONE);
            }
            pricePrefixText.setVisibility(View.VISIBLE);
            priceSuffixText.setVisibility(View.VISIBLE);
            allPriceText.setVisibility(View.VISIBLE);
            pointPlusText.setVisibility(View.GONE);
            pointPriceText.setVisibility(View.GONE);
            pointSuffixText.setVisibility(View.GONE);
        } else if (bedInfo.getPay_type() == 2) {
            pointPriceText.setText(bedInfo.getPoint());
            pointSuffixText.setText(bedInfo.getPoint_suffix());
            // In points-only mode the points suffix is set to 12sp in the gray text color; the
            // cash-plus-points branch sets it to red.
            pointSuffixText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            pointSuffixText.setTextColor(getResources().getColor(ColorRes.gray_text_color));
            pointPlusText.setVisibility(View.GONE);
            basePriceText.setVisibility(View.GONE);
            pricePrefixText.setVisibility(View.GONE);
            priceSuffixText.setVisibility(View.GONE);
            allPriceText.setVisibility(View.GONE);
            pointPriceText.setVisibility(View.VISIBLE);
            pointSuffixText.setVisibility(View.VISIBLE);

            pointPlusText.setVisibility(View.GONE);
        } else if (bedInfo.getPay_type() == 3) { // 金额 + 积分
            pointPriceText.setText(bedInfo.getPoint());
            pointSuffixText.setText(bedInfo.getPoint_suffix());
            pointPlusText.setVisibility(View.VISIBLE);
            pricePrefixText.setText(bedInfo.getPrice_prefix());
            priceSuffixText.setText(bedInfo.getPrice_suffix());
            // In mixed mode the cash part shows the slider's minimum price, and the plus sign
            // joins the points and cash parts.
            allPriceText.setText(bedInfo.getSlider_price_min());
            allPriceText.setVisibility(View.VISIBLE);
            basePriceText.setVisibility(View.GONE);
            pointSuffixText.setTextColor(getResources().getColor(ColorRes.cl_red_color));
            pricePrefixText.setVisibility(View.VISIBLE);
            priceSuffixText.setVisibility(View.VISIBLE);
            allPriceText.setVisibility(View.VISIBLE);
            pointPlusText.setVisibility(View.VISIBLE);
            pointPriceText.setVisibility(View.VISIBLE);
            pointSuffixText.setVisibility(View.VISIBLE);
        } else {
            pricePrefixText.setText("");
            priceSuffixText.setText("");
            allPriceText.setText("");
            basePriceText.setText("");
            pointSuffixText.setText("");
            pointPlusText.setVisibility(View.GONE);
        }

        // check stock
        if (bedInfo.isHasStock()) {
            buyButton.setEnabled(true);
            if (isPoint == 1) {
                buyButton.setText("选择兑换");
            } else {
                buyButton.setText("选择购买");
            }
        } else {
            buyButton.setEnabled(false);
            if (!bedInfo.isHasStock()) {
                buyButton.setText("售罄");
            } else {
                buyButton.setText("暂不可订");
            }
        }
    }

    private void updateMenuVisibility() {
        // A non-null list shows the icon, even when it is empty.
        if (basicRoom.getTop_urls() != null) {
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
    }

    private void updateShareVisibility() {
        // The share icon is shown only when a bed is selected and has share data.
        if (bedInfo != null && bedInfo.getShare_data() != null) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    private void updateCartVisibility() {
        // The cart icon follows only whether a room has been loaded.
        if (basicRoom != null) {
            cartIcon.setVisibility(View.VISIBLE);
        } else {
            cartIcon.setVisibility(View.GONE);
        }
    }

    protected void setupBanner() {
        // Auto-turning starts only with more than one image, and a single image hides the page
        // indicator. The url list is refilled in place before the banner is told to redraw.
        List<HotelImageEventDataList> imgs = bedInfo.getBannerImg();
        if (imgs != null && imgs.size() > 0) {
            int bannerSize = imgs.size();
            if (bannerSize > 1) {
                banner.startTurning(bannerTurnInterval);
            } else if (bannerSize == 1) {
                banner.setPointViewVisible(false); // 一张图
            }
            imageUrls = collectBannerUrls(imgs);
            banner.notifyDataSetChanged();
        }
    }

    private void showBookingSheet() {
        // A local-user flag plus a user record in the database opens the booking sheet. With the
        // flag but no record, login opens for code 200. With no flag, login opens without waiting
        // for a result.
        if(ChimelongApp.hasLocalUser) {
            ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (user != null) {
                // The room takes the current stay dates before it is handed to the dialog, so the
                // sheet starts from the dates shown on this page.
                basicRoom.setIn_date(inDate);
                basicRoom.setOut_date(outDate);
                bookingDialog = new HotelPurchaseProDialog(getHostActivity(),
                        ResourceStyles.ActionSheetDialogStyle, basicRoom, basicRoom.getCompany_name(), basicRoom.getCompany_code());
                bookingDialog.setPageType("SINGLE");
                bookingDialog.setExtraTag(bedInfo.getHotel_name());
                bookingDialog.setMode(1);
                bookingDialog.show();
                // The date callback is attached after show; changes in the sheet then come back
                // through dateSelectListener.
                bookingDialog.setCallback(dateSelectListener);
            } else {
                Intent intent = new Intent();
                intent.setClass(getHostActivity(), LoginActivity.class);
                startActivityForResult(intent, 200);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(getHostActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Returns the first bed with is_select 1, or null when there is no room, no beds or no
     * selected bed.
     */
    private ChimelongHotelBedInfoEntity findSelectedBed() {
        if (basicRoom != null) {
            List<ChimelongHotelBedInfoEntity> beds = basicRoom.getBed_info();
            if (beds != null && beds.size() > 0) {
                for (ChimelongHotelBedInfoEntity bed : beds) {
                    if (bed.getIs_select() == 1) {
                        return bed;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first bed that is selected, is a camp bed and has non-blank tips; the back tap
     * uses it to decide whether to report its pay type.
     */
    private ChimelongHotelBedInfoEntity findCampBed(List beds) {
        if (beds != null && beds.size() > 0) {
            for (int i = 0; i < beds.size(); i++) {
                ChimelongHotelBedInfoEntity bed = (ChimelongHotelBedInfoEntity) beds.get(i);
                if (bed.getIs_select() == 1 && bed.getIs_camp() == 1 && StringUtils.isNotBlank(bed.getMkt_tips())) {
                    return bed;
                }
            }
        }
        return null;
    }

    private void onServiceIconClick(View v) {
        // Opens the customer service screen with no extra argument.
        LinkRouter.openAiCustomerService(this, null);
    }

    /**
     * On code "0" the order flag is stored in the inherited defaultCode. When it is "1", a confirm
     * dialog of type 4 with the server's text is shown instead of the booking sheet. Other codes
     * only close the loading dialog.
     */
    protected ResponseCallback preBookCallback = new ResponseCallback(this){
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(res.code)) {
                defaultCode = JsonUtils.getString(res.data, "is_point_order");
                String text = JsonUtils.getString(res.data, "confirm_text");
                if ("1".equals(defaultCode)) {
                    showActionDialog(text, 4);
                    return;
                }
                openBooking();
            }
        }

        @Override
        public void onRequestStart() {
            super.onRequestStart();
            LoadingDialog.showLoading(ChimelongPointHotelSingleProductActivity.this.getHostActivity(), "请稍候", true, ChimelongPointHotelSingleProductActivity.this);
        }
    };

    protected ResponseCallback orderCheckCallback = new ResponseCallback(this){
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            // Only code "0" goes on. An unpaid points order stops the flow with a centered toast.
            // Otherwise checkCertified gets the bed's bind-card flag and the order entity, and the
            // booking sheet opens only when it returns true.
            if ("0".equals(res.code)) {
                IntegralOrderEntity entity = JsonUtils.parseObject(res.data, IntegralOrderEntity.class);
                if (entity.isNoPayIntegralOrder()) {
                    SharedToastUtils.showCenteredToast(ChimelongPointHotelSingleProductActivity.this.context, "您有未支付的积分商城订单");
                    return;
                }
                if (checkCertified(bedInfo.getIs_bind_card() == 1, true, entity)) {
                    openBooking();
                }
            }
        }

        @Override
        public void onRequestStart() {
            super.onRequestStart();
            LoadingDialog.showLoading(ChimelongPointHotelSingleProductActivity.this, "请稍候", true, ChimelongPointHotelSingleProductActivity.this);
        }
    };
}
