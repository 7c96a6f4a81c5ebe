/*
 * Shows a restaurant list page with an image carousel, a region tab bar, two filter dropdowns and
 * a paged restaurant list, all inside one NestedScrollView. A pull-to-refresh first fetches the
 * media config and the hotel and park branch lists; each response rebuilds the carousel and the
 * filter bar, and rebuilding the bar requests page 1 of the list. The list response is mapped into
 * CLDelicacyEntity rows. Unless flagType is 1, a minimum-price query follows and fills in prices,
 * and only then does refreshList show the rows. regionCode, selectedTab, filterValue, pageNumber
 * and the loadingMore/hasMore pair are shared by every request and callback, so each filter change
 * sets them before calling requestList.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.R;
import com.zenlator.changlong.activity.dialog.CompanyTopMenuPopup;
import com.zenlator.changlong.adapter.CLDelicacyListAdapter;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLDelicacyEntity;
import com.zenlator.changlong.entity.CLDelicacyImageDataEntity;
import com.zenlator.changlong.entity.CLDelicacyMediaWrapper;
import com.zenlator.changlong.entity.CLDelicacyParentBranchEntity;
import com.zenlator.changlong.entity.CLDelicacyWrapperNew;
import com.zenlator.changlong.entity.CLLinkRouteEntity;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.HotelPruceMiniPriceEntity;
import com.zenlator.changlong.entity.SectionEntity;
import com.zenlator.changlong.entity.company.restaurant.CLDelicacyEntityNew;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.SpanBuilder;
import com.zenlator.changlong.utils.BannerImageHolder;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.listener.ConfirmListener;

import app.adapter.DelicacySectionAdapter;

import app.detail.AnchoredScrollHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import callbacks.ResponseCallback;

import statusbar.StatusBarUtils;

/**
 * 美食列表页
 */
public class CLDelicacyListActivity extends BaseCartPtrClassicActivity implements AnchoredScrollHelper.Callback {
    /**
     * Index 0 is the hotel tab and index 1 the park tab; the same strings serve as selectedTab
     * values, as list request parameters and as outer keys of sectionCache.
     */
    public static final String[] restTypes = new String[]{"HOTEL_REST", "PARK_REST"};
    private static int carouselIntervalMs = 5000; // 5秒间隔
    protected TextView titleText;
    protected ImageView backButton, cartButton, shareButton, menuButton;
    protected TextView pictureTotalText, pictureIndexText;
    protected CLDelicacyListAdapter listAdapter;
    protected CompanyTopMenuPopup menuDialog;
    LinearLayout hotelButton, parkButton;
    ImageView parkImage, restImage;
    TextView parkButtonBg, restButtonBg;
    AnchoredScrollHelper scrollHelper;
    private String intentRegion;
    private boolean darkStatusBar = false;
    private boolean loadingMore = false, hasMore = false;
    private View topBarView;
    /**
     * Holds only the image URLs the banner pages through; it is refilled in place and stays
     * index-aligned with carouselImages.
     */
    private List carouselUrls = new ArrayList<>();
    private List carouselImages = new ArrayList<>();
    private List dataList = new ArrayList<>();
    /**
     * Outer key is a tab type from restTypes; each value is a HashMap from regionCode + "_" +
     * tabType to that region's list of SectionEntity filters.
     */
    private HashMap sectionCache = new HashMap<>();
    private String selectedTab = restTypes[0];
    private View selectLayoutView, fixedView;
    private RelativeLayout emptyLayout;
    private TextView emptyMessage, filterText;
    private CLDelicacyWrapperNew wrapperData;
    private CLDelicacyMediaWrapper mediaWrapper;
    private NestedScrollView scrollView;
    private ConvenientBanner banner;
    private RecyclerView recyclerView;
    private LinearLayout innerSelectLayout, fixedSelectLayout, regionsLayout;
    private FooterView footerView;
    public AMapLocationClientOption locationOption = null;
    /**
     * A null value means no brand or type filter; it comes from the "全部" entry that heads every
     * section list.
     */
    private String filterValue = null;      // 当前过滤条件
    private int pageNumber = 1, pageSize = 20;
    private String regionCode = "";         // 当前区域参数
    private List companySections = new ArrayList<>(),
            regionSections;
    private ArrayList<CLDelicacyEntity> restaurantList = new ArrayList<>();
    private List typeSections = new ArrayList<>();
    private PopupWindow typePopup, companyPopup;
    private DelicacySectionAdapter companyAdapter, typeAdapter;
    private int flagType = 0; // 1:积分商城
    private int selectedRegionIndex = 0;
    /**
     * Confirm calls shareDelicacy(false) and cancel calls shareDelicacy(true), so the dialog's two
     * buttons pick the two share targets.
     */
    private final ConfirmListener shareListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            shareDelicacy(false);
        }

        @Override
        public void onCancel() {
            shareDelicacy(true);
        }
    };
    // 切换区域
    private View.OnClickListener tabClickListener = this::onRegionTabClick;
    // 点击饭店（跳转到饭店详情）
    private BaseQuickAdapter.OnItemClickListener itemClickListener = this::onRestaurantItemClick;
    /**
     * position indexes carouselImages, which collectCarouselUrls fills in step with carouselUrls,
     * so each page opens the link of the image it shows.
     */
    private OnItemClickListener bannerClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            CLDelicacyImageDataEntity bean = (CLDelicacyImageDataEntity) carouselImages.get(position);
            bean.jumpToLinkData(CLDelicacyListActivity.this.context);
        }
    };
    /**
     * Builds the hotel brand filter list from the branch response, then rebuilds carousel and
     * filter bar; a non-zero code only shows the server message.
     */
    private ResponseCallback hotelCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            ptrLayout.refreshComplete();
            if ("0".equals(responseEntity.code)) {
                List parentBranchEntities = (List) JsonUtils.fromJsonType(responseEntity.data, new TypeToken<List<CLDelicacyParentBranchEntity>>() {
                }.getType());
                cacheHotelSections(parentBranchEntities);
                // 刷新轮播图
                showContent();
            } else {
                Toast.makeText(CLDelicacyListActivity.this.context, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Park counterpart of hotelCallback: the branches become the type filter list shown in
     * typePopup.
     */
    private ResponseCallback parkCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            ptrLayout.refreshComplete();
            if ("0".equals(responseEntity.code)) {
                List parentBranchEntities = (List) JsonUtils.fromJsonType(responseEntity.data, new TypeToken<List<CLDelicacyParentBranchEntity>>() {
                }.getType());
                storeParkSections(parentBranchEntities);
                // 刷新轮播图
                showContent();
            } else {
                Toast.makeText(CLDelicacyListActivity.this.context, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Only the first wrapper in the response is used; an empty or null list leaves the page hidden
     * and requests no restaurants.
     */
    private ResponseCallback mediaCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            ptrLayout.refreshComplete();
            if ("0".equals(responseEntity.code)) {
                List dataList = (List) JsonUtils.fromJsonType(responseEntity.data, new TypeToken<List<CLDelicacyMediaWrapper>>() {
                }.getType());
                // showContent already requests page 1 through selectRegion, and this block also
                // resets pageNumber and asks for the list.
                if (dataList != null && dataList.size() > 0) {
                    mediaWrapper = (CLDelicacyMediaWrapper) dataList.get(0);
                    showContent();
                    // 开始加载餐厅列表
                    pageNumber = 1;
                    requestList();
                }
            } else {
                Toast.makeText(CLDelicacyListActivity.this.context, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }

    };
    /**
     * Maps one page of restaurants into display rows, then either shows them straight away or
     * first fetches their minimum prices.
     */
    private final ResponseCallback listCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            // A load-more request shows progress in the footer instead, so the blocking dialog
            // only appears for first-page loads.
            if (!loadingMore)
                LoadingDialog.showLoading(CLDelicacyListActivity.this, "请稍候", true, CLDelicacyListActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            ptrLayout.refreshComplete();
            // A fresh list per response, so rows from the previous page are never matched by
            // priceCallback or appended twice.
            restaurantList = new ArrayList<>();
            footerView.setStatus(FooterView.STATUS_NORMAL);
            LoadingDialog.dismissCurrent();
            // 加载列表数据
            if ("0".equals(responseEntity.code)) {
                wrapperData = JsonUtils.fromJson(responseEntity.data, CLDelicacyWrapperNew.class);
                int restaurantsSize = wrapperData.getDataItem().size();
                if (restaurantsSize > 0) {
                    List<CLDelicacyEntityNew> restaurants = wrapperData.getDataItem();
                    for (CLDelicacyEntityNew ent : restaurants) {
                        CLDelicacyEntity rest = new CLDelicacyEntity();
                        rest.setRestaurant_name(ent.getRestaurantName());
                        rest.setRestaurant_code(ent.getRestaurantCode());
                        // The cast truncates before comparing, so a price of 0.5 is hidden like 0,
                        // while 58.0 becomes the text "58.0" with prefix "¥"; points-mall lists
                        // (flagType 1) never show a price.
                        if ((int) ent.getPrice() == 0 || flagType == 1) {
                            rest.setPrice(null);
                            rest.setPrice_prefix(null);
                        } else {
                            rest.setPrice(ent.getPrice() + "");
                            rest.setPrice_prefix("¥");
                        }
                        if (flagType == 1) { // 积分商城列表，不显示促销标记
                        } else {
                            rest.setSale_tag(ent.getPromotionTag());
                        }
                        rest.setSpecial_tag(ent.getSpecialTag());
                        rest.setRestaurant_type(ent.getRestaurantType());
                        // Only the first hotel image is used as the row image; rows without images
                        // keep no img_url.
                        if (ent.getHotelImageDataList() != null && ent.getHotelImageDataList().size() > 0) {
                            rest.setImg_url(ent.getHotelImageDataList().get(0).getImageUrl());
                        }

                        restaurantList.add(rest);
                    }
                }
                // Joins the restaurant codes with commas and drops the trailing one, e.g. codes A
                // and B give "A,B," and then "A,B"; an empty page gives "".
                StringBuffer codesBuffer = new StringBuffer();
                String busiCodes = "";
                if (restaurantList.size() > 0) {
                    for (CLDelicacyEntity ent : restaurantList) {
                        codesBuffer.append(ent.getRestaurant_code()).append(",");
                    }
                    if (codesBuffer.toString().endsWith(",")) {
                        busiCodes = codesBuffer.toString().substring(0, codesBuffer.toString().length() - 1);
                    }
                }
                // Points-mall lists skip the price lookup; otherwise the price endpoint is chosen
                // by the current tab and priceCallback calls refreshList later.
                if (flagType == 1) {    // 直接刷新即可
                    refreshList();
                } else {
                    // 去查询价格
                    if (selectedTab.equals(restTypes[0])) { // 酒店餐厅
                        requestHotelList(busiCodes, "HOTEL_RESTAURANT");
                    } else { // 园内餐厅
                        requestParkList(busiCodes, "PARK_RESTAURANT");
                    }
                }
            } else {
                // hasMore was cleared when this load-more started and stays false here, so
                // scrolling will not page again until a refresh or filter change.
                loadingMore = false;
                Toast.makeText(CLDelicacyListActivity.this.context, responseEntity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Copies each returned minimum price onto every row whose restaurant code equals its busiCode;
     * rows with no match keep no mini_price.
     */
    private final ResponseCallback priceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            // Any parse or cast failure is swallowed so that refreshList below still runs and the
            // rows show without prices.
            try {
                if ("0".equals(responseEntity.code)) {
                    List priceList = (List) JsonUtils.fromJsonType(responseEntity.data, new TypeToken<List<HotelPruceMiniPriceEntity>>() {
                    }.getType());
                    for (Object ent : priceList) {
                        HotelPruceMiniPriceEntity priceEnt = (HotelPruceMiniPriceEntity) ent;
                        for (CLDelicacyEntity restEnt : restaurantList) {
                            if (Objects.equals(priceEnt.getBusiCode(), restEnt.getRestaurant_code())) {
                                restEnt.setMini_price(priceEnt.getMinimumPrice());
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            refreshList();
        }
    };

    public CLDelicacyListActivity() {
    }

    /**
     * Shows the rows held in restaurantList, appending them for a load-more or replacing the list
     * otherwise, then updates paging state and the empty view.
     */
    private void refreshList() {
        ptrLayout.refreshComplete();
        LoadingDialog.dismissCurrent();
        recyclerView.setVisibility(View.VISIBLE);
        if (loadingMore) {
            footerView.setStatus(FooterView.STATUS_NORMAL);
            dataList.addAll(restaurantList);
            loadingMore = false;
        } else {
            // Replaces the reference rather than clearing, so later appends go into the list
            // received from this response.
            dataList = restaurantList;
        }
        listAdapter.setNewData(dataList);
        // Paging ends when the server reports no items or the current page has reached the last
        // one, e.g. pageNumber 2 of totalPage 2 leaves hasMore false.
        if (wrapperData.getTotalCount() == 0 || wrapperData.getPageNumber() >= wrapperData.getTotalPage()) { // 加载完毕
            hasMore = false;
            footerView.setStatus(FooterView.STATUS_NORMAL);
        } else {
            hasMore = true;
        }
        // Checks the adapter's data rather than this page, so an empty load-more page keeps
        // earlier rows visible.
        if (listAdapter.getData().size() == 0) {    // 此区域暂无店铺
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            footerView.setStatus(FooterView.STATUS_NORMAL);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the park type filters as "全部" (null value, preselected) followed by one entry per
     * branch, caches them and copies them into typeSections.
     */
    private void storeParkSections(List data) {
        String tabType = restTypes[1];
        HashMap listSections = (HashMap) sectionCache.get(tabType);
        if (listSections == null) {
            listSections = new HashMap();
        }
        List targetSections = new ArrayList();
        targetSections.add(new SectionEntity("全部", null));
        for (Object ent : data) {
            CLDelicacyParentBranchEntity bEnt = (CLDelicacyParentBranchEntity) ent;
            targetSections.add(new SectionEntity(bEnt.getBranchName(), bEnt.getBranchCode()));
        }
        SectionEntity firstSection = (SectionEntity) targetSections.get(0);
        firstSection.setIs_select(true);
        // Stores under regionCode + "_" + tabType inside the tab's map, so each region keeps its
        // own filter list.
        listSections.put(regionCode + "_" + tabType, targetSections);
        sectionCache.put(tabType, listSections);
        typeSections.clear();
        typeSections.addAll(targetSections);
    }

    /**
     * 显示页面
     */
    private void showContent() {
        // Reveals the scroll content, reloads the carousel, and rebuilds the filter bar; the
        // rebuild also requests page 1 through selectRegion.
        scrollView.setVisibility(View.VISIBLE);
        refreshCarousel();
        buildSelectLayout();
    }

    /**
     * 美食媒体
     */
    private void requestMedia() {
        // Points-mall pages (flagType 1) read a separate media config key from the normal
        // restaurant list.
        if (flagType == 1) {
            ChimelongApp.dataApi.getProductConfigByType(mediaCallback, "REST_LIST_MEDIA_POINT_SHOPPING");
        } else {
            ChimelongApp.dataApi.getProductConfigByType(mediaCallback, "REST_LIST_MEDIA");
        }
    }

    /**
     * Refills carouselUrls and carouselImages together so their indexes match; the returned list
     * is the same carouselUrls object handed to setPages in initBanner.
     */
    private List collectCarouselUrls(List data) {
        carouselUrls.clear();
        carouselImages.clear();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        for (Object ent : data) {
            CLDelicacyImageDataEntity bEnt = (CLDelicacyImageDataEntity) ent;
            // For points-mall pages with both times set, an image is kept only while now lies
            // inside its start–end window, both ends inclusive; all other images are always kept.
            if (flagType == 1 && StringUtils.isNotBlank(bEnt.getStartTime()) && StringUtils.isNotBlank(bEnt.getEndTime())) {
                try {
                    Date sd = df.parse(bEnt.getStartTime());
                    Date ed = df.parse(bEnt.getEndTime());
                    if (sd.getTime() <= now.getTime() && now.getTime() <= ed.getTime()) {
                        carouselUrls.add(bEnt.getImageUrl());
                        carouselImages.add(bEnt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                carouselUrls.add(bEnt.getImageUrl());
                carouselImages.add(bEnt);
            }
        }
        return carouselUrls;
    }

    /**
     * 轮播图，切换动画
     */
    private void initBanner() {
        // Registers carouselUrls by reference, so collectCarouselUrls can change the pages later
        // and notifyDataSetChanged picks them up.
        banner
                .setPages(this::createBannerHolder, carouselUrls)
                .setPageIndicator(new int[]{0, 0})
                .setOnItemClickListener(bannerClickListener)
                .setPointViewVisible(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Converts the banner's page position into a 1-based counter, e.g. with 3 images
                // position 4 shows 4 % 3 + 1 = 2.
                CLDelicacyListActivity.this.pictureIndexText.setText((i % carouselUrls.size() + 1) + "");
            }

            @Override
            public void onPageSelected(int i) {
                // isTouch is cleared after each page change so the next automatic page turn is not
                // taken as a touch.
                if (banner.isTouch) {
                    new HParams();
                }
                banner.isTouch = false;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner.startTurning(carouselIntervalMs);
    }

    /**
     * 初始化餐厅品牌过滤菜单
     */
    private void initCompanyPopup() {
        // Recreated on each buildSelectLayout call, with the adapter built over companySections as
        // it stands at that moment.
        companyAdapter = new DelicacySectionAdapter(this, companySections);
        View companyView = View.inflate(this, R.layout.cl_delicacy_select_pop_company_new, null);
        View translucentView = companyView.findViewById(R.id.translucent_view);
        View lltLayout = companyView.findViewById(R.id.lltLayout);
        ConstraintLayout.LayoutParams lltLayoutParams = (ConstraintLayout.LayoutParams) lltLayout.getLayoutParams();
        lltLayout.setLayoutParams(lltLayoutParams);
        // Focusable with a non-null background lets the popup take touches and be dismissed by
        // back or an outside tap.
        companyPopup = new PopupWindow(companyView, ChimelongApp.screenWidth - ScreenUtil.dpToPx(this, 0), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        companyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        companyPopup.setFocusable(true);
        // Dismissing, by any route, disables restImage.
        companyPopup.setOnDismissListener(this::onCompanyPopupDismissed);
        translucentView.setOnClickListener(this::onCompanyOverlayClick);
        ListView companyList = (ListView) companyView.findViewById(R.id.child_list);
        companyList.setAdapter(companyAdapter);
        companyList.setOnItemClickListener(this::onCompanyItemSelected);
    }

    /**
     * 初始化类型选择菜单
     */
    private void initTypePopup() {
        // The type menu's card gets 20dp side margins and a 22dp bottom margin before the popup is
        // created.
        View typeView = View.inflate(this, R.layout.cl_delicacy_select_pop, null);
        View translucentView = typeView.findViewById(R.id.translucent_view);
        View lltLayout = typeView.findViewById(R.id.lltLayout);
        ConstraintLayout.LayoutParams lltLayoutParams = (ConstraintLayout.LayoutParams) lltLayout.getLayoutParams();
        lltLayoutParams.setMargins(ScreenUtil.dpToPx(this, 20), 0, ScreenUtil.dpToPx(this, 20), ScreenUtil.dpToPx(this, 22));
        lltLayout.setLayoutParams(lltLayoutParams);
        translucentView.setOnClickListener(this::onTypeOverlayClick);
        typePopup = new PopupWindow(typeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        typePopup.setFocusable(true);
        typePopup.setOnDismissListener(this::onTypePopupDismissed);
        typeAdapter = new DelicacySectionAdapter(this, typeSections);
        ListView typeList = (ListView) typeView.findViewById(R.id.type_list);
        typeList.setAdapter(typeAdapter);
        typeList.setOnItemClickListener(this::onTypeItemSelected);
    }

    /**
     * region must be a valid index into regionSections (0 or 1 with the default list), or the get
     * below throws.
     */
    private void selectRegion(int region) {
        selectedRegionIndex = region;
        ensureRegions();
        // Sets regionCode before the tab views are rebuilt so the list request at the end uses the
        // new region.
        regionCode = ((SectionEntity) regionSections.get(region)).getValue();
        List region_bar_sections = regionSections;
        if (region_bar_sections != null && region_bar_sections.size() > 0) {
            regionsLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            for (int i = 0, size = region_bar_sections.size(); i < size; i++) {
                SectionEntity entity = (SectionEntity) region_bar_sections.get(i);
                View itemView = View.inflate(context, R.layout.item_region_select_view, null);
                TextView itemText = (TextView) itemView.findViewById(R.id.region_title);
                View itemLineView = itemView.findViewById(R.id.region_line);
                itemText.setText(entity.getTitle());
                itemView.setLayoutParams(layoutParams);
                // The selected tab shows its underline and the bold face; the others keep the
                // underline's space as INVISIBLE so the tabs do not shift.
                if (region == i) {
                    itemLineView.setVisibility(View.VISIBLE);
                    itemText.setTextColor(getResources().getColor(R.color.color_2C2C2C));
                    itemText.setTypeface(ResourcesCompat.getFont(context, R.font.fzlthjwcu));
                    itemText.setTextSize(14);
                } else {
                    itemLineView.setVisibility(View.INVISIBLE);
                    itemText.setTextColor(getResources().getColor(R.color.color_767676));
                    itemText.setTypeface(ResourcesCompat.getFont(context, R.font.fzlthjw));
                    itemText.setTextSize(14);
                }
                // The tag carries the tab's index for onRegionTabClick.
                itemView.setTag(i);
                itemView.setOnClickListener(tabClickListener);
                regionsLayout.addView(itemView);
            }
            // Every region selection, including the one made while rebuilding the bar, restarts
            // paging at page 1.
            pageNumber = 1;
            requestList();
        }
    }

    private void ensureRegions() {
        // Lazily creates the fixed region list; the section value becomes regionCode in list and
        // branch requests.
        if (regionSections == null) {
            regionSections = new ArrayList();
            regionSections.add(new SectionEntity("广州长隆", "GZ"));
            regionSections.add(new SectionEntity("珠海长隆", "ZH"));
        }
    }

    /**
     * 构建筛选栏
     */
    private void buildSelectLayout() {
        // Inflates a new bar on every call and swaps it into innerSelectLayout, so views bound
        // from the previous bar are replaced.
        selectLayoutView = View.inflate(context, R.layout.view_delicacy_select_layout_new, null);
        regionsLayout = (LinearLayout) selectLayoutView.findViewById(R.id.regions_layout);
        selectRegion(selectedRegionIndex);

        bindSelectButtons();
        innerSelectLayout.removeAllViews();
        innerSelectLayout.addView(selectLayoutView);
    }

    /**
     * 绑定筛选按钮
     */
    private void bindSelectButtons() {
        // Looks the buttons up in the newly inflated bar; the dismiss listeners check restImage
        // and parkImage for null because they may run before this.
        parkButtonBg = (TextView) selectLayoutView.findViewById(R.id.park_btn_bg_view);
        restButtonBg = (TextView) selectLayoutView.findViewById(R.id.rest_btn_bg_view);
        hotelButton = (LinearLayout) selectLayoutView.findViewById(R.id.rltHotelBtn);
        parkButton = (LinearLayout) selectLayoutView.findViewById(R.id.rltParkBtn);
        parkImage = (ImageView) selectLayoutView.findViewById(R.id.park_img_bg_view);
        restImage = (ImageView) selectLayoutView.findViewById(R.id.rest_img_bg_view);
        filterText = (TextView) selectLayoutView.findViewById(R.id.tv_filtered);
        // Marks the tab that matches selectedTab so a rebuilt bar keeps the current hotel or park
        // choice.
        if (TextUtils.equals(selectedTab, restTypes[0])) {
            hotelButton.setSelected(true);
            parkButton.setSelected(false);
            restImage.setSelected(false);
            restImage.setEnabled(false);
            parkImage.setSelected(false);
            parkImage.setEnabled(true);
        } else {
            hotelButton.setSelected(false);
            parkButton.setSelected(true);
            restImage.setSelected(false);
            restImage.setEnabled(true);
            parkImage.setSelected(false);
            parkImage.setEnabled(false);
        }
        hotelButton.setOnClickListener(this::onHotelTabClick);
        parkButton.setOnClickListener(this::onParkTabClick);

        // Popups are rebuilt here so their adapters match the section lists loaded by the latest
        // branch responses.
        initCompanyPopup();
        initTypePopup();
    }

    private void onCompanyPopupDismissed() {
        if (restImage != null) {
            restImage.setEnabled(false);
        }
    }

    private void onCompanyItemSelected(AdapterView v, View c, int p, long i) {
        // Applies the filter first and then closes the menu, so the dismiss listener runs after
        // the new request has started.
        selectCompanyFilter(p);
        companyPopup.dismiss();
    }

    private void onTypePopupDismissed() {
        if (parkImage != null) {
            parkImage.setEnabled(false);
        }
    }

    private void onTypeItemSelected(AdapterView v, View c, int p, long i) {
        // Same order as the company menu: apply the type filter, then dismiss.
        selectTypeFilter(p);
        typePopup.dismiss();
    }


    /**
     * 品牌选择
     * 下拉美食列表
     */
    private void onHotelTabClick(View v) {
        // Ignored during a pull-to-refresh, so a filter change cannot overlap the refresh's
        // requests.
        if (createPtrLayout().isRefreshing()) {
            return;
        }
        hotelButton.setSelected(true);
        restImage.setEnabled(true);
        restImage.setSelected(true);
        parkButton.setSelected(false);
        parkImage.setEnabled(true);
        parkImage.setSelected(false);
        showCompanyPopup();
    }

    /**
     * 切换到美食园区种类选择
     */
    private void onParkTabClick(View v) {
        if (createPtrLayout().isRefreshing()) {
            return;
        }
        parkButton.setSelected(true);
        parkImage.setEnabled(true);
        parkImage.setSelected(true);
        hotelButton.setSelected(false);
        restImage.setEnabled(true);
        restImage.setSelected(false);
        showTypePopup();
    }

    /**
     * Switches region when a tab other than the current one is tapped; the tag holds the index set
     * in selectRegion.
     */
    private void onRegionTabClick(View v) {
        int i = (int) v.getTag();
        if (selectedRegionIndex == i) {
            return;
        }
        selectRegion(i);
        // The lookup key is regionCode + "_" + selectedTab; with no entry under it, the hotel and
        // park branch lists are fetched for the new region.
        HashMap cacheSections = (HashMap) sectionCache.get(regionCode + "_" + selectedTab);
        if (cacheSections == null) {
            requestRestaurants(regionCode);
        } else {
            List sections = (List) cacheSections.get(selectedTab);
            for (Object sObj : sections) {
                SectionEntity s = (SectionEntity) sObj;
                s.setIs_select(false);
            }
            if (sections.size() > 0) {
                ((SectionEntity) sections.get(0)).setIs_select(true);
            }
            companyAdapter.sections.clear();
            companyAdapter.sections.addAll(sections);
            companyAdapter.notifyDataSetChanged();
        }
        // Resets the filter to the first company section; since cacheHotelSections always puts
        // "全部" with a null value first, this normally clears it.
        if (companyAdapter.sections.size() > 0) {
            filterValue = companyAdapter.sections.get(0).getValue();
        } else {
            filterValue = null;
        }
        pageNumber = 1;
        requestList();

        // Reports the new region's title to analytics after the request is sent.
        HParams params = new HParams();
        params.setParams("app_restaurant_channel_top_tab_name", StringUtils.nullToEmpty(((SectionEntity) regionSections.get(selectedRegionIndex)).getTitle()));
        AnalyticsHelper.onActionWithValue(context, "app_restaurant_channel_top_tab_click", 1, params);
    }

    /**
     * Called by AnchoredScrollHelper for scroll events of the NestedScrollView that holds the
     * page.
     */
    @Override
    public void onScrolled(NestedScrollView v, int x, int y, int lx, int ly) {
        // True only at the exact bottom offset, e.g. content 3000px in an 1800px viewport triggers
        // at y 1200.
        if (y == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // 将滑动到底部则上拉加载更多
            if (hasMore) {
                // Clearing hasMore before requesting stops further bottom events from firing
                // duplicate page requests; refreshList sets it again.
                hasMore = false;
                loadingMore = true;
                footerView.setStatus(FooterView.STATUS_LOADING);
                pageNumber++;
                requestList();
            }
        }
        // The filter bar gets tighter bottom padding while pinned at the top.
        if (scrollHelper.isStickyAtTop()) {
            innerSelectLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp_24), 0, getResources().getDimensionPixelOffset(R.dimen.dp_10));
        } else {
            innerSelectLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp_22), 0, getResources().getDimensionPixelOffset(R.dimen.dp_22));
        }
    }

    /**
     * 点击餐厅进入详情
     */
    private void onRestaurantItemClick(BaseQuickAdapter adpter, View v, int pos) {
        // Rows are taken from the adapter, so pos must match the adapter's data rather than
        // restaurantList.
        openRestaurant(listAdapter.getItem(pos));
    }

    /**
     * 刷新轮播图
     */
    private void refreshCarousel() {
        // With no media or no images the banner is hidden; a single image hides the page dots
        // instead of turning.
        if (mediaWrapper != null && mediaWrapper.getRestCarouselImageDataList() != null && mediaWrapper.getRestCarouselImageDataList().size() > 0) {
            if (mediaWrapper.getRestCarouselImageDataList().size() == 1) {
                banner.setPointViewVisible(false);
            } else {
                banner.startTurning(carouselIntervalMs);
            }
            carouselUrls = collectCarouselUrls(mediaWrapper.getRestCarouselImageDataList());
            banner.notifyDataSetChanged();
            banner.setVisibility(View.VISIBLE);
            // The total shows the filtered count, which can be smaller than the image list when
            // points-mall time windows exclude some.
            pictureTotalText.setText(carouselUrls.size() + "");
            pictureIndexText.setText("1");
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * 拉取全部长隆餐厅
     */
    private void requestRestaurants(String regionCode) {
        // Stores the region first because both branch callbacks key their cached sections with
        // this.regionCode.
        this.regionCode = regionCode;
        // 拉取酒店&园内餐厅列表
        ChimelongApp.dataApi.getParentBranchList(hotelCallback, regionCode, restTypes[0]);
        requestParkRestaurants(regionCode);
    }


    /**
     * Choosing a brand resets the park type menu to its first entry and moves the page to the
     * hotel tab with this brand as filter.
     */
    private void selectCompanyFilter(int index) {
        if (!typeAdapter.sections.isEmpty()) {
            for (Object sObj : typeAdapter.sections) {
                SectionEntity s = (SectionEntity) sObj;
                s.setIs_select(false);
            }
            typeAdapter.sections.get(0).setIs_select(true);
            typeAdapter.notifyDataSetChanged();
        }
        for (Object sObj : companyAdapter.sections) {
            SectionEntity s = (SectionEntity) sObj;
            s.setIs_select(false);
        }
        // Entry 0 is "全部", so no "已选" label is shown for it; other entries show their title after
        // "已选: ".
        if (index == 0) {
            filterText.setVisibility(View.GONE);
        } else {
            filterText.setVisibility(View.VISIBLE);
            SpanBuilder builder = new SpanBuilder();
            builder.appendStyled("已选: ").appendStyled(companyAdapter.sections.get(index).getTitle());
            filterText.setText(builder.builder);
        }
        companyAdapter.sections.get(index).setIs_select(true);
        companyAdapter.notifyDataSetChanged();
        selectedTab = restTypes[0];
        filterValue = companyAdapter.sections.get(index).getValue();
        pageNumber = 1;
        requestList();
    }


    /**
     * Mirror of selectCompanyFilter: resets the brand menu to its first entry and moves the page
     * to the park tab with this type as filter.
     */
    private void selectTypeFilter(int index) {
        if (!companyAdapter.sections.isEmpty()) {
            for (Object sObj : companyAdapter.sections) {
                SectionEntity s = (SectionEntity) sObj;
                s.setIs_select(false);
            }
            companyAdapter.sections.get(0).setIs_select(true);
            companyAdapter.notifyDataSetChanged();
        }
        for (Object sObj : typeAdapter.sections) {
            SectionEntity s = (SectionEntity) sObj;
            s.setIs_select(false);
        }
        if (index == 0) {
            filterText.setVisibility(View.GONE);
        } else {
            filterText.setVisibility(View.VISIBLE);
            SpanBuilder builder = new SpanBuilder();
            builder.appendStyled("已选: ").appendStyled(typeAdapter.sections.get(index).getTitle());
            filterText.setText(builder.builder);
        }
        typeAdapter.sections.get(index).setIs_select(true);
        typeAdapter.notifyDataSetChanged();
        filterValue = typeAdapter.sections.get(index).getValue();
        selectedTab = restTypes[1];
        pageNumber = 1;
        requestList();
    }

    private void shareDelicacy(boolean isWxFriends) {
        CLShareDataEntity shareData = createShareData();
        // Sharing goes ahead only when the share data has a mini-program id or a share URL.
        if (shareData != null && (!StringUtils.isBlank(shareData.getMini_id()) || !StringUtils.isBlank(shareData.getShare_url()))) {
            WxShareHelper.share(context, shareData, isWxFriends);
        }
    }

    private void showCompanyPopup() {
        // Opening the brand menu from the park tab first resets to "全部" on the hotel tab, which
        // reloads page 1.
        if (!TextUtils.equals(selectedTab, restTypes[0])){
            selectCompanyFilter(0);
        }
        // 根据sdk版本选择不同的显示方式
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            fixedSelectLayout.getLocationOnScreen(location);
            int y = location[1];
            companyPopup.showAtLocation(hotelButton, Gravity.NO_GRAVITY, ScreenUtil.dpToPx(this, 10), y + fixedSelectLayout.getHeight());
        } else {
            companyPopup.showAsDropDown(hotelButton, ScreenUtil.dpToPx(this, 10), 0);
        }
    }

    private void showTypePopup() {
        // Opening the type menu from the hotel tab first resets to "全部" on the park tab, which
        // reloads page 1.
        if (!TextUtils.equals(selectedTab, restTypes[1])) {
            selectTypeFilter(0);
        }
        // 根据sdk版本选择不同的显示方式
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            fixedSelectLayout.getLocationOnScreen(location);
            int y = location[1];
            typePopup.showAtLocation(parkButton, Gravity.NO_GRAVITY, ScreenUtil.dpToPx(this, 10), y + fixedSelectLayout.getHeight());
        } else {
            typePopup.showAsDropDown(parkButton);
        }
    }

    /**
     * Builds the hotel brand filters as "全部" (null value, preselected) followed by one entry per
     * branch, caches them and copies them into companySections.
     */
    private void cacheHotelSections(List data) {
        String tabType = restTypes[0];
        HashMap busiSections = (HashMap) sectionCache.get(tabType);
        if (busiSections == null) {
            busiSections = new HashMap();
        }

        List targetSections = new ArrayList();
        targetSections.add(new SectionEntity("全部", null));
        for (Object ent : data) {
            CLDelicacyParentBranchEntity bEnt = (CLDelicacyParentBranchEntity) ent;
            targetSections.add(new SectionEntity(bEnt.getBranchName(), bEnt.getBranchCode()));
        }
        SectionEntity firstSection = (SectionEntity) targetSections.get(0);
        firstSection.setIs_select(true);

        // Cached per region inside the hotel tab's map, matching storeParkSections' layout.
        busiSections.put(regionCode + "_" + tabType, targetSections);
        sectionCache.put(tabType, busiSections);
        companySections.clear();
        companySections.addAll(targetSections);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cl_delicacy_list;
    }

    @Override
    public void initViews() {
        // Views are bound after the base class sets up its own; bindListeners depends on the
        // fields set here.
        super.initViews();
        View headerView = findViewById(R.id.include_header);
        headerView.setBackground(null);
        titleText = (TextView) headerView.findViewById(R.id.top_title_text);
        titleText.setText(getTitleText());
        backButton = (ImageView) headerView.findViewById(R.id.back);
        cartButton = (ImageView) headerView.findViewById(R.id.image_shopping_cart);
        shareButton = (ImageView) headerView.findViewById(R.id.image_shard);
        menuButton = (ImageView) headerView.findViewById(R.id.image_menu);
        cartButton.setVisibility(View.GONE);
        topBarView = findViewById(R.id.top_bar);
        scrollView = findViewById(R.id.nsv);
        banner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        pictureTotalText = (TextView) findViewById(R.id.hotel_picture_total_index);
        pictureIndexText = (TextView) findViewById(R.id.hotel_picture_cur_index);
        emptyLayout = (RelativeLayout) findViewById(R.id.loading_empty_layout);
        emptyMessage = (TextView) findViewById(R.id.empty_msg);

        recyclerView = (RecyclerView) findViewById(R.id.delicacy_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new CLDelicacyListAdapter(dataList);
        recyclerView.setAdapter(listAdapter);
        // The list stays hidden until refreshList has rows to show.
        recyclerView.setVisibility(View.GONE);
        // Nested scrolling is off so the NestedScrollView scrolls the whole page and onScrolled
        // can detect its bottom for paging.
        recyclerView.setNestedScrollingEnabled(false);

        innerSelectLayout = findViewById(R.id.inner_select_layout);
        fixedSelectLayout = findViewById(R.id.fixed_select_layout);
        fixedView = findViewById(R.id.fixed_view);

        footerView = new FooterView(context);
        footerView.setStatus(FooterView.STATUS_NORMAL);
        listAdapter.addFooterView(footerView);
    }

    @Override
    public void bindListeners() {
        shareButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        listAdapter.setOnItemClickListener(itemClickListener);

        // Passes this as callback, so onScrolled, onStuck and onUnstuck below are driven by the
        // helper.
        scrollHelper = new AnchoredScrollHelper(scrollView, topBarView, innerSelectLayout, null, fixedView, fixedSelectLayout, this);
    }

    @Override
    public void onStuck() {
        // Switches header icons and title to dark variants for the pinned state; onUnstuck
        // restores the light ones.
        StatusBarUtils.setDarkMode(this);
        backButton.setImageResource(R.mipmap.icon_back_black);
        cartButton.setImageResource(R.mipmap.icon_shopping_cart_black);
        shareButton.setImageResource(R.mipmap.icon_shard_black);
        menuButton.setImageResource(R.mipmap.icon_menu_black);
        titleText.setVisibility(View.VISIBLE);
        titleText.setTextColor(getResources().getColor(R.color.black));
        darkStatusBar = true;
    }

    @Override
    public void onUnstuck() {
        StatusBarUtils.setLightMode(this);
        backButton.setImageResource(R.mipmap.icon_back_white);
        cartButton.setImageResource(R.mipmap.icon_shopping_cart_white);
        shareButton.setImageResource(R.mipmap.icon_shard_white);
        menuButton.setImageResource(R.mipmap.icon_menu_white);
        titleText.setVisibility(View.GONE);
        titleText.setTextColor(getResources().getColor(R.color.white));
        darkStatusBar = false;
    }

    /**
     * 底层页面下拉刷新事件。
     */
    @Override
    public void onRefresh() {
        // The first refresh loads media and both branch lists; once media is loaded a refresh only
        // reloads page 1 of the list.
        if (mediaWrapper == null) {
            requestMedia();
            requestRestaurants(regionCode);
        } else {
            pageNumber = 1;
            requestList();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.image_shard) {
            new ShareDialog(this, R.style.chimelongDialog, shareListener).show();
        } else if (v.getId() == R.id.image_menu) {
            // The menu is built on first tap and reused afterwards.
            if (menuDialog == null) {
                menuDialog = new CompanyTopMenuPopup(this);
                menuDialog.setMenuItems(loadMenuData());
                menuDialog.setItemClickListener(CLDelicacyListActivity::onMenuItemClick);
            }
            menuDialog.showAt(menuButton);
        }
    }

    @Override
    public String getTitleText() {
        return "美食";
    }

    @Override
    public int getBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public View getContentView() {
        return findViewById(R.id.nsv);
    }

    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return findViewById(R.id.delicacy_rotate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 解析传入的大区参数，缺省为广州
        intentRegion = getIntent().getStringExtra("region");
        // The incoming region string is turned into a tab index and region code; a blank code
        // falls back to "GZ".
        selectedRegionIndex = StringUtils.toLanguageIndex(intentRegion);
        regionCode = StringUtils.cityCodeFor(selectedRegionIndex);
        if (StringUtils.isBlank(regionCode)) {
            regionCode = "GZ";
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightMode(this);

        // flagType 1 switches media key, prices, sale tags and carousel time filtering for the
        // points-mall variant.
        flagType = getIntent().getIntExtra("flagType", 0);

        // Sets up the banner once; later media responses only refill carouselUrls and notify it.
        initBanner();
    }

    protected CLShareDataEntity createShareData() {
        CLShareDataEntity shareData=buildShareData(getString(R.string.str_delicacy_list_share_title),"/packageProduct/pages/restaurant/index","/restaurantList","",null);
        return shareData;
    }

    protected void openRestaurant(CLDelicacyEntity entity) {
        // 跳转到店铺详情
        Intent intent = new Intent(this, CLDelicacyCompanyHomeActivity.class);
        // The detail page receives the restaurant's code and type as extras.
        intent.putExtra("restaurant_id", entity.getRestaurant_code());
        intent.putExtra("restaurant_type", entity.getRestaurant_type());
        startActivity(intent);
        TrackUtils.showToastMessage(entity.getClick());
    }

    private void onCompanyOverlayClick(View v) {
        companyPopup.dismiss();
    }

    private void onTypeOverlayClick(View v) {
        typePopup.dismiss();
    }

    // 顶部菜单点击事件
    private static void onMenuItemClick(CLLinkRouteEntity dataEntity, int position) {

    }

    /**
     * 拉取园内餐厅
     */
    private void requestParkRestaurants(String regionCode) {
        ChimelongApp.dataApi.getParentBranchList(parkCallback, regionCode, restTypes[1]);
    }

    /**
     * 拉取餐厅列表
     */
    private void requestList() {
        ChimelongApp.dataApi.listRestaurantAggregates(listCallback, regionCode, filterValue, selectedTab, pageNumber, pageSize, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-turning stops while paused and restarts on resume with the same interval.
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startTurning(carouselIntervalMs);
        }
    }

    private BannerImageHolder createBannerHolder() {
        return new BannerImageHolder(context);
    }

    /**
     * b is the comma-joined restaurant codes built in listCallback and r the restaurant type; the
     * response goes to priceCallback.
     */
    protected void requestHotelList(String b, String r) {
        ChimelongApp.dataApi.queryMultiMinimumPrice(priceCallback, b, r);
    }

    /**
     * Park counterpart of requestHotelList, using a separate price endpoint but the same
     * priceCallback.
     */
    protected void requestParkList(String b, String r) {
        ChimelongApp.dataApi.getMultiMinimumPrice(priceCallback, b, r);
    }
}
