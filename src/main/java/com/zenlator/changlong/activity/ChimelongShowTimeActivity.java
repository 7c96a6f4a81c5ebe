/*
 * Shows a list of expandable entries, each with a title image and a content image. The list comes
 * first from a JSON string cached in shared preferences and then from a network page query. Each
 * response entry's images are scaled to screen width, using image sizes from the data or from
 * asynchronous image-size callbacks. The imgSizeCount counter of pending lookups gates
 * refreshData, which caches the list and copies it into the adapter only when no lookups remain.
 * Expanding one group collapses every other group and passes that entry's click value to a
 * tracking call.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.AnimatedExpandableListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLPointsMallNewContent;
import com.zenlator.changlong.entity.CLPointsMallNewWrapper;
import com.zenlator.changlong.entity.ChimelongPerformanceEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.AnimatedShowTimeExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongShowTimeActivity extends BaseActivity {

    /**
     * Holds its own copy of the entries, filled only by refreshData, so it can lag behind items
     * while image sizes are pending.
     */
    private AnimatedShowTimeExpandableAdapter adapter;

    private CLPointsMallNewWrapper pointsMallWrapper;

    private CLPointsMallNewContent pointsMallContent;

    private String companyName;

    /**
     * Working list rebuilt from the cache or the response; it is what gets serialized to the
     * cache.
     */
    private List<ChimelongPerformanceEntity> items = new ArrayList<>();

    private AnimatedExpandableListView expandableList;

    // Number of image size lookups still pending; the list is only refreshed once this reaches zero
    private int imgSizeCount = 0;

    /**
     * Handles the page query: shows a loading dialog on start and dismisses it on response. Only
     * code "0" is parsed; any other code leaves the cached list on screen.
     */
    private ResponseCallback pointsMallCallback = new ResponseCallback(this) {

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongShowTimeActivity.this, "请稍候", true, ChimelongShowTimeActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity restHttpResponse) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(restHttpResponse.code)) {
                pointsMallWrapper = JsonUtils.fromJson(restHttpResponse.data, CLPointsMallNewWrapper.class);
                if (pointsMallWrapper != null) {
                    bindContent(pointsMallWrapper.getContent());
                }
            }
        }
    };


    /**
     * Parses the response content into entries. If parsing fails, the cache key is blanked, so the
     * next initLocalData finds a blank string and skips the cache.
     */
    private void bindContent(String contentJson) {
        try {
            pointsMallContent = JsonUtils.fromJson(contentJson, CLPointsMallNewContent.class);
        } catch (Exception e) {
            e.printStackTrace();
            ChimelongApp.preferences.edit().putString("performance_7.5.70","").commit();
        }
        if (pointsMallContent != null && pointsMallContent.getDataList() != null) {
            List<CLPointsMallNewContent.DataListDTO> dataList = pointsMallContent.getDataList();
            // The list is replaced here but only handed to the adapter when no size lookups
            // remain; without pending lookups, the call after the loop pushes the new list, otherwise
            // the last size callback does.
            items.clear();
            for (final CLPointsMallNewContent.DataListDTO dataDTO : dataList) {
                ChimelongPerformanceEntity chimelongPerformanceEntity = new ChimelongPerformanceEntity();
                final ChimelongPerformanceEntity.PerformanceItemEntity title = new ChimelongPerformanceEntity.PerformanceItemEntity();
                title.setImg(dataDTO.getPageImageUrl());
                if (StringUtils.isNotBlank(dataDTO.getPageImageUrl())) {
                    // A missing or zero stored size falls back to measuring the image. With sizes
                    // present the height is taken straight from them, e.g. screen width 1080,
                    // origin 750x1500 gives 1080*1500/750 = 2160.
                    if (dataDTO.getOriginImageWidth() == null || dataDTO.getOriginImageHeight() == null
                            || dataDTO.getOriginImageWidth() == 0 || dataDTO.getOriginImageHeight() == 0
                    ) {
                        // The counter is raised before the load starts. Each callback lowers it
                        // and calls refreshData, and only the call that brings it to zero pushes
                        // the list.
                        imgSizeCount++;
                        GlideImageLoader.loadWithSizeCallback(this, dataDTO.getPageImageUrl(), (w, h) -> {
                                    title.setWidth(ScreenUtil.getScreenWidth(this));
                                    // Keeps the image's aspect ratio at full screen width, e.g. a
                                    // 500x250 image on a 1080 screen gets height 540.
                                    title.setHeight(title.getWidth() * h / w);
                                    imgSizeCount--;
                                    refreshData();
                                }
                        );
                    } else {
                        title.setWidth(ScreenUtil.getScreenWidth(this));
                        title.setHeight(title.getWidth() * dataDTO.getOriginImageHeight() / dataDTO.getOriginImageWidth());
                    }
                }
                chimelongPerformanceEntity.setTitle(title);
                final ChimelongPerformanceEntity.PerformanceItemEntity content = new ChimelongPerformanceEntity.PerformanceItemEntity();
                content.setImg(dataDTO.getExtendImageUrl());
                // Unlike the title, the content image is always measured through a callback; no
                // stored size is consulted.
                if (StringUtils.isNotBlank(dataDTO.getExtendImageUrl())) {
                    imgSizeCount++;
                    GlideImageLoader.loadWithSizeCallback(this, dataDTO.getExtendImageUrl(), (w, h) -> {
                        content.setWidth(ScreenUtil.getScreenWidth(this));
                        content.setHeight(content.getWidth() * h / w);
                        imgSizeCount--;
                        refreshData();
                    });
                }
                chimelongPerformanceEntity.setContent(content);
                items.add(chimelongPerformanceEntity);
            }
            // Pushes the list at once when no lookups were started; otherwise this call does
            // nothing and the last size callback pushes it.
            refreshData();
        }
    }

    /**
     * Shows the cached list before the network answers. An empty or unparsable cache is ignored,
     * and a parse failure also blanks the key.
     */
    private void initLocalData() {
        String cachedJson = ChimelongApp.preferences.getString("performance_7.5.70", null);
        if (StringUtils.isNotBlank(cachedJson)) {
            try {
                List<ChimelongPerformanceEntity> items = JsonUtils.fromJsonType(cachedJson, new TypeToken<List<ChimelongPerformanceEntity>>(){}.getType());
                if (items != null && items.size() > 0) {
                    this.items.clear();
                    this.items.addAll(items);
                    refreshData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ChimelongApp.preferences.edit().putString("performance_7.5.70","").commit();
            }
        }
    }

    public void initData() {
        // Resets the pending count so that refreshData's zero check starts from a clean count.
        imgSizeCount = 0;
        initLocalData();
        requestData();
    }

    /**
     * Keeps at most one group open: every group other than the expanded one is collapsed.
     */
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            int itemCount = expandableList.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < itemCount; i++) {
                if (groupPosition != i) {
                    expandableList.collapseGroup(i);
                    expandableList.collapseGroupWithAnimation(i);
                } else {
                    // Reads the entry from the adapter's list, which is what the user sees, not
                    // from items.
                    ChimelongPerformanceEntity info = adapter.items.get(groupPosition);
                    TrackUtils.showToastMessage(info.getClick());
                }
            }
        }
    };

    /**
     * Does nothing while image sizes are pending. It serializes items with fastjson into the same
     * key that initLocalData reads back with Gson. Because it dereferences adapter, initViews must
     * have run first.
     */
    private void refreshData() {
        if (imgSizeCount == 0) {
            String json = JSON.toJSONString(items);
            ChimelongApp.preferences.edit().putString("performance_7.5.70", json).commit();
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        expandableList = (AnimatedExpandableListView) findViewById(ViewIds.expandableListView);
        // The adapter starts empty and is filled only through refreshData.
        adapter = new AnimatedShowTimeExpandableAdapter(this,new ArrayList<ChimelongPerformanceEntity>());
        expandableList.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        expandableList.setOnGroupExpandListener(groupExpandListener);

        // In order to show animations, we need to use a custom click handler
        // for our ExpandableListView.
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // We call collapseGroupWithAnimation(int) and
                // expandGroupWithAnimation(int) to animate group
                // expansion/collapse.
                if (expandableList.isGroupExpanded(groupPosition)) {
                    expandableList.collapseGroupWithAnimation(groupPosition);
                } else {
                    expandableList.expandGroupWithAnimation(groupPosition);
                }
                // Returning true marks the click as handled, so the list's default expand or
                // collapse does not run on top of the animated one.
                return true;
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set during the base class's setup.
        companyName = getIntent().getStringExtra("company_name");
        super.onCreate(savedInstanceState);
    }


    /**
     * 获取数据
     */
    private void requestData() {
        // The result arrives in pointsMallCallback, which replaces the cached list on success.
        ChimelongApp.dataApi.queryWcmsPage(pointsMallCallback, "Mobile", "DiscoveryPerformanceTime");
    }


    @Override
    public int getLayoutId() {
        // Layout that must contain the view with id expandableListView used by initViews.
        return ResourceLayouts.chimelong_show_time_list;
    }

    @Override
    public String getTitleText() {
        return "演出时间";
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
