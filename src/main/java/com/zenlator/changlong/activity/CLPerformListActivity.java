/*
 * Performance channel page with pull-to-refresh. It holds a list of venues (CLHotelScenicEntity)
 * and an expandable list of show-time groups, and both are filled from one CLPerformTimeWrapper
 * JSON payload. Each refresh first parses the copy cached in shared preferences under PERFORM_KEY,
 * then requests fresh data, and a successful response is parsed the same way and overwrites the
 * cache. The time groups act as an accordion, so expanding one collapses the others. Tapping a
 * venue opens CLScenicCompanyHomeActivity and reports the click.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLHotelScenicListAdapter;
import com.zenlator.changlong.appwidget.ChimelongExpandableListView;
import com.zenlator.changlong.entity.CLHotelScenicEntity;
import com.zenlator.changlong.entity.CLPerformTimeWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.jalsavan.analytics.util.HParams;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.ShowTimeExpandableAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class CLPerformListActivity extends BasePtrClassicActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Replaced by the parsed list in parsePerformData. The empty starting list lets the adapter be
     * built before any data exists.
     */
    private List<CLHotelScenicEntity> scenicList = new ArrayList<>();
    private RecyclerView recyclerView;
    private NestedScrollView scrollView;

    private CLHotelScenicListAdapter scenicAdapter;

    // 演出时间段展开收起
    private ChimelongExpandableListView expandableListView;
    private ShowTimeExpandableAdapter groupAdapter;

    private List performTimes;

    private String title;

    private CLPerformTimeWrapper performTimeWrapper;
    // 缓存key
    private static final String PERFORM_KEY = "performance_7.5.7_1";

    private ResponseCallback loadCallback = new ResponseCallback(this) {
        @Override
        public void onRequestStart() {

        }

        @Override
        public void onResponse(ChimelongResponseEntity param) {
            // Stops the pull-to-refresh spinner whether or not the request succeeded.
            ptrLayout.refreshComplete();
            if ("0".equals(param.code)) {
                // The raw string is stored so that the next refresh can show it before the network
                // answers.
                parsePerformData(param.data);
                //保存数据缓存
                ChimelongApp.preferences.edit().putString(PERFORM_KEY, param.data).apply();
            } else {
                Toast.makeText(CLPerformListActivity.this, param.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Returns true so the click counts as handled: the default toggle is skipped and the animated
     * expand or collapse runs instead.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.collapseGroupWithAnimation(groupPosition);
        } else {
            expandableListView.expandGroupWithAnimation(groupPosition);
        }
        return true;
    }

    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Expanding group n collapses every other group. With 3 groups and group 1 expanded,
            // groups 0 and 2 are collapsed, so at most one group stays open.
            int groupsCount = expandableListView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < groupsCount; i++) {
                // 这里是关闭其他展开项
                if (groupPosition != i)
                    expandableListView.collapseGroup(i);
            }
            // The group's click string is passed to TrackUtils.showToastMessage only when it is
            // not blank.
            if (StringUtils.isNotBlank(groupAdapter.getGroup(groupPosition).getClick())) {
                TrackUtils.showToastMessage(groupAdapter.getGroup(groupPosition).getClick());
            }
        }
    };

    /**
     * 加载缓存的演出数据
     */
    private void loadCachedPerformData() {
        // Null when nothing is cached. parsePerformData skips blank or null data, so the views
        // stay as they were until the server responds.
        String data = ChimelongApp.preferences.getString(PERFORM_KEY, null);
        parsePerformData(data);

        // The network request follows whether or not a cache existed.
        onRefreshPlaceholder();

    }

    private void parsePerformData(String data) {
        // Any exception while parsing or binding sets the cached copy to "" so a broken payload is
        // not parsed again. Views updated before the failure keep their new data.
        try {
            if (StringUtils.isNotBlank(data)) {
                performTimeWrapper = JsonUtils.fromJson(data, CLPerformTimeWrapper.class);
                scenicList = performTimeWrapper.getList();
                scenicAdapter.setNewData(scenicList);

                performTimes = performTimeWrapper.getPerform_time();

                // 给 Adapter 实例传入数据
                groupAdapter.items.clear();
                groupAdapter.items.addAll(performTimes);
                groupAdapter.notifyDataSetChanged();

                // The scroll view is shown once a payload has been parsed.
                scrollView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ChimelongApp.preferences.edit().putString(PERFORM_KEY, "").apply();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_perform_list;
    }

    @Override
    public void initViews() {
        scrollView = findViewById(ViewIds.scroll_view);

        recyclerView = findViewById(ViewIds.perform_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scenicAdapter = new CLHotelScenicListAdapter(scenicList);
        scenicAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(scenicAdapter);
        // Scrolling is left to the surrounding NestedScrollView, which also holds the time groups.
        recyclerView.setNestedScrollingEnabled(false);

        // 演出时段
        expandableListView = findViewById(ViewIds.expandableListView);
        groupAdapter = new ShowTimeExpandableAdapter(this, new ArrayList<>());
        expandableListView.setAdapter(groupAdapter);
    }

    @Override
    public void bindListeners() {
        expandableListView.setOnGroupExpandListener(groupExpandListener);
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.back) {
            // A back click is also reported as an analytics action, after the base handling has
            // run.
            AnalyticsHelper.onAction(context, "app_show_channel_navigator_back_click");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so pageName and getTitleText already hold them if
        // the base class reads them during creation.
        pageName = "演出频道页";
        title = getIntent().getStringExtra("title");

        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CLHotelScenicEntity scenic = scenicAdapter.getItem(position);

        Intent intent = new Intent();
        // The venue page receives the venue id and company code under "scenicId" and "cateCode".
        intent.putExtra("scenicId", scenic.getId());
        intent.putExtra("cateCode", scenic.getCompany_code());
        intent.setClass(this, CLScenicCompanyHomeActivity.class);
        startActivity(intent);

        // 上报点击
        if (StringUtils.isNotBlank(scenic.getClick())) {
            TrackUtils.showToastMessage(scenic.getClick());
        }

        HParams hParams = new HParams();
        // Company name and code pass through StringUtils.logAndReturn before they are attached to
        // the analytics event.
        hParams.setParams("company_name", StringUtils.logAndReturn(scenic.getCompany_name()));
        hParams.setParams("company_code", StringUtils.logAndReturn(scenic.getCompany_code()));
        AnalyticsHelper.onActionWithValue(context, "app_show_channel_show_click", 1, hParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window gains focus, including on return from the venue page, the page
        // scrolls back to the top.
        if (hasFocus) {
            //使父控件从头开始显示
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public View getContentView() {
        return findViewById(ViewIds.scroll_view);
    }

    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldAutoRefresh() {
        // Auto refresh calls onRefresh, which shows the cache first and then asks the server
        // (loadCallback), whose answer replaces it.
        return true;
    }

    @Override
    public void onRefresh() {
        loadCachedPerformData();
    }

    private void onRefreshPlaceholder() {
        // The response goes to loadCallback, which parses it and caches it.
        ChimelongApp.dataApi.getPerformList(loadCallback);
    }
}
