/*
 * Shared base for the company home screens of hotels, parks and restaurants: it binds a common
 * header, an auto-turning image and video banner, a news marquee, promotion tags, a floating icon
 * with a side menu, tabs and analytics events, while subclasses supply the page data through
 * refreshData and a few empty hooks. onCreate reads the intent, sets up the banner and starts the
 * float-component and share-image requests, and onResume calls refreshData on every resume.
 * Network callbacks fill bannerItems, siteNews and promotionTags, and the matching refresh methods
 * rebuild the views from those lists. refreshCompanyInfo, loadPromotions and several click
 * handlers read companyWrapper directly, so a subclass sets it before using them; the track
 * methods skip their event while it is null. Behaviour that differs per page is chosen with
 * instanceof checks against three subclasses.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomConfirmDialog;
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog;
import com.zenlator.changlong.activity.dialog.CLOrderUsedCouponDialog;
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.activity.dialog.CouponListDialog;
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog;
import com.zenlator.changlong.activity.dialog.PerfectInfoDialog;
import com.zenlator.changlong.appwidget.AdsorptionView;
import com.zenlator.changlong.appwidget.SuperMarqueeView;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLAvailableCouponEntity;
import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLLinkRouteEntity;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity;
import com.zenlator.changlong.entity.CLTravelsActivityDataEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.circus.weiget.CartViewLayout;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.entity.company.base.image.ImageCategoryResult;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.entity.promotion.CLPromotionEntity;
import com.zenlator.changlong.entity.promotion.CLPromotionTagEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.entity.user.CustomerEntity;
import com.zenlator.changlong.fragment.HotelImageDataHolder;
import com.zenlator.changlong.fragment.VideoBannerHolder;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.network.models.FloatIcon;
import com.zenlator.changlong.network.models.FloatModel;
import com.zenlator.changlong.network.models.FloatSideBar;
import com.zenlator.changlong.network.models.FloatSideBarItem;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ResourceStyles;
import app.res.ViewIds;
import app.adapter.FloatSideBarAdapter;
import app.detail.AnchoredScrollHelper;
import app.detail.StickyScrollHelper;

import app.listener.ConfirmListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onStuck and onUnstuck receive the stuck state from whichever scroll helper bindListeners
 * creates. onBannerClick and onIsPlayingChanged receive events from the banner pages, because
 * createBannerHolder passes this activity to each VideoBannerHolder as its listener.
 */
public abstract class BaseCompanyHomeNewActivity extends BaseActivity implements AnchoredScrollHelper.Callback, StickyScrollHelper.Callback, VideoBannerHolder.BannerListener{
    protected int selectedIndex = 0;
    /**
     * Auto-turn delay in milliseconds, passed to every startTurning call in this class. The field
     * is static, so a change made by one page applies to all instances.
     */
    protected static int turnInterval = 5000;
    protected ConvenientBanner convenientBanner;
    protected TextView detailText;
    protected TextView phoneText;
    protected TextView customerServiceText;
    protected LinearLayout innerSelectLayout;
    protected LinearLayout fixedSelectLayout;
    protected LinearLayout dateSelectLayout;
    protected LinearLayout dataBodyLayout;
    protected View fixedView;
    protected NestedScrollView scrollView;
    protected HorizontalScrollView scenicCateScroll;
    protected View topBarView;
    protected ImageView backButton;
    protected TextView topTitleText;
    protected ImageView shoppingCartIcon;
    protected ImageView shareIcon;
    protected ImageView menuIcon;
    /**
     * Set to true once the share dialog has been opened; nothing in this class resets it.
     */
    protected boolean shareClicked = false;
    /**
     * scrollHelper holds the StickyScrollHelper instance and stickyHelper holds the
     * AnchoredScrollHelper instance; bindListeners assigns one of the two.
     */
    protected StickyScrollHelper scrollHelper;
    protected AnchoredScrollHelper stickyHelper;
    protected TextView hotelPictureTotal;
    protected TextView hotelPictureCurrent;
    protected ImageView bannerVideoPlay;
    protected RelativeLayout noticeLayout;
    protected SuperMarqueeView marqueeView;
    protected TextView themeAnnouncement;
    protected TextView moreImgText;
    /**
     * Page data supplied by subclasses. The track methods return early while it is null.
     * refreshCompanyInfo, loadPromotions, openImageGallery and the detail, phone and menu handlers
     * read it without a check.
     */
    protected CLBaseCompanyWrapper companyWrapper;

    private GridView rightMenuGrid;
    private FloatSideBarAdapter floatBarAdapter;
    private AdsorptionView adsorptionView;
    private TextView hotelNameText;

    protected RelativeLayout topBarLayout;
    protected LinearLayout hotelPictureMoreLayout;
    protected CartViewLayout cartIcon;
    /**
     * Registered in onCreate. onDestroy unregisters it and sets the field to null, so it is
     * unregistered once.
     */
    private ReloadLoginSuccessReceiver reloadLoginReceiver;
    protected String inDate;
    private Dialog commonDialog;
    /**
     * Built on the first menu tap and reused afterwards, so its items are the top_urls that were
     * present at that first tap.
     */
    protected CompanyTopMenuPopup topMenuDialog;

    /**
     * Last playback position per video URL, in milliseconds as reported by the player.
     * saveVideoPositions writes it when a banner video stops and uses it to seek other banner
     * pages that play the same URL.
     */
    private Map<String, Long> videoPositions = new HashMap<>();

    @Override
    public void initViews() {

        adsorptionView = findViewById(ViewIds.adsorptionView_ad_view);

        hotelNameText = findViewById(ViewIds.hotel_name_text);
        convenientBanner = findViewById(ViewIds.convenientBanner);

        detailText = findViewById(ViewIds.detail_text);


        phoneText = findViewById(ViewIds.phone);
        customerServiceText = findViewById(ViewIds.customer_service);
        // The phone and customer service texts use method references, so their clicks bypass the
        // shared onClick dispatcher.
        phoneText.setOnClickListener(this::onPhoneClick);
        customerServiceText.setOnClickListener(this::onCustomerServiceClick);

        innerSelectLayout = findViewById(ViewIds.inner_select_layout);
        fixedSelectLayout = findViewById(ViewIds.fixed_select_layout);
        dateSelectLayout = findViewById(ViewIds.date_select_layout);
        dataBodyLayout = findViewById(ViewIds.data_body_layout);
        fixedView = findViewById(ViewIds.fixed_view);
        scenicCateScroll = findViewById(ViewIds.horizontal_scroll_view_scenic_cate);

        topBarView = findViewById(ViewIds.top_bar_view);
        topBarLayout = findViewById(ViewIds.top_bar_layout);
        backButton = findViewById(ViewIds.back);
        topTitleText = findViewById(ViewIds.top_title_text);

        shoppingCartIcon = findViewById(ViewIds.image_shopping_cart);
        shareIcon = findViewById(ViewIds.image_shard);
        menuIcon = findViewById(ViewIds.image_menu);

        // Share and menu stay hidden until updateShareIcon and updateMenuIcon find share data and
        // top URLs on companyWrapper.
        shareIcon.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);

        scrollView = findViewById(ViewIds.nsv);

        hotelPictureTotal = findViewById(ViewIds.hotel_picture_total_index);
        hotelPictureCurrent = findViewById(ViewIds.hotel_picture_cur_index);

        hotelPictureMoreLayout = findViewById(ViewIds.hotel_picture_more_layout);
        bannerVideoPlay = findViewById(ViewIds.banner_video_play);

        noticeLayout = findViewById(ViewIds.notice_layout);
        marqueeView = findViewById(ViewIds.marquee_view);
        themeAnnouncement = findViewById(ViewIds.theme_announcement);
        moreImgText = findViewById(ViewIds.more_img);

        // The promotion row starts hidden. refreshPromotionTags shows the container once tags
        // exist, and promotionCallback shows the arrow when the server returns promotions.
        promotionContainer = findViewById(ViewIds.promotion_container);
        promotionContainer.setVisibility(View.GONE);
        promotionLayout = findViewById(ViewIds.promotion_layout);

        promotionArrow = findViewById(ViewIds.promotion_arrow);
        promotionArrowElevation = findViewById(ViewIds.promotion_arrow_elevation);
        promotionArrow.setVisibility(View.GONE);
        promotionArrowElevation.setVisibility(View.GONE);



        cartIcon = findViewById(ViewIds.cart_icon);
        // The floating cart view opens the cart through LinkRouter. Unlike the top-bar cart icon
        // handled in onClick, it does not check for a logged-in user first.
        cartIcon.setOnCartClickListener(this::onCartClick);
        // initRightMenu assigns rightMenuGrid, and bindListeners sets a listener on that grid, so
        // this call has to come before bindListeners.
        initRightMenu();
    }

    private void onCartClick(View v){
        LinkRouter.openCart(this, null);
    }

    /**
     * Records a contact-service click (kind 2 in trackContactClick) and then runs the
     * onSmartServiceClick hook.
     */
    private void onCustomerServiceClick(View v) {
        trackContactClick(2);
        onSmartServiceClick();
    }

    /**
     * Hook for the smart service entry. It is reached from the customer service text and from a
     * side-bar item whose link is PAGE_EVENT with code SMART_SERVICE. It is empty here, so
     * subclasses provide the action.
     */
    protected void onSmartServiceClick() {
    }

    /**
     * Maps the popup item's url_type to a code, and unknown types give -1. In this class only the
     * customer-service code 4 leads to an action, which records a contact-service click.
     * Overriding subclasses can use the other codes.
     */
    protected void onMenuItemClick(CLLinkRouteEntity item, int position) {
        int mainType;
        switch (item.getUrl_type()) {
            case "app.home.page":
                mainType = 5;
                break;

            case "app.user.center":
                mainType = 0;
                break;

            case "app.my.order":
                mainType = 1;
                break;

            case "app.message.list":
                mainType = 3;
                break;

            case "app.customer.service":
                mainType = 4;
                break;

            case "app.feedback":
                mainType = 2;
                break;

            default:
                mainType = -1;
                break;
        }

        if (mainType == 4) {
            trackContactClick(2);
        }
    }

    //处理按钮点击通用
    @Override
    public void onClick(View v) {
        // Single dispatcher for the views that register this activity as their click listener.
        // super.onClick runs first, and then the method branches on the view id.
        super.onClick(v);

        Intent _intent = new Intent();
        int id = v.getId();
        // In this class the back branch only sends an analytics event. The event is chosen by
        // getCompanyTypeId (1 hotel, 3 restaurant, 2 park) and, for type 2, by whether scenic_type
        // equals "show".
        if (id == ViewIds.back) {
            if(companyWrapper != null) {
                int typeId = getCompanyTypeId(companyWrapper.getCompany_type());
                switch (typeId){
                    case 1:
                        AnalyticsHelper.onAction(context, "app_hotel_index_navigator_back_click");
                        break;
                    case 3:
                        AnalyticsHelper.onAction(context, "app_restaurant_index_navigator_back_click");
                        break;
                    case 2:
                        if("show".equals(companyWrapper.getScenic_type())) {
                            AnalyticsHelper.onAction(context, "app_show_index_navigator_back_click");
                        }else{
                            AnalyticsHelper.onAction(context, "app_scenic_index_navigator_back_click");
                        }
                        break;
                }
            }
        } else if (id == ViewIds.detail_text) {
            // Opens the company detail screen with id, title, type and stats page name.
            // companyWrapper is read here without a null check.
            _intent = new Intent(this, CLCompanyDetailsActivity.class);
            _intent.putExtra("id", companyWrapper.getCompany_id());
            _intent.putExtra("title", companyWrapper.getCompany_name());
            _intent.putExtra("type", companyWrapper.getCompany_type());
            _intent.putExtra("stats_page_name", companyWrapper.getStats_page_name());
            startActivity(_intent);
            if (StringUtils.isNotEmpty(companyWrapper.getCompany_name())) {
                TrackUtils.showToastMessage(companyWrapper.getCompany_name() + "-详情");
            }

            // Event parameters always carry the company name and code, plus the restaurant name
            // and code when a restaurant name is present. nullToEmpty turns any null field into an
            // empty string.
            HParams detailParams = new HParams();
            if (StringUtils.isNotEmpty(companyWrapper.getRestaurant_name())) {
                detailParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyWrapper.getRestaurant_name()));
                detailParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyWrapper.getRestaurant_code()));
            }
            detailParams.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
            detailParams.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
            int typeId = getCompanyTypeId(companyWrapper.getCompany_type());
            switch (typeId) {
                case 1:
                    // 酒店详情页-顶部信息模块-详情
                    AnalyticsHelper.onActionWithValue(context, "app_hotel_index_top_info_detail_click", 1, detailParams);
                    break;
                case 3:
                    if (StringUtils.isNotEmpty(companyWrapper.getRestaurant_name())) {
                        detailParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyWrapper.getRestaurant_name()));
                        detailParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyWrapper.getRestaurant_code()));
                    }
                    // 餐厅详情页-顶部信息模块-详情
                    AnalyticsHelper.onActionWithValue(context, "app_restaurant__index_top_info_detail_click", 1, detailParams);
                    break;
                case 2:
                    if ("show".equals(companyWrapper.getScenic_type())) {
                        // show详情页-顶部信息模块-详情
                        AnalyticsHelper.onActionWithValue(context, "app_show_index_top_info_detail_click", 1, detailParams);
                    }else{
                        // 乐园详情页-顶部信息模块-详情
                        AnalyticsHelper.onActionWithValue(context, "app_scenic_index_top_info_detail_click", 1, detailParams);
                    }
                    break;
            }
        } else if (id == ViewIds.image_shopping_cart) {
            // Guests are sent to the login screen, and the method returns before the cart opens or
            // the toast message is sent.
            if(!ChimelongApp.hasLocalUser){
                _intent.setClass(context, LoginActivity.class);
                startActivity(_intent);
                return;
            }
            _intent.setClass(context, ChimelongShoppingCartActivity.class);
            startActivity(_intent);
            if (this.companyWrapper != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(this.companyWrapper.getCompany_name(), "%s-导航栏^购物车"));
            }
        } else if (id == ViewIds.image_shard) {
            // Share needs loaded share data. The dialog's confirm action shares normally, and its
            // cancel action shares as a mini program (see shareDialogListener).
            if (this.companyWrapper == null || this.companyWrapper.getShare_data() == null)
                return;
            new ShareDialog(this, ResourceStyles.chimelongDialog, this.shareDialogListener).show();
            this.shareClicked = true;
            if (this.companyWrapper != null && this.companyWrapper.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(this.companyWrapper.getCompany_name(), "%s-导航栏^分享"));
            }
        } else if (id == ViewIds.image_menu) {

            // The popup is built on the first tap only. Later changes to companyWrapper's top_urls
            // do not reach an existing popup.
            if (topMenuDialog == null) {
                topMenuDialog = new CompanyTopMenuPopup(this);
                topMenuDialog.setMenuItems(companyWrapper.getTop_urls());
                topMenuDialog.setItemClickListener(this::onMenuItemClick);
            }
            topMenuDialog.showAt(menuIcon);
        } else if (id == ViewIds.main_img || id == ViewIds.more_img) {
            // Both the main image and the "more" text open the trends list with type 2 and the
            // branch code, then record a notice click.
            _intent = new Intent();
            _intent.setClass(this, ChimelongTrendsListActivity.class);
            _intent.putExtra("type", 2);
            _intent.putExtra("branchCode", getBranchCode());
            startActivity(_intent);
            trackNoticeClick();
        }
    }

    @Override
    public void onBannerClick() {
        openImageGallery();
    }

    //初始化监听器
    @Override
    public void bindListeners() {

        // Two subclasses use StickyScrollHelper and all others use AnchoredScrollHelper. Only one
        // of scrollHelper and stickyHelper is non-null; only StickyScrollHelper keeps heights to
        // reset in refreshDetailTab.
        if(this instanceof CLDelicacyCompanyHomeActivity || this instanceof CLCircusParadiseDetailActivity){
            // Both helpers get the same views. getContainerLayout and getDetailTabLayout pick the
            // containers for each subclass, and this activity receives their stuck and unstuck
            // callbacks.
            this.scrollHelper = new StickyScrollHelper(scrollView, topBarView, getContainerLayout(),getDetailTabLayout(), fixedView, fixedSelectLayout, this);
        }else{
            this.stickyHelper = new AnchoredScrollHelper(scrollView, topBarView, getContainerLayout(),getDetailTabLayout(), fixedView, fixedSelectLayout, this);
        }

        // The detail, announcement and more-images texts are optional in a layout, so each is
        // wired only when found. The cart, share and menu icons are always wired, and all of them
        // route through onClick.
        if (detailText != null) {
            detailText.setOnClickListener(this);
        }

        shoppingCartIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);

        if (themeAnnouncement != null) {
            themeAnnouncement.setOnClickListener(this);
        }

        if (moreImgText != null) {
            moreImgText.setOnClickListener(this);
        }

        // The "more" pictures layout and the side-bar grid use their own handlers instead of
        // onClick.
        hotelPictureMoreLayout.setOnClickListener(this::onMoreImagesClick);
        rightMenuGrid.setOnItemClickListener(sideBarItemClickListener);
    }

    /**
     * Does nothing until companyWrapper is set. After that, it opens the gallery, shows the "more"
     * toast message and sends the more-pictures event.
     */
    private void onMoreImagesClick(View v){
        if(companyWrapper == null) return;
        openImageGallery();
        TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyWrapper.getCompany_name(), "%s-精彩瞬间^更多"));
        trackMorePictures();
    }


    /**
     * Called from onResume on every resume, including the first one, so subclasses load and reload
     * their page data here.
     */
    public abstract void refreshData();

    /**
     * Shows the scroll view and fills the header and name texts from companyWrapper, which must be
     * set. Restaurant pages then overwrite both texts with the restaurant name. The method ends by
     * rebuilding the news marquee from siteNews.
     */
    protected void refreshCompanyInfo() {
        phoneText.setVisibility(StringUtils.isNotEmpty(companyWrapper.getTel()) ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        topTitleText.setText(companyWrapper.getCompany_name());
        hotelNameText.setText(companyWrapper.getCompany_name());

        if(this instanceof CLDelicacyCompanyHomeActivity){
            topTitleText.setText(companyWrapper.getRestaurant_name());
            hotelNameText.setText(companyWrapper.getRestaurant_name());
        }

        if (companyWrapper.getFeatured_tag() != null && companyWrapper.getFeatured_tag().size() > 0) {
            for (String tag : companyWrapper.getFeatured_tag()) {
            }
        }

        if (StringUtils.isNotEmpty(companyWrapper.getTel())) {
            findViewById(ViewIds.phone).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.phone).setVisibility(View.GONE);
        }

        updateSiteNews();
    }


    //刷新详情Tab
    protected void refreshDetailTab(){
        if (scrollHelper != null) scrollHelper.resetHeights();
    }

    //更新滚动新闻
    protected void updateSiteNews() {
        // Feeds one marquee line per news item, using the item's name. The notice bar is hidden
        // when siteNews is null or empty. loadSiteNews calls this after a cache read and after
        // each successful request.
        if (siteNews != null && siteNews.size() > 0) {
            List<CLSiteRotateNewsEntity> news = siteNews;
            List<String> contents = new ArrayList<>();
            for (CLSiteRotateNewsEntity _news : news) {
                contents.add(_news.getName());
            }
            marqueeView.startWithList(contents);
            marqueeView.setOnItemClickListener(newsClickListener);
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up getTop of the target and of each ancestor until it reaches the view whose parent is
     * scrollView, which gives the target's y inside the scroll content. It then subtracts the top
     * bar height and the select bar height. Example: tops of 40, 300 and 900 sum to 1240; with a
     * 150 px top bar and a 120 px select bar, the result is 970.
     */
    protected int calcViewOffset(View target) {
        int offset = 0;
        try {
            offset += target.getTop();
            View lastView;
            if (target.getParent() instanceof View) {
                lastView = ((View) target.getParent());
                if (lastView != null) {
                    offset += lastView.getTop();
                }
            } else {
                // When the target's parent is not a View, only the target's own top is returned,
                // with no bar heights subtracted.
                return offset;
            }
            while (lastView.getParent() != scrollView && lastView != null) {
                lastView = ((View) lastView.getParent());
                if (lastView != null) {
                    offset += lastView.getTop();

                }
            }
            // When the fixed select bar has zero height, the container layout's height is used as
            // the bar height instead.
            int selecBarHeight = fixedSelectLayout.getHeight();
            if (selecBarHeight == 0){
                selecBarHeight = getContainerLayout().getHeight();
            }
            offset = offset - topBarView.getHeight() - selecBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offset;
    }

    /**
     * selectTab compares this layout's current parent with fixedSelectLayout before it scrolls.
     */
    protected ViewGroup getDetailTabLayout(){
        return findViewById(ViewIds.lltDetailTab);
    }

    /**
     * Restaurant pages use inner_select_layout, circus and park detail pages use lltParentLayout,
     * and every other page uses date_select_layout. Both scroll helpers and calcViewOffset receive
     * this container.
     */
    protected ViewGroup getContainerLayout() {
        if(this instanceof CLDelicacyCompanyHomeActivity){
            return findViewById(ViewIds.inner_select_layout);
        }else if(this instanceof CLCircusParadiseDetailActivity){
            return findViewById(ViewIds.lltParentLayout);
        }else{
            return findViewById(ViewIds.date_select_layout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        forEachPlayer(p -> releasePlayer((StyledPlayerView) p));
        if(reloadLoginReceiver != null) {
            unregisterReceiver(reloadLoginReceiver);
            reloadLoginReceiver = null;
        }
    }

    /**
     * Releases the player and detaches it from the view. After this, getPlayer returns null, so
     * forEachPlayer skips this view on any later pass.
     */
    private static void releasePlayer(StyledPlayerView pv) {
        pv.getPlayer().release();
        pv.setPlayer(null);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if(convenientBanner == null){
            return;
        }

        if (isPlaying) {
            convenientBanner.setCanTurn(false);
            convenientBanner.stopTurning();
        } else {
            convenientBanner.setCanTurn(true);
            convenientBanner.startTurning(turnInterval);
            saveVideoPositions();
        }
    }

    // 记录当前页视频的播放进度，并同步到播放同一视频的其它页面
    private void saveVideoPositions() {
        // Runs only when the pager's current item lies between 2 and bannerItems.size() + 2
        // inclusive; with 4 items, items 2 to 6 pass. getRealItem supplies the index into
        // bannerItems.
        int currentItem = convenientBanner.getViewPager().getCurrentItem();
        if (currentItem <= bannerItems.size() + 2 && currentItem >= 2) {
            int realItem = convenientBanner.getViewPager().getRealItem();
            View currentView = convenientBanner.getPageAdapter().getCurrentView();
            if (currentView == null) {
                return;
            }
            StyledPlayerView pv = currentView.findViewById(ViewIds.player_view);
            if (pv != null && pv.getPlayer() != null) {
                // The position is keyed by video URL, so banner entries that share one URL also
                // share one stored position.
                videoPositions.put(bannerItems.get(realItem).getData().getVideoUrl(), pv.getPlayer().getCurrentPosition());
                if (videoPositions.isEmpty()) {
                    return;
                }
                // Each attached pager child that has a player is checked against every stored URL.
                // A child whose item has that URL is seeked to the stored position, which keeps
                // copies of the same video in step.
                int total = convenientBanner.getViewPager().getChildCount();
                for (String videoUrl : videoPositions.keySet()) {
                    for (int i = 0; i < total; i++) {
                        View child = convenientBanner.getViewPager().getChildAt(i);
                        if (child != null) {
                            StyledPlayerView childPlayer = child.findViewById(ViewIds.player_view);
                            if (childPlayer != null && childPlayer.getPlayer() != null) {
                                int realPosition = convenientBanner.getViewPager().getRealPosition(i);
                                if (TextUtils.equals(videoUrl, bannerItems.get(realPosition).getData().getVideoUrl())) {
                                    childPlayer.getPlayer().seekTo(videoPositions.get(videoUrl));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
        if(this.companyWrapper != null) {
            AnalyticsHelper.pauseSession(context, this.companyWrapper.getStats_page_name());
        }
        pauseVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        int cartNumber = ChimelongApp.preferences.getInt("chime_long_cart_count", 0);
        cartIcon.setCartNumber(cartNumber);
        if (convenientBanner != null) {
            if (convenientBanner.getmDatas().size() > 1) {
                convenientBanner.startTurning(turnInterval);
            }
        }
        refreshData();
    }

    /**
     * Banner positions index companyWrapper's banner list directly, because setBannerList stores
     * that list before the banner loads its first six entries. Items without link data ignore the
     * click.
     */
    private void onBannerItemClick(int position) {
        HotelImageEventDataList eventDataList = companyWrapper.getBanner().get(position);
        if (eventDataList.getLinkData() == null || eventDataList.getLinkData().size() == 0) {
            return;
        }
        eventDataList.jumpToLinkData(this);
    }

    /**
     * News items with source type CAMPAIGN_PAGE go through openCampaignNews. All others open the
     * travels detail screen with the item code as productId and show the item's click text when
     * present. Every handled tap records a notice click.
     */
    private void onNewsItemClick(int index, TextView textView) {
        if (siteNews != null && siteNews.size() > 0) {
            CLSiteRotateNewsEntity news = siteNews.get(index);
            if ("CAMPAIGN_PAGE".equals(news.getSourceType())) {
                openCampaignNews(news);
            } else {
                Intent _intent = new Intent();
                _intent.setClass(this, ChimelongTravelsDetailActivity.class);
                _intent.putExtra("productId", news.getCode());
                startActivity(_intent);
                if (StringUtils.isNotEmpty(news.getClick())) {
                    TrackUtils.showToastMessage(news.getClick());
                }
            }
            trackNoticeClick();
        }
    }

    /**
     * Ignored unless both companyWrapper and the list are non-null. The list is stored on the
     * wrapper before display so that banner clicks look up the same entries.
     */
    protected void setBannerList(List bannerList) {
        if(companyWrapper != null && bannerList != null) {
            companyWrapper.setBanner(bannerList);
            setBanners(bannerList);
        }
    }

    /**
     * Turning starts only for more than one item, and a single item hides the page dots. The
     * counter shows "1"/total, or "0" with an empty banner. Total uses bannerItems, which is
     * capped at 6, so 9 entries display a total of 6.
     */
    protected void setBanners(List bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            if (bannerList.size() > 1) {
                convenientBanner.startTurning(turnInterval);
            } else if (bannerList.size() == 1){
                convenientBanner.setPointViewVisible(false);
            }
            // loadBannerImages refills and returns the same list object that initBanner handed to
            // setPages. This assignment therefore keeps that reference, and notifyDataSetChanged
            // picks up the new items.
            bannerItems = loadBannerImages(bannerList);
            convenientBanner.notifyDataSetChanged();
            hotelPictureCurrent.setText("1");

        } else {
            hotelPictureCurrent.setText("0");
            bannerItems.clear();
            convenientBanner.notifyDataSetChanged();
        }
        hotelPictureTotal.setText("" + bannerItems.size());
    }

    /**
     * Builds a full-width image with 16dp side margins. Its height is set once Glide reports the
     * image size, and then the image is loaded into it.
     */
    protected View createImageView(String url) {
        ViewGroup.MarginLayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(this);
        imageParams.setMargins(dpToPxInstance(16), 0, dpToPxInstance(16), 0);
        imageView.setLayoutParams(imageParams);
        GlideImageLoader.loadWithSizeCallback(this, url, new GlideImageLoader.SizeListener() {
            @Override
            public void onSizeReady(int with, int height) {
                // 按屏幕宽度减去左右边距等比缩放
                int viewWidth = ScreenUtil.getScreenWidth(BaseCompanyHomeNewActivity.this.context)
                        - ScreenUtil.dpToPx(BaseCompanyHomeNewActivity.this.context, 30.0F);
                if (with > 0) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // Scales the height to the available width. On a 1080 px screen at density 3,
                    // 30dp is 90 px, so viewWidth is 990; a 500x250 image gets height 990 / 500 *
                    // 250 = 495.
                    layoutParams.height = (int) ((float) viewWidth / with * height);
                    layoutParams.width = viewWidth;
                    imageView.setLayoutParams(layoutParams);
                }
                // The image loads whether or not a width was reported. When the width is zero, the
                // view keeps its WRAP_CONTENT height.
                GlideImageLoader.loadSimple(BaseCompanyHomeNewActivity.this.context, url, imageView);
            }
        });
        return imageView;
    }

    /**
     * Builds a full-width text block with 16dp side margins, 15dp padding on all sides, 13sp text
     * and a rounded gray background.
     */
    protected TextView createTextView(String text) {
        ViewGroup.MarginLayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setBackground(getDrawable(android.R.color.transparent));
        textView.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
        textParams.setMargins(dpToPxInstance(16), 0, dpToPxInstance(16), 0);
        textView.setLayoutParams(textParams);
        textView.setPadding(dpToPxInstance(15), dpToPxInstance(15), dpToPxInstance(15), dpToPxInstance(15));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        textView.setTextColor(getResources().getColor(ColorRes.color_323131));
        textView.setBackgroundResource(DrawableIds.shape_radius_gray_bg2);
        textView.setText(text);
        return textView;
    }

    /**
     * Call after companyWrapper is set. The menu icon shows whenever top_urls is non-null,
     * including when the list is empty.
     */
    protected void updateMenuIcon() {
        if (companyWrapper.getTop_urls() != null) {
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Call after companyWrapper is set. The share icon shows whenever share data exists;
     * shareCompany later checks whether that data holds a mini program id or a share URL.
     */
    protected void updateShareIcon() {
        if (companyWrapper.getShare_data() != null) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    protected void setCartIconVisible(boolean visible) {
        if (visible) {
            shoppingCartIcon.setVisibility(View.VISIBLE);
        } else {
            shoppingCartIcon.setVisibility(View.GONE);
        }
    }

    protected int tabIndex = 0;

    /**
     * The tab index comes from the Integer tag that buildTabs sets on each tab item.
     */
    private void onTabClick(TextView textView, View imgLine, View view) {
        int index = (int) view.getTag();
        this.selectTab(textView, imgLine, index);
    }

    /**
     * Pauses playback and also tells the player view it is paused.
     */
    private static void pausePlayer(StyledPlayerView pv){
        pv.getPlayer().pause();
        pv.onPause();
    }

    private void pauseVideos(){
        forEachPlayer(p ->pausePlayer((StyledPlayerView)p));
    }

    /**
     * Walks the pager's current children and applies the action to each player view that still has
     * a player. The parameter is a raw RxJava Consumer, so callers cast the argument to
     * StyledPlayerView.
     */
    private void forEachPlayer(io.reactivex.rxjava3.functions.Consumer action){
        int total = convenientBanner.getViewPager().getChildCount();
        for(int i=0;i<total;i++){
            // Children without a player view are skipped. So are views whose player has already
            // been released and detached.
            StyledPlayerView pv = convenientBanner.getViewPager().getChildAt(i).findViewById(ViewIds.player_view);
            if(action != null && pv != null && pv.getPlayer() != null){
                try {
                    action.accept(pv);
                } catch (Throwable e) {
                    // RxJava's Consumer.accept declares Throwable, so any failure is rethrown
                    // unchecked and propagates to the caller.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Restyles the previous tab and the new tab only when they differ, but still updates the
     * selection and calls onTabChanged when the same tab is selected again.
     */
    private void selectTab(TextView tvtitle, View imgline, int index) {

        if (selectedTabView != tvtitle) {
            if (selectedTabView != null) {
                selectedTabView.setTextColor(getResources().getColor(ColorRes.color_767676));
                selectedTabView.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjw));
                selectedTabLine.setVisibility(View.INVISIBLE);
            }

            tvtitle.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
            tvtitle.setTextColor(getResources().getColor(ColorRes.color_333333));
            imgline.setVisibility(View.VISIBLE);
        }
        selectedTabView = tvtitle;
        selectedTabLine = imgline;

        onTabChanged(index);

        // The scroll runs only when the detail tab layout currently sits inside fixedSelectLayout.
        // It targets fixedView's top minus fixedView's height and the tab layout's height; with
        // values 1200, 40 and 130 it scrolls to 1030.
        if (fixedView != null && (getDetailTabLayout() != null && getDetailTabLayout().getParent() == fixedSelectLayout)) {
            scrollView.stopNestedScroll();
            scrollView.scrollTo(0, fixedView.getTop() - fixedView.getMeasuredHeight() - getDetailTabLayout().getMeasuredHeight());
        }
    }

    /**
     * Hook that receives the tab index on every selection, including re-selection and the
     * automatic first selection from buildTabs.
     */
    protected void onTabChanged(int index) {
    }

    @Override
    public void onStuck() {
        statusbar.StatusBarUtils.setDarkMode(this);
        topTitleText.setVisibility(View.VISIBLE);
        backButton.setImageResource(DrawableIds2.icon_back_black);
        topTitleText.setTextColor(getResources().getColor(ColorRes.text_def_color));
        shoppingCartIcon.setImageResource(DrawableIds2.icon_shopping_cart_black);
        shareIcon.setImageResource(DrawableIds2.icon_shard_black);
        menuIcon.setImageResource(DrawableIds2.icon_menu_black);
    }

    @Override
    public void onUnstuck() {
        statusbar.StatusBarUtils.setLightMode(this);
        topTitleText.setVisibility(View.INVISIBLE);
        backButton.setImageResource(DrawableIds2.icon_back_white);
        topTitleText.setTextColor(getResources().getColor(ColorRes.white));
        shoppingCartIcon.setImageResource(DrawableIds2.icon_shopping_cart_white);
        shareIcon.setImageResource(DrawableIds2.icon_shard_white);
        menuIcon.setImageResource(DrawableIds2.icon_menu_white);
    }

    @Override
    public void onScrolled(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
    }


    /**
     * The tab title and underline currently shown as selected. Both are null until the first
     * selectTab call, which restyles the old pair before replacing them.
     */
    private TextView selectedTabView;
    private View selectedTabLine;

    //电话拨打点击事件
    private void onPhoneClick(View view) {
        trackContactClick(1);
        showCallDialog("是否拨打：" + companyWrapper.getTel());
    }

    private void onCancelClick(View view) {
        commonDialog.cancel();
    }

    /**
     * Shows a bottom confirm dialog that uses the message as its title. Confirming runs
     * callPhoneAction.
     */
    public void showCallDialog(String msg) {
        BottomConfirmDialog bottomConfirmDialog = new BottomConfirmDialog.Builder(this).setTitle(msg).setConfirmText(ResourceStrings.str_call_phone).setConfirmCallback(callPhoneAction).build();
        bottomConfirmDialog.show();
    }

    /**
     * Parses the news content as a JSON list of activity entries and stamps the news code onto
     * each entry's link data. The last APP entry is dispatched if one exists, otherwise the last
     * BROS entry. For the channels APP, BROS, APP, the third entry wins.
     */
    private void openCampaignNews(CLSiteRotateNewsEntity news) {
        try {
            List<CLTravelsActivityDataEntity> entityList = (List<CLTravelsActivityDataEntity>) JsonUtils.fromJsonType(news.getContent(), new TypeToken<List<CLTravelsActivityDataEntity>>() {
            }.getType());
            CLTravelsActivityDataEntity entity1 = null;
            CLTravelsActivityDataEntity entity2 = null;
            for (CLTravelsActivityDataEntity entity : entityList) {
                if (entity.getLinkData() != null) {
                    entity.getLinkData().setArticleCode(news.getCode());
                }
                if (entity.getChannel().equals("APP")) {
                    entity1 = entity;
                } else if (entity.getChannel().equals("BROS")) {
                    entity2 = entity;
                }
            }
            if (entity1 != null) {
                LinkRouter.dispatchLinkData(this, entity1.getLinkData(), null, null);
            } else if (entity2 != null) {
                LinkRouter.dispatchLinkData(this, entity2.getLinkData(), null, null);
            }
        } catch (Exception e) {
            // Any failure, including unparsable content or an entry without a channel, shows a
            // long toast instead of navigating.
            Toast.makeText(this, "跳转活动页数据解析出错", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the dialer with the company number filled in; ACTION_DIAL does not place the call. It
     * records another telephone click, so a confirmed call produces two events with kind 1.
     */
    private final io.reactivex.rxjava3.functions.Action callPhoneAction = new io.reactivex.rxjava3.functions.Action() {
        @Override
        public void run() {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + companyWrapper.getTel());
            intent.setData(data);
            startActivity(intent);
            trackContactClick(1);
        }
    };


    private final View.OnClickListener cancelClickListener = this::onCancelClick;

    //分享对话框确认事件监听
    private final ConfirmListener shareDialogListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            shareCompany(false);
        }

        @Override
        public void onCancel() {
            shareCompany(true);
        }
    };

    /**
     * Shares only when share data exists and holds a non-empty mini program id or a non-empty
     * share URL. Otherwise the tap does nothing.
     */
    private void shareCompany(boolean isWxMini) {
        CLShareDataEntity data = companyWrapper.getShare_data();
        if(data != null && (StringUtils.isEmpty(data.getMini_id()) == false || StringUtils.isEmpty(data.getShare_url()) == false)) {
                WxShareHelper.share(context, companyWrapper.getShare_data(), isWxMini);
        }
    }

    private final DialogInterface.OnCancelListener dialogCancelListener = DialogInterface::dismiss;

    @Override
    public void onBackPressed() {
        if(this.companyWrapper != null) {
            int typeId = getCompanyTypeId(companyWrapper.getCompany_type());
            switch (typeId){
                case 1:
                    AnalyticsHelper.onAction(context, "app_hotel_index_navigator_back_click");
                    break;
                case 3:
                    AnalyticsHelper.onAction(context, "app_restaurant_index_navigator_back_click");
                    break;
                case 2:
                    if("show".equals(companyWrapper.getScenic_type())) {
                        AnalyticsHelper.onAction(context, "app_show_index_navigator_back_click");
                    }else{
                        AnalyticsHelper.onAction(context, "app_scenic_index_navigator_back_click");
                    }
                    break;
            }
        }
        super.onBackPressed();
    }

    /**
     * Binds the side-bar grid to a fresh FloatSideBarAdapter with a transparent selector. The grid
     * stays empty until showSideBar binds data.
     */
    public void initRightMenu() {
        rightMenuGrid = findViewById(ViewIds.right_menu_grid);
        rightMenuGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        floatBarAdapter = new FloatSideBarAdapter(this);
        rightMenuGrid.setAdapter(floatBarAdapter);
        rightMenuGrid.setFocusable(true);
    }

    /**
     * Shows the grid only when the side bar has at least one data item; otherwise the grid is
     * hidden.
     */
    public void showSideBar(FloatSideBar sideBar) {
        if (sideBar != null && sideBar.getDataList().size() > 0) {
            this.floatBarAdapter.bindSideBar(sideBar, rightMenuGrid);
            rightMenuGrid.setVisibility(View.VISIBLE);
            refreshRightMenu();
        } else {
            rightMenuGrid.setVisibility(View.GONE);
        }
    }

    /**
     * On code "0" the data is parsed as a list of float models and handed to handleFloatModels.
     * Any other code shows the server message in a short toast.
     */
    private final ResponseCallback floatballCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            String result = response.code;
            LogUtils.logDebug("cl_chimelongFloatballCallback", response.toString());
            if ("0".equals(result)) {
                List<FloatModel> _floatModels = (List<FloatModel>) JsonUtils.fromJsonType(response.data, new TypeToken<List<FloatModel>>() {
                }.getType());
                handleFloatModels(_floatModels);
            } else {
                Toast.makeText(BaseCompanyHomeNewActivity.this.context, response.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Each model's code decides how its content is parsed. "float-icon" becomes the floating icon
     * and "poi-float-sidebar" becomes the side bar; other codes are ignored. A null or empty list
     * does nothing.
     */
    private void handleFloatModels(List<FloatModel> models) {
        if (models == null || models.size() == 0) return;
        for (FloatModel model : models) {
            if (model.getCode().equals("float-icon")) {
                FloatIcon floatIcon = (FloatIcon) JsonUtils.fromJsonType(model.getContent(), new TypeToken<FloatIcon>() {
                }.getType());
                showFloatIcon(floatIcon);
            } else if (model.getCode().equals("poi-float-sidebar")) {
                FloatSideBar sideBar = (FloatSideBar) JsonUtils.fromJsonType(model.getContent(), new TypeToken<FloatSideBar>() {
                }.getType());
                showSideBar(sideBar);
            }
        }
    }

    /**
     * Requests the floating components. One response through floatballCallback can show both the
     * floating icon and the side bar.
     */
    private void registerFloatballCallback() {
        ChimelongApp.dataApi.getHomeFloatComponents(this.floatballCallback);
    }

    /**
     * Hides the floating view when the icon, its page data or its image URL is missing. Otherwise
     * it sets the image and enables or disables dragging according to the data.
     */
    private void showFloatIcon(final FloatIcon floatIcon) {
        if (floatIcon == null || floatIcon.getBranchPageData() == null || !StringUtils.isNotEmpty(floatIcon.getBranchPageData().getImageUrl())) {
            adsorptionView.setVisibility(View.GONE);
            return;
        }
        adsorptionView.setImageUrl(floatIcon.getBranchPageData().getImageUrl());

        if (floatIcon.getBranchPageData().isSupportDrag()) {
            adsorptionView.enableDrag();
        } else {
            adsorptionView.disableDrag();
        }
        adsorptionView.setContentClickListener(new AdsorptionView.ContentClickListener() {
            @Override
            public void onClick(View view) {
                LinkRouter.dispatchLinkData(BaseCompanyHomeNewActivity.this, floatIcon.getBranchPageData().getLinkData(), null, null);
            }

            @Override
            public void onClose() {
                // The closed flag key has no branch code in it, so closing the icon on one page
                // keeps it hidden on every page built on this class.
                ChimelongApp.preferences.edit().putBoolean("chime_long_detail_ad_close", true).apply();
            }
        });


        //如果没关闭过,就展示
        boolean isAdClose = ChimelongApp.preferences.getBoolean("chime_long_detail_ad_close", false);
        // The view is made visible only when the closed flag is unset. When the flag is set, the
        // view keeps whatever visibility it already had.
        if (!isAdClose) {
            adsorptionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the grid from the adapter and stacks its items from the bottom, so expanding or
     * collapsing grows the menu upward.
     */
    protected void refreshRightMenu() {
        floatBarAdapter.notifyDataSetChanged();
        rightMenuGrid.setStackFromBottom(true);
    }

    /**
     * Taps on rows that are not of the item type toggle the adapter between expanded and
     * collapsed. Item rows with a PAGE_EVENT / SMART_SERVICE link run the onSmartServiceClick
     * hook. Every other item row goes through LinkRouter with the item itself as extra data.
     */
    private final AdapterView.OnItemClickListener sideBarItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FloatSideBarItem data = floatBarAdapter.getItem(position);
            if (data.getType() != FloatSideBarItem.FloatBarType.FloatBarTypeItem) {
                floatBarAdapter.setExpanded(!floatBarAdapter.isExpanded());
                refreshRightMenu();
            } else {
                LinkData route = data.getLinkData();
                if (route != null && route.getType().equals("PAGE_EVENT") && route.getCode().equals("SMART_SERVICE")){
                    onSmartServiceClick();
                    return;
                }
                LinkRouter.dispatchLinkData(BaseCompanyHomeNewActivity.this, route, data, null);
            }
        }
    };

    //获取分享图片并缓存
    private final ResponseCallback shareImageCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            String result = response.code;
            LogUtils.logDebug("==========", "分公司分享图片：" + response);
            if ("0".equals(result) && StringUtils.isNotEmpty(response.data)) {
                String url = JsonUtils.parseObject(response.data, String.class);
                // Cached per branch under the key prefix plus the branch code. A non-zero code or
                // empty data leaves any earlier cached value in place.
                ChimelongApp.preferences.edit().putString("customer_company_share_image_" + getBranchCode(), url).apply();
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inDate = getIntent().getStringExtra("in_date");
        if (StringUtils.isEmpty(branchCode)) {
            branchCode = getIntent().getStringExtra("scenicCode");
        }

        super.onCreate(savedInstanceState);
        statusbar.StatusBarUtils.setLightMode(this);

        // initBanner dereferences convenientBanner, which initViews assigns, so initViews must
        // have run by this point.
        initBanner();

        registerFloatballCallback();

        // Fetches the branch share image. shareImageCallback caches it under getBranchCode, so the
        // branch code read above must already be set.
        ChimelongApp.dataApi.getBranchDefaultImage(shareImageCallback, getBranchCode());

        // The gallery title depends on the subclass: restaurant pages and hotel pages each get
        // their own title, and every other page keeps the park title.
        if(this instanceof CLDelicacyCompanyHomeActivity){
            this.libraryTitle = "餐厅图库";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            this.libraryTitle = "酒店图库";
        }else{
            this.libraryTitle = "乐园图库";
        }

        registerLoginReceiver();
    }

    /**
     * Listens for the login-success broadcast so the page can react to a login made while it is
     * open. onDestroy removes the receiver.
     */
    private void registerLoginReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.login.success.status");
        reloadLoginReceiver = new ReloadLoginSuccessReceiver();
        registerReceiver(reloadLoginReceiver,filter);
    }

    /**
     * Hook that runs first in the login receiver, before the fill-info check.
     */
    protected void onLoginSuccess(){

    }

    /**
     * On the login broadcast, runs onLoginSuccess and then reads the first stored user. The
     * fill-info dialog appears only when that user exists and needFillInfo is 1.
     */
    protected class ReloadLoginSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.logDebug("==========", "登录成功广播");
            onLoginSuccess();
            ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (user != null) {
                if (user.getNeedFillInfo() == 1) {
                    showFillInfoDialog();
                }
            }
        }
    }

    /**
     * Built once by promotionCallback, and only when coupons with ids arrive. Later responses do
     * not rebuild it.
     */
    private CouponListDialog couponDialog;

    /**
     * Rebuilds promotionTags from scratch. A type 1 tag is added for guests and for users who
     * still need to fill in their info. A type 2 tag is added when the wrapper has a point member
     * tag. Coupon promotions (type 3) are requested only for logged-in users.
     */
    protected void loadPromotions(final int memberLevel, String startTime, String endTime) {
        promotionTags.clear();
        boolean needFillUserInfo = false;
        if (!ChimelongApp.hasLocalUser) {
            PromotionTag needLoginPromotionTag = new PromotionTag();
            needLoginPromotionTag.setPromotionTag("官方预订有保障");
            needLoginPromotionTag.setType(1);
            promotionTags.add(needLoginPromotionTag);
        } else {
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            // The first stored user is read without a null check, so a logged-in state needs a
            // stored ChimelongUserEntity.
            if (userEntity.getNeedFillInfo() == 1) {
                needFillUserInfo = true;
                PromotionTag fillUserTag = new PromotionTag();
                fillUserTag.setPromotionTag("官方预订有保障");
                fillUserTag.setType(1);
                promotionTags.add(fillUserTag);
            }
        }
        if (companyWrapper.getPointMemberTag() != null && companyWrapper.getPointMemberTag().length() > 0) {
            PromotionTag pointMemberTag = new PromotionTag();
            pointMemberTag.setPromotionTag(companyWrapper.getPointMemberTag());
            pointMemberTag.setType(2);
            promotionTags.add(pointMemberTag);
        }
        //请求优惠券
        if (ChimelongApp.hasLocalUser) {
            // Start and end strings longer than 13 characters are passed through
            // DateUtils.reformatDateWithPattern with the two patterns shown. Shorter strings are
            // sent as given.
            if (StringUtils.isNotEmpty(startTime) && startTime.length() > 13) {
                startTime = DateUtils.reformatDateWithPattern(startTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
            }
            // memberLevel selects the request. 1 asks for hotel tags with start and end times, 2
            // for park tags with the start time, and 3 for meal tags, where isShowType chooses the
            // park or the hotel variant. Any other level sends no request, and
            // refreshPromotionTags is not called for it here.
            if (memberLevel == 1) {
                if (StringUtils.isNotEmpty(endTime) && endTime.length() > 13) {
                    endTime = DateUtils.reformatDateWithPattern(endTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                }
                ChimelongApp.dataApi.getPromotionHotelCompanyTags(branchCode, startTime, endTime, promotionCallback);
            } else if (memberLevel == 2) {
                ChimelongApp.dataApi.promotionParkCompanyTags(branchCode, startTime, promotionCallback);
            } else if (memberLevel == 3) {
                if (isShowType()) {
                    ChimelongApp.dataApi.promotionParkMealCompanyTags(branchCode, startTime, promotionCallback);
                } else {
                    ChimelongApp.dataApi.getPromotionHotelMealCompanyTags(branchCode, startTime, promotionCallback);
                }
            }
        } else {
            // Guests get no coupon request, so the tags built above are shown right away.
            refreshPromotionTags();
        }

        // When the stored user still needs to fill in info, the server is asked again. If the
        // customer no longer needs it, the tag at index 0 is removed.
        if (needFillUserInfo) {
            ChimelongApp.dataApi.getCustomerDetail(new ResponseCallback(context) {

                @Override
                public void onResponse(ChimelongResponseEntity response) {
                    if ("0".equals(response.code)) {
                        CustomerEntity customer = JsonUtils.parseObject(response.data, CustomerEntity.class);
                        if (customer.getNeedFillInfo() == 0) {
                            // Index 0 is the fill-info tag because it is added before any other
                            // tag in this method. The removal changes only the list, so the row
                            // drops the tag the next time refreshPromotionTags runs.
                            promotionTags.remove(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Bound to the promotion arrow. It records a coupon click and shows the coupon dialog when one
     * exists.
     */
    private void onCouponsTagClick(View view) {
        trackCouponsClick();
        showCouponDialog();
    }

    /**
     * Does nothing until promotionCallback has built the dialog.
     */
    private void showCouponDialog() {
        Dialog dialog = couponDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * On code "0", parses the promotions and shows the arrow when at least one came back. It
     * collects the coupons that have an id and appends a type 3 tag for every promotion of every
     * listed coupon.
     */
    private ResponseCallback promotionCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if ("0".equals(response.code)) {
                CLPromotionTagEntity[] promotion = JsonUtils.parseArray(response.data, CLPromotionTagEntity[].class);
                promotionArrow.setVisibility((promotion.length == 0 ? View.GONE : View.VISIBLE));
                List<CLAvailableCouponEntity> couponEntities = new ArrayList<>();
                for (int i = 0; i < promotion.length; i++) {
                    if (promotion[i].getCouponRespDtoList() != null) {
                        if (!promotion[i].getCouponRespDtoList().isEmpty()) {
                            for (int j = 0; j < promotion[i].getCouponRespDtoList().size(); j++) {
                                CLAvailableCouponEntity coupon = promotion[i].getCouponRespDtoList().get(j);
                                // Only coupons with an id go into the dialog list. Coupons without
                                // an id still add their promotion tags in the next loop.
                                if (coupon.getId() != null) {
                                    couponEntities.add(coupon);
                                }
                            }
                            for (CLAvailableCouponEntity coupon : promotion[i].getCouponRespDtoList()) {
                                if (coupon.getPromotionList() != null && !coupon.getPromotionList().isEmpty()) {
                                    for (CLPromotionEntity promotionEntity : coupon.getPromotionList()) {
                                        PromotionTag promotionTag = new PromotionTag();
                                        promotionTag.setPromotionTag(promotionEntity.getPromotionTag());
                                        promotionTag.setPromotionCode(promotionEntity.getPromotionCode());
                                        promotionTag.setDescription(promotionEntity.getDescription());
                                        promotionTag.setType(3);
                                        promotionTags.add(promotionTag);
                                    }
                                }
                            }
                        }
                    }
                }

                // The dialog is created on the first response that has coupons, and later
                // responses keep that first dialog.
                if (couponDialog == null) {
                    if (!couponEntities.isEmpty()) {
                        couponDialog = new CouponListDialog(BaseCompanyHomeNewActivity.this.context, ResourceStyles.Bottom_Dialog, couponEntities);
                    }
                }

                promotionArrow.setOnClickListener(BaseCompanyHomeNewActivity.this::onCouponsTagClick);

                // Both branches rebuild the row. A failed request therefore still shows the type 1
                // and type 2 tags built in loadPromotions.
                refreshPromotionTags();
            } else {
                refreshPromotionTags();
            }

        }
    };

    /**
     * Hook that defaults to false. Overriding it switches the meal promotion request to the park
     * variant and the gallery's restaurantType to restTypes[1].
     */
    protected boolean isShowType() {
        return false;
    }

    //请求酒店图片
    protected void loadHotelImages(String branchCode, String categoryCode) {
        // On success with at least one category, the converted list replaces the banner through
        // setBannerList. An empty result leaves the current banner as it is, and a non-zero code
        // shows the server message.
        ChimelongApp.dataApi.getHotelImageCategories(branchCode, categoryCode, 0, 6, new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity response) {
                String result = response.code;
                if ("0".equals(result)) {
                    ImageCategoryResult imageCategoryResult = JsonUtils.parseObject(response.data, ImageCategoryResult.class);
                    if (imageCategoryResult.getHotelImageCategoryBaseData().size() > 0) {
                        List<HotelImageEventDataList> eventDataLists = imageCategoryResult.toHotelImageDataList();
                        setBannerList(eventDataLists);
                    }
                } else {
                    Toast.makeText(BaseCompanyHomeNewActivity.this.getBaseContext(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //请求正餐图片
    protected void loadRestaurantImages(String scenicCode, String restaurantCode) {
        // Same flow as loadHotelImages, but the categories are requested for a scenic code and a
        // restaurant code.
        ChimelongApp.dataApi.getBranchImageCategorys(scenicCode, restaurantCode, 0, 6, new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity response) {
                String result = response.code;
                if ("0".equals(result)) {
                    ImageCategoryResult imageCategoryResult = JsonUtils.parseObject(response.data, ImageCategoryResult.class);
                    if (imageCategoryResult.getHotelImageCategoryBaseData().size() > 0) {
                        List<HotelImageEventDataList> eventDataLists = imageCategoryResult.toHotelImageDataList();
                        setBannerList(eventDataLists);
                    }
                } else {
                    Toast.makeText(BaseCompanyHomeNewActivity.this.getBaseContext(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the image gallery with the company and restaurant codes, the company type both as a
     * string and as its numeric id, the page's gallery title and the company name. companyWrapper
     * must be set.
     */
    private void openImageGallery() {

        getCompanyTypeId(companyWrapper.getCompany_type());
        Intent _intent = new Intent();
        _intent.setClass(this, ChimelongImageGalleryActivity.class);

        _intent.putExtra("companyCode", companyWrapper.getCompany_code());
        _intent.putExtra("restaurantCode", companyWrapper.getRestaurant_code());
        // restaurantType comes from CLDelicacyListActivity.restTypes: index 1 when isShowType is
        // true, otherwise index 0.
        _intent.putExtra("restaurantType", isShowType()?CLDelicacyListActivity.restTypes[1]:CLDelicacyListActivity.restTypes[0]);

        _intent.putExtra("state", companyWrapper.getCompany_type());
        _intent.putExtra("type", getCompanyTypeId(companyWrapper.getCompany_type()));
        _intent.putExtra("title", libraryTitle);
        _intent.putExtra("company_name", companyWrapper.getCompany_name());
        // The image list is attached only when it is non-empty. It is cast to ArrayList for
        // putStringArrayListExtra.
        if (companyWrapper.getImgs() != null && companyWrapper.getImgs().size() > 0) {
            _intent.putStringArrayListExtra("imgs", (ArrayList<String>) companyWrapper.getImgs());
        }
        startActivity(_intent);

    }

    /**
     * Default gallery title for park pages. onCreate replaces it for restaurant and hotel pages.
     */
    protected String libraryTitle = "乐园图库";

    /**
     * Exact, case-sensitive match: "SCENIC" or "scenic" gives 2, "HOTEL" or "hotel" gives 1, and
     * anything else, such as "Hotel", gives 3. A null type throws NullPointerException in the
     * string switch.
     */
    private int getCompanyTypeId(String type) {
        switch (type) {
            case "SCENIC":
            case "scenic":
                return 2;
            case "HOTEL":
            case "hotel":
                return 1;
            default:
                return 3;
        }
    }

    /**
     * Only logs the response. It can be passed to requests whose reply needs no handling.
     */
    protected ResponseCallback requestCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LogUtils.logDebug("requestCallback", response.toString());
        }
    };

    //分公司通用tab
    protected void buildTabs(final LinearLayout container, String[] titles) {
        container.removeAllViews();
        for (int i = 0; i < titles.length; i++) {

            LinearLayout _item = null;
            if(this instanceof CLCircusParadiseDetailActivity){
                _item = (LinearLayout) View.inflate(this, ResourceLayouts.item_pro_category_tab_view_new, null);
            }else{
                _item = (LinearLayout) View.inflate(this, ResourceLayouts.item_pro_category_tab_view, null);
            }
            LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tabLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            _item.setOrientation(LinearLayout.VERTICAL);
            tabLayoutParams.weight = 1;
            _item.setLayoutParams(tabLayoutParams);
            _item.setTag(Integer.valueOf(i));
            TextView title = (TextView) _item.findViewById(ViewIds.tvTitle);
            View line = _item.findViewById(ViewIds.imgLine);
            line.setVisibility(View.INVISIBLE);

            title.setText(titles[i]);
            container.addView(_item);
            // The lambda captures this tab's title and line views, so onTabClick restyles exactly
            // the views that were tapped.
            _item.setOnClickListener(v -> onTabClick(title, line, v));
            if (i == 0) {
                title.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));

                line.setVisibility(View.VISIBLE);
                title.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
            } else {
                title.setTextColor(getResources().getColor(ColorRes.color_767676));
                line.setVisibility(View.INVISIBLE);
                title.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjw));
            }
        }
        // 布局完成后选中第一个tab
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup tabFrame = (ViewGroup) container.getChildAt(0);
                // This assumes the inflated tab layout has the title TextView as child 0 and the
                // underline as child 1.
                TextView tv = (TextView) tabFrame.getChildAt(0);
                View imgLine = tabFrame.getChildAt(1);
                int index = (int) tabFrame.getTag();
                selectTab(tv, imgLine, index);
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //banner 点击事件
    protected OnItemClickListener bannerClickListener = this::onBannerItemClick;

    protected SuperMarqueeView.OnItemClickListener newsClickListener = this::onNewsItemClick;
    /**
     * Null until the cache or a response fills it. While it is null, loadSiteNews reads the cache
     * first.
     */
    private List<CLSiteRotateNewsEntity> siteNews;


    protected ConstraintLayout promotionContainer;
    protected LinearLayout promotionLayout;
    protected ImageView promotionArrow;
    protected View promotionArrowElevation;

    /**
     * Every tap records a coupon click. A type 1 tag sends guests to login. For logged-in users it
     * opens the fill-info dialog when needFillInfo is 1, and a type 3 tag opens the coupon dialog.
     * A type 2 tag has no action beyond the event, and nothing happens when no user is stored.
     */
    private void onPromotionTagClick(PromotionTag tag, View view) {
        trackCouponsClick();
        if (tag.getType() == 1 && !ChimelongApp.hasLocalUser) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (user == null) {
                return;
            }
            if (tag.getType() == 1) {
                if (user.getNeedFillInfo() == 1) {
                    showFillInfoDialog();
                }
            } else if (tag.getType() == 3) {
                showCouponDialog();
            }
        }
    }

    /**
     * Tags shown in the promotion row, in the order added. loadPromotions clears and rebuilds the
     * list, promotionCallback appends to it, and refreshPromotionTags draws it.
     */
    protected List<PromotionTag> promotionTags = new ArrayList<>();

    /**
     * Redraws the whole row from promotionTags: one red, single-line, 12sp tag view each, with 4dp
     * padding and a tap handler. An empty list hides the container.
     */
    protected void refreshPromotionTags() {
        if (promotionTags.size() > 0) {
            promotionContainer.setVisibility(View.VISIBLE);
            promotionLayout.removeAllViews();
            int count = promotionTags.size();
            for (int i = 0; i < count; i++) {
                final PromotionTag promotionInfo = promotionTags.get(i);
                TextView tagView = new TextView(context);
                // Every tag but the last gets a 4dp end margin, so there is no trailing gap after
                // the final tag.
                if (i < count - 1) {
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textParams.setMarginEnd(dpToPx(context, 4));
                    tagView.setLayoutParams(textParams);
                }
                int padding = dpToPx(context, 4);
                tagView.setPadding(padding, padding, padding, padding);
                tagView.setLines(1);
                tagView.setTextColor(getResources().getColor(ColorRes.color_F64E48));
                tagView.setTextSize(12);

                tagView.setGravity(Gravity.CENTER);

                tagView.setText(promotionInfo.getPromotionTag());
                tagView.setBackgroundResource(DrawableIds.cl_bg_company_promotion_tag);
                tagView.setCompoundDrawablePadding(dpToPx(this, 4));
                tagView.setOnClickListener(v -> onPromotionTagClick(promotionInfo, v));
                promotionLayout.addView(tagView);
            }

            // Posted so the check runs after the new tags have been measured; measured width is 0
            // before layout.
            promotionLayout.post(() -> {
                updatePromotionVisibility();
            });
        } else {
            promotionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the arrow's elevation view when the tag row is wider than the screen minus the dp_49
     * offset. On a 1080 px screen with a 147 px offset, any row wider than 933 px shows it.
     */
    private void updatePromotionVisibility() {
        if (promotionLayout.getMeasuredWidth() > ChimelongApp.screenWidth - getResources().getDimensionPixelOffset(Dimens.dp_49)) {
            promotionArrowElevation.setVisibility(View.VISIBLE);
        } else {
            promotionArrowElevation.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds to the nearest pixel: 4dp at density 2.75 gives 11 + 0.5 = 11.5, which truncates to
     * 11.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding, using this activity's resources: 16dp at density 3 gives 48.5, which
     * truncates to 48.
     */
    private int dpToPxInstance(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Read from the intent in onCreate when empty, or set by setScenicCode. It is used in
     * promotion, news-cache, share-image and trends requests.
     */
    private String branchCode;


    //加载滚动新闻,先读缓存再请求
    public void loadSiteNews(final String cityCode) {
        if (siteNews == null) {
            // Cache key is the key prefix plus the city code, so each city has its own cached
            // copy.
            String cacheData = ChimelongApp.preferences.getString("chimelong_hotel_news_data" + cityCode, "");
            try {
                siteNews = (List<CLSiteRotateNewsEntity>) JsonUtils.fromJsonType(cacheData, new TypeToken<List<CLSiteRotateNewsEntity>>() {
                }.getType());
                updateSiteNews();
            } catch (Exception e) {
                // Cached data that fails to parse is overwritten with an empty string, so the same
                // bad data is not parsed again.
                ChimelongApp.preferences.edit().putString("chimelong_hotel_news_data" + cityCode, "").apply();
            }
        }
        ChimelongApp.dataApi.queryBranchRotateNews(new ResponseCallback(this) {

            // The callback keeps its own copy of the city code, set through setDate when the
            // request is made, for building the cache key in onResponse.
            String cityCode;

            @Override
            public void onResponse(ChimelongResponseEntity response) {
                if ("0".equals(response.code)) {
                    try {
                        siteNews = (List<CLSiteRotateNewsEntity>) JsonUtils.fromJsonType(response.data, new TypeToken<List<CLSiteRotateNewsEntity>>() {
                        }.getType());
                        // The raw response text is cached, so the next first call parses it the
                        // same way. A parse failure skips both the cache write and the redraw.
                        ChimelongApp.preferences.edit().putString("chimelong_hotel_news_data" + cityCode, response.data).apply();
                        updateSiteNews();
                    } catch (Exception e) {

                    }
                }
            }

            public ResponseCallback setDate(String cityCode) {
                this.cityCode = cityCode;
                return this;
            }
        }.setDate(cityCode), cityCode);
    }

    /**
     * Holders for the banner pages. The banner adapter holds this same list object from initBanner
     * onward, and loadBannerImages refills it in place.
     */
    protected List<HotelImageDataHolder> bannerItems = new ArrayList<>();

    /**
     * Connects the banner to bannerItems in infinite-loop mode, with a page creator that builds
     * VideoBannerHolder pages. It also adds the page-change handling for the counter, analytics
     * and video pausing.
     */
    protected void initBanner() {
        convenientBanner.setPages(() -> createBannerHolder(), bannerItems, true) //最后设置为true开启无限轮播模式 false则为普通轮播
                .setOnItemClickListener(bannerClickListener);
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter shows the position modulo the item count, plus one; position 7 with
                // 6 items shows 2.
                hotelPictureCurrent.setText("" + (position % bannerItems.size() + 1));
                // Every holder with a listener gets the current real item's data on each scroll
                // step.
                for (HotelImageDataHolder dataHolder : bannerItems) {
                    if (dataHolder.getListener() != null) {
                        dataHolder.getListener().onDataReady(bannerItems.get(convenientBanner.getViewPager().getRealItem()).getData());
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // 只统计用户手动翻页
                if (convenientBanner.isTouch) {
                    HParams howtoParams = new HParams();
                    howtoParams.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
                    howtoParams.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
                    switch(getCompanyTypeId(companyWrapper.getCompany_type())){
                        case 1:
                            howtoParams.setParams("app_hotel_index_top_banner_name", "酒店详情");
                            AnalyticsHelper.onActionWithValue(context, "app_hotel_index_top_banner_flip", 1, howtoParams);
                            break;
                        case 3:
                            if (StringUtils.isNotEmpty(companyWrapper.getRestaurant_name())) {
                                howtoParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyWrapper.getRestaurant_name()));
                                howtoParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyWrapper.getRestaurant_code()));
                            }
                            howtoParams.setParams("app_restaurant_index_top_banner_name", "餐厅详情");
                            AnalyticsHelper.onActionWithValue(context, "app_restaurant_index_top_banner_flip", 1, howtoParams);
                            break;
                        case 2:
                            if("show".equals(companyWrapper.getScenic_type())) {
                                // show
                                howtoParams.setParams("app_show_index_top_banner_name", "乐园详情");
                                AnalyticsHelper.onActionWithValue(context, "app_show_index_top_banner_flip", 1, howtoParams);
                            }else{
                                // 乐园
                                howtoParams.setParams("app_scenic_index_top_banner_name", "乐园详情");
                                AnalyticsHelper.onActionWithValue(context, "app_scenic_index_top_banner_flip", 1, howtoParams);
                            }
                            break;
                    }
                }
                convenientBanner.isTouch = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any drag start pauses every banner video, so a video does not keep playing while
                // its page is swiped away.
                if(state == ViewPager.SCROLL_STATE_DRAGGING){ // 滚动
                    pauseVideos();
                }
            }
        });
    }

    /**
     * Passes the "more" pictures layout and this activity as listener to each banner page.
     */
    private Object createBannerHolder(){
        return new VideoBannerHolder(this, hotelPictureMoreLayout, this);
    }

    /**
     * Clears bannerItems and adds holders for at most the first six entries; 9 entries give 6
     * holders. For each entry the image size is requested and stored on it, so the banner ratio
     * can be computed.
     */
    private List loadBannerImages(List bannerList) {
        bannerItems.clear();
        int bannerCount = bannerList.size() < 6 ? bannerList.size() : 6;
        for (int i = 0; i < bannerCount; i++) {
            HotelImageEventDataList item = (HotelImageEventDataList) bannerList.get(i);
            // Entries without an image URL use their video URL for the size request.
            GlideImageLoader.loadWithSizeCallback(this, StringUtils.isEmpty(item.getImageUrl())? item.getVideoUrl():item.getImageUrl(), new GlideImageLoader.SizeListener() {
                @Override
                public void onSizeReady(int with, int height) {
                    item.setImageWith(with);
                    item.setImageHeight(height);
                    // The ratio is applied at once when the last size arrives; an item still
                    // reporting width 0 holds this back.
                    if (allImagesLoaded()) {
                        adjustBannerAspect();
                    }
                }
            });
            bannerItems.add(new HotelImageDataHolder(item));
        }
        // Size callbacks may never fire or may arrive after the banner is already shown, so a
        // delayed re-measure runs regardless; adjustBannerAspect keeps rescheduling itself every
        // 500 ms until at least one item reports a positive width or the activity is destroyed.
        delayRefreshBanner();
        return bannerItems;
    }

    /**
     * Schedules adjustBannerAspect 500 ms later on a Handler tied to the calling thread's looper.
     */
    private void delayRefreshBanner(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustBannerAspect();
            }
        }, 500L);
    }

    // 按宽高比最大的图片设置banner比例
    private void adjustBannerAspect() {
        float width = 0;
        float height = 0;
        float rate = 0;
        for (HotelImageDataHolder dataHolder : bannerItems) {
            if (dataHolder.getData().getImageWith() > 0) {
                // Both values are floats in the data item: a 1080x720 image gives 0.67, a
                // 720x1080 image gives 1.5.
                final float current = dataHolder.getData().getImageHeight() / dataHolder.getData().getImageWith();
                if (rate < current) {
                    width = dataHolder.getData().getImageWith();
                    height = dataHolder.getData().getImageHeight();
                    rate = current;
                }
            }
        }

        // A rate of 0 means no item has a usable ratio yet, so another delayed pass is queued
        // instead of applying a ratio, unless the activity is gone (its loads were cleared).
        if (rate != 0) {

            ConstraintLayout constraintLayout = (ConstraintLayout) convenientBanner.getParent();
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.setDimensionRatio(ViewIds.convenientBanner, "h," + (int) (width) + ":" + (int) (height));
            set.applyTo(constraintLayout);
        } else if (!isDestroyed()) {
            delayRefreshBanner();
        }
    }

    /**
     * True when no holder still has width 0. An empty list counts as all loaded.
     */
    private boolean allImagesLoaded() {
        for (HotelImageDataHolder dataHolder : bannerItems) {
            if (dataHolder.getData().getImageWith() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the page-view event for circus and park detail, hotel and restaurant pages. The
     * restaurant event also carries the restaurant name and code. Other subclasses send an empty
     * event key. The area comes from cityCodeToName, and the member code is added for logged-in
     * users.
     */
    protected void trackPageView(String cityName) {
        if (this.companyWrapper == null) return;

        HParams params = new HParams();
        String eventKey;
        if(this instanceof CLCircusParadiseDetailActivity) {
            eventKey = "app_scenic_index_pv";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            eventKey = "app_hotel_index_pv";
        }else if(this instanceof CLDelicacyCompanyHomeActivity){
            params.setParams("restaurant_name", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_name()));
            params.setParams("restaurant_code", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_code()));
            eventKey = "app_restaurant_index_pv";
        }else{
            eventKey = "";
        }

        params.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        params.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        params.setParams("area", StringUtils.nullToEmpty(cityCodeToName(cityName)));
        if(ChimelongApp.hasLocalUser){
            params.setParams("member_id", StringUtils.nullToEmpty(ChimelongApp.currentUser.getMemberCode()));
        }
        AnalyticsHelper.onActionWithValue(context,eventKey,1,params);
    }

    /**
     * Only "GZ" and "ZH" have names; empty or other codes give an empty string.
     */
    public String cityCodeToName(String value){
        String cityName = "";
        if(StringUtils.isEmpty(value)){
            return "";
        }
        if(value.equals("GZ")){
            cityName = "guangzhou";
        }else if(value.equals("ZH")){
            cityName = "zhuhai";
        }
        return cityName;
    }

    /**
     * Resumes the analytics session for the page name; onPause pauses the same session.
     */
    protected void trackStatsPage() {
        if (this.companyWrapper != null) {
            AnalyticsHelper.resumeSession(context, this.companyWrapper.getStats_page_name());
        }
    }

    /**
     * Same key selection as trackPageView, with restaurant name and code added on restaurant
     * pages. Other subclasses send an empty key.
     */
    protected void trackMorePictures() {

        if (this.companyWrapper == null) return;

        HParams howtoParams = new HParams();
        String eventKey;
        if(this instanceof CLCircusParadiseDetailActivity) {
            eventKey = "app_scenic_index_more_pictures_click";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            eventKey = "app_hotel_detail_more_pictures_click";
        }else if(this instanceof CLDelicacyCompanyHomeActivity){
            howtoParams.setParams("restaurant_name", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_name()));
            howtoParams.setParams("restaurant_code", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_code()));
            eventKey = "app_restaurant_index_more_pictures_click";
        }else{
            eventKey = "";
        }

        howtoParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        howtoParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context,eventKey,1,howtoParams);
    }

    /**
     * Coupon event used by both the promotion arrow and the promotion tags. Keys follow the same
     * subclass mapping as trackMorePictures.
     */
    protected void trackCouponsClick() {
        if (this.companyWrapper == null) return;

        HParams howtoParams = new HParams();
        String eventKey;
        if(this instanceof CLCircusParadiseDetailActivity) {
            eventKey = "app_scenic_index_coupons_click";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            eventKey = "app_hotel_detail_coupons_click";
        }else if(this instanceof CLDelicacyCompanyHomeActivity){
            howtoParams.setParams("restaurant_name", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_name()));
            howtoParams.setParams("restaurant_code", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_code()));
            eventKey = "app_restaurant_index_coupons_click";
        }else{
            eventKey = "";
        }

        howtoParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        howtoParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context,eventKey,1,howtoParams);
    }

    /**
     * Notice event sent from news item taps and from the trends links in onClick.
     */
    protected void trackNoticeClick() {
        if (this.companyWrapper == null) return;

        HParams howtoParams = new HParams();
        String eventKey;
        if(this instanceof CLCircusParadiseDetailActivity) {
            eventKey = "app_scenic_index_notice_click";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            eventKey = "app_hotel_detail_notice_click";
        }else if(this instanceof CLDelicacyCompanyHomeActivity){
            howtoParams.setParams("restaurant_name", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_name()));
            howtoParams.setParams("restaurant_code", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_code()));
            eventKey = "app_restaurant_index_notice_click";
        }else{
            eventKey = "";
        }

        howtoParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        howtoParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context,eventKey,1,howtoParams);
    }

    /**
     * pro 1 sends the telephone event and any other value sends the contact-service event. Phone
     * handlers pass 1 and the customer service paths pass 2.
     */
    protected void trackContactClick(int pro) {
        if (this.companyWrapper == null) return;

        HParams howtoParams = new HParams();
        String eventKey;
        if(this instanceof CLCircusParadiseDetailActivity) {
            eventKey = pro == 1 ? "app_scenic_index_telephone_click" : "app_scenic_index_contact_service_click";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            eventKey = pro == 1 ? "app_hotel_detail_telephone_click" : "app_hotel_detail_contact_service_click";
        }else if(this instanceof CLDelicacyCompanyHomeActivity){
            eventKey = pro == 1 ? "app_restaurant_index_telephone_click" : "app_restaurant_index_contact_service_click";
            howtoParams.setParams("restaurant_name", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_name()));
            howtoParams.setParams("restaurant_code", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_code()));
        }else{
            eventKey = "";
        }

        howtoParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        howtoParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context,eventKey,1,howtoParams);
    }

    /**
     * Sends the booking range as in and out dates with dashes removed, joined by "-", or a single
     * date when they are equal. It also sends today's date and preview_days, the whole days from
     * now until the in date plus one.
     */
    protected void trackCalendarClick(String in ,String out, String calender) {
        if (this.companyWrapper == null) return;

        HParams howtoParams = new HParams();
        String eventKey;
        if(this instanceof CLCircusParadiseDetailActivity) {
            eventKey = "app_scenic_index_calender_click";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            eventKey = "app_hotel_detail_calender_click";
        }else if(this instanceof CLDelicacyCompanyHomeActivity){
            howtoParams.setParams("restaurant_name", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_name()));
            howtoParams.setParams("restaurant_code", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_code()));
            eventKey = "app_restaurant_index_calender_click";
        }else{
            eventKey = "";
        }

        String inDay = in.replace("-","");
        String outDay = out.replace("-","");
        String calenderTime = inDay + "-" + outDay;
        if(inDay.equals(outDay)){
            calenderTime = inDay;
        }

        long today = new Date().getTime();
        long calender_time_long = DateUtils.parseToMillis(in, "yyyy-MM-dd");
        // The integer division truncates toward zero. An in date at midnight two days ahead, seen
        // at 10:00 today, is 38 hours away, which gives 1 + 1 = 2. An in date of today gives a
        // negative fraction that truncates to 0, so 1.
        int previewDays = (int)((calender_time_long - today)/(1000*3600*24) + 1);
        // The calender argument has its dashes removed here but is not added to the event
        // parameters.
        if(StringUtils.isNotEmpty(calender)){
            calender = calender.replace("-","");
        }

        howtoParams.setParams("booking_date",StringUtils.nullToEmpty(calenderTime));// in_date-out_date
        howtoParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        howtoParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        howtoParams.setParams("calendar_click_date", StringUtils.nullToEmpty(DateUtils.getTodayDate().replace("-","")));
        howtoParams.setParams("preview_days", StringUtils.formatIntLogged(previewDays));
        AnalyticsHelper.onActionWithValue(context,eventKey,1,howtoParams);
    }

    /**
     * Only circus and park detail and hotel pages have a key for this event; other pages send an
     * empty key.
     */
    protected void trackFourTabClick(String tab) {
        if (this.companyWrapper == null) return;

        String eventKey = this instanceof CLCircusParadiseDetailActivity ? "app_scenic_index_four_tab_click"
                : this instanceof CLHotelCompanyHomeNewActivity ? "app_hotel_detail_four_tab_click" : "";

        HParams howtoParams = new HParams();
        howtoParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        howtoParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        howtoParams.setParams("four_tab_name", StringUtils.nullToEmpty(tab));
        AnalyticsHelper.onActionWithValue(context,eventKey,1,howtoParams);
    }

    /**
     * Price and booking date are added only when they are non-empty. Product name, code and type
     * are always added, as empty strings when null.
     */
    protected void trackBookingClick(String product,String productCode, String pro, String money, String startTimeS) {
        if (this.companyWrapper == null) return;

        HParams howtoParams = new HParams();
        String eventKey;
        if(this instanceof CLCircusParadiseDetailActivity) {
            eventKey = "app_scenic_index_ticket_detail_b_click";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            eventKey = "app_hotel_detail_booking_click";
        }else if(this instanceof CLDelicacyCompanyHomeActivity){
            howtoParams.setParams("restaurant_name", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_name()));
            howtoParams.setParams("restaurant_code", StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_code()));
            eventKey = "app_restaurant_index_ticket_detail_b_click";
        }else{
            eventKey = "";
        }

        howtoParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        howtoParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        howtoParams.setParams("product_name", StringUtils.nullToEmpty(product));
        howtoParams.setParams("product_code", StringUtils.nullToEmpty(productCode));
        howtoParams.setParams("product_type", StringUtils.nullToEmpty(pro));
        if(StringUtils.isNotEmpty(money)){
            howtoParams.setParams("product_price", StringUtils.nullToEmpty(money));
        }
        if(StringUtils.isNotEmpty(startTimeS)){
            howtoParams.setParams("booking_date", StringUtils.nullToEmpty(startTimeS));
        }
        AnalyticsHelper.onActionWithValue(context,eventKey,1,howtoParams);
    }


    /**
     * On hotel pages the product name and code are also sent as restaurant name and code.
     * Restaurant pages send the wrapper's restaurant fields instead.
     */
    protected void trackTicketDetailA(String product,String productCode, String pro) {
        if (this.companyWrapper == null) return;

        HParams hParams = new HParams();
        hParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));

        String eventKey;
        if(this instanceof CLCircusParadiseDetailActivity) {
            eventKey = "app_scenic_index_ticket_detail_a_click";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            hParams.setParams("restaurant_name",StringUtils.nullToEmpty(product));
            hParams.setParams("restaurant_code",StringUtils.nullToEmpty(productCode));
            eventKey = "app_hotel_detail_restaurant_booking_btn_click";
        }else if(this instanceof CLDelicacyCompanyHomeActivity){
            hParams.setParams("restaurant_name",StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_name()));
            hParams.setParams("restaurant_code",StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_code()));
            eventKey = "app_restaurant_index_ticket_detail_a_click";
        }else{
            eventKey = "";
        }

        hParams.setParams("product_name", StringUtils.nullToEmpty(product));
        hParams.setParams("product_code", StringUtils.nullToEmpty(productCode));
        hParams.setParams("product_type", StringUtils.nullToEmpty(pro));
        AnalyticsHelper.onActionWithValue(context,eventKey,1,hParams);
    }

    /**
     * Only hotel pages have a filter event key; other pages send an empty key.
     */
    protected void trackFilterClick() {
        if (this.companyWrapper == null) return;

        String eventKey = this instanceof CLHotelCompanyHomeNewActivity ? "app_hotel_detail_filter_click" : "";

        HParams hParams = new HParams();
        hParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context,eventKey,1,hParams);

    }

    /**
     * showAll_hide_1 equal to 1 selects the tag-click event and any other value the "more" event
     * on circus and restaurant pages. Hotel pages always send the tag-click event.
     */
    protected void trackCategoryTagClick(String tag, int showAll_hide_1) {
        if (this.companyWrapper == null) return;

        HParams hParams = new HParams();
        String eventKey;
        if(this instanceof CLCircusParadiseDetailActivity) {
            eventKey = showAll_hide_1 == 1 ? "app_scenic_index_category_tag_click" : "app_scenic_index_category_tag_more_click";
        }else if(this instanceof CLHotelCompanyHomeNewActivity){
            eventKey = "app_hotel_index_category_tag_click";
        }else if(this instanceof CLDelicacyCompanyHomeActivity){
            eventKey = showAll_hide_1 == 1 ? "app_restaurant_index_category_tag_click" : "app_restaurant_index_category_tag_more_click";
            hParams.setParams("restaurant_name",StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_name()));
            hParams.setParams("restaurant_code",StringUtils.nullToEmpty(this.companyWrapper.getRestaurant_code()));
        }else{
            eventKey = "";
        }

        hParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        hParams.setParams("category_tag", StringUtils.nullToEmpty(tag));
        AnalyticsHelper.onActionWithValue(context,eventKey,1,hParams);

    }

    /**
     * The first callback opens the ID-card notice dialog and the second shows the new-account gift
     * toast. The context is cast to Activity for both dialogs.
     */
    private void showFillInfoDialog() {
        new ImproveInfoDialog((Activity) context, () -> showGiftDialog(), () -> showNewAccountGiftHint()).show();
    }

    private void showNewAccountGiftHint(){
        SharedToastUtils.showCustomToast(context, getString(ResourceStrings.str_new_account_gift_hint), Toast.LENGTH_SHORT);
    }

    private void showGiftDialog(){
        BottomNoticeDialog.buildIdCardNotice((Activity) context).show();
    }

    protected PerfectInfoDialog hintDialog;

    /**
     * Returns true after showing the discount-type info dialog when the entity is not certified,
     * and false when it is. Any exception, such as a null entity, is printed and also returns
     * false.
     */
    protected boolean requireCertification(IntegralOrderEntity entitys) {
        try {
            if (!entitys.isCertified()) {
                hintDialog = new PerfectInfoDialog(this, CLOrderUsedCouponDialog.HintType.DISCOUNT);
                hintDialog.show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the branch code from the intent's scenicCode or from setScenicCode, whichever set
     * it.
     */
    protected String getBranchCode() {
        return branchCode;
    }

    /**
     * Setting the code before onCreate stops onCreate from replacing it with the intent's
     * scenicCode.
     */
    protected void setScenicCode(String code) {
        this.branchCode = code;
    }
}
