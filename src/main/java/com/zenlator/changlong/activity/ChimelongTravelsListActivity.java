/*
 * Lists travel articles page by page and lets the user narrow them by region tab, by a two-level
 * hotel/park company picker and by an article-type picker. At startup three filter-data requests
 * go out: hotel branches, park branches and article categories. Each successful callback merges
 * its result into the shared travelScreen through applyCompanyFilter and then calls bindFilters.
 * bindFilters waits until the response counter reaches three and a type list exists, then builds
 * both popups and asks for page 1. Every list request goes through requestTravelList, which sends
 * pageIndex plus the current branchCode, channelType, categoryCode and sectionCode. listCallback
 * replaces the rows on page 1, appends them on later pages, and advances pageIndex.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.R;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLBasePageListEntity;
import com.zenlator.changlong.entity.CLCompanyGroupWrapper;
import com.zenlator.changlong.entity.CLCompanyWrapper;
import com.zenlator.changlong.entity.CLScreenTypeWrapper;
import com.zenlator.changlong.entity.CLSiteRotateNewsEntity;
import com.zenlator.changlong.entity.CLSortWrapper;
import com.zenlator.changlong.entity.CLTravelScreenWrapper;
import com.zenlator.changlong.entity.CLTravelsActivityDataEntity;
import com.zenlator.changlong.entity.SectionEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ColorRes;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.adapter.NewsAdapter;

import app.adapter.TravelsSectionAdapter;
import app.adapter.SelectListAdapter;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Scroll-state changes drive the load-more paging; the onDismiss and onScroll callbacks of the
 * implemented interfaces do nothing here.
 */
public class ChimelongTravelsListActivity extends BasePtrClassicActivity implements PopupWindow.OnDismissListener, AbsListView.OnScrollListener {
    private LinearLayout regionsLayout;
    private LinearLayout innerSelectLayout;
    private View hiddenSelectView;
    private LinearLayout companySelectLayout;
    private LinearLayout screenTypeSelectLayout;
    private TextView headText;
    private TextView companySelectText;
    private TextView screenTypeSelectText;
    private ImageView companySelectImg;
    private ImageView screenTypeSelectImg;
    private ListView chosenList;
    private FooterView footerView;
    private LinearLayout emailDialogLayout;
    private TextDetailsDialog loadingDialog;
    private List<CLSiteRotateNewsEntity> items = new ArrayList<CLSiteRotateNewsEntity>();
    private List listItems = new ArrayList<>();
    private String sectionCode;
    private NewsAdapter sectionAdapter;
    /**
     * Set by listCallback when the returned pageNumber equals totalPage, and checked in
     * onScrollStateChanged so no further page is requested.
     */
    private boolean lastPage = false;
    private String branchCode;
    /**
     * Compared against sectionCode, which holds the selected region's value, to decide which
     * branch entries the company popup shows.
     */
    private final String guangzhouCode = "GZ";
    private final String zhuhaiCode = "ZH";
    /**
     * "HOTEL" or "PARK" when the matching parent row of the company popup is picked; resetPaging
     * sets it back to null before each full reload.
     */
    private String channelType;
    private String categoryCode;
    /**
     * Counts the filter-data responses, successful or not. loadInitialData starts it at 0 and a
     * region change starts it at 1, so bindFilters runs once all three, or the two branch,
     * responses have come in.
     */
    private int loadedCount = 0;

    /**
     * Holds regions, the company group and the screen type. applyCompanyFilter creates it with
     * defaults and mutates it; bindFilters reads from it.
     */
    private CLTravelScreenWrapper travelScreen;
    private List regions;
    private String companyType;
    private String companyCode;
    private String companyName;

    private boolean hideSelect = false;

    private CLCompanyGroupWrapper companyGroup;
    private CLScreenTypeWrapper screenType;
    /**
     * Selects how toggleCompanyPopup filters children: "1" keeps region 1 or 0 entries, "2" keeps
     * region 2 or 0 entries, and any other value, including this "0", shows the full list.
     */
    private String regionFilterType = "0";
    private String defaultFilterType = "1";
    private String defaultCode = "0";
    /**
     * Replaced in onCreate from company_type: "hotel" gives hotel_code, "scenic" gives
     * scenic_code, and any other value keeps this one.
     */
    private String codeKey = "hotel_code";
    private String filterCode = "0";
    /**
     * The next page number to request. Filter changes and refresh reset it to 1, and listCallback
     * increments it after each successfully parsed page.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {

        return ResourceLayouts.chimelong_travels_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageName is assigned before super.onCreate, so it is already set when the base-class
        // creation code runs. A non-blank company name is prefixed with a dash, otherwise the
        // plain list title is used.
        companyName = getIntent().getStringExtra("company_name");
        if (StringUtils.isNotBlank(companyName)) {
            pageName = String.format("%s-精彩游记列表", companyName);
        } else {
            pageName = "精彩游记列表";
        }
        super.onCreate(savedInstanceState);
        companyType = getIntent().getStringExtra("company_type");
        companyCode = getIntent().getStringExtra("company_code");
        // The view fields are used right after super.onCreate, so initViews must already have
        // assigned them. When hidden, both filter bars are replaced by hiddenSelectView.
        hideSelect = getIntent().getBooleanExtra("is_hide_select", false);
        if (hideSelect) {
            regionsLayout.setVisibility(View.GONE);
            innerSelectLayout.setVisibility(View.GONE);
            hiddenSelectView.setVisibility(View.VISIBLE);
        } else {
            regionsLayout.setVisibility(View.VISIBLE);
            innerSelectLayout.setVisibility(View.VISIBLE);
            hiddenSelectView.setVisibility(View.GONE);
        }
        if ("hotel".equals(companyType)) {
            codeKey = "hotel_code";
        }
        if ("scenic".equals(companyType)) {
            codeKey = "scenic_code";
        }
        // A blank or missing company_code leaves filterCode at "0".
        if (StringUtils.isNotBlank(companyCode)) {
            filterCode = companyCode;
        }
        // Starts the three filter-data requests; the first list page is requested only later, from
        // bindFilters.
        loadInitialData();
    }

    @Override
    public String getTitleText() {
        return "精彩游记";
    }

    @Override
    public View getContentView() {

        return findViewById(ViewIds.chosen_list_inner);
    }

    @Override
    public void initViews() {

        regionsLayout = (LinearLayout) findViewById(ViewIds.regions_layout);
        innerSelectLayout = (LinearLayout) findViewById(ViewIds.inner_select_layout);
        hiddenSelectView = findViewById(R.id.hidden_select_view);
        companySelectLayout = (LinearLayout) findViewById(ViewIds.select_layout_1);
        screenTypeSelectLayout = (LinearLayout) findViewById(ViewIds.select_layout_3);
        headText = (TextView) findViewById(ViewIds.head_text);
        companySelectText = (TextView) findViewById(ViewIds.select_text_1);
        screenTypeSelectText = (TextView) findViewById(ViewIds.select_text_3);
        companySelectImg = (ImageView) findViewById(ViewIds.select_img_1);
        screenTypeSelectImg = (ImageView) findViewById(ViewIds.select_img_3);
        chosenList = (ListView) findViewById(ViewIds.chosen_list_inner);
        // The adapter is given listItems. listCallback later fills or replaces its items, and the
        // item click listener reads them back through getItem.
        sectionAdapter = new NewsAdapter(this, listItems, 1);
        // The footer is added before setAdapter, the order ListView requires on platform versions
        // before API 19.
        addFooter();
        chosenList.setAdapter(sectionAdapter);
        emailDialogLayout = (LinearLayout) findViewById(ViewIds.email_dialog);
        loadingDialog = new TextDetailsDialog(this, ResourceStyles.chimelongDialog, "");
        emptyLayout = (RelativeLayout) findViewById(ViewIds.loading_empty_layout);
        // Seeds travelScreen with the default regions and the "全部" company group, so
        // refreshRegionTabs can draw three tabs before any network answer.
        applyCompanyFilter(null, null, 0);
        refreshRegionTabs();

    }

    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return (PtrClassicFrameLayout) findViewById(ViewIds.rotate_header_web_view_frame);
    }

    /**
     * Automatic refresh stays off because the first list load comes from bindFilters once the
     * filter data is in.
     */
    @Override
    public boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 but keeps every current filter field.
        pageIndex = 1;
        requestTravelList();
    }

    @Override
    public void bindListeners() {

        chosenList.setOnItemClickListener(itemClickListener);
        chosenList.setOnScrollListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        // Only the email_dialog view is handled; it shows the dialog created in initViews with
        // empty text.
        if (viewId == ViewIds.email_dialog) {
            //邮件交互
            loadingDialog.show();
        }
    }

    private PopupWindow companyPopup;
    private PopupWindow screenTypePopup;
    private List companyList = new ArrayList();
    private List subCompanyList = new ArrayList<>();
    /**
     * selectedChildIndex is the parent row last tapped in the company popup, and
     * selectedParentIndex is the parent committed when a child is picked. When they differ, the
     * user left without picking a child.
     */
    private int selectedParentIndex = 0;
    private int selectedChildIndex = 0;
    private List sectionList = new ArrayList();
    private List screenTypeList = new ArrayList();

    private SelectListAdapter companyAdapter;
    private TravelsSectionAdapter subCompanyAdapter;
    private TravelsSectionAdapter screenTypeAdapter;


    /**
     * Recreated every time bindFilters passes its guard, so the popup and both adapters are
     * rebuilt after each region change. companyList and subCompanyList persist across rebuilds.
     */
    private void buildCompanyPopup() {
        companyAdapter = new SelectListAdapter(this, companyList);
        subCompanyAdapter = new TravelsSectionAdapter(this, subCompanyList);
        View contentView = View.inflate(this, ResourceLayouts.cl_delicacy_select_pop_company, null);
        View translucentView = contentView.findViewById(ViewIds.translucent_view);
        companyPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable lets the popup take focus, so the back key
        // or a touch outside closes it and fires the dismiss listener.
        companyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        companyPopup.setFocusable(true);
        companyPopup.setOnDismissListener(() -> {
            onCompanyPopupDismiss();
        });
        translucentView.setOnClickListener(v -> {
            onCompanyCancelClick(v);
        });
        ListView parentList = (ListView) contentView.findViewById(ViewIds.parent_list);
        ListView childList = (ListView) contentView.findViewById(ViewIds.child_list);
        parentList.setAdapter(companyAdapter);
        childList.setAdapter(subCompanyAdapter);

        // Tapping a parent only previews its children; the list reloads when a child is tapped.
        parentList.setOnItemClickListener((parent, itemView, position, id) -> {
            onParentItemSelected(parent, itemView, position, id);
        });

        childList.setOnItemClickListener((parent, itemView, position, id) -> {
            onChildItemSelected(parent, itemView, position, id);
        });
    }

    /**
     * One flat list of article types. Its items are reloaded from screenType each time the popup
     * opens.
     */
    private void buildScreenTypePopup() {
        View contentView = View.inflate(this, ResourceLayouts.cl_delicacy_select_pop, null);
        contentView.findViewById(ViewIds.translucent_view).setOnClickListener(v -> {
            onScreenTypeCancelClick(v);
        });
        screenTypePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        screenTypePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        screenTypePopup.setFocusable(true);
        screenTypePopup.setOnDismissListener(() -> {
            onScreenTypePopupDismiss();
        });
        screenTypeAdapter = new TravelsSectionAdapter(this, screenTypeList);
        ListView typeList = (ListView) contentView.findViewById(ViewIds.type_list);
        typeList.setAdapter(screenTypeAdapter);

        typeList.setOnItemClickListener((parent, view, position, id) -> {
            onScreenTypeItemSelected(parent, view, position, id);
        });

    }

    /**
     * Index of the highlighted region tab. It starts at 0, the "全部" tab added first in
     * applyCompanyFilter, and is also the index into regions.
     */
    private int selectedRegionIndex;

    private View.OnClickListener regionClickListener = v -> {
        onRegionTabClick(v);
    };

    /**
     * Rebuilds every tab from travelScreen's regions on each call so only the selected one is
     * highlighted. A null or empty region list leaves the existing tabs untouched.
     */
    private void refreshRegionTabs() {
        regions = travelScreen.getRegions();
        if (regions != null && regions.size() > 0) {
            regionsLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each tab gets weight 1, so the three default regions split the width into equal
            // thirds.
            params.weight = 1.0f;
            for (int i = 0; i < regions.size(); i++) {
                SectionEntity region = (SectionEntity) regions.get(i);
                View regionView = View.inflate(context, ResourceLayouts.item_region_select_view, null);
                TextView regionTitle = (TextView) regionView.findViewById(ViewIds.region_title);
                View regionLine = regionView.findViewById(ViewIds.region_line);
                regionTitle.setText(region.getTitle());
                regionView.setLayoutParams(params);
                if (selectedRegionIndex == i) {
                    regionLine.setVisibility(View.VISIBLE);
                    regionTitle.setTextColor(getResources().getColor(ColorRes.color_black));
                    regionTitle.getPaint().setFakeBoldText(true);
                } else {
                    // INVISIBLE rather than GONE keeps the underline's space, so selected and
                    // unselected tabs stay the same height.
                    regionLine.setVisibility(View.INVISIBLE);
                    regionTitle.setTextColor(getResources().getColor(ColorRes.color_808080));
                    regionTitle.getPaint().setFakeBoldText(false);
                }
                // The tag carries the tab's position; onRegionTabClick reads it back to find the
                // region.
                regionView.setTag(i);
                regionView.setOnClickListener(regionClickListener);
                regionsLayout.addView(regionView);
            }
        }
    }

    /**
     * Reset paging state and reload the travel list with current filters.
     */
    private void resetPaging() {
        // Only the company filters, channelType and branchCode, are cleared. categoryCode and
        // sectionCode survive, so the type and region choices still apply to the reload.
        pageIndex = 1;
        channelType = null;
        branchCode = null;
        requestTravelList();
    }

    private void bindFilters() {
        // The guard waits for the three filter-data responses (loadedCount of at least 3) and for
        // a screen type, which only screenCallback supplies. Earlier calls return without doing
        // anything.
        if (loadedCount < 3 || travelScreen.getScreen_type() == null) return;
        // companyGroup becomes the same object stored in travelScreen, so later merges by
        // applyCompanyFilter change the list the popup shows.
        companyGroup = travelScreen.getCompany();
        screenType = travelScreen.getScreen_type();
        sort = travelScreen.getSort();
        companySelectText.setText(companyGroup.getGroup_title());
        screenTypeSelectText.setText(screenType.getSection_title());
        companySelectLayout.setOnClickListener(v -> {
            onCompanyButtonClick(v);
        });
        screenTypeSelectLayout.setOnClickListener(v -> {
            onScreenTypeButtonClick(v);
        });
        buildCompanyPopup();
        buildScreenTypePopup();
        // This is where the first list page is requested after startup, and again after each
        // region change.
        resetPaging();
    }

    private CLSortWrapper sort;

    /**
     * Builds or updates the filter model. companyWrapper replaces any wrapper with the same
     * section title, index decides where it goes, and a non-null screenTypeWrapper replaces the
     * screen type.
     */
    private void applyCompanyFilter(CLCompanyWrapper companyWrapper, CLScreenTypeWrapper screenTypeWrapper, int index) {
        // First call only: three regions whose values are null, "GZ" and "ZH", and a group holding
        // one selected "全部" wrapper with a single selected "全部酒店和乐园" entry.
        if (travelScreen == null) {
            travelScreen = new CLTravelScreenWrapper();
            List<SectionEntity> defaultRegions = new ArrayList<SectionEntity>();
            defaultRegions.add(new SectionEntity("全部", null));
            defaultRegions.add(new SectionEntity("广州", "GZ"));
            defaultRegions.add(new SectionEntity("珠海", "ZH"));
            travelScreen.setRegions(defaultRegions);

            CLCompanyGroupWrapper group = new CLCompanyGroupWrapper();
            group.setList(new ArrayList<CLCompanyWrapper>());
            group.setGroup_title("酒店/乐园");
            travelScreen.setCompany(group);

            CLCompanyWrapper wrapper = new CLCompanyWrapper();
            wrapper.setSection_title("全部");
            wrapper.setIs_select(true);
            List<SectionEntity> companyList = new ArrayList<SectionEntity>();
            companyList.add(new SectionEntity("全部酒店和乐园", null, null, null, true));
            wrapper.setList(companyList);
            group.getList().add(wrapper);
        } else {
            // Later calls re-mark the first wrapper as selected.
            travelScreen.getCompany().getList().get(0).setIs_select(true);
        }
        // Removing by matching title first means a repeated fetch replaces the old hotel or park
        // wrapper instead of adding a duplicate.
        if (companyWrapper != null) {
            Iterator iterator = travelScreen.getCompany().getList().iterator();
            while (iterator.hasNext()) {
                CLCompanyWrapper existingWrapper = (CLCompanyWrapper) iterator.next();
                if (existingWrapper.getSection_title().equals(companyWrapper.getSection_title())) {
                    iterator.remove();
                }
            }
            // Index 1 inserts right after "全部", and anything else appends. This makes the order
            // the same whichever branch response arrives first. Park first: [全部] becomes [全部, 乐园],
            // then hotel at 1 gives [全部, 酒店, 乐园]. Hotel first gives the same three.
            if (index == 1) {
                travelScreen.getCompany().getList().add(index, companyWrapper);
            } else {
                travelScreen.getCompany().getList().add(companyWrapper);
            }
        }
        if (screenTypeWrapper != null) {
            travelScreen.setScreen_type(screenTypeWrapper);
        }
    }

    /**
     * The footer view is created once and reused; its status tells onScrollStateChanged whether a
     * load is running.
     */
    private void addFooter() {
        if (footerView == null) {
            footerView = new FooterView(this);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
        }
        chosenList.addFooterView(footerView);
    }

    /**
     * Undoes the theme colour and arrow set when the popup opened, whichever way it was closed.
     */
    private void onCompanyPopupDismiss() {
        companySelectText.setTextColor(getResources().getColor(ColorRes.color_black));
        companySelectImg.setImageResource(DrawableIds2.icon_bottom_arr);
    }

    /**
     * Marks the tapped parent as the only selected one and remembers it in selectedChildIndex
     * without committing it. It then fills the child list for the current region.
     */
    private void onParentItemSelected(AdapterView parent, View view, int position, long id) {
        for (CLCompanyWrapper wrapper : companyAdapter.items) {
            wrapper.setIs_select(false);
        }
        CLCompanyWrapper parentWrapper = companyAdapter.items.get(position);
        companyAdapter.items.get(position).setIs_select(true);
        companyAdapter.notifyDataSetChanged();
        selectedChildIndex = position;
        String sectionTitle = parentWrapper.getSection_title();
        // An empty title clears channelType. "酒店" and "乐园" map to the API values, and any other
        // title, such as "全部", leaves channelType as it was.
        if (TextUtils.isEmpty(sectionTitle)) {
            channelType = null;
        } else if ("酒店".equals(sectionTitle)) {
            channelType = "HOTEL";
        } else if ("乐园".equals(sectionTitle)) {
            channelType = "PARK";
        }
        // With region GZ only children whose region is 1 or 0 are shown, and with ZH only 2 or 0.
        // For example, entries with regions 0, 1, 2 give GZ the first two and ZH the first and
        // third.
        if (guangzhouCode.equals(sectionCode)) {
            List<SectionEntity> guangzhouList = new ArrayList<SectionEntity>();
            for (SectionEntity entity : companyGroup.getList().get(position).getList()) {
                if (entity.getRegion() != 1 && entity.getRegion() != 0) {
                    continue;
                }
                guangzhouList.add(entity);
            }
            subCompanyAdapter.setItems(guangzhouList);
        } else if (zhuhaiCode.equals(sectionCode)) {
            List<SectionEntity> zhuhaiList = new ArrayList<SectionEntity>();
            for (SectionEntity entity : companyGroup.getList().get(position).getList()) {
                if (entity.getRegion() != 2 && entity.getRegion() != 0) {
                    continue;
                }
                zhuhaiList.add(entity);
            }
            subCompanyAdapter.setItems(zhuhaiList);
        } else {
            subCompanyAdapter.setItems(companyGroup.getList().get(position).getList());
        }
    }

    /**
     * Picking a child commits the previewed parent and its branchCode, reloads from page 1 and
     * closes the popup.
     */
    private void onChildItemSelected(AdapterView parent, View view, int position, long id) {
        for (SectionEntity entity : (List<SectionEntity>) subCompanyAdapter.items) {
            entity.setIs_select(false);
        }
        ((SectionEntity) subCompanyAdapter.items.get(position)).setIs_select(true);
        subCompanyAdapter.notifyDataSetChanged();
        // Marks the tapped parent as committed, so toggleCompanyPopup will not roll the parent
        // highlight back.
        selectedParentIndex = selectedChildIndex;
        branchCode = ((SectionEntity) subCompanyAdapter.items.get(position)).getBranchCode();
        Log.e("kv", branchCode + "===" + branchCode);
        pageIndex = 1;
        requestTravelList();
        companyPopup.dismiss();
    }

    private void onCompanyCancelClick(View view) {
        companyPopup.dismiss();
    }

    private void onScreenTypePopupDismiss() {
        screenTypeSelectText.setTextColor(getResources().getColor(ColorRes.color_black));
        screenTypeSelectImg.setImageResource(DrawableIds2.icon_bottom_arr);
    }

    /**
     * Stores the tapped type's category code as categoryCode, marks only that row selected, and
     * reloads from page 1 before closing the popup.
     */
    private void onScreenTypeItemSelected(AdapterView parent, View view, int position, long id) {
        for (SectionEntity entity : (List<SectionEntity>) screenTypeAdapter.items) {
            entity.setIs_select(false);
        }
        ((SectionEntity) screenTypeAdapter.items.get(position)).setIs_select(true);
        screenTypeAdapter.notifyDataSetChanged();
        categoryCode = ((SectionEntity) screenTypeAdapter.items.get(position)).getCategoryCode();
        pageIndex = 1;
        requestTravelList();
        screenTypePopup.dismiss();
    }

    private void onScreenTypeCancelClick(View view) {
        screenTypePopup.dismiss();
    }

    /**
     * Tapping the already selected tab does nothing. Otherwise the region value becomes
     * sectionCode, which is null for "全部", and both branch lists are fetched again for that
     * region.
     */
    private void onRegionTabClick(View v) {
        int index = (int) v.getTag();
        if (selectedRegionIndex == index) {
            return;
        }
        selectedRegionIndex = index;
        refreshRegionTabs(); // Update region tab UI
        String value = ((SectionEntity) regions.get(selectedRegionIndex)).getValue();
        sectionCode = value; // Set code and reload region data
        // Starting at 1 makes bindFilters run after the hotel and park answers, since the type
        // list already exists. It then rebuilds the popups and reloads page 1.
        loadedCount = 1;
        loadHotelAndPark(value, value);
        // Only when the group holds exactly two wrappers is every child deselected and the first
        // child of each re-marked as selected.
        if (companyGroup != null && companyGroup.getList().size() == 2) {
            for (SectionEntity entity : companyGroup.getList().get(0).getList()) {
                entity.setIs_select(false);
            }
            companyGroup.getList().get(0).getList().get(0).setIs_select(true);
            for (SectionEntity entity : companyGroup.getList().get(1).getList()) {
                entity.setIs_select(false);
            }
            companyGroup.getList().get(1).getList().get(0).setIs_select(true);
        }
        // Both popup indices go back to the first parent, so the next popup opening starts from
        // it.
        selectedChildIndex = 0;
        selectedParentIndex = 0;
    }

    private void onCompanyButtonClick(View view) {
        toggleCompanyPopup();
    }

    /**
     * On the first opening the parents come from companyGroup and the children from its first
     * wrapper. Later openings rebuild the children from the committed parent.
     */
    private void toggleCompanyPopup() {
        if (companyList.size() == 0) {
            companyList = companyGroup.getList();
            // companyList now refers to the group's own list, so it stays non-empty and every
            // later opening takes the else branch.
            if (companyList.size() > 0) ((CLCompanyWrapper) companyList.get(0)).setIs_select(true);
            if ("1".equals(regionFilterType)) {
                List<SectionEntity> guangzhouList = new ArrayList<SectionEntity>();
                for (SectionEntity entity : companyGroup.getList().get(0).getList()) {
                    if (entity.getRegion() != 1 && entity.getRegion() != 0) {
                        continue;
                    }
                    guangzhouList.add(entity);
                    Log.e("showPop1", entity.toString());
                }
                subCompanyList = guangzhouList;
            } else if ("2".equals(regionFilterType)) {
                List<SectionEntity> zhuhaiList = new ArrayList<SectionEntity>();
                for (SectionEntity entity : companyGroup.getList().get(0).getList()) {
                    if (entity.getRegion() != 2 && entity.getRegion() != 0) {
                        continue;
                    }
                    zhuhaiList.add(entity);
                    Log.e("showPop1", entity.toString());
                }
                subCompanyList = zhuhaiList;
            } else {
                subCompanyList = companyGroup.getList().get(0).getList();
            }
            companyAdapter.setItems(companyList);
            subCompanyAdapter.setItems(subCompanyList);
        } else {
            // A parent previewed without picking a child is rolled back here, so the highlight
            // matches the filter actually applied.
            if (selectedChildIndex != selectedParentIndex) {
                for (CLCompanyWrapper wrapper : companyAdapter.items) {
                    wrapper.setIs_select(false);
                }
                companyAdapter.items.get(selectedParentIndex).setIs_select(true);
                companyAdapter.notifyDataSetChanged();
            }
            if ("1".equals(regionFilterType)) {
                List<SectionEntity> guangzhouList = new ArrayList<SectionEntity>();
                for (SectionEntity entity : companyGroup.getList().get(selectedParentIndex).getList()) {
                    if (entity.getRegion() != 1 && entity.getRegion() != 0) {
                        continue;
                    }
                    guangzhouList.add(entity);
                }
                subCompanyList = guangzhouList;
            } else if ("2".equals(regionFilterType)) {
                List<SectionEntity> zhuhaiList = new ArrayList<SectionEntity>();
                for (SectionEntity entity : companyGroup.getList().get(selectedParentIndex).getList()) {
                    if (entity.getRegion() != 2 && entity.getRegion() != 0) {
                        continue;
                    }
                    zhuhaiList.add(entity);
                }
                subCompanyList = zhuhaiList;
            } else {
                subCompanyList = companyGroup.getList().get(selectedParentIndex).getList();
            }
            subCompanyAdapter.setItems(subCompanyList);
        }
        // On API level 24 only, the popup is placed at an absolute screen position just below
        // innerSelectLayout. A bar whose top is at y=300 and whose height is 120 puts the popup
        // top at 420. Every other level anchors it as a drop-down.
        if (Build.VERSION.SDK_INT == 24) {
            int[] spinnerLocation = new int[2];
            innerSelectLayout.getLocationOnScreen(spinnerLocation);
            int y = spinnerLocation[1];
            companyPopup.showAtLocation(innerSelectLayout, Gravity.NO_GRAVITY, 0, y + innerSelectLayout.getHeight());
        } else {
            companyPopup.showAsDropDown(innerSelectLayout);
        }
        // The bar label and arrow switch to the theme colour while the popup is open; the dismiss
        // listener switches them back.
        companySelectText.setTextColor(getResources().getColor(ColorRes.theme_color));
        companySelectImg.setImageResource(DrawableIds2.icon_bottom_arr_theme);
    }

    private void onScreenTypeButtonClick(View view) {
        toggleScreenTypePopup();
    }

    /**
     * The items are replaced from screenType on every opening, so the list always reflects the
     * last screenCallback result.
     */
    private void toggleScreenTypePopup() {
        screenTypeList = screenType.getType_style();
        screenTypeAdapter.setItems(screenTypeList);
        if (Build.VERSION.SDK_INT == 24) {
            int[] spinnerLocation = new int[2];
            innerSelectLayout.getLocationOnScreen(spinnerLocation);
            int y = spinnerLocation[1];
            screenTypePopup.showAtLocation(innerSelectLayout, Gravity.NO_GRAVITY, 0, y + innerSelectLayout.getHeight());
        } else {
            screenTypePopup.showAsDropDown(innerSelectLayout);
        }
        screenTypeSelectText.setTextColor(getResources().getColor(ColorRes.theme_color));
        screenTypeSelectImg.setImageResource(DrawableIds2.icon_bottom_arr_theme);
    }

    /**
     * Two parallel requests; their callbacks each raise loadedCount and merge one wrapper, so
     * bindFilters runs after the second one returns.
     */
    private void loadHotelAndPark(String hotelCode, String parkCode) {
        ChimelongApp.dataApi.getParentBranchList(hotelCallback, hotelCode, "HOTEL_REST");
        ChimelongApp.dataApi.getParentBranchList(parkCallback, parkCode, "PARK_REST");
    }

    /**
     * Hotel branches. onStart shows the loading dialog and disables the email button; onResponse
     * closes the dialog and enables the button again.
     */
    private ResponseCallback hotelCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String status = responseEntity.code;
            LoadingDialog.dismissCurrent();
            emailDialogLayout.setEnabled(true);
            // The counter rises even on a failed response, so bindFilters still counts it; on
            // failure only a toast with the server message is shown.
            loadedCount++;
            String data = responseEntity.data;
            if ("0".equals(status)) {
                List<SectionEntity> hotelList = (List<SectionEntity>) JsonUtils.fromJson(data, new TypeToken<List<SectionEntity>>() {
                }.getType());
                // A "全部酒店" entry is put first. onRegionTabClick later selects the first entry of
                // each list, which is this one.
                hotelList.add(0, new SectionEntity("全部酒店", null, null, null, false));
                CLCompanyWrapper wrapper = new CLCompanyWrapper();
                wrapper.setList(new ArrayList<SectionEntity>());
                wrapper.setSection_title("酒店");
                wrapper.setList(hotelList);
                // Index 1 keeps the hotel wrapper directly after "全部".
                applyCompanyFilter(wrapper, null, 1);
                bindFilters();
            } else {
                Toast.makeText(ChimelongTravelsListActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongTravelsListActivity.this, "请稍候", true, ChimelongTravelsListActivity.this);
            emailDialogLayout.setEnabled(false);
        }
    };

    /**
     * True from the moment a load-more request is sent until a successful list response arrives;
     * it blocks a second request in onScrollStateChanged.
     */
    private boolean loadingMore = false;

    private CLBasePageListEntity pageList;
    private RelativeLayout emptyLayout;

    /**
     * The article content is a JSON list of per-channel link entries. Each one gets the article
     * code, then the APP entry is opened, or the BROS entry if there is no APP entry. With several
     * APP entries the last one wins.
     */
    private void openActivityLink(CLSiteRotateNewsEntity item) {
        try {
            List<CLTravelsActivityDataEntity> activityDataList = (List<CLTravelsActivityDataEntity>) JsonUtils.fromJson(item.getContent(),
                    new TypeToken<List<CLTravelsActivityDataEntity>>() {
                    }.getType());
            CLTravelsActivityDataEntity appEntity = null;
            CLTravelsActivityDataEntity brosEntity = null;
            for (CLTravelsActivityDataEntity activityData : activityDataList) {
                if (activityData.getLinkData() != null) {
                    activityData.getLinkData().setArticleCode(item.getCode());
                }
                if (activityData.getChannel().equals("APP")) {
                    appEntity = activityData;
                    continue;
                }
                if (activityData.getChannel().equals("BROS")) {
                    brosEntity = activityData;
                }
            }
            if (appEntity != null) {
                LinkRouter.dispatchLinkData(this, appEntity.getLinkData(), null, null);
            } else if (brosEntity != null) {
                LinkRouter.dispatchLinkData(this, brosEntity.getLinkData(), null, null);
            }
        } catch (Exception e) {
            Toast.makeText(this, "跳转活动页数据解析出错", Toast.LENGTH_LONG).show();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // The footer sits at position getCount(), so taps on it are ignored.
        if (position >= sectionAdapter.getCount()) return;
        CLSiteRotateNewsEntity item = sectionAdapter.getItem(position);
        // CAMPAIGN_PAGE items open their embedded link; every other item opens the detail screen
        // with its code as productId.
        if ("CAMPAIGN_PAGE".equals(item.getSourceType())) {
            openActivityLink(item);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ChimelongTravelsDetailActivity.class);
            intent.putExtra("productId", item.getCode());
            startActivity(intent);
            // The item's click value is handed to TrackUtils only when it is non-blank.
            if (StringUtils.isNotBlank(item.getClick())) {
                TrackUtils.showToastMessage(item.getClick());
            }
        }
    };

    //乐园数据
    private ResponseCallback parkCallback = new ResponseCallback(this) {
        // Park branches, handled like the hotel callback but without an onStart override, so no
        // loading dialog is shown or email button disabled here.
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String status = responseEntity.code;
            LoadingDialog.dismissCurrent();
            loadedCount++;
            String data = responseEntity.data;
            if ("0".equals(status)) {
                List<SectionEntity> parkList = (List<SectionEntity>) JsonUtils.fromJson(data, new TypeToken<List<SectionEntity>>() {
                }.getType());
                parkList.add(0, new SectionEntity("全部乐园", null, null, null, false));
                CLCompanyWrapper wrapper = new CLCompanyWrapper();
                wrapper.setSection_title("乐园");
                wrapper.setList(parkList);
                // Index 2 is not 1, so applyCompanyFilter appends the park wrapper and it ends up
                // after the hotel wrapper.
                applyCompanyFilter(wrapper, null, 2);
                bindFilters();
            } else {
                Toast.makeText(ChimelongTravelsListActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Article categories. This is the only source of the screen type that bindFilters requires.
     */
    private ResponseCallback screenCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String status = responseEntity.code;
            LoadingDialog.dismissCurrent();
            loadedCount++;
            String data = responseEntity.data;
            if ("0".equals(status)) {
                List<SectionEntity> typeList = (List<SectionEntity>) JsonUtils.fromJson(data, new TypeToken<List<SectionEntity>>() {
                }.getType());
                // A selected "不限" entry is put first, so the type popup opens with the
                // unrestricted choice marked.
                typeList.add(0, new SectionEntity(null, null, null, "不限", true));
                screenType = new CLScreenTypeWrapper();
                screenType.setSection_title("游记类型");
                screenType.setType_style(typeList);
                applyCompanyFilter(null, screenType, 0);
                bindFilters();
            } else {
                Toast.makeText(ChimelongTravelsListActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }
    };

    private ResponseCallback listCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            // The pull-to-refresh indicator is stopped on every response, whatever its status.
            ptrLayout.refreshComplete();
            String status = responseEntity.code;
            if ("0".equals(status)) {
                String data = responseEntity.data;
                try {
                    pageList = (CLBasePageListEntity) JsonUtils.fromJson(data, new TypeToken<CLBasePageListEntity<CLSiteRotateNewsEntity>>() {
                    }.getType());
                    // Page 1 replaces the rows and later pages are appended, so a refresh or
                    // filter change never mixes old results with new ones.
                    if (pageList.getPageNumber() == 1) {
                        sectionAdapter.items.clear();
                        sectionAdapter.items.addAll(pageList.getDataItem());
                    } else {
                        sectionAdapter.items.addAll(pageList.getDataItem());
                    }
                    // pageIndex advances only when parsing succeeds. On an exception the same page
                    // is asked for again next time, and pageList keeps its previous value.
                    pageIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // loadingMore is cleared only on status "0". After a failed response it stays set
                // until a later successful one.
                loadingMore = false;
                sectionAdapter.notifyDataSetChanged();
                // The last page is reached when pageNumber equals totalPage. Footer status
                // STATUS_THE_END marks the end, and STATUS_READY allows more to load.
                if (pageList != null && pageList.getPageNumber() == pageList.getTotalPage()) {
                    lastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else {
                    lastPage = false;
                    footerView.setStatus(FooterView.STATUS_READY);
                }
                // With no rows, the empty layout replaces the list.
                if (sectionAdapter.getCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    chosenList.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    chosenList.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(ChimelongTravelsListActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };

    /**
     * The counter is reset before the three requests. Empty region codes fetch the branch lists
     * without a region.
     */
    private void loadInitialData() {
        loadedCount = 0;
        loadHotelAndPark("", "");
        ChimelongApp.dataApi.getArticleCategoryList(screenCallback);
    }

    /**
     * Always asks for 10 rows of pageIndex, using whichever filter values are set when it is
     * called.
     */
    private void requestTravelList() {
        ChimelongApp.dataApi.getTravelGuideNewsList(listCallback, pageIndex, 10, branchCode, channelType, categoryCode, sectionCode);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Loads the next page when scrolling stops with the last row visible. It skips this while the
     * footer is already loading, after the last page, or while a load-more is in flight.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // STATUS_LOADING means the footer is already loading the next page
            if (footerView.getStatus() == FooterView.STATUS_LOADING) return;
            // getCount includes the footer. With 10 rows plus footer the count is 11, so the load
            // starts once position 10, the footer, is visible.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                if (lastPage || loadingMore) {
                    return;
                } else {
                    loadingMore = true;
                    requestTravelList();
                    footerView.setStatus(FooterView.STATUS_LOADING);
                }
            }
        }
    }
}
