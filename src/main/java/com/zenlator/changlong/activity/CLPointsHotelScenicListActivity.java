/*
 * Lists hotels (type 1), scenic tickets (type 2) or shows (type 3) for the points mall, filtered
 * by a region picked from city tabs. onCreate reads the region and type from the intent and builds
 * the tab sections before super.onCreate. After that it attaches the adapter to recyclerView,
 * which initViews must already have set. A pull-to-refresh or a change of tab both end in
 * reloadList, which picks the request by type. scenicListCallback stops the refresh and passes the
 * data to onScenicListLoaded, which converts it and replaces the adapter's items. Tapping an item
 * opens a detail screen chosen by type and logs an analytics event.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLPointsHotelScenicListAdapter;
import com.zenlator.changlong.entity.CLCircusListWrapper;
import com.zenlator.changlong.entity.CLHotelScenicEntity;
import com.zenlator.changlong.entity.CLHotelScenicWrapper;
import com.zenlator.changlong.entity.NewCLHotelScenicEntity;
import com.zenlator.changlong.entity.SectionEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.Dimens;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ResourceStrings;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class CLPointsHotelScenicListActivity extends BasePtrClassicActivity implements BaseQuickAdapter.OnItemClickListener {
    private View statusBarSpace;
    private ImageView shoppingCartImage;
    private List<SectionEntity> sections;
    private View sloganView;
    private TabLayout tabLayout;
    private CLPointsHotelScenicListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * type selects the request, the parsing, the title, the analytics event names and the detail
     * screen. It defaults to 1, and for a value outside 1 to 3 no request is sent and the title is
     * empty.
     */
    private int type;
    private NestedScrollView scrollView;
    private List<CLHotelScenicEntity> items = new ArrayList<>();
    private CLHotelScenicWrapper wrapper;
    /**
     * This is the position of the current tab. A tab selection at the same index returns early, so
     * no reload is made.
     */
    private int selectedIndex = 0;
    /**
     * This is the region value sent as the list filter, one of the section values such as "GZ" or
     * "ZH". onCreate falls back to "GZ" when the intent has none.
     */
    private String region = "";
    private TabLayout.Tab selectedTab;
    private String pageTitle;
    /**
     * When true, onCreate skips building the sections, and the scenic and show queries pass a null
     * region instead of the selected one.
     */
    private boolean allRegions = false;
    private String namePrefix;

    /**
     * The list is reused if it already exists, so calling this again does not add the same two
     * sections twice.
     */
    private void initCitySections() {
        if (sections == null) {
            sections = new ArrayList<>();
        } else {
            sections.clear();
        }
        sections.add(new SectionEntity("东方乐园", "GZ"));
        sections.add(new SectionEntity("南方乐园", "ZH"));
    }

    private void adjustStatusBarSpace() {
        statusBarSpace.getLayoutParams().height = ScreenUtil.getStatusBarHeight(this);
    }

    /**
     * Only the first tab gets left padding and only the last gets right padding, and only when
     * there is more than one tab. Each tab view is tagged with its index. The tab whose value
     * equals region is selected and styled as it is built. The listener is registered only after
     * all tabs are added, so the selections TabLayout makes while tabs are added fire no analytics
     * and no reload.
     */
    private void setupCityTabs() {
        if (sections != null && sections.size() > 0) {
            tabLayout.removeAllTabs();
            int padding = getResources().getDimensionPixelOffset(Dimens.dp_27);
            int count = sections.size();
            for (int i = 0; i < count; i++) {
                SectionEntity section = sections.get(i);
                View tabView = View.inflate(context, ResourceLayouts.cl_scenic_city_tab_view, null);
                tabView.setTag(i);
                LinearLayout tabContainer = tabView.findViewById(ViewIds.tab_container);
                if (count > 1) {
                    if (i == 0) {
                        tabContainer.setPadding(padding, 0, 0, 0);
                    } else if (i == count - 1) {
                        tabContainer.setPadding(0, 0, padding, 0);
                    }
                }
                TextView title = tabView.findViewById(ViewIds.title);
                title.setText(section.getTitle());
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                if (TextUtils.equals(section.getValue(), region)) {
                    tab.select();
                    updateTabStyle(tab);
                }
                tabLayout.addTab(tab);
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The new tab is always styled, even when the index matches. Example: with
                    // selectedIndex 0 ("GZ"), tapping the second tab gives index 1, so region
                    // becomes "ZH", an event is logged and the list reloads.
                    int currentIndex = tab.getPosition();
                    updateTabStyle(tab);
                    if (selectedIndex == currentIndex) {
                        return;
                    }
                    selectedIndex = currentIndex;
                    SectionEntity section = sections.get(currentIndex);
                    region = section.getValue();
                    if (type == 1) { //酒店
                        HParams account = new HParams();
                        account.setParams("app_hotel_channel_top_tab_name", StringUtils.nullToEmpty(section.getTitle()));
                        AnalyticsHelper.onActionWithValue(context, "app_points_hotel_channel_top_tab_click", 1, account);
                    } else if (type == 2) { //景点门票
                        HParams account = new HParams();
                        account.setParams("app_scenic_channel_top_tab_name", StringUtils.nullToEmpty(section.getTitle()));
                        AnalyticsHelper.onActionWithValue(context, "app_points_scenic_channel_top_tab_click", 1, account);
                    } else {
                        HParams account = new HParams();
                        account.setParams("app_scenic_channel_top_tab_name", StringUtils.nullToEmpty(section.getTitle()));
                        AnalyticsHelper.onActionWithValue(context, "app_points_circus_channel_top_tab_click", 1, account);
                    }
                    reloadList();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }


    /**
     * refreshComplete runs first, so the pull-to-refresh indicator stops whether the request
     * succeeded or failed. A code other than "0" only shows the server's message, and the list
     * stays as it was.
     */
    private ResponseCallback scenicListCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            ptrLayout.refreshComplete();
            if ("0".equals(entity.code)) {
                onScenicListLoaded(entity.data);
            } else {
                Toast.makeText(context, entity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Hotel data is parsed as an array of NewCLHotelScenicEntity, and scenic and show data as a
     * list of CLCircusListWrapper. Both are converted to CLHotelScenicEntity. A null parse result
     * gives an empty list, which clears the adapter. The scroll view only becomes visible once a
     * successful response arrives.
     */
    private void onScenicListLoaded(String data) {
        wrapper = new CLHotelScenicWrapper();
        List<CLHotelScenicEntity> scenicItems = new ArrayList<>();
        if (type == 1) { //酒店
            NewCLHotelScenicEntity[] scenicEntities = JsonUtils.fromJson(data, NewCLHotelScenicEntity[].class);
            if (scenicEntities != null) {
                for (NewCLHotelScenicEntity scenicEntity : scenicEntities) {
                    scenicItems.add(scenicEntity.toScenicEntity());
                }
            }
        } else {
            List<CLCircusListWrapper> circusList = JsonUtils.fromJsonType(data, new TypeToken<List<CLCircusListWrapper>>() {
            }.getType());

            if (circusList != null) {
                for (CLCircusListWrapper circusItem : circusList) {
                    scenicItems.add(circusItem.toScenicEntity());
                }
            }
        }
        scrollView.setVisibility(View.VISIBLE);
        wrapper.setList(scenicItems);
        this.items = wrapper.getList();
        adapter.setNewData(items);
    }

    /**
     * Types 2 and 3 use the same query with "NORMAL" and "PERFORM". For those two, the region is
     * null when allRegions is set. Hotels always send the region.
     */
    private void requestScenicList() {
        if (type == 1) {
            ChimelongApp.dataApi.getHotelList(scenicListCallback, region);
        } else if (type == 2) {
            ChimelongApp.dataApi.queryScenicList(scenicListCallback, "NORMAL", allRegions ? null : region, null);
        } else if (type == 3) {
            ChimelongApp.dataApi.queryScenicList(scenicListCallback, "PERFORM", allRegions ? null : region, null);
        }
    }

    /**
     * The tab passed in becomes the selected one. The previously stored tab goes back to the
     * regular font and has its underline hidden. The new tab gets the bold font and a visible
     * underline, and is stored in selectedTab for the next switch.
     */
    private void updateTabStyle(TabLayout.Tab fromTab) {
        if (selectedTab != null && selectedTab.getCustomView() != null) {
            TextView fromTitle = selectedTab.getCustomView().findViewById(ViewIds.title);
            View fromLine = selectedTab.getCustomView().findViewById(ViewIds.region_line);
            fromTitle.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjw));
            fromLine.setVisibility(View.INVISIBLE);
        }
        TextView toTitle = fromTab.getCustomView().findViewById(ViewIds.title);
        View toLine = fromTab.getCustomView().findViewById(ViewIds.region_line);
        toTitle.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
        toLine.setVisibility(View.VISIBLE);
        selectedTab = fromTab;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_points_hotel_scenic_list;
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public void initViews() {
        statusBarSpace = findViewById(ViewIds.status_bar_space);
        shoppingCartImage = findViewById(ViewIds.image_shopping_cart);
        sloganView = View.inflate(this, ResourceLayouts.cl_slogan_view, null);
        tabLayout = findViewById(ViewIds.tab_layout);
        scrollView = findViewById(ViewIds.scroll_view);
        setupCityTabs();
        recyclerView = findViewById(ViewIds.perform_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off because the list sits inside a NestedScrollView, which
        // scrolls the whole content.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == 0) {
                    outRect.top = getResources().getDimensionPixelOffset(Dimens.dp_20);
                }
                outRect.bottom = getResources().getDimensionPixelOffset(Dimens.dp_22);
            }
        });
    }

    @Override
    public void bindListeners() {
        shoppingCartImage.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        if (type == 1) {
            return getString(ResourceStrings.str_hotel);
        } else if (type == 2) {
            return getString(ResourceStrings.str_ticket);
        } else if (type == 3) {
            return getString(ResourceStrings.str_circus);
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // A user without a local login is sent to LoginActivity instead of the shopping cart.
        if (id == ViewIds.image_shopping_cart) {
            if (ChimelongApp.hasLocalUser) {
                startActivity(new Intent(context, ChimelongShoppingCartActivity.class));
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This local variable hides the field. selectedIndex is worked out from the raw extra,
        // even when it is null, while the field falls back to "GZ".
        String region = getIntent().getStringExtra("region");
        selectedIndex = StringUtils.toLanguageIndex(region);
        this.region = region;
        if (region == null) {
            this.region = "GZ";
        }
        type = getIntent().getIntExtra("type", 1);

        if (type == 1) {
            namePrefix = "Hotel_";
        } else if (type == 2) {
            namePrefix = "Scenic_";
        } else {
            namePrefix = "Show_";
        }

        if (!allRegions) {
            initCitySections();
        }
        super.onCreate(savedInstanceState);
        pageTitle = getIntent().getStringExtra("title");
        adjustStatusBarSpace();
        // The adapter starts out wrapping the empty items list. onScenicListLoaded later replaces
        // its data with setNewData. The slogan view is added as a footer below the items.
        adapter = new CLPointsHotelScenicListAdapter(items, type);
        adapter.addFooterView(sloganView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CLHotelScenicEntity entity = this.adapter.getItem(position);

        if (1 == type) { //酒店
            Intent intent = new Intent();
            intent.putExtra("company_id", entity.getId());
            intent.putExtra("hotelCode", entity.getCompany_code());
            intent.setClass(this, CLPointsHotelCompanyHomeActivity.class);
            startActivity(intent);

            HParams vParams = new HParams();
            vParams.setParams("company_name", StringUtils.nullToEmpty(entity.getCompany_name()));
            vParams.setParams("company_code", StringUtils.nullToEmpty(entity.getCompany_code()));
            AnalyticsHelper.onActionWithValue(context, "app_points_hotel_channel_hotel_click", 1, vParams);

        } else if (2 == type) {
            Intent intent = new Intent();
            intent.putExtra("company_id", entity.getId());
            intent.putExtra("company_name", entity.getCompany_name());
            intent.putExtra("type", type);
            intent.putExtra("region", entity.getRegion());
            intent.setClass(this, CLPointsScenicCompanyHomeActivity.class);
            startActivity(intent);

            HParams vParams = new HParams();
            vParams.setParams("company_name", StringUtils.nullToEmpty(entity.getCompany_name()));
            vParams.setParams("company_code", StringUtils.nullToEmpty(entity.getCompany_code()));
            AnalyticsHelper.onActionWithValue(context, "app_points_scenic_channel_scenic_click", 1, vParams);

        } else if (3 == type) {
            Intent intent = new Intent();
            intent.putExtra("company_id", entity.getId());
            intent.putExtra("cateCode", entity.getCompany_code());
            intent.putExtra("company_name", entity.getCompany_name());
            intent.putExtra("type", type);
            intent.putExtra("region", entity.getRegion());
            intent.setClass(this, CLPointsScenicCompanyHomeActivity.class);
            startActivity(intent);

            HParams vParams = new HParams();
            vParams.setParams("company_name", StringUtils.nullToEmpty(entity.getCompany_name()));
            vParams.setParams("company_code", StringUtils.nullToEmpty(entity.getCompany_code()));
            AnalyticsHelper.onActionWithValue(context, "app_points_circus_channel_circus_click", 1, vParams);

        }
    }

    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void onRefresh() {
        reloadList();
    }

    private void reloadList() {
        requestScenicList();
    }

    @Override
    public View getContentView() {
        return findViewById(ViewIds.scroll_view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
