/*
 * Shows hotels split into two region tabs and fills them from cached and fresh network data. A
 * refresh runs loadHotelData, which parses any cached JSON and then always requests the list from
 * the network. Each parse converts the entries, rebuilds the tabs and asks for minimum prices. The
 * price callback merges those prices into hotelList, and refreshHotelList then picks the region to
 * show. The tab listener, refreshHotelList and buildRegionTabs share regions, hotelList,
 * regionType and selectedTab, so the current region survives each rebuild.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLHotelScenicListAdapter;
import com.zenlator.changlong.entity.CLCompanyMiniPriceEntity;
import com.zenlator.changlong.entity.CLHotelScenicEntity;
import com.zenlator.changlong.entity.CLHotelScenicWrapper;
import com.zenlator.changlong.entity.CLRegionsEntity;
import com.zenlator.changlong.entity.NewCLHotelScenicEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.google.android.material.tabs.TabLayout;
import com.jalsavan.analytics.util.HParams;

import app.res.Dimens;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CLHotelScenicListActivity extends BaseCartPtrClassicActivity implements BaseQuickAdapter.OnItemClickListener {
    private TabLayout tabLayout;
    private CLHotelScenicWrapper hotelWrapper;
    /**
     * Replaced wholesale by loadRegions on every parse; tab positions index into it because
     * buildRegionTabs adds tabs in the same order.
     */
    private List regions = new ArrayList();
    /**
     * The adapter starts on this empty list and only receives filtered copies through setNewData;
     * parseHotelList swaps in a new list.
     */
    private List hotelList = new ArrayList();
    private CLHotelScenicListAdapter hotelAdapter;
    private RecyclerView recyclerView;
    private View footerView;
    private View statusBarSpace;

    /**
     * Not reset by parsing, so the tab the user last chose stays selected when a refresh rebuilds
     * the tabs.
     */
    private String regionType = "GZ";
    private TabLayout.Tab selectedTab;
    /**
     * One-shot target from the launching intent: refreshHotelList consumes it once and then clears
     * it to "".
     */
    private String region;
    /**
     * Stays null until the first successful price response, so refreshHotelList then keeps the
     * prices parsed from the list.
     */
    protected CLCompanyMiniPriceEntity[] miniPrices;

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            updateTabStyle(tab);

            CLRegionsEntity entity = (CLRegionsEntity) regions.get(tab.getPosition());
            regionType = entity.getType();
            for (CLRegionsEntity item : (List<CLRegionsEntity>) regions) {
                item.setIs_select(false);
            }
            entity.setIs_select(true);
            List list = new ArrayList();
            for (CLHotelScenicEntity item : (List<CLHotelScenicEntity>) hotelList) {
                // Hotels and tabs match by number: parseHotelList gives "GZ" hotels type 1 and all
                // others type 2, and tab i gets value i+1, so a "ZH" hotel (type 2) appears only
                // under the second tab (value 2).
                if (item.getType() == entity.getValue()) {
                    list.add(item);
                }
            }
            hotelAdapter.setNewData(list);
            trackTabClick(entity.getTitle());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private ResponseCallback hotelCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            // Ends the pull-to-refresh animation before the result code is checked, so failures
            // also stop the spinner.
            CLHotelScenicListActivity.this.ptrLayout.refreshComplete();
            if ("0".equals(response.code)) {
                //缓存接口数据
                ChimelongApp.preferences.edit().putString("hotel_list_7.5.7", response.data).apply();
                parseHotelList(response.data);
                // Reports the first region's title after every successful load, whichever tab is
                // actually selected.
                if(hotelWrapper != null && hotelWrapper.getRegions() != null){
                    trackTabClick(hotelWrapper.getRegions().get(0).getTitle());
                }
            } else {
                Toast.makeText(CLHotelScenicListActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }
        }


    };


    protected ResponseCallback miniPriceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if ("0".equals(response.code)) {
                // A failed price response leaves the earlier prices in place, but the list is still
                // refreshed.
                miniPrices = JsonUtils.fromJson(response.data, CLCompanyMiniPriceEntity[].class);
            }
            refreshHotelList();
        }
    };

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(ViewIds.head_text)).setText("酒店");
        statusBarSpace = findViewById(ViewIds.status_bar_space);
        tabLayout = (TabLayout) findViewById(ViewIds.tab_layout);
        footerView = View.inflate(this, ResourceLayouts.cl_slogan_view, null);
        recyclerView = (RecyclerView) findViewById(ViewIds.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a top gap only above the first row, and a bottom gap under every row, including the
        // footer.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getResources().getDimensionPixelOffset(Dimens.dp_20);
                }
                outRect.bottom = getResources().getDimensionPixelOffset(Dimens.dp_22);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        region = getIntent().getStringExtra("region");
        super.onCreate(savedInstanceState);

        adjustStatusBarHeight();

        // Relies on footerView and recyclerView having already been set by initViews; they would
        // be null otherwise.
        hotelAdapter = new CLHotelScenicListAdapter(hotelList);
        hotelAdapter.addFooterView(footerView);
        recyclerView.setAdapter(hotelAdapter);
        hotelAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CLHotelScenicEntity entity = hotelAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("hotelId", entity.getId());
        intent.putExtra("hotelCode", entity.getCompany_code());
        intent.setClass(this, CLHotelCompanyHomeNewActivity.class);
        startActivity(intent);
        trackHotelClick(entity);
        if (StringUtils.isNotBlank(entity.getClick())) {
            TrackUtils.showToastMessage(entity.getClick());
        }
    }

    /**
     * Null names and codes are sent as empty strings, so the analytics event always carries both
     * keys.
     */
    protected void trackHotelClick(CLHotelScenicEntity entity) {
        HParams params = new HParams();

        params.setParams("company_name", StringUtils.nullToEmpty(entity.getCompany_name()));
        params.setParams("company_code", StringUtils.nullToEmpty(entity.getCompany_code()));

        AnalyticsHelper.onActionWithValue(context, "app_hotel_channel_hotel_click", 1, params);
    }

    protected void trackTabClick(String title) {
        HParams params = new HParams();

        params.setParams("app_hotel_channel_top_tab_name", StringUtils.nullToEmpty(title));
        AnalyticsHelper.onActionWithValue(context, "app_hotel_channel_top_tab_click", 1, params);
    }

    /**
     * Malformed JSON throws from here; only loadHotelData's cache path catches it, and a bad
     * cached entry is then deleted.
     */
    private void parseHotelList(String json) {
        hotelWrapper = new CLHotelScenicWrapper();
        NewCLHotelScenicEntity[] response = JsonUtils.fromJson(json, NewCLHotelScenicEntity[].class);
        List<CLHotelScenicEntity> list = new ArrayList<>();
        StringBuffer companyCodes = new StringBuffer();
        for (int i = 0; i < response.length; i++) {
            CLHotelScenicEntity entity = new CLHotelScenicEntity();
            entity.setId(response[i].getId());
            entity.setCompany_code(response[i].getHotelCode());
            entity.setCompany_name(response[i].getHotelName());
            entity.setFeatured_tag(response[i].getSpecialTags());
            entity.setSale_tag(response[i].getPromotionTags());
            // The whole-number part decides whether there is a price: 0.5 truncates to 0 and gets
            // a null price, while a price of 128 is stored as its string form.
            int tempPrice = (int) response[i].getPrice();
            if (tempPrice == 0) {
                entity.setPrice(null);
            } else {
                entity.setPrice(response[i].getPrice() + "");
            }
            
            // Only the first image supplies the picture and subtitle; with no images both stay
            // unset.
            if (response[i].getHotelImageDataList() != null && response[i].getHotelImageDataList().size() > 0) {
                entity.setImg_url(response[i].getHotelImageDataList().get(0).getImageUrl());
                entity.setSubtitle(response[i].getHotelImageDataList().get(0).getSubtitle());
            }
            entity.setPrice_prefix("￥");
            entity.setPrice_suffix("起");
            entity.setRegion(response[i].getRegion());
            // Any region code other than "GZ" maps to type 2, the Zhuhai tab.
            entity.setType(response[i].getRegion().equals("GZ")?1:2);
            list.add(entity);
            // Leaves a trailing comma, e.g. "A,B," for two hotels, which is sent to the price
            // request unchanged.
            companyCodes.append(response[i].getHotelCode() + ",");
        }

        List<CLRegionsEntity> regions = new ArrayList<>();
        // The two tabs are fixed and do not depend on which regions the hotels actually use.
        for (int i = 0; i < 2; i++) {
            CLRegionsEntity entity = new CLRegionsEntity();
            if(i == 0){
                entity.setTitle("广州长隆");
                entity.setType("GZ");
            }else{
                entity.setTitle("珠海长隆");
                entity.setType("ZH");
            }
            if(entity.getType().equals(regionType)){
                entity.setIs_select(true);
            }
            entity.setValue(i+1);
            regions.add(entity);
        }
        hotelWrapper.setList(list);
        hotelWrapper.setRegions(regions);

        // Tabs are rebuilt here with the listener detached, so the adapter is not refiltered yet;
        // the visible list changes only once the price callback runs refreshHotelList.
        loadRegions();
        hotelList = hotelWrapper.getList();
        requestMiniPrices("HOTEL", companyCodes.toString());
    }

    private void loadRegions() {
        regions = hotelWrapper.getRegions();
        buildRegionTabs();
    }

    private void refreshHotelList() {
        // For each hotel, every price entry with a matching business code overwrites its price, so
        // the last match wins. Entries with no match keep the price parsed from the list.
        if (hotelList.size() > 0 && miniPrices != null && miniPrices.length > 0) {
            for (CLHotelScenicEntity entity : (List<CLHotelScenicEntity>) hotelList) {
                for (CLCompanyMiniPriceEntity miniPrice : miniPrices) {
                    if (entity.getCompany_code().equals(miniPrice.getBusiCode())) {
                        entity.setPrice(miniPrice.getMinimumPrice());
                    }
                }
            }
        }
        int tabIndex = -1;
        CLRegionsEntity region = null;
        // With no launch target, the region already marked selected (from regionType or a tab
        // click) decides what is shown.
        if (TextUtils.isEmpty(this.region)) {
            for (CLRegionsEntity item : (List<CLRegionsEntity>) regions) {
                if (item.isIs_select()) {
                    region = item;
                    break;
                }
            }
        } else {
            //根据region匹配需要显示的城市
            tabIndex = StringUtils.toLanguageIndex(this.region);
            // Selecting the tab can fire the tab listener, which filters the list; the code below
            // then filters the same region again.
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
            if (tab != null) {
                tab.select();
            }
            // Index 0 is left to the fallback below, which picks the same first region anyway.
            if (tabIndex > 0 && tabIndex < regions.size()) {
                region = (CLRegionsEntity) regions.get(tabIndex);
            }
            // Cleared so that later refreshes follow the user's tab choice instead of the launch
            // target.
            this.region = "";
        }
        // Falls back to the first region and marks it selected when nothing matched.
        if (region == null) {
            if (regions != null && !regions.isEmpty()) {
                region = (CLRegionsEntity) regions.get(0);
                region.setIs_select(true);
            }
        }
        if (region != null) {
            List<CLHotelScenicEntity> list = new ArrayList<>();
            for (CLHotelScenicEntity item : (List<CLHotelScenicEntity>) hotelList) {
                if (item.getType() == region.getValue()) {
                    list.add(item);
                }
            }
            hotelAdapter.setNewData(list);
        }

    }

    /**
     * Restores the regular font and hides the underline on the previously styled tab, then gives
     * the new tab the heavier font and a visible underline. Every tab passed in must have a custom
     * view with the title and region_line ids.
     */
    private void updateTabStyle(TabLayout.Tab tab) {
        if (selectedTab != null && selectedTab.getCustomView() != null) {
            TextView title = selectedTab.getCustomView().findViewById(ViewIds.title);
            View line = selectedTab.getCustomView().findViewById(ViewIds.region_line);
            title.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjw));
            line.setVisibility(View.INVISIBLE);
        }
        TextView title = tab.getCustomView().findViewById(ViewIds.title);
        View line = tab.getCustomView().findViewById(ViewIds.region_line);
        title.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
        line.setVisibility(View.VISIBLE);
        selectedTab = tab;
    }

    private void adjustStatusBarHeight() {
        statusBarSpace.getLayoutParams().height = ScreenUtil.getStatusBarHeight(this);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_hotel_scenic_list;
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "酒店";
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public View getContentView() {
        return findViewById(ViewIds.rv_list);
    }

    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return (PtrClassicFrameLayout) findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    /**
     * The listener is detached while tabs are selected and added, so a rebuild neither refilters
     * the list nor sends tab-click events. It is reattached at the end.
     */
    private void buildRegionTabs() {
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.removeAllTabs();
        int padding = getResources().getDimensionPixelOffset(Dimens.dp_27);
        int size = regions.size();
        for (int i = 0; i < size; i++) {
            CLRegionsEntity entity = (CLRegionsEntity) regions.get(i);

            View tabView = View.inflate(context, ResourceLayouts.cl_scenic_city_tab_view, null);
            tabView.setTag(i);
            LinearLayout container = (LinearLayout) tabView.findViewById(ViewIds.tab_container);
            // With more than one tab, only the outer edges are padded: the first tab on the left
            // and the last on the right.
            if (size > 1) {
                if (i == 0) {
                    container.setPadding(padding, 0, 0, 0);
                } else if (i == size - 1) {
                    container.setPadding(0, 0, padding, 0);
                }
            }

            TextView title = (TextView) tabView.findViewById(ViewIds.title);
            title.setText(entity.getTitle());
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView);
            // Re-selects and styles the tab for the current regionType, so a refresh keeps the
            // user's region.
            if (TextUtils.equals(regionType, entity.getType())) {
                tab.select();
                updateTabStyle(tab);
            }
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * With a cached entry, the list is parsed twice per refresh (cache, then network), and each
     * parse issues its own price request.
     */
    private void loadHotelData() {
        String key = "hotel_list_7.5.7";
        String cachedJson = ChimelongApp.preferences.getString(key, "");
        if (StringUtils.isNotBlank(cachedJson)) {
            try {
                parseHotelList(cachedJson);
            } catch (Exception e) {
                e.printStackTrace();
                ChimelongApp.preferences.edit().remove(key).apply();
            }
        }
        requestHotelList();
    }

    private void requestHotelList() {
        ChimelongApp.dataApi.getHotelList(hotelCallback, "");
    }

    @Override
    public void onRefresh() {
        loadHotelData();
    }

    /**
     * The hotel list passes "HOTEL" here along with the comma-joined hotel codes.
     */
    protected void requestMiniPrices(String busiType, String companyCodes) {
        ChimelongApp.dataApi.queryMultiMinimumPrice(miniPriceCallback, companyCodes, busiType);
    }
}
