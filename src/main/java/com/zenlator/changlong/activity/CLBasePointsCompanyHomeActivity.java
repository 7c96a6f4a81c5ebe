/*
 * Shared base for the points company home screens, where the scenic, hotel and restaurant
 * subclasses are told apart with instanceof checks throughout. onCreate reads the intent extras,
 * wires the video banner, requests the float icon and the branch share image, and registers a
 * login broadcast receiver. onResume refreshes the cart badge, restarts auto-turning and calls the
 * abstract buildCompanyPage. companyData is never assigned here, so subclasses must set it before
 * the many methods that dereference it without a check. Banner items flow from loadHotelImages or
 * loadScenicImages through setBanner into imageItems, whose measured sizes then set the banner's
 * aspect ratio, while promotion tags, rotating news, category tabs and the sticky header each run
 * from their own request or layout callbacks.
 */
package com.zenlator.changlong.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.activity.dialog.CouponListDialog;
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog;
import com.zenlator.changlong.appwidget.AdsorptionView;
import com.zenlator.changlong.appwidget.SuperMarqueeView;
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
import com.zenlator.changlong.entity.company.base.image.ImageEventDataList;
import com.zenlator.changlong.entity.promotion.CLPromotionEntity;
import com.zenlator.changlong.entity.promotion.CLPromotionTagEntity;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.entity.user.CustomerEntity;
import com.zenlator.changlong.fragment.HotelImageDataHolder;
import com.zenlator.changlong.fragment.VideoBannerHolder;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.network.models.FloatIcon;
import com.zenlator.changlong.network.models.FloatModel;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.WxShareHelper;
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

import app.listener.ConfirmListener;

import app.detail.AnchoredScrollHelper;
import app.detail.StickyScrollHelper;

import callbacks.ResponseCallback;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import statusbar.StatusBarUtils;

import dialog.ui.ModalDialogBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements both sticky callbacks because bindListeners builds either a StickyScrollHelper or an
 * AnchoredScrollHelper depending on the subclass, and implements the banner listener so video
 * pages can report play state and clicks back to this activity.
 */
public abstract class CLBasePointsCompanyHomeActivity extends BaseActivity implements AnchoredScrollHelper.Callback, StickyScrollHelper.Callback, VideoBannerHolder.BannerListener {

    /**
     * Pages are VideoBannerHolder instances built by createPageFactory over the imageItems list
     * handed over in setupBanner.
     */
    protected ConvenientBanner banner;
    protected HorizontalScrollView categoryScrollView;
    /**
     * Never assigned in this class; bindCompanyInfo, the visibility updaters, openPictureGallery
     * and several click handlers read it without a null check, so a subclass must set it first.
     */
    protected CLBaseCompanyWrapper companyData;
    protected LinearLayout dataBodyLayout;
    protected LinearLayout dateSelectLayout;
    protected NestedScrollView scrollView;
    protected LinearLayout fixedSelectLayout;
    protected LinearLayout innerSelectLayout;
    /**
     * Set by bindListeners only for pages that are neither restaurant nor scenic; null otherwise.
     */
    protected AnchoredScrollHelper stickyHelper;
    protected TextView detailText;
    protected View fixedView;
    /**
     * Set by bindListeners only for the restaurant and scenic subclasses; refreshStickyHeader
     * needs it.
     */
    protected StickyScrollHelper pinnedHelper;
    /**
     * Check-in date from the in_date extra; null when the intent lacks it.
     */
    protected String inDate;
    /**
     * Auto-turn interval in milliseconds used by every startTurning call; static, so a change
     * reaches all instances.
     */
    protected static int turnInterval = 5000;
    protected int pageIndex = 0;
    protected TextView phoneText;
    protected TextView customerServiceText;
    protected RelativeLayout noticeLayout;
    protected TextView themeAnnouncement;
    protected TextView moreImgText;
    protected ConstraintLayout promotionContainer;
    protected LinearLayout promotionLayout;
    protected ImageView promotionArrow;
    protected ImageView bannerVideoPlay;
    protected ImageView shareIcon;
    protected View promotionArrowElevation;
    protected TextView pictureTotalIndex;
    protected TextView pictureCurIndex;
    protected LinearLayout pictureMoreLayout;
    protected ImageView cartIcon;
    /**
     * Currently highlighted tab title and underline; both stay null until the first selectTab
     * call, which is why selectTab checks before restyling the old tab.
     */
    private TextView selectedTab;
    private TextView hotelNameText;
    private View selectedLine;
    private AdsorptionView adsorptionView;
    /**
     * Built once by the first promotion response that contains coupons with ids; showCouponDialog
     * does nothing while it is null.
     */
    private CouponListDialog couponDialog;
    /**
     * Raw list holding CLSiteRotateNewsEntity items from the cache or the news request; elements
     * are cast when read.
     */
    private List newsList;
    /**
     * Set by setBranchCode or, in onCreate when still blank, from the scenicCode extra; it
     * suffixes the cached-news and share-image preference keys.
     */
    private String branchCode;
    /**
     * Built on the first menu tap with the top_urls of that moment; later changes to companyData
     * do not reach it.
     */
    protected CompanyTopMenuPopup menuPopup;
    /**
     * Registered in onCreate, then unregistered and nulled in onDestroy.
     */
    private ReloadLoginSuccessReceiver loginReceiver;
    protected SuperMarqueeView marqueeView;
    protected CartViewLayout cartView;
    protected ImageView backButton;
    protected TextView topTitle;
    protected ImageView menuIcon;
    protected View topBarView;
    protected RelativeLayout topBarLayout;
    protected String companyId;
    protected String redirectUrl;
    /**
     * Set once the share dialog opens; nothing here resets it.
     */
    protected boolean shareDialogShown = false;
    private ModalDialogBuilder pendingRequest;

    /**
     * Runs the onLoginSuccess hook on the login success broadcast, then shows the improve-info
     * dialog while the stored user still has need-fill flag 1.
     */
    protected class ReloadLoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent data) {
            LogUtils.log("==========", "登录成功广播");
            onLoginSuccess();
            // A stored user row may be absent, hence the null check before reading the flag.
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (userEntity != null && userEntity.getNeedFillInfo() == 1) {
                showLoginPrompt();
            }
        }
    }

    /**
     * Video URL to last playback position in milliseconds, stored as a Long; written and read only
     * by restoreVideoPosition.
     */
    private Map videoPositions = new HashMap();
    /**
     * setupBanner hands this exact list object to the banner, so it is cleared and refilled in
     * place; loadBannerImages returns the same instance rather than a new list.
     */
    protected List<HotelImageDataHolder> imageItems = new ArrayList<>();
    /**
     * Tags in the promotion strip: type 1 is the seeded prompt tag from loadPromotions, type 3
     * comes from coupon promotions in promotionCallback.
     */
    protected List<PromotionTag> promotionTags = new ArrayList<>();

    /**
     * Title passed to the gallery screen; onCreate replaces it according to the subclass.
     */
    protected String galleryTitle = "乐园图库";
    /**
     * On code 0 with a non-blank body, parses the data as a single string and saves it under a
     * preference key ending in the branch code, so each branch keeps its own share image.
     */
    private final ResponseCallback shareImageCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String code = responseEntity.code;
            LogUtils.log("==========", "分公司分享图片：" + responseEntity);
            if ("0".equals(code)) {
                if (StringUtils.isNotBlank(responseEntity.data)) {
                    String companyShareImage = JsonUtils.fromJson(responseEntity.data, String.class);
                    ChimelongApp.preferences.edit().putString("customer_company_share_image_" + getBranchCode(), companyShareImage).apply();
                }
            }
        }
    };

    /**
     * Releases and detaches the player; getPlayer must be non-null, which forEachPlayer checks
     * before calling.
     */
    private static void releasePlayer(StyledPlayerView playerView) {
        playerView.getPlayer().release();
        playerView.setPlayer(null);
    }

    /**
     * Opens the gallery, passes a message built from the company name to
     * TrackUtils.showToastMessage and records the more-pictures event; does nothing until
     * companyData is set.
     */
    private void onPictureMoreClick(View v) {
        if (companyData == null) return;

        openPictureGallery();
        TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyData.getCompany_name(), "%s-精彩瞬间^更多"));
        trackMorePicturesClick();
    }

    /**
     * Type 1 tags need a logged-in user: without one the login screen opens and the click ends
     * there, after the coupon event was already recorded.
     */
    private void onPromotionTagClick(PromotionTag promotionTag, View v) {
        trackCouponClick();
        if (promotionTag.getType() == 1 && !ChimelongApp.hasLocalUser) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // With no stored user row the click stops here.
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userEntity == null) return;

        // Type 1 shows the improve-info prompt only while need-fill is 1; type 3 opens the coupon
        // dialog if it was built; other types only record the event.
        if (promotionTag.getType() == 1) {
            if (userEntity.getNeedFillInfo() == 1) {
                showLoginPrompt();
            }
        } else if (promotionTag.getType() == 3) {
            showCouponDialog();
        }
    }

    /**
     * Shows the arrow elevation view when the tag row is wider than the screen minus 49dp: at
     * density 3 that is 147px, so on a 1080px screen a row over 933px counts as overflowing. It
     * needs a measured width, which is why updatePromotionTags posts this call.
     */
    private void updateArrowVisibility() {
        int maxWidth = getResources().getDimensionPixelOffset(Dimens.dp_49);
        if (promotionLayout.getMeasuredWidth() > ChimelongApp.screenWidth - maxWidth) {
            promotionArrowElevation.setVisibility(View.VISIBLE);
        } else {
            promotionArrowElevation.setVisibility(View.GONE);
        }
    }

    /**
     * A zero width marks an item whose size callback has not arrived; an empty list counts as
     * fully measured.
     */
    private boolean allImagesMeasured() {
        for (HotelImageDataHolder holder : imageItems) {
            if (holder.getData().getImageWith() == 0f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Restyles only when the tab changes, but always records the tab and calls onTabSelected, so
     * tapping the current tab still notifies the subclass and can still scroll.
     */
    private void selectTab(TextView tabText, View tabLine, int tabIndex) {
        if (selectedTab != tabText) {
            if (selectedTab != null) {
                selectedTab.setTextColor(getResources().getColor(ColorRes.color_767676));
                selectedTab.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjw));
                selectedLine.setVisibility(View.INVISIBLE);
            }
            tabText.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
            tabText.setTextColor(getResources().getColor(ColorRes.color_333333));
            tabLine.setVisibility(View.VISIBLE);
        }
        selectedTab = tabText;
        selectedLine = tabLine;

        onTabSelected(tabIndex);
        // When the tab layout currently sits in the fixed header, the content jumps so the section
        // starts under it: fixedView top 1200, its height 100 and a tab height of 80 give a scroll
        // to 1020.
        if (fixedView != null && getDetailTabLayout() != null && getDetailTabLayout().getParent() == fixedSelectLayout) {
            scrollView.stopNestedScroll();
            scrollView.scrollTo(0, fixedView.getTop() - fixedView.getMeasuredHeight() - getDetailTabLayout().getMeasuredHeight());
        }
    }

    /**
     * The receiver is kept in a field so onDestroy can unregister it.
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.login.success.status");
        loginReceiver = new ReloadLoginSuccessReceiver();
        registerReceiver(loginReceiver, filter);
    }

    /**
     * Builds the gallery intent from companyData; type is the number from getCompanyType (hotel 1,
     * scenic 2, anything else 3) while state carries the raw type string.
     */
    private void openPictureGallery() {
        getCompanyType(companyData.getCompany_type());
        Intent intent = new Intent();
        intent.setClass(this,
                ChimelongImageGalleryActivity.class);
        intent.putExtra("companyCode", companyData.getCompany_code());
        intent.putExtra("restaurantCode", companyData.getRestaurant_code());
        // Pages whose isRestaurantMode returns true send the second restTypes entry, all others
        // the first.
        intent.putExtra("restaurantType", isRestaurantMode() ? CLDelicacyListActivity.restTypes[1] : CLDelicacyListActivity.restTypes[0]);
        intent.putExtra("state", companyData.getCompany_type());
        intent.putExtra("type", getCompanyType(companyData.getCompany_type()));
        intent.putExtra("title", galleryTitle);
        intent.putExtra("company_name", companyData.getCompany_name());
        // The image list is attached only when it has entries.
        if (companyData.getImgs() != null && companyData.getImgs().size() > 0) {
            intent.putStringArrayListExtra("imgs", (ArrayList<String>) companyData.getImgs());
        }
        startActivity(intent);
    }

    /**
     * Shares only when the share data has a mini-program id or a share URL; isShareFriend goes to
     * WxShareHelper unchanged.
     */
    private void shareCompany(boolean isShareFriend) {
        CLShareDataEntity shareData = companyData.getShare_data();
        if (shareData != null && (!StringUtils.isBlank(shareData.getMini_id()) || !StringUtils.isBlank(shareData.getShare_url()))) {
            WxShareHelper.share(
                    context,
                    companyData.getShare_data(),
                    isShareFriend);
        }
    }

    /**
     * 初始化轮播图片
     */
    private List loadBannerImages(List<HotelImageEventDataList> hotelBanners) {
        // Clears and refills the shared imageItems list, capped at six entries, so nine banners
        // give six items and a counter total of six.
        imageItems.clear();
        int count = hotelBanners.size() < 6 ? hotelBanners.size() : 6;
        for (int i = 0; i < count; i++) {
            HotelImageEventDataList data = hotelBanners.get(i);
            // Loads the image URL, or the video URL when the image URL is blank, to learn its
            // size; each callback stores width and height on the data and resizes the banner once
            // every item has a size.
            GlideImageLoader.loadWithSizeCallback(this, StringUtils.isBlank(data.getImageUrl()) ? data.getVideoUrl() : data.getImageUrl(), new GlideImageLoader.SizeListener() {
                @Override
                public void onSizeReady(int width, int height) {
                    data.setImageWith(width);
                    data.setImageHeight(height);
                    if (allImagesMeasured()) {
                        updateBannerHeight();
                    }
                }
            });
            // Holders are added in banner order before any size callback arrives, so item i always
            // matches hotelBanners entry i.
            imageItems.add(new HotelImageDataHolder(data));
        }
        // This is a timed fallback in case some size callbacks never arrive. updateBannerHeight
        // reschedules itself until at least one size is known or the screen is destroyed.
        updateBannerHeightDelayed();
        return imageItems;
    }

    /**
     * Does nothing until promotionCallback has built the dialog.
     */
    private void showCouponDialog() {
        if (couponDialog != null) {
            couponDialog.show();
        }
    }

    /**
     * Its two callbacks are showNewAccountDialog and showGiftToast.
     */
    private void showLoginPrompt() {
        new ImproveInfoDialog((Activity) context, () -> showNewAccountDialog(), () -> showGiftToast()).show();
    }

    /**
     * Saves the current video page's playback position under its URL, then seeks every attached
     * page showing the same URL to that position, so those pages resume at the same point.
     */
    private void restoreVideoPosition() {
        int index = banner.getViewPager().getCurrentItem();
        // Adapter positions outside 2 to size plus 2 are ignored; with six items only positions 2
        // through 8 are handled.
        if (index > imageItems.size() + 2 || index < 2) {
            return;
        }

        // getRealItem maps the adapter position to an index into imageItems.
        int realIndex = banner.getViewPager().getRealItem();
        View view = banner.getPageAdapter().getCurrentView();
        if (view == null) return;

        StyledPlayerView playerView = view.findViewById(ViewIds.player_view);
        if (playerView == null || playerView.getPlayer() == null) return;

        videoPositions.put(imageItems.get(realIndex).getData().getVideoUrl(), playerView.getPlayer().getCurrentPosition());
        if (videoPositions.isEmpty()) {
            return;
        }

        Set<String> videoUrlSet = videoPositions.keySet();
        int childCount = banner.getViewPager().getChildCount();

        // Every stored URL is compared with every attached child page, each mapped to its item
        // through getRealPosition.
        for (String videoUrl : videoUrlSet) {
            for (int i = 0; i < childCount; i++) {
                View pageView = banner.getViewPager().getChildAt(i);
                if (pageView == null) continue;

                StyledPlayerView childPlayerView = pageView.findViewById(ViewIds.player_view);
                if (childPlayerView == null || childPlayerView.getPlayer() == null) continue;
                int itemIndex = banner.getViewPager().getRealPosition(i);
                if (TextUtils.equals(videoUrl, imageItems.get(itemIndex).getData().getVideoUrl())) {
                    childPlayerView.getPlayer().seekTo((Long) videoPositions.get(videoUrl));
                }
            }
        }
    }

    /**
     * The news content is a JSON list of channel entries; each gets the news code as its article
     * code, and an APP entry is preferred over a BROS one. When several share a channel the last
     * one wins, and any parse or field failure shows an error toast instead.
     */
    private void openCampaignNews(CLSiteRotateNewsEntity news) {
        try {
            List<CLTravelsActivityDataEntity> statusBeans = JsonUtils.fromJson(news.getContent(), new TypeToken<List<CLTravelsActivityDataEntity>>() {
            }.getType());
            CLTravelsActivityDataEntity appItem = null;
            CLTravelsActivityDataEntity brosItem = null;
            for (CLTravelsActivityDataEntity item : statusBeans) {
                if (item.getLinkData() != null) {
                    item.getLinkData().setArticleCode(news.getCode());
                }
                if (item.getChannel().equals("APP")) {
                    appItem = item;
                } else if (item.getChannel().equals("BROS")) {
                    brosItem = item;
                }
            }

            if (appItem != null) {
                LinkRouter.dispatchLinkData(this, appItem.getLinkData(), null, null);
            } else if (brosItem != null) {
                LinkRouter.dispatchLinkData(this, brosItem.getLinkData(), null, null);
            }
        } catch (Exception e) {
            Toast.makeText(this, "跳转活动页数据解析出错", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picks the item with the largest height-to-width ratio and sets the banner's constraint ratio
     * to its size, so the tallest image fits: 1080x720 and 1080x1440 give "h,1080:1440", and the h
     * prefix makes the layout derive height from width.
     */
    private void updateBannerHeight() {
        float maxRatio = 0f, imageWidth = 0f, imageHeight = 0f;
        for (HotelImageDataHolder holder : imageItems) {
            if (holder.getData().getImageWith() > 0f) {
                float ratio = holder.getData().getImageHeight() / holder.getData().getImageWith();
                if (maxRatio < ratio) {
                    maxRatio = ratio;
                    imageHeight = holder.getData().getImageHeight();
                    imageWidth = holder.getData().getImageWith();
                }
            }
        }
        // A zero ratio means nothing has been measured yet, so the update is retried after the
        // delay rather than setting an invalid dimension ratio, unless the screen is destroyed.
        if (maxRatio != 0f) {
            // The banner must sit directly inside a ConstraintLayout, or this cast fails.
            ConstraintLayout bannerParent = (ConstraintLayout) banner.getParent();
            ConstraintSet set = new ConstraintSet();
            set.clone(bannerParent);
            set.setDimensionRatio(ViewIds.convenientBanner, "h," + (int) imageWidth + ":" + (int) imageHeight);
            set.applyTo(bannerParent);
        } else if (!isDestroyed()) {
            updateBannerHeightDelayed();
        }
    }

    /**
     * Visits only the view pager's attached children, skipping pages without a player view or
     * player; checked exceptions from the RxJava Consumer are rethrown wrapped in
     * RuntimeException.
     */
    private void forEachPlayer(Consumer consumer) {
        int itemCount = banner.getViewPager().getChildCount();

        for (int i = 0; i < itemCount; i++) {
            View item = banner.getViewPager().getChildAt(i);
            StyledPlayerView playerView = item.findViewById(ViewIds.player_view);
            if (consumer == null || playerView == null || playerView.getPlayer() == null)
                continue;

            try {
                consumer.accept(playerView);
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
        }
    }

    /**
     * Only models with code float-icon are parsed and shown; several such models each reconfigure
     * the same view, so the last one wins. A null or empty list leaves the view as it was.
     */
    private void handleFloatModels(List<FloatModel> models) {
        if (models == null || models.size() == 0) return;
        for (FloatModel model : models) {
            if (model.getCode().equals("float-icon")) {
                FloatIcon icon = JsonUtils.fromJson(model.getContent(), new TypeToken<FloatIcon>() {
                }.getType());
                showFloatIcon(icon);
            }
        }
    }

    /**
     * The event id follows the subclass and is empty for a subclass matching none of the three;
     * restaurant pages also send restaurant name and code. The other track methods below follow
     * the same pattern.
     */
    private void trackCouponClick() {
        if (companyData == null) return;

        HParams hParams = new HParams();
        String eventId = "";
        if (this instanceof CLPointsScenicCompanyHomeActivity) {
            eventId = "app_points_scenic_index_coupons_click";
        } else if (this instanceof CLPointsHotelCompanyHomeActivity) {
            eventId = "app_points_hotel_index_coupons_click";
        } else if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            eventId = "app_points_restaurant_index_coupons_click";
            hParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyData.getRestaurant_name()));
            hParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyData.getRestaurant_code()));
        }

        hParams.setParams("company_name", StringUtils.nullToEmpty(companyData.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(companyData.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }

    /**
     * Needs an icon with branch page data and a non-blank image URL; otherwise the view is hidden.
     */
    private void showFloatIcon(FloatIcon icon) {
        if (icon != null && icon.getBranchPageData() != null && StringUtils.isNotBlank(icon.getBranchPageData().getImageUrl())) {
            adsorptionView.setImageUrl(icon.getBranchPageData().getImageUrl());
            if (icon.getBranchPageData().isSupportDrag()) {
                adsorptionView.enableDrag();
            } else {
                adsorptionView.disableDrag();
            }
            adsorptionView.setContentClickListener(new AdsorptionView.ContentClickListener() {
                @Override
                public void onClose() {
                    // Closing is stored in one preference shared by all these screens and nothing
                    // here clears it, so the icon stays hidden from then on.
                    ChimelongApp.preferences.edit()
                            .putBoolean("chime_long_detail_ad_close", true)
                            .apply();
                }

                @Override
                public void onClick(View view) {
                    LinkRouter.dispatchLinkData(getHostActivity(), icon.getBranchPageData().getLinkData(), null, null);
                }
            });
            // When the icon was closed before, visibility is left as it was rather than set.
            if (!ChimelongApp.preferences.getBoolean("chime_long_detail_ad_close", false)) {
                adsorptionView.setVisibility(View.VISIBLE);
            }
        } else {
            adsorptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Records a type 1 phone event and asks for confirmation; the dialog title is the prompt
     * prefix followed by the company number.
     */
    private void onPhoneClick(View view) {
        trackPhoneClick(1);
        String preFix = "是否拨打：";
        showCallDialog(preFix + companyData.getTel());
    }

    /**
     * Records a type 2 phone event; what happens next is up to the handleCustomerService hook.
     */
    private void onServiceClick(View view) {
        trackPhoneClick(2);
        handleCustomerService();
    }

    /**
     * The index refers to companyData's banner list, which setBanner stores alongside the pages;
     * entries without link data do nothing.
     */
    private void onBannerItemClick(int index) {
        ImageEventDataList target = companyData.getBanner().get(index);

        if (target.getLinkData() == null || target.getLinkData().size() == 0) {
            return;
        }

        target.jumpToLinkData(this);
    }

    /**
     * Campaign pages route through their embedded link data; other news opens the travels detail
     * screen with the news code and passes its click text to TrackUtils.showToastMessage. The
     * notice event is recorded either way.
     */
    private void onNewsClick(int index, TextView currentTextView) {
        if (newsList != null && newsList.size() > 0) {
            CLSiteRotateNewsEntity news = (CLSiteRotateNewsEntity) newsList.get(index);
            if ("CAMPAIGN_PAGE".equals(news.getSourceType())) {
                openCampaignNews(news);
            } else {
                Intent intent = new Intent();
                intent.setClass(this,
                        ChimelongTravelsDetailActivity.class);
                intent.putExtra("productId", news.getCode());
                startActivity(intent);

                if (StringUtils.isNotBlank(news.getClick())) {
                    TrackUtils.showToastMessage(news.getClick());
                }
            }
            trackNoticeClick();
        }
    }

    /**
     * Pauses the player and the view; like releasePlayer it expects a player, which forEachPlayer
     * checks.
     */
    private static void pausePlayer(StyledPlayerView playerView) {
        playerView.getPlayer().pause();
        playerView.onPause();
    }

    /**
     * Binds every view field and starts share, menu, promotion container, arrow and arrow
     * elevation hidden until data arrives; setupBanner and bindListeners use these fields, so this
     * must have run before them.
     */
    @Override
    public void initViews() {
        adsorptionView = findViewById(ViewIds.adsorptionView_ad_view);
        hotelNameText = findViewById(ViewIds.hotel_name_text);
        banner = findViewById(ViewIds.convenientBanner);
        detailText = findViewById(ViewIds.detail_text);
        phoneText = findViewById(ViewIds.phone);
        customerServiceText = findViewById(ViewIds.customer_service);
        innerSelectLayout = findViewById(ViewIds.inner_select_layout);
        fixedSelectLayout = findViewById(ViewIds.fixed_select_layout);
        dateSelectLayout = findViewById(ViewIds.date_select_layout);
        dataBodyLayout = findViewById(ViewIds.data_body_layout);
        fixedView = findViewById(ViewIds.fixed_view);
        categoryScrollView = findViewById(ViewIds.horizontal_scroll_view_scenic_cate);
        topBarView = findViewById(ViewIds.top_bar_view);
        topBarLayout = findViewById(ViewIds.top_bar_layout);
        backButton = findViewById(ViewIds.back);
        topTitle = findViewById(ViewIds.top_title_text);
        cartIcon = findViewById(ViewIds.image_shopping_cart);
        shareIcon = findViewById(ViewIds.image_shard);
        menuIcon = findViewById(ViewIds.image_menu);
        shareIcon.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);
        scrollView = findViewById(ViewIds.nsv);
        pictureTotalIndex = findViewById(ViewIds.hotel_picture_total_index);
        pictureCurIndex = findViewById(ViewIds.hotel_picture_cur_index);
        pictureMoreLayout = findViewById(ViewIds.hotel_picture_more_layout);
        bannerVideoPlay = findViewById(ViewIds.banner_video_play);
        noticeLayout = findViewById(ViewIds.notice_layout);
        marqueeView = findViewById(ViewIds.marquee_view);
        themeAnnouncement = findViewById(ViewIds.theme_announcement);
        moreImgText = findViewById(ViewIds.more_img);
        promotionContainer = findViewById(ViewIds.promotion_container);
        promotionContainer.setVisibility(View.GONE);
        promotionLayout = findViewById(ViewIds.promotion_layout);
        promotionArrow = findViewById(ViewIds.promotion_arrow);
        promotionArrowElevation = findViewById(ViewIds.promotion_arrow_elevation);
        promotionArrow.setVisibility(View.GONE);
        promotionArrowElevation.setVisibility(View.GONE);

        // Each tap goes through a handler that records the matching phone event type.
        phoneText.setOnClickListener(v -> {
            onPhoneClick(v);
        });
        customerServiceText.setOnClickListener(v -> {
            onServiceClick(v);
        });

        cartView = findViewById(ViewIds.cart_icon);
        cartView.setOnCartClickListener(v -> {
            onCartClick(v);
        });
    }

    //设置banner的数据
    protected void setBannerData(List companyBanner) {
        // More than one banner starts auto-turning every turnInterval ms, while a single banner
        // hides the page dots. The counter then shows 1 of the item count; a null or empty list
        // clears the items in place and shows 0 of 0.
        if (companyBanner != null && companyBanner.size() > 0) {
            if (companyBanner.size() > 1) {
                banner.startTurning(turnInterval);
            } else if (companyBanner.size() == 1) {
                banner.setPointViewVisible(false);
            }
            imageItems = loadBannerImages(companyBanner);
            banner.notifyDataSetChanged();
            pictureCurIndex.setText("1");
        } else {
            pictureCurIndex.setText("0");
            imageItems.clear();
            banner.notifyDataSetChanged();
        }
        pictureTotalIndex.setText(imageItems.size() + "");
    }

    /**
     * 对外提供设置 banner 数据接口
     *
     * @param banner 轮播数据
     */
    protected void setBanner(List banner) {
        // Ignored until companyData exists and when the list is null; the list is stored on
        // companyData so onBannerItemClick can index it.
        if (companyData != null && banner != null) {
            companyData.setBanner(banner);
            setBannerData(banner);
        }
    }

    /**
     * Maps the menu item's url_type to a command index: user center 0, orders 1, feedback 2,
     * messages 3, customer service 4, home 5, anything else -1. In this class only customer
     * service acts, recording a type 2 phone event.
     */
    protected void handleLinkRoute(CLLinkRouteEntity item, int position) {
        int cmdIndex = -1;
        switch (item.getUrl_type()) {
            case "app.my.order":
                cmdIndex = 1;
                break;
            case "app.user.center":
                cmdIndex = 0;
                break;
            case "app.feedback":
                cmdIndex = 2;
                break;
            case "app.message.list":
                cmdIndex = 3;
                break;
            case "app.home.page":
                cmdIndex = 5;
                break;
            case "app.customer.service":
                cmdIndex = 4;
                break;
            default:
                break;
        }

        if (cmdIndex == 4) {
            trackPhoneClick(2);
        }
    }

    /**
     * 构建tab 选择视图
     */
    protected void buildCategoryTabs(LinearLayout container, String[] categories) {
        // Rebuilds the tabs from scratch; each tab's tag holds its index, which onTabClick passes
        // on to selectTab.
        container.removeAllViews();

        for (int i = 0; i < categories.length; i++) {
            LinearLayout tabContainer;
            // Scenic pages inflate a different tab layout from the others.
            if (this instanceof CLPointsScenicCompanyHomeActivity) {
                tabContainer = (LinearLayout) View.inflate(this, ResourceLayouts.item_pro_category_tab_view_new, null);
            } else {
                tabContainer = (LinearLayout) View.inflate(this, ResourceLayouts.item_pro_category_tab_view, null);
            }
            LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parentParams.gravity = Gravity.CENTER_HORIZONTAL;
            tabContainer.setOrientation(LinearLayout.VERTICAL);
            parentParams.weight = 1;

            tabContainer.setLayoutParams(parentParams);
            tabContainer.setTag(i);

            TextView category = tabContainer.findViewById(ViewIds.tvTitle);
            View catLine = tabContainer.findViewById(ViewIds.imgLine);
            catLine.setVisibility(View.INVISIBLE);
            category.setText(categories[i]);

            container.addView(tabContainer);


            tabContainer.setOnClickListener(v -> onTabClick(category, catLine, v));

            // Styles the first tab as selected at build time; the layout listener below then
            // selects it through selectTab.
            if (i == 0) {
                category.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
                catLine.setVisibility(View.VISIBLE);
                category.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
            } else {
                category.setTextColor(getResources().getColor(ColorRes.color_767676));
                catLine.setVisibility(View.INVISIBLE);
                category.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjw));
            }
        }

        // After the first layout pass, selects the first tab through selectTab so selectedTab is
        // set and onTabSelected(0) runs, then removes itself so it fires once. It needs at least
        // one category and a tab whose first two children are the title and the underline.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup tab = (ViewGroup) container.getChildAt(0);
                selectTab((TextView) tab.getChildAt(0), tab.getChildAt(1), (Integer) tab.getTag());
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Confirming runs dialCallback, which opens the dialer.
     */
    public void showCallDialog(String title) {
        final BottomConfirmDialog dialog = new BottomConfirmDialog.Builder(this)
                .setTitle(title)
                .setConfirmText(ResourceStrings.str_call_phone)
                .setConfirmCallback(dialCallback)
                .build();
        dialog.show();
    }

    /**
     * Builds a full-width image with 16dp side margins whose height follows the picture once its
     * size is known: a 1080px screen at density 3 gives a width of 990, so an 800x600 picture gets
     * height 742.
     */
    protected View createBannerImage(final String url) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ImageView imageView = new ImageView(this);
        params.setMargins(toPx(16f), 0, toPx(16f), 0);
        imageView.setLayoutParams(params);
        GlideImageLoader.loadWithSizeCallback(this, url, new GlideImageLoader.SizeListener() {
            @Override
            public void onSizeReady(int width, int height) {
                int imageWidth = ScreenUtil.getScreenWidth(context)
                        - ScreenUtil.dpToPx(context, 30f);
                if (width > 0) {
                    ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
                    imageParams.height = (int) ((float) imageWidth / width * height);
                    imageParams.width = imageWidth;
                    imageView.setLayoutParams(imageParams);
                }
                // The high-quality load runs even when the reported width is zero; only the resize
                // is skipped.
                GlideImageLoader.loadHighQuality(context, url, imageView);
            }
        });
        return imageView;
    }

    /**
     * Builds a grey rounded tag line with 15dp padding, 13sp text and 16dp side margins; the later
     * setTextColor call is the one in effect.
     */
    protected TextView createTagTextView(String featured_name) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tagView = new TextView(this);
        tagView.setBackground(getDrawable(android.R.color.transparent));
        tagView.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
        params.setMargins(toPx(16f), 0, toPx(16f), 0);
        tagView.setLayoutParams(params);
        tagView.setPadding(toPx(15f), toPx(15f), toPx(15f), toPx(15f));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagView.setTextColor(getResources().getColor(ColorRes.color_323131));
        tagView.setBackgroundResource(DrawableIds.shape_radius_gray_bg2);
        tagView.setText(featured_name);
        return tagView;
    }

    /**
     * Any non-null top_urls, even an empty list, shows the menu icon.
     */
    protected void updateMenuVisibility() {
        if (companyData.getTop_urls() != null) {
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            menuIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-null share data shows the share icon, whose tap opens the share dialog.
     */
    protected void updateShareVisibility() {
        if (companyData.getShare_data() != null) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    protected void updateCartVisibility(boolean isValid) {
        if (isValid) {
            cartIcon.setVisibility(View.VISIBLE);
        } else {
            cartIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Maps branch codes GZ and ZH to the area names sent with the page view event; any other or
     * blank code gives an empty string.
     */
    public String toAreaName(String branchCode) {
        if (StringUtils.isBlank(branchCode)) {
            return "";
        }
        String area = "";
        if (branchCode.equals("GZ")) {
            area = "guangzhou";
        } else if (branchCode.equals("ZH")) {
            area = "zhuhai";
        }
        return area;
    }

    /**
     * Resumes the analytics session for the company's stats page; onPause pauses the same session.
     */
    protected void trackStatsPage() {
        if (companyData != null) {
            AnalyticsHelper.resumeSession(context, companyData.getStats_page_name());
        }
    }

    /**
     * Computes the scroll position that puts the view just below the top bar and select header:
     * the tops of the view, its parent and each ancestor up to the scroll view's direct child are
     * summed, then both header heights subtracted. For example tops 40, 300 and 500 with a 150 top
     * bar and a 120 header give 570.
     */
    protected int calcViewOffset(View view) {
        int distance = 0;
        try {
            distance += view.getTop();
            View parent = (View) view.getParent();
            if (parent != null) {
                distance += parent.getTop();
            }
            View ancestor = parent;
            while (ancestor.getParent() != scrollView) {
                ancestor = (View) ancestor.getParent();
                if (ancestor != null) {
                    distance += ancestor.getTop();
                }
            }

            //select layout height, falling back to the select container.
            int selectHeight = fixedSelectLayout.getHeight();
            if (selectHeight == 0) {
                selectHeight = getSelectContainer().getHeight();
            }
            distance = distance - topBarView.getHeight() - selectHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance;
    }

    /**
     * Chooses the select header the sticky helpers work with: the inner select layout for
     * restaurants, the parent layout for scenic, the date select layout otherwise.
     */
    protected ViewGroup getSelectContainer() {
        if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            return findViewById(ViewIds.inner_select_layout);
        } else if (this instanceof CLPointsScenicCompanyHomeActivity) {
            return findViewById(ViewIds.lltParentLayout);
        } else {
            return findViewById(ViewIds.date_select_layout);
        }
    }

    //展示基本的公司信息，全局通用
    //子类可以根据需要，额外展示自己的信息
    protected void bindCompanyInfo() {
        // Needs companyData; shows the scroll view and sets both titles from the company name.
        phoneText.setVisibility(StringUtils.isNotBlank(companyData.getTel()) ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        topTitle.setText(companyData.getCompany_name());
        hotelNameText.setText(companyData.getCompany_name());
        // Restaurant pages replace both titles with the restaurant name.
        if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            topTitle.setText(companyData.getRestaurant_name());
            hotelNameText.setText(companyData.getRestaurant_name());
        }

        if (companyData.getFeatured_tag() != null && companyData.getFeatured_tag().size() > 0) {
            for (String tag : companyData.getFeatured_tag()) {
            }
        }

        if (StringUtils.isNotBlank(companyData.getTel())) {
            findViewById(ViewIds.phone).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.phone).setVisibility(View.GONE);
        }

        // Finishes by refreshing the marquee from whatever news is loaded at this point.
        updateNewsMarquee();
    }

    //更新滚动通知栏
    protected void updateNewsMarquee() {
        // Feeds the news names to the marquee and shows the notice bar; null or empty news hides
        // it. Items are cast to CLSiteRotateNewsEntity, so newsList must hold only that type.
        if (newsList != null && newsList.size() > 0) {
            List<CLSiteRotateNewsEntity> newsItems = newsList;
            List<String> data = new ArrayList<String>();
            for (CLSiteRotateNewsEntity item : newsItems) {
                data.add(item.getName());
            }
            marqueeView.startWithList(data);
            marqueeView.setOnItemClickListener(newsItemClickListener);
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    //初始化页面监听
    @Override
    public void bindListeners() {
        // Restaurant and scenic pages get a StickyScrollHelper in pinnedHelper, other pages an
        // AnchoredScrollHelper in stickyHelper; both receive the same views and this activity as
        // callback, so onStuck and onUnstuck serve either helper.
        if (this instanceof CLPointsDelicacyCompanyHomeActivity
                || this instanceof CLPointsScenicCompanyHomeActivity) {
            pinnedHelper = new StickyScrollHelper(scrollView, topBarView, getSelectContainer(), getDetailTabLayout(), fixedView, fixedSelectLayout, this);
        } else {
            stickyHelper = new AnchoredScrollHelper(scrollView, topBarView, getSelectContainer(), getDetailTabLayout(), fixedView, fixedSelectLayout, this);
        }
        // Detail, cart, share, menu, announcement and more-images taps all land in onClick; views
        // that may be absent are skipped.
        if (detailText != null) {
            detailText.setOnClickListener(this);
        }
        cartIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        if (this.themeAnnouncement != null) {
            this.themeAnnouncement.setOnClickListener(this);
        }
        if (this.moreImgText != null) {
            this.moreImgText.setOnClickListener(this);
        }
        pictureMoreLayout.setOnClickListener(v -> onPictureMoreClick(v));
    }

    /**
     * Shows cached news first, only when nothing is loaded yet, then always asks the server; a
     * successful reply replaces the list, the branch's cache entry and the marquee.
     */
    public void loadNewsList(String branchCode) {
        if (newsList == null) {
            String json = ChimelongApp.preferences.getString("chimelong_hotel_news_data" + branchCode, "");
            try {
                List<CLSiteRotateNewsEntity> newsDatas = JsonUtils.fromJson(json, new TypeToken<List<CLSiteRotateNewsEntity>>() {
                }.getType());
                newsList = newsDatas;
                updateNewsMarquee();
            } catch (Exception e) {
                // Unparsable cached news is wiped, so the next call does not hit the same parse
                // failure.
                ChimelongApp.preferences.edit().putString("chimelong_hotel_news_data" + branchCode, "").apply();
            }
        }

        ChimelongApp.dataApi.queryBranchRotateNews(new ResponseCallback(this) {
            String key;

            @Override
            public void onResponse(ChimelongResponseEntity responseEntity) {
                // Non-zero codes and parse failures leave the current list and marquee as they
                // are.
                if ("0".equals(responseEntity.code)) {
                    try {
                        List<CLSiteRotateNewsEntity> newsDatas = JsonUtils.fromJson(responseEntity.data, new TypeToken<List<CLSiteRotateNewsEntity>>() {
                        }.getType());
                        newsList = newsDatas;
                        ChimelongApp.preferences.edit().putString("chimelong_hotel_news_data" + branchCode, responseEntity.data).apply();
                        updateNewsMarquee();
                    } catch (Exception e) {

                    }
                }

            }

            // Stores the branch code on the callback and returns it, so the callback can be built
            // and configured in one expression.
            public ResponseCallback withKey(final String key) {
                this.key = key;
                return this;
            }
        }.withKey(branchCode), branchCode);
    }

    /**
     * Called when the header pins: dark status bar text, visible title and black bar icons;
     * onUnstuck reverses each of these changes.
     */
    @Override
    public void onStuck() {
        StatusBarUtils.setDarkMode(this);
        topTitle.setVisibility(View.VISIBLE);
        backButton.setImageResource(DrawableIds2.icon_back_black);
        topTitle.setTextColor(getResources().getColor(ColorRes.text_def_color));
        cartIcon.setImageResource(DrawableIds2.icon_shopping_cart_black);
        shareIcon.setImageResource(DrawableIds2.icon_shard_black);
        menuIcon.setImageResource(DrawableIds2.icon_menu_black);
    }

    /**
     * Rebuilds one clickable text view per tag in list order, giving all but the last a 4dp end
     * margin; an empty list hides the whole container.
     */
    protected void updatePromotionTags() {
        if (promotionTags.size() > 0) {
            promotionContainer.setVisibility(View.VISIBLE);
            promotionLayout.removeAllViews();
            int itemCount = promotionTags.size();
            for (int i = 0; i < itemCount; i++) {
                PromotionTag tag = promotionTags.get(i);
                TextView textView = new TextView(context);
                if (i < itemCount - 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMarginEnd(dpToPx(context, 4));
                    textView.setLayoutParams(layoutParams);
                }
                int padding = dpToPx(context, 4);
                textView.setPadding(padding, padding, padding, padding);
                textView.setLines(1);
                textView.setTextColor(getResources().getColor(ColorRes.color_F64E48));
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setText(tag.getPromotionTag());
                textView.setBackgroundResource(DrawableIds.cl_bg_company_promotion_tag);
                textView.setCompoundDrawablePadding(dpToPx(this, 4));
                textView.setOnClickListener(v -> onPromotionTagClick(tag, v));
                promotionLayout.addView(textView);
            }
            // Posted so the row is measured before updateArrowVisibility reads its width.
            promotionLayout.post(() -> updateArrowVisibility());
        } else {
            promotionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the transparent header look: light status bar, hidden title and white icons.
     */
    @Override
    public void onUnstuck() {
        StatusBarUtils.setLightMode(this);
        topTitle.setVisibility(View.INVISIBLE);
        backButton.setImageResource(DrawableIds2.icon_back_white);
        topTitle.setTextColor(getResources().getColor(ColorRes.white));
        cartIcon.setImageResource(DrawableIds2.icon_shopping_cart_white);
        shareIcon.setImageResource(DrawableIds2.icon_shard_white);
        menuIcon.setImageResource(DrawableIds2.icon_menu_white);
    }

    /**
     * Sends the calendar event; the in and out dates lose their dashes and are joined by a dash,
     * or sent once when both are the same day.
     */
    protected void trackCalendarClick(String inDate, String outDate, String guestBooking) {
        if (companyData == null) return;

        HParams hParams = new HParams();
        String eventId = "";
        if (this instanceof CLPointsScenicCompanyHomeActivity) {
            eventId = "app_points_scenic_index_calender_click";
        } else if (this instanceof CLPointsHotelCompanyHomeActivity) {
            eventId = "app_points_hotel_index_calender_click";
        } else if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            eventId = "app_points_restaurant_index_calender_click";
            hParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyData.getRestaurant_name()));
            hParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyData.getRestaurant_code()));
        }

        String startDay = inDate.replace("-", "");
        String endDay = outDate.replace("-", "");
        String bookDate = startDay + "-" + endDay;

        if (startDay.equals(endDay)) {
            bookDate = startDay;
        }

        // previewDays counts from now to the start of the check-in day in whole days plus one;
        // integer division truncates toward zero, so both 12 hours ahead and 12 hours past give 1,
        // while 36 hours ahead gives 2.
        long prevDiff = DateUtils.parseToMillis(inDate, "yyyy-MM-dd") - new Date().getTime();
        int previewDays = (int) (prevDiff / (1000 * 60 * 60 * 24) + 1);


        if (StringUtils.isNotBlank(guestBooking)) {
            guestBooking = guestBooking.replace("-", "");
        }

        hParams.setParams("booking_date", StringUtils.nullToEmpty(bookDate));
        hParams.setParams("company_name", StringUtils.nullToEmpty(companyData.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(companyData.getCompany_code()));
        hParams.setParams("calendar_click_date", StringUtils.nullToEmpty(DateUtils.getTodayDate().replace("-", "")));
        hParams.setParams("preview_days", StringUtils.formatIntLogged(previewDays));
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }

    /**
     * Type 1 selects the telephone event and any other value the contact service event.
     */
    protected void trackPhoneClick(int type) {
        if (companyData == null) return;
        HParams hParams = new HParams();
        String eventId = "";
        if (this instanceof CLPointsScenicCompanyHomeActivity) {
            if (type == 1) {
                eventId = "app_points_scenic_index_telephone_click";
            } else {
                eventId = "app_points_scenic_index_contact_service_click";
            }
        } else if (this instanceof CLPointsHotelCompanyHomeActivity) {
            if (type == 1) {
                eventId = "app_points_hotel_index_telephone_click";
            } else {
                eventId = "app_points_hotel_index_contact_service_click";
            }
        } else if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            if (type == 1) {
                eventId = "app_points_restaurant_index_telephone_click";
            } else {
                eventId = "app_points_restaurant_index_contact_service_click";
            }
            hParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyData.getRestaurant_name()));
            hParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyData.getRestaurant_code()));
        }
        hParams.setParams("company_name", StringUtils.nullToEmpty(companyData.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(companyData.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }

    /**
     * On scenic and restaurant pages type 1 selects the tag event and other values the more
     * variant; hotel pages send one event for both.
     */
    protected void trackCategoryClick(String categoryName, int type) {
        if (companyData == null) return;

        HParams hParams = new HParams();
        String eventId = "";
        if (this instanceof CLPointsScenicCompanyHomeActivity) {
            if (type == 1) {
                eventId = "app_points_scenic_index_category_tag_click";
            } else {
                eventId = "app_points_scenic_index_category_tag_more_click";
            }
        } else if (this instanceof CLPointsHotelCompanyHomeActivity) {
            eventId = "app_points_hotel_index_category_tag_click";
        } else if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            if (type == 1) {
                eventId = "app_points_restaurant_index_category_tag_click";
            } else {
                eventId = "app_points_restaurant_index_category_tag_more_click";
            }
            hParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyData.getRestaurant_name()));
            hParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyData.getRestaurant_code()));
        }
        hParams.setParams("company_name", StringUtils.nullToEmpty(companyData.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(companyData.getCompany_code()));
        hParams.setParams("category_tag", StringUtils.nullToEmpty(categoryName));
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }

    /**
     * Adds the area mapped by toAreaName and, when a user is logged in, the member code.
     */
    protected void trackPageView(String areaName) {
        if (companyData == null) return;

        HParams hParams = new HParams();
        String eventId = "";
        if (this instanceof CLPointsScenicCompanyHomeActivity) {
            eventId = "app_points_scenic_index_pv";
        } else if (this instanceof CLPointsHotelCompanyHomeActivity) {
            eventId = "app_points_hotel_index_pv";
        } else if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            eventId = "app_points_restaurant_index_pv";
            hParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyData.getRestaurant_name()));
            hParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyData.getRestaurant_code()));
        }
        hParams.setParams("company_name", StringUtils.nullToEmpty(companyData.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(companyData.getCompany_code()));
        hParams.setParams("area", StringUtils.nullToEmpty(toAreaName(areaName)));
        if (ChimelongApp.hasLocalUser) {
            hParams.setParams("member_id", StringUtils.nullToEmpty(ChimelongApp.currentUser.getMemberCode()));
        }
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }

    /**
     * Called from the more-pictures button before or after the gallery opens.
     */
    protected void trackMorePicturesClick() {
        if (companyData == null) return;

        HParams hParams = new HParams();
        String eventId = "";
        if (this instanceof CLPointsScenicCompanyHomeActivity) {
            eventId = "app_points_scenic_index_more_pictures_click";
        } else if (this instanceof CLPointsHotelCompanyHomeActivity) {
            eventId = "app_points_hotel_index_more_pictures_click";
        } else if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            eventId = "app_points_restaurant_index_more_pictures_click";
            hParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyData.getRestaurant_name()));
            hParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyData.getRestaurant_code()));
        }
        hParams.setParams("company_name", StringUtils.nullToEmpty(companyData.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(companyData.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }

    /**
     * Called from marquee news taps and from the main image and more-news buttons in onClick.
     */
    protected void trackNoticeClick() {
        if (companyData == null) return;

        HParams hParams = new HParams();
        String eventId = "";
        if (this instanceof CLPointsScenicCompanyHomeActivity) {
            eventId = "app_points_scenic_index_notice_click";
        } else if (this instanceof CLPointsHotelCompanyHomeActivity) {
            eventId = "app_points_hotel_index_notice_click";
        } else if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            eventId = "app_points_restaurant_index_notice_click";
            hParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyData.getRestaurant_name()));
            hParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyData.getRestaurant_code()));
        }
        hParams.setParams("company_name", StringUtils.nullToEmpty(companyData.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(companyData.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }


    /**
     * isA chooses the a or b event on scenic and restaurant pages; hotel pages use a single
     * exchange event.
     */
    protected void trackTicketExchange(String productName, String productCode, String productType, boolean isA) {
        if (companyData == null) return;

        HParams hParams = new HParams();
        String eventId = "";
        if (this instanceof CLPointsScenicCompanyHomeActivity) {
            if (isA) {
                eventId = "app_points_scenic_index_ticket_exchange_a_click";
            } else {
                eventId = "app_points_scenic_index_ticket_exchange_b_click";
            }
        } else if (this instanceof CLPointsHotelCompanyHomeActivity) {
            eventId = "app_points_hotel_index_exchange_click";
        } else if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            if (isA) {
                eventId = "app_points_restaurant_index_ticket_exchange_a_click";
            } else {
                eventId = "app_points_restaurant_index_ticket_exchange_b_click";
            }
            hParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyData.getRestaurant_name()));
            hParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyData.getRestaurant_code()));
        }
        hParams.setParams("company_name", StringUtils.nullToEmpty(companyData.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(companyData.getCompany_code()));
        hParams.setParams("product_name", StringUtils.nullToEmpty(productName));
        hParams.setParams("product_code", StringUtils.nullToEmpty(productCode));
        hParams.setParams("product_type", StringUtils.nullToEmpty(productType));
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }

    /**
     * Uses banner, so initViews must already have run; the pages read the same imageItems list
     * that setBannerData later refills.
     */
    protected void setupBanner() {
        // 设置自定义的Holder,这里使用VideoBannerHolder显示视频
        banner.setPages(this::createPageFactory, imageItems, true).setOnItemClickListener(bannerItemClickListener);
        // 设置页面切换监听器
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows a 1-based index: position 7 with six items shows 2. Every holder with a
                // listener is also given the current real item's data.
                pictureCurIndex.setText((position % imageItems.size() + 1) + "");
                for (HotelImageDataHolder dataHolder : CLBasePointsCompanyHomeActivity.this.imageItems) {
                    if (dataHolder.getListener() != null) {
                        dataHolder.getListener().onDataReady(imageItems.get(banner.getViewPager().getRealItem()).getData());
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pauseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position) {
                banner.isTouch = false;
            }
        });
    }

    /**
     * Handles the taps registered in bindListeners: details opens the company details screen, cart
     * requires login, share opens the share dialog when share data exists, menu shows the lazily
     * built popup, and the image and more-news buttons open the branch trends list.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        int id = v.getId();
        if (id == ViewIds.detail_text) {
            intent.setClass(this,
                    CLCompanyDetailsActivity.class);
            intent.putExtra("id", this.companyData.getCompany_id());
            intent.putExtra("title", this.companyData.getCompany_name());
            intent.putExtra("type", this.companyData.getCompany_type());
            intent.putExtra("stats_page_name", this.companyData.getStats_page_name());
            startActivity(intent);
            if (StringUtils.isNotBlank(this.companyData.getCompany_name())) {
                TrackUtils.showToastMessage(this.companyData.getCompany_name() + "-详情");
            }
        } else if (id == ViewIds.image_shopping_cart) {
            // Logged-out users go to login instead, and nothing is tracked.
            if (!ChimelongApp.hasLocalUser) {
                intent.setClass(context, LoginActivity.class);
                startActivity(intent);
                return;
            }
            intent.setClass(context, ChimelongShoppingCartActivity.class);
            startActivity(intent);
            if (companyData != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyData.getCompany_name(), "%s-导航栏^购物车"));
            }
        } else if (id == ViewIds.image_shard) {
            if (companyData == null || companyData.getShare_data() == null) {
                return;
            }
            // shareListener turns confirm into a share with isShareFriend false and cancel into
            // one with true.
            new ShareDialog(
                    CLBasePointsCompanyHomeActivity.this,
                    ResourceStyles.chimelongDialog,
                    shareListener).show();
            shareDialogShown = true;
            if (companyData != null && companyData.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyData.getCompany_name(), "%s-导航栏^分享"));
            }
        } else if (id == ViewIds.image_menu) {
            if (menuPopup == null) {
                menuPopup = new CompanyTopMenuPopup(this);
                menuPopup.setMenuItems(companyData.getTop_urls());
                menuPopup.setItemClickListener((item, position) -> {
                    onLinkRouteClick(item, position);
                });
            }
            menuPopup.showAt(menuIcon);
        } else if (id == ViewIds.main_img || id == ViewIds.more_img) {
            Intent noticeIntent = new Intent();
            noticeIntent.setClass(this,
                    ChimelongTrendsListActivity.class);
            noticeIntent.putExtra("type", 2);
            noticeIntent.putExtra("branchCode", this.getBranchCode());
            startActivity(noticeIntent);
            trackNoticeClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate; branchCode comes from the scenicCode extra only
        // when setBranchCode has not already supplied one.
        companyId = getIntent().getStringExtra("company_id");
        redirectUrl = getIntent().getStringExtra("redirect_url");
        inDate = getIntent().getStringExtra("in_date");
        if (StringUtils.isBlank(branchCode)) {
            branchCode = getIntent().getStringExtra("scenicCode");
        }
        LogUtils.log("========", "分公司branchCode = " + branchCode);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightMode(this);
        // setupBanner dereferences banner, so initViews must have assigned it by this point.
        setupBanner();
        registerFloatBall();
        // The share image and float icon requests start on every creation; their callbacks store
        // or show the results.
        ChimelongApp.dataApi.getBranchDefaultImage(shareImageCallback, getBranchCode());

        // The gallery title follows the subclass: restaurant, hotel, or the park title for
        // everything else.
        if (this instanceof CLPointsDelicacyCompanyHomeActivity) {
            galleryTitle = "餐厅图库";
        } else if (this instanceof CLPointsHotelCompanyHomeActivity) {
            galleryTitle = "酒店图库";
        } else {
            galleryTitle = "乐园图库";
        }
        registerLoginReceiver();
    }

    /**
     * Releases every attached banner player and unregisters the login receiver; nulling the
     * receiver makes a second pass skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        forEachPlayer((playerView) -> {
            releasePlayer((StyledPlayerView) playerView);
        });
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    /**
     * While a video plays, auto-turning stops; when playback stops, turning resumes and other
     * pages showing the same video are re-synced by restoreVideoPosition.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (banner == null) return;
        if (isPlaying) {
            banner.setCanTurn(false);
            banner.stopTurning();
        } else {
            banner.setCanTurn(true);
            banner.startTurning(turnInterval);
            restoreVideoPosition();
        }
    }

    @Override
    public void onScrolled(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    /**
     * Stops auto-turn, pauses the stats session started by trackStatsPage and pauses every
     * attached video.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
        if (companyData != null) {
            AnalyticsHelper.pauseSession(context, companyData.getStats_page_name());
        }
        pauseAllVideos();
    }

    /**
     * Reloads the cart count from preferences, restarts turning only when the banner has more than
     * one item, and calls buildCompanyPage on every resume, not just the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        int cartNum = ChimelongApp.preferences.getInt("chime_long_cart_count", 0);
        cartView.setCartNumber(cartNum);
        if (banner != null && banner.getmDatas().size() > 1) {
            banner.startTurning(turnInterval);
        }
        buildCompanyPage();
    }

    /**
     * Seeds promotionTags with a type 1 tag for logged-out users and for users whose stored
     * need-fill flag is 1. For logged-in users it then requests server tags by type: 1 hotel with
     * start and end date, 2 park with start date, 3 park meal or hotel meal depending on
     * isRestaurantMode. Logged-out users get the seed tag rendered at once; for logged-in users
     * rendering waits for promotionCallback.
     */
    protected void loadPromotions(int type, String startDate, String endDate) {
        promotionTags.clear();
        boolean shouldRequest = false;
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            if (userEntity.getNeedFillInfo() == 1) {
                PromotionTag tag = new PromotionTag();
                tag.setPromotionTag("官方预订有保障");
                tag.setType(1);
                promotionTags.add(tag);
                shouldRequest = true;
            }
        } else {
            PromotionTag tag = new PromotionTag();
            tag.setPromotionTag("官方预订有保障");
            tag.setType(1);
            promotionTags.add(tag);
        }

        if (ChimelongApp.hasLocalUser) {
            // Dates longer than 13 characters go through reformatDateWithPattern with the two
            // patterns; shorter ones pass unchanged.
            if (StringUtils.isNotBlank(startDate) && startDate.length() > 13) {
                startDate = DateUtils.reformatDateWithPattern(startDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
            }

            if (type == 1) {
                if (StringUtils.isNotBlank(endDate) && endDate.length() > 13) {
                    endDate = DateUtils.reformatDateWithPattern(endDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                }
                ChimelongApp.dataApi.getPromotionHotelCompanyTags(branchCode, startDate, endDate, promotionCallback);
            } else if (type == 2) {
                ChimelongApp.dataApi.promotionParkCompanyTags(branchCode, startDate, promotionCallback);
            } else if (type == 3) {
                if (isRestaurantMode()) {
                    ChimelongApp.dataApi.promotionParkMealCompanyTags(branchCode, startDate, promotionCallback);
                } else {
                    ChimelongApp.dataApi.getPromotionHotelMealCompanyTags(branchCode, startDate, promotionCallback);
                }
            }
        } else {
            updatePromotionTags();
        }

        // Users flagged as needing info are rechecked against the server; when the server flag is
        // 0, the tag at index 0 is removed, which is the seeded type 1 tag because
        // promotionCallback only appends after it.
        if (shouldRequest) {
            ChimelongApp.dataApi.getCustomerDetail(new ResponseCallback(context) {
                @Override
                public void onResponse(ChimelongResponseEntity responseEntity) {
                    if ("0".equals(responseEntity.code)) {
                        CustomerEntity entity = JsonUtils.fromJson(responseEntity.data, CustomerEntity.class);
                        if (entity.getNeedFillInfo() == 0) {
                            promotionTags.remove(0);
                        }
                    }
                }
            });
        }
    }

    private final View.OnClickListener cancelClickListener = v -> onCancelClick(v);

    /**
     * Turns the server tag array into coupons and tags: each coupon with an id joins the coupon
     * dialog list, and each promotion of each coupon becomes a type 3 tag appended after any
     * seeded tag. The arrow shows whenever the array is non-empty, and non-zero codes render the
     * tags already present.
     */
    private ResponseCallback promotionCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity descResp) {

            String code = descResp.code;

            if ("0".equals(code)) {
                CLPromotionTagEntity[] tags = JsonUtils.parseArray(descResp.data, CLPromotionTagEntity[].class);
                promotionArrow.setVisibility(tags.length == 0 ? View.GONE : View.VISIBLE);
                List<CLAvailableCouponEntity> activityList = new ArrayList<>();
                for (int i = 0; i < tags.length; i++) {
                    if (tags[i].getCouponRespDtoList() == null || tags[i].getCouponRespDtoList().isEmpty()) {
                        continue;
                    }
                    for (int j = 0; j < tags[i].getCouponRespDtoList().size(); j++) {
                        if (tags[i].getCouponRespDtoList().get(j).getId() != null) {
                            activityList.add(tags[i].getCouponRespDtoList().get(j));
                        }
                    }

                    for (CLAvailableCouponEntity sonTag : tags[i].getCouponRespDtoList()) {
                        if (sonTag.getPromotionList() != null && !sonTag.getPromotionList().isEmpty()) {
                            for (CLPromotionEntity entity : sonTag.getPromotionList()) {
                                PromotionTag promotionTag = new PromotionTag();
                                promotionTag.setPromotionTag(entity.getPromotionTag());
                                promotionTag.setPromotionCode(entity.getPromotionCode());
                                promotionTag.setDescription(entity.getDescription());
                                promotionTag.setType(3);

                                promotionTags.add(promotionTag);
                            }
                        }
                    }
                }

                // The dialog is built once from the first non-empty coupon list; later responses
                // do not replace it.
                if (couponDialog == null && !activityList.isEmpty()) {
                    couponDialog = new CouponListDialog(CLBasePointsCompanyHomeActivity.this.context, ResourceStyles.Bottom_Dialog, activityList);
                }
                promotionArrow.setOnClickListener(v -> onPromotionArrowClick(v));
                updatePromotionTags();
            } else {
                updatePromotionTags();
            }
        }

        // Arrow taps record the coupon event and open the dialog.
        private void onPromotionArrowClick(View v) {
            trackCouponClick();
            showCouponDialog();
        }

    };

    protected String getBranchCode() {
        return branchCode;
    }

    private void onTabClick(TextView category, View catLine, View container) {
        selectTab(category, catLine, (int) container.getTag());
    }

    private void onLinkRouteClick(CLLinkRouteEntity linkData, int position) {
        handleLinkRoute(linkData, position);
    }

    private void onCartClick(View v) {
        LinkRouter.openCart(this, null);
    }

    /**
     * Called by the banner for each page it creates; every holder gets the more-pictures layout
     * and this activity as its listener.
     */
    private VideoBannerHolder createPageFactory() {
        return new VideoBannerHolder(context, pictureMoreLayout, this);
    }

    /**
     * Hook called by every selectTab with the tab index; empty here.
     */
    protected void onTabSelected(int categoryPosition) {
    }

    private void showGiftToast() {
        SharedToastUtils.showBottomToast(context, getString(ResourceStrings.str_new_account_gift_hint), Toast.LENGTH_SHORT);
    }

    private void showNewAccountDialog() {
        BottomNoticeDialog.buildIdCardNotice((Activity) context).show();
    }

    /**
     * Hook run first by the login receiver; empty here.
     */
    protected void onLoginSuccess() {

    }

    /**
     * Called when a banner drag starts and from onPause.
     */
    private void pauseAllVideos() {

        forEachPlayer((playerView) -> {
            pausePlayer((StyledPlayerView) playerView);
        });
    }

    /**
     * On code 0 parses the float component list and shows any float icon; other codes show the
     * server message.
     */
    private final ResponseCallback floatBallCallback = new ResponseCallback(getHostActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String code = responseEntity.code;
            LogUtils.log("cl_chimelongFloatballCallback", responseEntity.toString());
            if ("0".equals(code)) {
                List<FloatModel> data = JsonUtils.fromJson(responseEntity.data, new TypeToken<List<FloatModel>>() {
                }.getType());
                handleFloatModels(data);
            } else {
                Toast.makeText(context, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }

    };
    private final ConfirmListener shareListener = new ConfirmListener() {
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
     * Retries updateBannerHeight after 500 ms on a Handler bound to the calling thread's looper.
     */
    private void updateBannerHeightDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateBannerHeight();
            }
        }, 500);
    }

    /**
     * Converts dp to pixels with rounding: 5dp at density 2.75 is 13.75, and adding 0.5 before
     * truncation gives 14.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private final DialogInterface.OnCancelListener dismissListener = dialogInterface -> dialogInterface.dismiss();

    /**
     * When a subclass calls this before onCreate, the scenicCode extra is not read.
     */
    protected void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * A tap on a banner page opens the gallery, like the more-pictures button.
     */
    @Override
    public void onBannerClick() {
        openPictureGallery();
    }

    /**
     * Requests the hotel's image categories and, on code 0 with at least one category, turns them
     * into banner items through setBanner; other codes show the server message.
     */
    protected void loadHotelImages(String companyCode, String parentId) {
        ChimelongApp.dataApi.getHotelImageCategories(companyCode, parentId, 0, 6, new ResponseCallback(this) {

            @Override
            public void onResponse(ChimelongResponseEntity responseEntity) {
                if ("0".equals(responseEntity.code)) {
                    ImageCategoryResult result = JsonUtils.fromJson(responseEntity.data, ImageCategoryResult.class);
                    if (result.getHotelImageCategoryBaseData().size() > 0) {
                        List<HotelImageEventDataList> eventDataList = result.toHotelImageDataList();
                        setBanner(eventDataList);
                    }
                } else {
                    Toast.makeText(getBaseContext(), responseEntity.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The tab layout the sticky helpers move between the content and the fixed header; selectTab
     * checks its parent to know where it is.
     */
    protected ViewGroup getDetailTabLayout() {
        return findViewById(ViewIds.lltDetailTab);
    }

    /**
     * Same as loadHotelImages, but the categories come from the branch image request.
     */
    protected void loadScenicImages(String branchCode, String parentId) {
        ChimelongApp.dataApi.getBranchImageCategorys(branchCode, parentId, 0, 6, new ResponseCallback(this) {

            @Override
            public void onResponse(ChimelongResponseEntity responseEntity) {
                if ("0".equals(responseEntity.code)) {
                    ImageCategoryResult result = JsonUtils.fromJson(responseEntity.data, ImageCategoryResult.class);
                    if (result.getHotelImageCategoryBaseData().size() > 0) {
                        List<HotelImageEventDataList> eventDataList = result.toHotelImageDataList();
                        setBanner(eventDataList);
                    }
                } else {
                    Toast.makeText(getBaseContext(), responseEntity.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the dialer with the company number and records a type 1 phone event, in addition to
     * the one onPhoneClick recorded when the dialog opened.
     */
    private final Action dialCallback = new Action() {
        @Override
        public void run() {
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + companyData.getTel()));
            startActivity(intent);
            trackPhoneClick(1);
        }
    };

    /**
     * Kept as fields so setupBanner and updateNewsMarquee can attach them.
     */
    protected OnItemClickListener bannerItemClickListener = index -> onBannerItemClick(index);
    protected SuperMarqueeView.OnItemClickListener newsItemClickListener = (index, marqueeView) -> onNewsClick(index, marqueeView);

    private void registerFloatBall() {
        ChimelongApp.dataApi.getHomeFloatComponents(floatBallCallback);
    }

    private void onCancelClick(View v) {
        pendingRequest.cancel();
    }

    /**
     * Same rounding as dpToPx, using this activity's resources.
     */
    private int toPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Only all-lowercase or all-uppercase type strings match, so a mixed-case value such as Hotel
     * falls through to 3.
     */
    private int getCompanyType(String type) {
        switch (type) {
            case "hotel":
            case "HOTEL":
                return 1;
            case "scenic":
            case "SCENIC":
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Hook; returning true routes type 3 promotions to the park meal request and sends the second
     * restaurant type to the gallery.
     */
    protected boolean isRestaurantMode() {
        return false;
    }

    protected int currentPosition = 0;

    /**
     * Callback that only logs the response.
     */
    protected ResponseCallback defaultCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            LogUtils.log("requestCallback", responseEntity.toString());
        }
    };

    // 子类按需处理客服入口点击
    protected void handleCustomerService() {
    }

    /**
     * Requires pinnedHelper, which bindListeners creates only on restaurant and scenic pages.
     */
    protected void refreshStickyHeader() {
        pinnedHelper.resetHeights();
    }

    /**
     * Called from onResume each time the screen resumes.
     */
    public abstract void buildCompanyPage();
}
