/*
 * Lists the parks offered by the smart map feature and opens the map for an open park. onCreate
 * creates the adapter, reads the saved map versions and requests the list through
 * dataApi.getWisdomParkList; parkListCallback replaces the adapter's entities and calls
 * saveMapVersions. That method stores a product-id-to-map-version JSON in preferences and deletes
 * the tile cache of any park flagged as updated. A touch listener records each ACTION_DOWN point,
 * and ItemClickHandler uses it as the start of the transition animation after saving the chosen
 * park to preferences.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.ActSwitchAnimTool;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.FileUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.TrackUtils;

import app.adapter.ParkListAdapter;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 园区选择列表
 */

public class ChimelongParkListActivity extends BaseActivity {
    /**
     * Null until parkListCallback succeeds, then a fixed-size list from Arrays.asList.
     */
    private List parkEntries;
    // 地图版本json数据
    private String mapVersionsJson;
    private ResponseCallback parkListCallback = new ResponseCallback(this) {
        @Override
        public void onSuccess(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if (entity.code.equals("0")) {
                ChimelongParkListEntity[] arrays = JsonUtils.parseArray(entity.data,
                        ChimelongParkListEntity[].class);
                parkEntries = Arrays.asList(arrays);
                // Entities must be assigned before saveMapVersions runs, since it iterates
                // listAdapter.entities.
                listAdapter.entities = parkEntries;
                listAdapter.notifyDataSetChanged();
                // 保存地图版本信息
                saveMapVersions();
            } else {
                // Non-"0" codes show the server's message and leave the list unchanged.
                Toast.makeText(ChimelongParkListActivity.this, entity.message,
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongParkListActivity.this, "请稍候", true,
                    ChimelongParkListActivity.this);
        }
    };


    // 点击监听器
    class ItemClickHandler implements AdapterView.OnItemClickListener {
        /**
         * Only parks with is_open equal to 1 open the map, and any other value shows a toast; the
         * tracking call at the end runs in both cases.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int location,
                                long id) {
            // 未开放的不允许打开地图
            if (((ChimelongParkListEntity) listAdapter.entities.get(location))
                    .getIs_open() == 1) {
                Intent gotoMapIntent = new Intent(ChimelongParkListActivity.this, ChimelongIntelligentMapFragmentActivity.class);
                // 保存选中的园区实体
                ChimelongApp.preferences
                        .edit()
                        .putString(
                                "park_list_entity",
                                JsonUtils
                                        .toJson(listAdapter.entities
                                                .get(location)))
                        .commit();

                // commit writes synchronously, so park_list_entity and park_product_id are both
                // saved before the map screen is started.
                ChimelongApp.preferences
                        .edit()
                        .putString(
                                "park_product_id",
                                ((ChimelongParkListEntity) listAdapter.entities
                                        .get(location)).getProduct_id())
                        .commit();

                // The start and end colours both come from the park's bg_color, which must be a
                // string Color.parseColor accepts or it throws IllegalArgumentException.
                ActSwitchAnimTool tool = new ActSwitchAnimTool(
                        ChimelongParkListActivity.this,
                        ViewIds.root_view)
                        .setAnimMode(-1)
                        .setSourceView(view)
                        .setFullScreen(false).setStartColor(Color.parseColor(((ChimelongParkListEntity) listAdapter.entities.get(location)).getBg_color())).setEndColor(Color.parseColor(((ChimelongParkListEntity) listAdapter.entities.get(location)).getBg_color()))
                        .setIntent(gotoMapIntent, false);
                    // The coordinates are from the last ACTION_DOWN on the list view, relative to
                    // that view.
                    tool.setTouchPosition(touchX, touchY);
                    tool.setAnimMode(0).start();
            } else {
                Toast.makeText(ChimelongParkListActivity.this,
                        "开发进行中，敬请期待...", Toast.LENGTH_SHORT).show();
            }
            // Runs for open and closed parks alike, with the park's click value.
            TrackUtils.showToastMessage(((ChimelongParkListEntity) listAdapter.entities
                    .get(location)).getClick());
        }
    }

    /**
     * 保存每个地图的最新版本
     */
    private void saveMapVersions() {
        // Example: product ids p1 and p2 at map versions 3 and 5 give {"p1":"3","p2":"5"};
        // versions are always written as quoted strings.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (final ChimelongParkListEntity entity : (List<ChimelongParkListEntity>) listAdapter.entities) {
            builder.append("\"").append(entity.getProduct_id()).append("\"")
                    .append(":").append("\"").append(entity.getMap_version())
                    .append("\"").append(",");
            // 地图有更新时删除旧的瓦片缓存
            if (entity.getMap_update() == 1) {
                // Each updated park's tile cache under external storage is deleted on its own
                // background thread so the UI thread is not held up; the version JSON is saved
                // without waiting for the deletion.
                String path = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + "/ChimelongApp/tileCache/" + entity.getProduct_id();
                final File cache = new File(path);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteFile(cache);
                    }
                }).start();
            }
        }
        // With no parks the builder holds only "{", so nothing is removed and the result is "{}".
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("}");
        mapVersionsJson = builder.toString();
        // Overwrites the versions loaded by loadMapVersions.
        ChimelongApp.preferences.edit()
                .putString("map_versions_json", mapVersionsJson).commit();
        Log.e("ChimelongParkList", mapVersionsJson);
    }

    private ParkListAdapter listAdapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "智慧游园园区选择";
        super.onCreate(savedInstanceState);
        // parkEntries is still null here; parkListCallback later replaces the adapter's entities.
        listAdapter = new ParkListAdapter(this, parkEntries);
        listView.setAdapter(listAdapter);
        loadMapVersions();
        ChimelongApp.dataApi.getWisdomParkList(parkListCallback);
        // Returning false leaves the touch unconsumed, so the list still scrolls and delivers item
        // clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 读取触摸点坐标
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    Log.e("onTouchEvent", "x" + event.getX() + "，" + event.getY());
                }

                return false;
            }
        });
    }

    /**
     * Last ACTION_DOWN position on the list, read by ItemClickHandler; zero before any touch.
     */
    private int touchX, touchY;

    // 读取保存的json数据
    private void loadMapVersions() {
        // Falls back to "{}" when nothing has been saved.
        mapVersionsJson = ChimelongApp.preferences.getString(
                "map_versions_json", "{}");
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_park_list;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(ViewIds.list_view);
    }

    @Override
    public String getTitleText() {
        return "园区选择";
    }

    @Override
    public void bindListeners() {
        listView.setOnItemClickListener(new ItemClickHandler());
    }

}
