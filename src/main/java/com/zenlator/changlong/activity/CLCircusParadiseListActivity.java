/*
 * Shows a list of parks or circus venues for one of two fixed regional tabs, with each venue's
 * minimum price merged in before display. On creation the intent's parkType, region and title set
 * the header text and the initially selected tab. A refresh first renders any list cached in
 * preferences, then asks the server for the selected tab's venue list. The list callback joins the
 * returned scenic codes and requests their minimum prices, and for fresh data only the price
 * callback calls showList, so new items appear after both requests finish. Switching tabs re-runs
 * the list request, and tapping a venue opens its detail page and records tracking events.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLCircusListAdapter;
import com.zenlator.changlong.appwidget.ChimelongExpandableListView;
import com.zenlator.changlong.entity.CLCircusListWrapper;
import com.zenlator.changlong.entity.HotelPruceMiniPriceEntity;
import com.zenlator.changlong.entity.SectionEntity;
import com.zenlator.changlong.entity.circus.weiget.CartViewLayout;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.Dimens;
import app.res.Ids;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import callbacks.ResponseCallback;

/**
 * 乐园马戏列表页
 */
public class CLCircusParadiseListActivity extends BaseCartPtrClassicActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in initViews over the initial empty wrappers list and later fed new lists through
     * setNewData.
     */
    private CLCircusListAdapter adapter;
    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    /**
     * Intent extra: "PERFORM" picks the circus header text, "NORMAL" or "PERFORM" decide which
     * click events are tracked, it keys the cache read in loadCachedData, and it is sent with the
     * list request.
     */
    private String parkType;
    private String title;

    private TextView headText;
    private TabLayout tabLayout;
    private String region;
    /**
     * Index into sections of the current tab; it must be 0 or 1, because sections always holds two
     * entries and requestList reads sections.get(selectedIndex).
     */
    private int selectedIndex = 0;
    /**
     * Tab currently styled as selected, kept so selectTab can restore the previous tab's font and
     * underline.
     */
    private TabLayout.Tab selectedTab;
    private List sections;
    private CartViewLayout cartIcon;
    private ChimelongExpandableListView expandableListView;
    private View statusBarSpace;

    /**
     * Current venue list. Each parse replaces it wholesale and may leave it null, which is why
     * showList and listCallback check for null.
     */
    private List wrappers = new ArrayList();
    /**
     * Merges minimum prices into wrappers by comparing each price's busiCode with every wrapper's
     * scenicCode; 3 prices and 5 wrappers make 15 comparisons, and if a busiCode repeats, the last
     * matching price wins.
     */
    private ResponseCallback miniPriceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            ptrLayout.refreshComplete();
            if ("0".equals(res.code)) {
                try {
                    List<HotelPruceMiniPriceEntity> list = JsonUtils.fromJsonType(res.data, new TypeToken<List<HotelPruceMiniPriceEntity>>() {}.getType());
                    for (HotelPruceMiniPriceEntity price : list) {

                        for (CLCircusListWrapper wrapper : (List<CLCircusListWrapper>) wrappers) {
                            if (Objects.equals(price.getBusiCode(), wrapper.getScenicCode())) {
                                // Double.parseDouble throws on a null or non-numeric price, and
                                // the catch then ends both loops. Wrappers matched before that
                                // keep their new price; the rest keep whatever they had.
                                wrapper.setMiniPrice(Double.parseDouble(price.getMinimumPrice()));
                            }
                        }
                    }
                } catch (Exception e) {
                    // prices stay unset when the response cannot be parsed
                }
            }
            // Runs for any response code, so the list is still shown when the price request fails.
            showList();
        }

    };

    /**
     * Handles the venue list for the selected tab. The list is not displayed here; it is handed on
     * to the price request.
     */
    private ResponseCallback listCallback = new ResponseCallback(this) {

        @Override
        public void onRequestStart() {
        }

        @Override
        public void onResponse(ChimelongResponseEntity res) {
            ptrLayout.refreshComplete();
            if ("0".equals(res.code)) {
                // 场馆列表
                wrappers = JsonUtils.fromJsonType(res.data, new TypeToken<List<CLCircusListWrapper>>() {}.getType());
                // Only a non-empty list triggers the price request. Display then waits for
                // miniPriceCallback.
                if (wrappers != null && wrappers.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (CLCircusListWrapper c : (List<CLCircusListWrapper>) wrappers) {
                        sb.append(c.getScenicCode());
                        sb.append(",");
                    }

                    // Strips the trailing comma: codes "A" and "B" build "A,B," and become "A,B".
                    String codes = sb.toString().endsWith(",") ? sb.toString().substring(0, sb.toString().length() - 1) : "";

                    // The price type is always "PARK" here, whatever parkType is.
                    loadMiniPrices(codes, "PARK");
                } else {
                    // An empty result clears the adapter directly, because showList ignores empty
                    // lists.
                    adapter.setNewData(Collections.emptyList());
                    scrollView.setVisibility(View.VISIBLE);
                }
                // Stores the raw response under a fixed preferences key whenever the code is "0",
                // including when the list is empty.
                ChimelongApp.preferences.edit().putString("performance_7.5.7_1", res.data).apply();
            } else {
                // For a non-zero code the server message is toasted and the current list stays as
                // it is.
                Toast.makeText(CLCircusParadiseListActivity.this, res.message, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    /**
     * Requires the parkType extra, since equals is called on it; "PERFORM" shows the circus title
     * and any other value shows the park title.
     */
    private void initHeader() {
        if (parkType.equals("PERFORM")) {
            headText.setText("马戏");
        } else {
            headText.setText("乐园");
        }
        // Sizes the spacer view to the status bar height so the custom header sits below the
        // status bar.
        statusBarSpace.getLayoutParams().height = ScreenUtil.getStatusBarHeight(this);
    }

    /**
     * Rebuilds sections as two fixed entries whose values "GZ" and "ZH" are sent as the region
     * filter by requestList. It then creates one custom tab view per entry, tagged with its index.
     */
    private void initCityTabs() {
        if (this.sections == null) {
            this.sections = new ArrayList();
        } else {
            this.sections.clear();
        }
        this.sections.add(new SectionEntity("东区乐园", "GZ"));
        this.sections.add(new SectionEntity("南区乐园", "ZH"));
        if (this.sections != null && this.sections.size() > 0) {
            tabLayout.removeAllTabs();
            int offset = getResources().getDimensionPixelOffset(Dimens.dp_27);
            int count = sections.size();
            for (int i = 0; i < count; i++) {
                SectionEntity section = (SectionEntity) this.sections.get(i);
                View tabView = View.inflate(context, ResourceLayouts.cl_scenic_city_tab_view, null);
                tabView.setTag(Integer.valueOf(i));
                LinearLayout container = (LinearLayout) tabView.findViewById(ViewIds.tab_container);
                // Applies only with more than one tab: the first tab gets dp_27 left padding and
                // the last gets dp_27 right padding, insetting the strip from both edges.
                if (count > 1) {
                    if (i == 0) {
                        container.setPadding(offset, 0, 0, 0);
                    } else if (i == (count - 1)) {
                        container.setPadding(0, 0, offset, 0);
                    }
                }
                TextView tabTitle = (TextView) tabView.findViewById(ViewIds.title);
                tabTitle.setText(section.getTitle());
                TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView);
                // The tab matching selectedIndex is selected and styled before it is added.
                if (selectedIndex == i) {
                    tab.select();
                    selectTab(tab);
                }
                tabLayout.addTab(tab);
            }

            // Registered after all tabs are added, so a selection made while adding reaches no
            // listener here and sends no request.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    CLCircusParadiseListActivity.this.selectTab(tab);
                    // Choosing the already current index only restyles the tab; there is no
                    // tracking and no request.
                    if (selectedIndex == position) {
                        return;
                    }
                    selectedIndex = position;
                    SectionEntity section = (SectionEntity) sections.get(position);
                    trackTabClick(section.getTitle());
                    requestList();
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


    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
        }
    };

    /**
     * Returning true consumes the group click, so the list's own expand and collapse does not also
     * run; the animated toggle replaces it.
     */
    private boolean toggleGroup(ExpandableListView parent, View v, int i, long l) {
        if (expandableListView.isGroupExpanded(i)) {
            expandableListView.collapseGroupWithAnimation(i);
        } else {
            expandableListView.expandGroupWithAnimation(i);
        }
        return true;
    }

    public int getHeaderType() {
        return 0;
    }

    /**
     * Empty because the page shows its own header text in headText.
     */
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_circus_list;
    }

    @Override
    public View getContentView() {
        return findViewById(ViewIds.scroll_view);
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
     * Pull-to-refresh handler: shows cached data first, then fetches.
     */
    @Override
    public void onRefresh() {
        loadCachedData();
    }

    /**
     * Shows the list cached under "park_type_" plus parkType right away. A parse failure removes
     * that entry, because putString with null acts as remove. The network request is sent either
     * way, and each refresh also tracks the current tab's title.
     */
    private void loadCachedData() {
        String cachedData = ChimelongApp.preferences.getString("park_type_" + parkType, null);
        try {
            wrappers = JsonUtils.fromJsonType(cachedData, new TypeToken<List<CLCircusListWrapper>>() {}.getType());
            showList();
        } catch (Exception e) {
            ChimelongApp.preferences.edit().putString("park_type_" + parkType, null).apply();
        }
        requestList();
        if (this.sections != null) {
            SectionEntity section = (SectionEntity) sections.get(selectedIndex);
            trackTabClick(section.getTitle());
        }
    }

    /**
     * Does nothing for a null or empty list, so the items already shown stay. If setting the data
     * throws, the cached list response under the fixed key is blanked.
     */
    private void showList() {
        try {
            if (wrappers != null && wrappers.size() > 0) {
                adapter.setNewData(wrappers);
                scrollView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ChimelongApp.preferences.edit().putString("performance_7.5.7_1", "").apply();
        }
    }

    /**
     * Sends parkType and the selected section's value ("GZ" or "ZH"); the reply arrives in
     * listCallback.
     */
    private void requestList() {
        SectionEntity section = (SectionEntity) sections.get(selectedIndex);
        ChimelongApp.dataApi.queryScenicList(listCallback, parkType, section.getValue(), null);
    }

    /**
     * Switches the previous tab back to font fzlthjw and hides its region_line, then gives the new
     * tab font fzlthjwcu and a visible region_line. Each tab needs a custom view that contains
     * title and region_line.
     */
    private void selectTab(TabLayout.Tab tab) {
        if (selectedTab != null) {
            if (null != selectedTab.getCustomView()) {
                TextView selectedTabTitle = (TextView) selectedTab.getCustomView().findViewById(ViewIds.title);
                View line = selectedTab.getCustomView().findViewById(ViewIds.region_line);
                selectedTabTitle.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjw));
                line.setVisibility(View.INVISIBLE);
            }
        }

        TextView selectedTabTitle = (TextView) tab.getCustomView().findViewById(ViewIds.title);
        View line = tab.getCustomView().findViewById(ViewIds.region_line);
        selectedTabTitle.setTypeface(ResourcesCompat.getFont(this, Ids.fzlthjwcu));
        line.setVisibility(View.VISIBLE);
        selectedTab = tab;
    }

    private void onCartClick(View cartView) {
        LinkRouter.openCart(this, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        statusBarSpace = findViewById(ViewIds.status_bar_space);
        headText = findViewById(ViewIds.head_text);
        scrollView = (NestedScrollView) findViewById(ViewIds.scroll_view);
        tabLayout = (TabLayout) findViewById(ViewIds.tab_layout);
        cartIcon = (CartViewLayout) findViewById(ViewIds.cart_icon);
        recyclerView = (RecyclerView) findViewById(ViewIds.perform_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds dp_20 above the first item only and dp_22 below every item.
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
        adapter = new CLCircusListAdapter(wrappers);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Turns nested scrolling off so the surrounding NestedScrollView scrolls the whole page,
        // rather than the RecyclerView scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        expandableListView = (ChimelongExpandableListView) findViewById(ViewIds.expandableListView);
    }

    @Override
    public void bindListeners() {
        expandableListView.setOnGroupExpandListener(groupExpandListener);
        // Routes group clicks to toggleGroup, which consumes them.
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> toggleGroup(parent, v, groupPosition, id));

        cartIcon.setOnCartClickListener(view -> this.onCartClick(view));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == ViewIds.back) {
            AnalyticsHelper.onAction(context, "app_show_channel_navigator_back_click");
        }
    }

    /**
     * The extras are read before super.onCreate. initHeader and initCityTabs come after it and use
     * views assigned in initViews, so initViews must have run by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        parkType = getIntent().getStringExtra("parkType");
        region = getIntent().getStringExtra("region");
        // The region extra is turned into a tab index; the result must be 0 or 1 to index
        // sections.
        selectedIndex = StringUtils.toLanguageIndex(region);
        super.onCreate(savedInstanceState);
        initHeader();
        initCityTabs();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CLCircusListWrapper wrapper = this.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("scenicCode", wrapper.getScenicCode());
        intent.putExtra("region", wrapper.getRegion());
        intent.putExtra("parkType", parkType);
        intent.setClass(this, CLCircusParadiseDetailActivity.class);
        startActivity(intent);
        // The item's click text is passed to TrackUtils.showToastMessage only when it is
        // non-empty.
        if (StringUtils.isNotEmpty(wrapper.getClick())) TrackUtils.showToastMessage(wrapper.getClick());
        trackScenicClick(wrapper);
    }

    /**
     * Only "NORMAL" and "PERFORM" send an event, each carrying the venue name and code with null
     * replaced by empty. Any other parkType sends nothing.
     */
    protected void trackScenicClick(CLCircusListWrapper performance) {
        if ("NORMAL".equals(parkType)) {
            HParams hParams = new HParams();
            hParams.setParams("company_name", StringUtils.nullToEmpty(performance.getScenicName()));
            hParams.setParams("company_code", StringUtils.nullToEmpty(performance.getScenicCode()));
            AnalyticsHelper.onActionWithValue(context, "app_scenic_channel_scenic_click", 1, hParams);
        } else if ("PERFORM".equals(parkType)) {
            HParams hParams = new HParams();
            hParams.setParams("company_name", StringUtils.nullToEmpty(performance.getScenicName()));
            hParams.setParams("company_code", StringUtils.nullToEmpty(performance.getScenicCode()));
            AnalyticsHelper.onActionWithValue(context, "app_scenic_channel_circus_click", 1, hParams);
        }
    }

    /**
     * Tab clicks are tracked only when parkType is "NORMAL".
     */
    protected void trackTabClick(String tabName) {
        if ("NORMAL".equals(parkType)) {
            HParams hParams = new HParams();
            hParams.setParams("app_scenic_channel_top_tab_name", StringUtils.nullToEmpty(tabName));
            AnalyticsHelper.onActionWithValue(context, "app_scenic_channel_top_tab_click", 1, hParams);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Scrolls back to the top every time the window regains focus, such as when returning from
        // the detail page.
        if (hasFocus) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * comId is the comma-joined list of scenic codes built in listCallback.
     */
    private void loadMiniPrices(String comId, String comType) {
        ChimelongApp.dataApi.getMultiMinimumPrice(miniPriceCallback, comId, comType);
    }

}
