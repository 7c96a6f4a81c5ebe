/*
 * Base screen for one company's home page: a hotel, a scenic spot or show, or a restaurant. A
 * subclass's loadData, which onResume calls on every resume, fills companyWrapper and then calls
 * the bind, refresh and update methods, and each of those turns one part of the wrapper into a
 * screen section or hides that section. initViews looks up the view fields that bindListeners,
 * handleScroll and the bind methods then use. Most click handlers start a detail or list screen,
 * pass the item's click value to TrackUtils.showToastMessage, and send an analytics event. The
 * event name is chosen by toCompanyTypeCode and, for scenic companies, by whether scenic_type is
 * "show". Scrolling fades in the top bar, swaps the icon set, and moves the date selector between
 * an inline container and a pinned one.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog;
import com.zenlator.changlong.activity.dialog.ShareSuccessTipsDialog;
import com.zenlator.changlong.activity.dialog.CompanyNoticeDialog;
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.activity.dialog.PurchaseImproveInfoDialog;
import com.zenlator.changlong.adapter.CLAroundAdapter;
import com.zenlator.changlong.adapter.CLPlayAdapter;
import com.zenlator.changlong.adapter.CLProblemAdapter;
import com.zenlator.changlong.adapter.CLProductRecommendAdapter;
import com.zenlator.changlong.adapter.CLTravelAdapter;
import com.zenlator.changlong.appwidget.SuperMarqueeView;
import com.zenlator.changlong.entity.CLAroundRecommendTypeEntity;
import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLEquipmentEntity;
import com.zenlator.changlong.entity.CLEquipmentWarpper;
import com.zenlator.changlong.entity.CLNoticeEntity;
import com.zenlator.changlong.entity.CLProductRecommendEntity;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.CLShareSuccessTipsEntity;
import com.zenlator.changlong.entity.CLTravelEntity;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.ConfirmListener;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * Abstract activity holding the views, adapters, dialogs and click handlers shared by company home
 * pages; subclasses supply loadData and decide which bind methods to call once data arrives.
 */
public abstract class BaseCompanyHomeActivity extends BaseActivity {

    protected ConvenientBanner banner;
    protected TextView detailText;
    protected LinearLayout innerSelectLayout;
    protected LinearLayout fixedSelectLayout;
    protected LinearLayout dateSelectLayout;
    protected LinearLayout dataBodyLayout;
    protected View fixedView;
    protected View topBarView;
    protected RelativeLayout topBarLayout;
    protected ImageView backButton;
    protected TextView topTitleText;
    protected ImageView cartButton;
    protected ImageView shareImage;
    protected ImageView menuImage;
    protected NestedScrollView scrollView;
    protected RelativeLayout noticeLayout;
    protected TextView themeAnnouncementText;
    protected SuperMarqueeView marqueeView;
    protected TextView moreImageText;
    protected LinearLayout productRecommendLayout;
    protected TextView productRecommendTitle;
    protected RecyclerView productRecommendRecycler;
    protected LinearLayout travelsLayout;
    protected TextView travelsTitle;
    protected TextView travelsMore;
    protected RecyclerView travelsRecycler;
    protected LinearLayout problemLayout;
    protected TextView problemMore;
    protected TextView problemTitle;
    protected RecyclerView problemRecycler;
    protected LinearLayout aroundLayout;
    protected LinearLayout aroundTypeLayout;
    protected TextView aroundTitle;
    protected RecyclerView aroundRecycler;
    protected LinearLayout hotelPictureMoreLayout;
    protected LinearLayout equipmentLayout;
    protected TextView equipmentTitle;
    protected TextView equipmentMore;
    protected RecyclerView equipmentRecycler;

    /**
     * Records which icon set is showing, so handleScroll switches to the dark set only once after
     * leaving the top instead of on every scroll event.
     */
    protected boolean topIconsDark = false;
    /**
     * True while dateSelectLayout is a child of fixedSelectLayout and false while it sits in
     * innerSelectLayout; handleScroll sets it on each move.
     */
    protected boolean dateSelectFixed = false;
    protected int pageIndex = 0;
    /**
     * Set to true by onClick each time the share dialog is shown; nothing in this class sets it
     * back to false.
     */
    protected boolean shareDialogShown = false;
    /**
     * Data for the page, null until loadData supplies it. onClick's back, cart and share branches,
     * onPause, reportPageStart and onBackPressed check it for null, but the bind methods and item
     * click handlers dereference it directly, so they may run only after it is set.
     */
    protected CLBaseCompanyWrapper companyWrapper;
    protected PurchaseImproveInfoDialog infoDialog;
    /**
     * Created on the first menu tap and reused afterwards, so its items are the top_urls from the
     * wrapper at that moment; later changes to top_urls do not reach it.
     */
    protected CompanyTopMenuPopup topMenuDialog;
    /**
     * Built lazily with the notice list from the first open, and shared by showNotices and the
     * main_img/more_img branch of onClick, so whichever opens it first fixes its contents.
     */
    protected CompanyNoticeDialog companyNoticeDialog;
    /**
     * Arrival date string taken from the "in_date" intent extra in onCreate; null when the extra
     * is absent.
     */
    protected String inDate;

    protected CLAroundAdapter aroundAdapter;
    protected CLTravelAdapter travelsAdapter;
    protected CLProductRecommendAdapter productRecommendAdapter;
    protected CLPlayAdapter equipmentAdapter;
    protected CLProblemAdapter problemAdapter;

    /**
     * Called from onResume on every resume, so implementations run on first show and again each
     * time the user returns to the page.
     */
    public abstract void loadData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static void onBannerItemClick(int position) {}

    /**
     * Auto-turn period in milliseconds for the banner, used by refreshBanner and onResume; it is
     * static, so changing it affects every instance of this class.
     */
    protected static int bannerIntervalMs = 5000;
    /**
     * URL list given to the banner in setupBanner. collectBannerUrls empties and refills this same
     * instance and returns it, so the assignment in refreshBanner leaves the reference unchanged.
     */
    protected List bannerUrls = new ArrayList();

    /**
     * Passed to the share dialog: confirm shares with isAnonymous false and cancel shares with
     * isAnonymous true, and both go through the guard in shareCompanyData.
     */
    private final ConfirmListener shareCallback = new ConfirmListener() {
        @Override
        public void onConfirm() {
            shareCompanyData(false);
        }

        @Override
        public void onCancel() {
            shareCompanyData(true);
        }
    };

    protected OnItemClickListener bannerItemClickListener =
            BaseCompanyHomeActivity::onBannerItemClick;

    /**
     * Factory given to the banner by method reference in setupBanner; each call builds a fresh
     * holder bound to the activity context.
     */
    private BannerImageHolder createBannerHolder() {
        return new BannerImageHolder(context);
    }

    /**
     * Attached to the marquee in bindNotices only; showNotices receives the tapped position and
     * view but opens the whole notice list regardless of which line was tapped.
     */
    protected SuperMarqueeView.OnItemClickListener marqueeItemClickListener =
            (position, textView) -> showNotices(position, textView);

    /**
     * Needs getNotices() to be non-null. This holds for marquee taps because bindNotices attaches
     * the listener only when notices exist. Restaurant keys are added only when a restaurant name
     * is present, and the event name stays the scenic one for every company type.
     */
    private void showNotices(int pos, TextView view) {
        if (companyNoticeDialog == null) {
            companyNoticeDialog =
                    new CompanyNoticeDialog(
                            this,
                            ResourceStyles.ActionSheetDialogStyle,
                            companyWrapper.getNotices().getList());
        }
        companyNoticeDialog.show();
        TrackUtils.showToastMessage(companyWrapper.getNotices().getClick());
        HParams params = new HParams();
        if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
            params.setParams(
                    "restaurant_name", StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
            params.setParams(
                    "restaurant_code", StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
        }
        params.setParams("company_name", StringUtils.logAndReturn(companyWrapper.getCompany_name()));
        params.setParams("company_code", StringUtils.logAndReturn(companyWrapper.getCompany_code()));
        AnalyticsHelper.onActionWithValue(
                context, "app_scenic_index_announcement_click", 1, params);
    }

    /**
     * Opens the gallery with video enabled and without an "imgs" extra, so the gallery gets only
     * the company id and type. The "state" extra carries the raw type string, while "type" carries
     * the 1/2/3 code from toCompanyTypeCode.
     */
    protected View.OnClickListener highlightClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, ChimelongImageGalleryActivity.class);
                    intent.putExtra("hotelCode", companyWrapper.getCompany_id());
                    intent.putExtra("state", companyWrapper.getCompany_type());
                    intent.putExtra("type", toCompanyTypeCode(companyWrapper.getCompany_type()));
                    intent.putExtra("isShowVideo", true);
                    intent.putExtra("title", "精彩瞬间");
                    intent.putExtra("company_name", companyWrapper.getCompany_name());
                    startActivity(intent);
                    HParams params = new HParams();
                    params.setParams(
                            "company_name",
                            StringUtils.logAndReturn(companyWrapper.getCompany_name()));
                    params.setParams(
                            "company_code",
                            StringUtils.logAndReturn(companyWrapper.getCompany_code()));
                    // Picks the event per type: 1 sends the hotel event, 2 sends the show event
                    // when scenic_type is exactly "show" and the scenic event otherwise, and 3
                    // adds restaurant keys when a restaurant name exists before sending the
                    // restaurant event.
                    switch (toCompanyTypeCode(companyWrapper.getCompany_type())) {
                        case 1:
                            AnalyticsHelper.onActionWithValue(
                                    context, "app_hotel_index_high_light_click", 1, params);
                            break;
                        case 2:
                            if ("show".equals(companyWrapper.getScenic_type())) {
                                AnalyticsHelper.onActionWithValue(
                                        context, "app_show_index_high_light_click", 1, params);
                            } else {
                                AnalyticsHelper.onActionWithValue(
                                        context, "app_scenic_index_high_light_click", 1, params);
                            }
                            break;
                        case 3:
                            if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
                                params.setParams(
                                        "restaurant_name",
                                        StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
                                params.setParams(
                                        "restaurant_code",
                                        StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
                            }
                            AnalyticsHelper.onActionWithValue(
                                    context, "app_restaurant_index_high_light_click", 1, params);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * Same gallery launch as highlightClickListener but without video. It passes the company's
     * image URL list under "imgs" only when that list is non-null and non-empty, so the receiver
     * gets no such extra for a company without images.
     */
    protected View.OnClickListener imageGalleryClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, ChimelongImageGalleryActivity.class);
                    intent.putExtra("hotelCode", companyWrapper.getCompany_id());
                    intent.putExtra("state", companyWrapper.getCompany_type());
                    intent.putExtra("type", toCompanyTypeCode(companyWrapper.getCompany_type()));
                    intent.putExtra("title", "精彩瞬间");
                    if(companyWrapper.getImgs() != null && companyWrapper.getImgs().size() > 0) {
                        intent.putStringArrayListExtra("imgs", (ArrayList<String>) companyWrapper.getImgs());
                    }
                    startActivity(intent);
                    HParams params = new HParams();
                    params.setParams(
                            "company_name ", StringUtils.logAndReturn(companyWrapper.getCompany_name()));
                    params.setParams(
                            "company_code ", StringUtils.logAndReturn(companyWrapper.getCompany_code()));
                    switch (toCompanyTypeCode(companyWrapper.getCompany_type())) {
                        case 1:
                            AnalyticsHelper.onActionWithValue(
                                    context, "app_hotel_index_high_light_click", 1, params);
                            break;
                        case 2:
                            if ("show".equals(companyWrapper.getScenic_type())) {
                                AnalyticsHelper.onActionWithValue(
                                        context, "app_show_index_high_light_click", 1, params);
                            } else {
                                AnalyticsHelper.onActionWithValue(
                                        context, "app_scenic_index_high_light_click", 1, params);
                            }
                            break;
                        case 3:
                            if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
                                params.setParams(
                                        "restaurant_name",
                                        StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
                                params.setParams(
                                        "restaurant_code",
                                        StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
                            }
                            AnalyticsHelper.onActionWithValue(
                                    context, "app_restaurant_index_high_light_click", 1, params);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * Opens the tapped nearby company through LinkRouter. The tab name is read from the wrapper at
     * selectedAroundTab, so it is only right while the adapter shows that same tab's list, which
     * onAroundTypeClick keeps in step.
     */
    private void onAroundItemClick(BaseQuickAdapter adapter, View view, int position) {
        LinkRouter.openAroundCompany(this, aroundAdapter.getItem(position));
        TrackUtils.showToastMessage(aroundAdapter.getItem(position).getClick());
        HParams params = new HParams();
        params.setParams(
                "company_name", StringUtils.logAndReturn(companyWrapper.getCompany_name()));
        params.setParams(
                "company_code", StringUtils.logAndReturn(companyWrapper.getCompany_code()));
        params.setParams(
                "company_index_near_recommend_tab_name",
                StringUtils.logAndReturn(
                        companyWrapper
                                                .getAround_recommends()
                                                .getType()
                                                .get(selectedAroundTab)
                                .getName()));
        params.setParams(
                "company_index_near_recommend_company_name",
                StringUtils.logAndReturn(aroundAdapter.getItem(position).getCompany_name()));
        switch (toCompanyTypeCode(companyWrapper.getCompany_type())) {
            case 1:
                AnalyticsHelper.onActionWithValue(
                        context, "app_hotel_index_near_recommend_company_click", 1, params);
                break;
            case 2:
                if ("show".equals(companyWrapper.getScenic_type())) {
                    AnalyticsHelper.onActionWithValue(
                            context, "app_show_index_near_recommend_company_click", 1, params);
                } else {
                    AnalyticsHelper.onActionWithValue(
                            context, "app_scenic_index_near_recommend_company_click", 1, params);
                }
                break;
            case 3:
                if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
                    params.setParams(
                            "restaurant_name",
                            StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
                    params.setParams(
                            "restaurant_code",
                            StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
                }
                AnalyticsHelper.onActionWithValue(
                        context, "app_restaurant_index_near_recommend_company_click", 1, params);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the nearby-recommendation tab. For example, with tabs 0 to 2 and tab 0 selected,
     * tapping tab 2 loads type 2's list into the adapter, scrolls back to the start, redraws the
     * tab highlights and logs the tab click; tapping tab 0 again returns early with no reload or
     * event.
     */
    private void onAroundTypeClick(List<CLAroundRecommendTypeEntity> aroundTypes, View view) {
        int oldPos = selectedAroundTab;
        // The tag is the Integer index set by refreshAroundTypes, unboxed here; each tab view
        // carries its own position in the type list.
        selectedAroundTab = (int) view.getTag();
        if (selectedAroundTab == oldPos) {
            return;
        }
        // setNewData swaps the adapter's list; the explicit notifyDataSetChanged that follows
        // redraws the rows.
        aroundAdapter.setNewData(aroundTypes.get(selectedAroundTab).getList());
        aroundAdapter.notifyDataSetChanged();
        // Jumps back to the first item so a new tab never opens at the old tab's horizontal scroll
        // offset.
        aroundRecycler.scrollToPosition(0);
        // Must run after selectedAroundTab is updated, because refreshAroundTypes colours the tab
        // whose index equals selectedAroundTab.
        refreshAroundTypes();
        HParams params = new HParams();
        params.setParams(
                "company_name", StringUtils.logAndReturn(companyWrapper.getCompany_name()));
        params.setParams(
                "company_code", StringUtils.logAndReturn(companyWrapper.getCompany_code()));
        params.setParams(
                "company_index_near_recommend_tab_name",
                StringUtils.logAndReturn(aroundTypes.get(selectedAroundTab).getName()));
        switch (toCompanyTypeCode(companyWrapper.getCompany_type())) {
            case 1:
                AnalyticsHelper.onActionWithValue(
                        context, "app_hotel_index_near_recommend_tab_click", 1, params);
                break;
            case 2:
                if ("show".equals(companyWrapper.getScenic_type())) {
                    AnalyticsHelper.onActionWithValue(
                            context, "app_show_index_near_recommend_tab_click", 1, params);
                } else {
                    AnalyticsHelper.onActionWithValue(
                            context, "app_scenic_index_near_recommend_tab_click", 1, params);
                }
                break;
            case 3:
                if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
                    params.setParams(
                            "restaurant_name",
                            StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
                    params.setParams(
                            "restaurant_code",
                            StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
                }
                AnalyticsHelper.onActionWithValue(
                        context, "app_restaurant_index_near_recommend_tab_click", 1, params);
                break;
            default:
                break;
        }
    }

    // 1 = hotel, 2 = scenic, anything else is treated as a restaurant
    private int toCompanyTypeCode(String companyType) {
        // A null companyType makes this string switch throw NullPointerException, so every caller
        // needs company_type set. The match is exact and case-sensitive, so "Hotel" yields 3, not
        // 1.
        switch (companyType) {
            case "scenic":
                return 2;
            case "hotel":
                return 1;
            default:
                return 3;
        }
    }

    /**
     * Opens the recreation detail screen filtered to the tapped category: the item's id goes in as
     * "cateId" and its category name as the title. The analytics event is the scenic facility
     * event for every company type.
     */
    private void onEquipmentItemClick(BaseQuickAdapter adapter, View view, int position) {
        CLEquipmentEntity item = equipmentAdapter.getItem(position);
        String categoryId = item.getId();
        Intent intent = new Intent();
        intent.setClass(this, ChimelongRecreationDetailsActivity.class);
        intent.putExtra("productId", companyWrapper.getCompany_id());
        intent.putExtra("productType", companyWrapper.getCompany_type());
        intent.putExtra("title", item.getCate_name());
        intent.putExtra("cateId", categoryId);
        intent.putExtra("type", "equipment");
        intent.putExtra("company_name", companyWrapper.getCompany_name());
        startActivity(intent);
        TrackUtils.showToastMessage(item.getClick());
        HParams params = new HParams();
        if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
            params.setParams(
                    "restaurant_name", StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
            params.setParams(
                    "restaurant_code", StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
        }
        params.setParams(
                "company_name", StringUtils.logAndReturn(companyWrapper.getCompany_name()));
        params.setParams(
                "company_code", StringUtils.logAndReturn(companyWrapper.getCompany_code()));
        params.setParams("company_facility_name", item.getCate_name());
        AnalyticsHelper.onActionWithValue(
                context, "app_scenic_index_facility_detail_click", 1, params);
    }

    /**
     * Receives the equipment wrapper captured in bindEquipments' lambda, so the list title and the
     * tracking label come from the data bound at that time. The tracking call runs only when the
     * company name is not blank.
     */
    private void openEquipmentList(CLEquipmentWarpper warpper, View view) {
        Intent intent = new Intent(this, CLEquipmentActivity.class);
        intent.putExtra("title", warpper.getTitle());
        intent.putExtra("productId", companyWrapper.getCompany_id());
        intent.putExtra("productType", companyWrapper.getCompany_type());
        intent.putExtra("type", "equipment");
        intent.putExtra("company_name", companyWrapper.getCompany_name());
        startActivity(intent);
        if (StringUtils.isNotBlank(companyWrapper.getCompany_name())) {
            TrackUtils.showToastMessage(
                    TrackUtils.formatTwoArgs(
                            companyWrapper.getCompany_name(), warpper.getTitle(), "%s-%s^更多"));
        }
    }

    /**
     * Ignores the tapped position and opens the full question list for the company. Unlike
     * openQuestionList, it does not pass "company_name". Its analytics follow the same per-type
     * selection as the other handlers.
     */
    private void onQuestionItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, CLCompanyQuestionActivity.class);
        intent.putExtra("id", companyWrapper.getCompany_id());
        intent.putExtra("type", companyWrapper.getCompany_type());
        startActivity(intent);
        if (StringUtils.isNotBlank(companyWrapper.getCompany_name())) {
            TrackUtils.showToastMessage(
                    TrackUtils.formatTwoArgs(
                            companyWrapper.getCompany_name(),
                            companyWrapper.getQuestions().getTitle(),
                            "%s-%s^更多"));
        }
        HParams params = new HParams();
        params.setParams(
                "company_name ", StringUtils.logAndReturn(companyWrapper.getCompany_name()));
        params.setParams(
                "company_code ", StringUtils.logAndReturn(companyWrapper.getCompany_code()));
        switch (toCompanyTypeCode(companyWrapper.getCompany_type())) {
            case 1:
                AnalyticsHelper.onActionWithValue(
                        context, "app_hotel_index_common_question_click", 1, params);
                break;
            case 2:
                if ("show".equals(companyWrapper.getScenic_type())) {
                    AnalyticsHelper.onActionWithValue(
                            context, "app_show_index_common_question_click", 1, params);
                } else {
                    AnalyticsHelper.onActionWithValue(
                            context, "app_scenic_index_common_question_click", 1, params);
                }
                break;
            case 3:
                if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
                    params.setParams(
                            "restaurant_name",
                            StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
                    params.setParams(
                            "restaurant_code",
                            StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
                }
                AnalyticsHelper.onActionWithValue(
                        context, "app_restaurant_index_common_question_click", 1, params);
                break;
            default:
                break;
        }
    }

    /**
     * Handler for the "more" link of the question section, attached in bindQuestions; the tracking
     * label combines the company name and the section title.
     */
    private void openQuestionList(View view) {
        Intent intent = new Intent(this, CLCompanyQuestionActivity.class);
        intent.putExtra("id", companyWrapper.getCompany_id());
        intent.putExtra("type", companyWrapper.getCompany_type());
        intent.putExtra("company_name", companyWrapper.getCompany_name());
        startActivity(intent);
        if (StringUtils.isNotBlank(companyWrapper.getCompany_name())) {
            TrackUtils.showToastMessage(
                    TrackUtils.formatTwoArgs(
                            companyWrapper.getCompany_name(),
                            companyWrapper.getQuestions().getTitle(),
                            "%s-%s^更多"));
        }
    }

    /**
     * Reads the item from the wrapper's product list rather than from the adapter, which is
     * correct because bindProductRecommends builds the adapter from that same list, so positions
     * match. The item's URL is opened under a fixed title.
     */
    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        CLProductRecommendEntity item =
                companyWrapper.getProduct_recommends().getList().get(position);
        Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
        intent.putExtra("title", "示例假期");
        intent.putExtra("redirect_url", item.getUrl());
        startActivity(intent);
        TrackUtils.showToastMessage(item.getClick());
    }

    /**
     * The travel item is taken from the adapter, and its own id becomes "productId". Unlike most
     * handlers, the click value is forwarded only when it is non-blank.
     */
    private void onTravelItemClick(BaseQuickAdapter adapter, View view, int position) {
        CLTravelEntity item = travelsAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(context, ChimelongTravelsDetailActivity.class);
        intent.putExtra("productId", item.getId());
        startActivity(intent);
        if (StringUtils.isNotBlank(item.getClick())) {
            TrackUtils.showToastMessage(item.getClick());
        }
        HParams params = new HParams();
        params.setParams(
                "company_name ", StringUtils.logAndReturn(companyWrapper.getCompany_name()));
        params.setParams(
                "company_code ", StringUtils.logAndReturn(companyWrapper.getCompany_code()));
        params.setParams("company_related_article_name ", item.getTitle());
        switch (toCompanyTypeCode(companyWrapper.getCompany_type())) {
            case 1:
                AnalyticsHelper.onActionWithValue(
                        context, "app_hotel_index_related_article_click", 1, params);
                break;
            case 2:
                if ("show".equals(companyWrapper.getScenic_type())) {
                    AnalyticsHelper.onActionWithValue(
                            context, "app_show_index_related_article_click", 1, params);
                } else {
                    AnalyticsHelper.onActionWithValue(
                            context, "app_scenic_index_related_article_click", 1, params);
                }
                break;
            case 3:
                if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
                    params.setParams(
                            "restaurant_name",
                            StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
                    params.setParams(
                            "restaurant_code",
                            StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
                }
                AnalyticsHelper.onActionWithValue(
                        context, "app_restaurant_index_related_article_click", 1, params);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the travel list filtered to this company, with "is_hide_select" true; the tracking
     * label is sent only when the company name is not blank.
     */
    private void openTravelsList(View view) {
        Intent intent = new Intent(context, ChimelongTravelsListActivity.class);
        intent.putExtra("company_type", companyWrapper.getCompany_type());
        intent.putExtra("company_code", companyWrapper.getCompany_code());
        intent.putExtra("company_name", companyWrapper.getCompany_name());
        intent.putExtra("is_hide_select", true);
        startActivity(intent);
        if (StringUtils.isNotBlank(companyWrapper.getCompany_name())) {
            TrackUtils.showToastMessage(
                    TrackUtils.formatTwoArgs(
                            companyWrapper.getCompany_name(),
                            companyWrapper.getTravels().getTitle(),
                            "%s-%s^更多"));
        }
    }

    /**
     * Attached to hotelPictureMoreLayout by setupHotelPictureMore. It launches the gallery like
     * imageGalleryClickListener but also passes "company_name", and it sends a tracking label
     * instead of an analytics event.
     */
    private void openImageGallery(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ChimelongImageGalleryActivity.class);
        intent.putExtra("hotelCode", companyWrapper.getCompany_id());
        intent.putExtra("state", companyWrapper.getCompany_type());
        intent.putExtra("type", toCompanyTypeCode(companyWrapper.getCompany_type()));
        intent.putExtra("title", "精彩瞬间");
        intent.putExtra("company_name", companyWrapper.getCompany_name());
        if(companyWrapper.getImgs() != null && companyWrapper.getImgs().size() > 0) {
            intent.putStringArrayListExtra("imgs", (ArrayList<String>) companyWrapper.getImgs());
        }
        startActivity(intent);
        TrackUtils.showToastMessage(
                TrackUtils.formatOneArg(companyWrapper.getCompany_name(), "%s-精彩瞬间^更多"));
    }

    // Fades in the top bar and pins the date selector below it while scrolling
    private void handleScroll(
            NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // At the very top the bar is fully transparent and light icons return. Below the top, a
        // scrollY of 250 gives 250 / 500f = 0.5 alpha.
        if (scrollY > 0) {
            float alpha = scrollY / 5000 > 1 ? 1 : scrollY / 500f;
            topBarView.setAlpha(alpha);
            // The flag check keeps the icon resources from being reset on every scroll event once
            // the dark set is on.
            if (!topIconsDark) {
                switchToDarkIcons();
            }
        } else {
            topBarView.setAlpha(0);
            switchToLightIcons();
        }
        // The date selector reaches the bottom of the top bar when the scroll offset equals
        // dataBodyLayout's y minus the bar height. For example, with y at 800 and a bar height of
        // 150, the selector is pinned from scrollY 650 onward.
        if (scrollY >= dataBodyLayout.getY() - topBarView.getHeight()) {
            // The parent check makes the move happen once per threshold crossing. Removing before
            // adding matters because Android's addView throws IllegalStateException for a view
            // that still has a parent.
            if (dateSelectLayout.getParent() != fixedSelectLayout) {
                // Both containers take the selector's measured height before the move, so the
                // inline slot keeps its space and the content below does not jump up when the
                // selector leaves.
                innerSelectLayout.getLayoutParams().height = dateSelectLayout.getMeasuredHeight();
                fixedSelectLayout.getLayoutParams().height = dateSelectLayout.getMeasuredHeight();
                innerSelectLayout.removeView(dateSelectLayout);
                fixedSelectLayout.addView(dateSelectLayout);
                dateSelectFixed = true;
            }
        } else {
            // The move back leaves both container heights as they were set at pin time; only the
            // parent of dateSelectLayout changes.
            if (dateSelectLayout.getParent() != innerSelectLayout) {
                fixedSelectLayout.removeView(dateSelectLayout);
                innerSelectLayout.addView(dateSelectLayout);
                dateSelectFixed = false;
            }
        }
        // As fixedView rises toward the pinned selector, this pushes the selector's content up.
        // For example, fixedView at y 2000, a bar height of 150 and a selector height of 100 give
        // a threshold of 1750. At scrollY 1800 the content shifts by 50, and from scrollY 1850
        // onward the shift stays capped at 100, one full selector height.
        if (scrollY
                >= fixedView.getY() - topBarView.getHeight() - fixedSelectLayout.getHeight()) {
            int scrollDistance =
                    scrollY
                                    - (fixedView.getY()
                                            - topBarView.getHeight()
                                            - fixedSelectLayout.getHeight())
                                    > fixedSelectLayout.getHeight()
                            ? fixedSelectLayout.getHeight()
                            : (int)
                                    (scrollY
                                            - (fixedView.getY()
                                                    - topBarView.getHeight()
                                                    - fixedSelectLayout.getHeight()));
            fixedSelectLayout.scrollTo(0, scrollDistance);
        } else {
            // Above the threshold the pinned selector's content is reset to its unshifted
            // position.
            fixedSelectLayout.scrollTo(0, 0);
        }
    }

    /**
     * Registered on scrollView in bindListeners; it only forwards to handleScroll.
     */
    protected NestedScrollView.OnScrollChangeListener scrollChangeListener =
            (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    handleScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);

    /**
     * Shares only when share_data exists and at least one of mini_id and share_url is non-blank;
     * either one alone is enough to call WxShareHelper.share.
     */
    private void shareCompanyData(boolean isAnonymous) {
        CLShareDataEntity shareDataEntity = companyWrapper.getShare_data();
        if (shareDataEntity == null
                || (StringUtils.isBlank(shareDataEntity.getMini_id())
                        && StringUtils.isBlank(shareDataEntity.getShare_url()))) {
            return;
        }
        WxShareHelper.share(context, companyWrapper.getShare_data(), isAnonymous);
    }

    /**
     * Response handler that only logs the response text; it is available for subclass requests
     * that need no further handling.
     */
    protected ResponseCallback defaultCallback =
            new ResponseCallback(this) {
                @Override
                public void onResponse(ChimelongResponseEntity response) {
                    LogUtils.log("requestCallback", response.toString());
                }
            };

    /**
     * Acts only when the response code is "0". It then parses the data and shows the result by
     * tip_type: 1 gives a long toast of copy_writer, 2 gives a tips dialog fed img_url through
     * setMessage, and any other value toasts the server's message. Other codes show nothing.
     */
    private final ResponseCallback shareResultCallback =
            new ResponseCallback(this) {
                @Override
                public void onResponse(ChimelongResponseEntity responseEntity) {
                    if ("0".equals(responseEntity.code)) {
                        CLShareSuccessTipsEntity shareSuccessTipsEntity =
                                JsonUtils.fromJson(
                                                responseEntity.data, CLShareSuccessTipsEntity.class);
                        if (shareSuccessTipsEntity.getTip_type() == 1) {
                            Toast.makeText(
                                            BaseCompanyHomeActivity.this.getBaseContext(),
                                            shareSuccessTipsEntity.getCopy_writer(),
                                            Toast.LENGTH_LONG)
                                    .show();
                        } else if (shareSuccessTipsEntity.getTip_type() == 2) {
                            ShareSuccessTipsDialog shareSuccessTipsDialog =
                                    new ShareSuccessTipsDialog(BaseCompanyHomeActivity.this.context);
                            shareSuccessTipsDialog.setMessage(shareSuccessTipsEntity.getImg_url());
                            shareSuccessTipsDialog.show();
                        } else {
                            Toast.makeText(
                                            BaseCompanyHomeActivity.this.getBaseContext(),
                                            responseEntity.message,
                                            Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            };

    /**
     * Builds a new adapter and listeners on each call, so calling it again after a reload replaces
     * the previous adapter. A null travels block hides the whole section.
     */
    protected void bindTravels() {
        if (companyWrapper.getTravels() != null) {
            travelsTitle.setText(companyWrapper.getTravels().getTitle());
            travelsAdapter = new CLTravelAdapter(companyWrapper.getTravels().getList());
            travelsRecycler.setAdapter(travelsAdapter);
            travelsAdapter.setOnItemClickListener(
                    (amp, view, position) -> onTravelItemClick(amp, view, position));
            travelsMore.setOnClickListener((View view) -> openTravelsList(view));
            travelsLayout.setVisibility(View.VISIBLE);
            LogUtils.log("updateTravels", "相关游记");
        } else {
            travelsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as bindTravels. The wrapper goes to a local variable so the "more" lambda keeps
     * the instance used for this bind; a null block hides the section.
     */
    protected void bindEquipments() {
        CLEquipmentWarpper equipmentWarpper = companyWrapper.getEquipments();
        if (equipmentWarpper != null) {
            equipmentTitle.setText(equipmentWarpper.getTitle());
            equipmentTitle.getPaint().setFakeBoldText(true);
            equipmentAdapter = new CLPlayAdapter(equipmentWarpper.getList());
            equipmentAdapter.setOnItemClickListener(
                    (amp, view, position) -> onEquipmentItemClick(amp, view, position));
            equipmentMore.setOnClickListener((View view) -> openEquipmentList(equipmentWarpper, view));
            equipmentRecycler.setAdapter(equipmentAdapter);
            equipmentLayout.setVisibility(View.VISIBLE);
        } else {
            equipmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The recycler gets a horizontal layout manager in initViews. Item clicks index into the same
     * list the adapter is built from here.
     */
    protected void bindProductRecommends() {
        if (companyWrapper.getProduct_recommends() != null) {
            productRecommendTitle.setText(companyWrapper.getProduct_recommends().getTitle());
            productRecommendTitle.getPaint().setFakeBoldText(true);
            productRecommendAdapter =
                    new CLProductRecommendAdapter(companyWrapper.getProduct_recommends().getList());
            productRecommendAdapter.setOnItemClickListener(
                    (amp, view, position) -> onProductItemClick(amp, view, position));
            productRecommendRecycler.setAdapter(productRecommendAdapter);
            productRecommendLayout.setVisibility(View.VISIBLE);
        } else {
            productRecommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Index of the highlighted nearby-recommendation tab; refreshAroundTypes reads it to colour
     * tabs and onAroundTypeClick updates it.
     */
    protected int selectedAroundTab = 0;

    /**
     * The adapter starts with the first type's list, so get(0) throws IndexOutOfBoundsException
     * when the type list is empty. The tab row is then drawn by refreshAroundTypes.
     */
    protected void bindAroundRecommends() {
        if (companyWrapper.getAround_recommends() != null) {
            aroundTitle.setText(companyWrapper.getAround_recommends().getTitle());
            aroundAdapter =
                    new CLAroundAdapter(
                            companyWrapper.getAround_recommends().getType().get(0)
                                    .getList());
            aroundAdapter.setOnItemClickListener(
                    (amp, view, position) -> onAroundItemClick(amp, view, position));
            aroundRecycler.setAdapter(aroundAdapter);
            refreshAroundTypes();
            aroundLayout.setVisibility(View.VISIBLE);
        } else {
            aroundLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every tab view from scratch on each call, so highlights always match
     * selectedAroundTab. Each view's tag holds its index, and the listeners share the list
     * reference read at the start of this call.
     */
    protected void refreshAroundTypes() {
        aroundTypeLayout.removeAllViews();
        List aroundRecommendTypes = companyWrapper.getAround_recommends().getType();
        for (int i = 0; i < aroundRecommendTypes.size(); i++) {
            View view = View.inflate(context, ResourceLayouts.item_around_type_view, null);
            TextView typeText = (TextView) view.findViewById(ViewIds.type_text);
            typeText.setText(
                    ((CLAroundRecommendTypeEntity) aroundRecommendTypes.get(i)).getName());
            view.setTag(i);
            // The selected tab gets white text on the theme-coloured background, and every other
            // tab gets default text on grey.
            if (selectedAroundTab == i) {
                typeText.setTextColor(getResources().getColor(ColorRes.white));
                typeText.setBackgroundResource(DrawableIds.shape_radius_4_theme_color_bg);
            } else {
                typeText.setTextColor(getResources().getColor(ColorRes.text_def_color));
                typeText.setBackgroundResource(DrawableIds.shape_radius_4_gray_color_bg);
            }
            view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onAroundTypeClick(aroundRecommendTypes, view);
                        }
                    });
            aroundTypeLayout.addView(view);
        }
    }

    /**
     * Shows the menu button only when top_urls is non-null; initViews hides it until this runs.
     */
    protected void updateTopMenuVisibility() {
        if (companyWrapper.getTop_urls() != null) {
            menuImage.setVisibility(View.VISIBLE);
        } else {
            menuImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the share button only when share_data exists. Even with it visible, shareCompanyData
     * still skips sharing if both mini_id and share_url are blank.
     */
    protected void updateShareVisibility() {
        if (companyWrapper.getShare_data() != null) {
            shareImage.setVisibility(View.VISIBLE);
        } else {
            shareImage.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the banner untouched for a null or empty list. With 3 images it starts auto-turning
     * every bannerIntervalMs. With 1 image it hides the indicator points and does not turn.
     */
    protected void refreshBanner() {
        List<HotelImageEventDataList> bannerList = companyWrapper.getBanner();
        if (bannerList != null && bannerList.size() > 0) {
            if (bannerList.size() > 1) {
                banner.startTurning(bannerIntervalMs);
            } else if (bannerList.size() == 1) {
                banner.setPointViewVisible(false);
            }
            bannerUrls = collectBannerUrls(bannerList);
            banner.notifyDataSetChanged();
        }
    }

    /**
     * Clears the shared URL list and refills it in the input order with each entry's image URL.
     * Every element must be a HotelImageEventDataList for the cast to succeed.
     */
    private List collectBannerUrls(List data) {
        bannerUrls.clear();
        for (int i = 0; i < data.size(); i++) {
            HotelImageEventDataList hotelImageEventData = (HotelImageEventDataList) data.get(i);
            bannerUrls.add(hotelImageEventData.getImageUrl());
        }
        return bannerUrls;
    }

    /**
     * Titles are collected in the same order as the entities, so a marquee position lines up with
     * the notice list the dialog shows.
     */
    protected void bindNotices() {
        if (companyWrapper.getNotices() != null) {
            List<CLNoticeEntity> noticeEntities = companyWrapper.getNotices().getList();
            List noticeTitles = new ArrayList<>();
            for (CLNoticeEntity noticeEntity : noticeEntities) {
                noticeTitles.add(noticeEntity.getTitle());
            }
            marqueeView.startWithList(noticeTitles);
            marqueeView.setOnItemClickListener(marqueeItemClickListener);
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the other sections: a null questions block hides the section, otherwise
     * title, adapter, item clicks and the "more" link are bound.
     */
    protected void bindQuestions() {
        if (companyWrapper.getQuestions() != null) {
            problemTitle.setText(companyWrapper.getQuestions().getTitle());
            problemAdapter = new CLProblemAdapter(companyWrapper.getQuestions().getList());
            problemAdapter.setOnItemClickListener(
                    (amp, view, position) -> onQuestionItemClick(amp, view, position));
            problemRecycler.setAdapter(problemAdapter);
            problemMore.setOnClickListener((View view) -> openQuestionList(view));
            problemLayout.setVisibility(View.VISIBLE);
        } else {
            problemLayout.setVisibility(View.GONE);
        }
    }

    protected void setupHotelPictureMore() {
        hotelPictureMoreLayout.setOnClickListener(
                (View view) -> openImageGallery(view));
    }

    /**
     * Does nothing here; it is protected and non-final, so subclasses can override it.
     */
    protected void bindCompanyExtras() {}

    /**
     * Runs the view lookups that the other methods depend on. Share and menu start hidden until
     * updateShareVisibility and updateTopMenuVisibility decide, and the product, travel and nearby
     * lists scroll horizontally while the question list is vertical.
     */
    @Override
    public void initViews() {
        banner = (ConvenientBanner) findViewById(ViewIds.convenientBanner);
        detailText = (TextView) findViewById(ViewIds.detail_text);
        innerSelectLayout = (LinearLayout) findViewById(ViewIds.inner_select_layout);
        fixedSelectLayout = (LinearLayout) findViewById(ViewIds.fixed_select_layout);
        dateSelectLayout = (LinearLayout) findViewById(ViewIds.date_select_layout);
        dataBodyLayout = (LinearLayout) findViewById(ViewIds.data_body_layout);
        fixedView = findViewById(ViewIds.fixed_view);
        topBarView = findViewById(ViewIds.top_bar_view);
        topBarLayout = (RelativeLayout) findViewById(ViewIds.top_bar_layout);
        backButton = (ImageView) findViewById(ViewIds.back);
        topTitleText = (TextView) findViewById(ViewIds.top_title_text);
        cartButton = (ImageView) findViewById(ViewIds.image_shopping_cart);
        shareImage = (ImageView) findViewById(ViewIds.image_shard);
        menuImage = (ImageView) findViewById(ViewIds.image_menu);
        shareImage.setVisibility(View.GONE);
        menuImage.setVisibility(View.GONE);
        scrollView = (NestedScrollView) findViewById(ViewIds.nsv);
        noticeLayout = (RelativeLayout) findViewById(ViewIds.notice_layout);
        themeAnnouncementText = (TextView) findViewById(ViewIds.theme_announcement);
        marqueeView = (SuperMarqueeView) findViewById(ViewIds.marquee_view);
        moreImageText = (TextView) findViewById(ViewIds.more_img);
        productRecommendLayout = (LinearLayout) findViewById(ViewIds.product_recommend_layout);
        productRecommendTitle = (TextView) findViewById(ViewIds.product_recommend_title);
        productRecommendRecycler =
                (RecyclerView) findViewById(ViewIds.product_recommend_recycler_view);
        productRecommendRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        travelsLayout = (LinearLayout) findViewById(ViewIds.travels_layout);
        travelsTitle = (TextView) findViewById(ViewIds.travel_title);
        travelsMore = (TextView) findViewById(ViewIds.travels_more);
        travelsRecycler = (RecyclerView) findViewById(ViewIds.travels_recycler_view);
        travelsRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        problemLayout = (LinearLayout) findViewById(ViewIds.problem_layout);
        problemMore = (TextView) findViewById(ViewIds.problem_more);
        problemTitle = (TextView) findViewById(ViewIds.problem_title);
        problemRecycler = (RecyclerView) findViewById(ViewIds.problem_recycler_view);
        problemRecycler.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the question list does not scroll on its own and the outer
        // NestedScrollView handles the scrolling.
        problemRecycler.setNestedScrollingEnabled(false);
        aroundLayout = (LinearLayout) findViewById(ViewIds.around_layout);
        aroundTypeLayout = (LinearLayout) findViewById(ViewIds.around_type_layout);
        aroundTitle = (TextView) findViewById(ViewIds.around_title);
        aroundRecycler = (RecyclerView) findViewById(ViewIds.around_recycler_view);
        aroundRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hotelPictureMoreLayout =
                (LinearLayout) findViewById(ViewIds.hotel_picture_more_layout);
    }

    @Override
    public void bindListeners() {
        // This is what links scrolling to handleScroll, so the top-bar fade and the selector
        // pinning work only after bindListeners has run.
        scrollView.setOnScrollChangeListener(scrollChangeListener);
        // detailText and moreImageText are null-checked because findViewById returns null when a
        // layout lacks those ids; the other buttons are assumed present.
        if (detailText != null) {
            detailText.setOnClickListener(this);
        }
        cartButton.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        menuImage.setOnClickListener(this);
        if (null != moreImageText) {
            moreImageText.setOnClickListener(this);
        }
    }

    /**
     * super.onClick runs first for every tap, then the view id selects the branch. The back branch
     * here only logs analytics when data is loaded.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        int i = v.getId();
        if (i == ViewIds.back) {
            if (companyWrapper != null) {
                switch (toCompanyTypeCode(companyWrapper.getCompany_type())) {
                    case 1:
                        AnalyticsHelper.onAction(context, "app_hotel_index_navigator_back_click");
                        break;
                    case 2:
                        if ("show".equals(companyWrapper.getScenic_type())) {
                            AnalyticsHelper.onAction(context, "app_show_index_navigator_back_click");
                        } else {
                            AnalyticsHelper.onAction(context, "app_scenic_index_navigator_back_click");
                        }
                        break;
                    case 3:
                        AnalyticsHelper.onAction(context, "app_restaurant_index_navigator_back_click");
                        break;
                    default:
                        break;
                }
            }
        } else if (i == ViewIds.detail_text) {
            // A separate intent is used so the shared intent above stays free for the cart branch;
            // the detail screen gets the id, name, type and stats page name.
            Intent intent1 = new Intent(this, CLCompanyDetailsActivity.class);
            intent1.putExtra("id", companyWrapper.getCompany_id());
            intent1.putExtra("title", companyWrapper.getCompany_name());
            intent1.putExtra("type", companyWrapper.getCompany_type());
            intent1.putExtra("stats_page_name", companyWrapper.getStats_page_name());
            startActivity(intent1);
            if (StringUtils.isNotBlank(companyWrapper.getCompany_name())) {
                TrackUtils.showToastMessage(companyWrapper.getCompany_name() + "-详情");
            }
            HParams params = new HParams();
            if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
                params.setParams(
                        "restaurant_name",
                        StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
                params.setParams(
                        "restaurant_code",
                        StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
            }
            params.setParams(
                    "company_name", StringUtils.logAndReturn(companyWrapper.getCompany_name()));
            params.setParams(
                    "company_code", StringUtils.logAndReturn(companyWrapper.getCompany_code()));
            switch (toCompanyTypeCode(companyWrapper.getCompany_type())) {
                case 1:
                    AnalyticsHelper.onActionWithValue(
                            context, "app_hotel_index_top_info_detail_click", 1, params);
                    break;
                case 2:
                    if ("show".equals(companyWrapper.getScenic_type())) {
                        AnalyticsHelper.onActionWithValue(
                                context, "app_show_index_top_info_detail_click", 1, params);
                    } else {
                        AnalyticsHelper.onActionWithValue(
                                context, "app_scenic_index_top_info_detail_click", 1, params);
                    }
                    break;
                case 3:
                    if (StringUtils.isNotBlank(companyWrapper.getRestaurant_name())) {
                        params.setParams(
                                "restaurant_name",
                                StringUtils.logAndReturn(companyWrapper.getRestaurant_name()));
                        params.setParams(
                                "restaurant_code",
                                StringUtils.logAndReturn(companyWrapper.getRestaurant_code()));
                    }
                    AnalyticsHelper.onActionWithValue(
                            context, "app_restaurant__index_top_info_detail_click", 1, params);
                    break;
                default:
                    break;
            }
        } else if (i == ViewIds.image_shopping_cart) {
            // Guests without a local user go to the login screen and return before the cart opens
            // or any tracking is sent.
            if (!ChimelongApp.hasLocalUser) {
                intent.setClass(context, LoginActivity.class);
                startActivity(intent);
                return;
            }
            intent.setClass(context, ChimelongShoppingCartActivity.class);
            startActivity(intent);
            if (companyWrapper != null) {
                TrackUtils.showToastMessage(
                        TrackUtils.formatOneArg(
                                companyWrapper.getCompany_name(), "%s-导航栏^购物车"));
            }
        } else if (i == ViewIds.image_shard) {
            // Without loaded share data the tap is ignored, matching the button being hidden by
            // updateShareVisibility.
            if (companyWrapper == null || companyWrapper.getShare_data() == null) {
                return;
            }
            new ShareDialog(this, ResourceStyles.chimelongDialog, shareCallback)
                    .show();
            shareDialogShown = true;
            if (companyWrapper != null && companyWrapper.getCompany_name() != null) {
                TrackUtils.showToastMessage(
                        TrackUtils.formatOneArg(
                                companyWrapper.getCompany_name(), "%s-导航栏^分享"));
            }
        } else if (i == ViewIds.image_menu) {
            // The popup's items are set only when it is first created, so later top_urls are not
            // applied.
            if (topMenuDialog == null) {
                topMenuDialog = new CompanyTopMenuPopup(this);
                topMenuDialog.setMenuItems(companyWrapper.getTop_urls());
            }
            topMenuDialog.showAt(menuImage);
        } else if (i == ViewIds.main_img || i == ViewIds.more_img) {
            // Needs getNotices() to be non-null. Shares the lazily built dialog with showNotices,
            // so both paths show the same list.
            if (companyNoticeDialog == null) {
                companyNoticeDialog =
                        new CompanyNoticeDialog(
                                this,
                                ResourceStyles.ActionSheetDialogStyle,
                                companyWrapper.getNotices().getList());
            }
            companyNoticeDialog.show();
            TrackUtils.showToastMessage(companyWrapper.getNotices().getClick());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reading in_date before super.onCreate makes inDate already set for any code that
        // super.onCreate runs.
        inDate = getIntent().getStringExtra("in_date");
        super.onCreate(savedInstanceState);
    }

    protected void showPromoDialog() {
        BottomNoticeDialog.buildIdCardNotice(this).show();
    }

    /**
     * Stops banner auto-turning while the page is not visible. It pauses the analytics session
     * under the stats page name only when data has been loaded.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
        if (companyWrapper != null) {
            AnalyticsHelper.pauseSession(context, companyWrapper.getStats_page_name());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts turning only when the banner holds more than one page, the same rule
        // refreshBanner applies. The null check covers a resume before the banner is looked up.
        if (banner != null && banner.getmDatas().size() > 1) {
            banner.startTurning(bannerIntervalMs);
        }
        // Reloads on every resume, so returning from a detail screen or from login refreshes the
        // page data.
        loadData();
    }

    /**
     * Counterpart of the pauseSession call in onPause. It does nothing until companyWrapper is
     * loaded, so it belongs after data arrives.
     */
    protected void reportPageStart() {
        if (companyWrapper != null) {
            AnalyticsHelper.resumeSession(context, companyWrapper.getStats_page_name());
        }
    }

    protected void setupBanner() {
        // Binds the pages to bannerUrls through the holder factory and sets the unfocused and
        // focused indicator drawables in that order.
        banner.setPages(this::createBannerHolder, bannerUrls)
                .setPageIndicator(
                        new int[] {
                            DrawableIds2.ic_home_page_indicator,
                            DrawableIds2.ic_home_page_indicator_focused
                        })
                .setOnItemClickListener(bannerItemClickListener);
        banner.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int nowIndex) {
                        // Clears the banner's isTouch flag whenever a page is selected.
                        if (banner.isTouch) {
                            banner.isTouch = false;
                        }
                    }

                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                });
    }

    /**
     * Used once the page scrolls away from the top; sets topIconsDark so handleScroll skips repeat
     * switches.
     */
    protected void switchToDarkIcons() {
        backButton.setImageResource(DrawableIds2.icon_back_black);
        cartButton.setImageResource(DrawableIds2.icon_shopping_cart_black);
        shareImage.setImageResource(DrawableIds2.icon_shard_black);
        menuImage.setImageResource(DrawableIds2.icon_menu_black);
        topIconsDark = true;
    }

    /**
     * Used at scroll position 0; clears topIconsDark so the next downward scroll switches to dark
     * again.
     */
    protected void switchToLightIcons() {
        backButton.setImageResource(DrawableIds2.icon_back_white);
        cartButton.setImageResource(DrawableIds2.icon_shopping_cart_white);
        shareImage.setImageResource(DrawableIds2.icon_shard_white);
        menuImage.setImageResource(DrawableIds2.icon_menu_white);
        topIconsDark = false;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden cart button takes no space in the top bar.
     */
    protected void setCartVisible(boolean isVisible) {
        if (isVisible) {
            cartButton.setVisibility(View.VISIBLE);
        } else {
            cartButton.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the same per-type back event as the back button in onClick before the default back
     * handling runs; nothing is logged when no data is loaded.
     */
    @Override
    public void onBackPressed() {
        if (companyWrapper != null) {
            switch (toCompanyTypeCode(companyWrapper.getCompany_type())) {
                case 1:
                    AnalyticsHelper.onAction(context, "app_hotel_index_navigator_back_click");
                    break;
                case 2:
                    if ("show".equals(companyWrapper.getScenic_type())) {
                        AnalyticsHelper.onAction(context, "app_show_index_navigator_back_click");
                    } else {
                        AnalyticsHelper.onAction(context, "app_scenic_index_navigator_back_click");
                    }
                    break;
                case 3:
                    AnalyticsHelper.onAction(context, "app_restaurant_index_navigator_back_click");
                    break;
                default:
                    break;
            }
        }
        super.onBackPressed();
    }
}
