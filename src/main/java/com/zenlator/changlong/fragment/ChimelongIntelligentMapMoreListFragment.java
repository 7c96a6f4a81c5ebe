/*
 * Shows the park's "more" page, a list of items fetched from the server for the current park's
 * product id. The park entity is parsed from preferences in onCreate. initViews builds the adapter
 * over an empty list created in the constructor, and initData starts the request. When the
 * response arrives, the items are added to that same list and only then is the adapter attached.
 * Tapping an item opens either a text description page or the operating-hours page, then records
 * the item's click label.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongHotelDescriptionActivity;
import com.zenlator.changlong.activity.ChimelongParkOperationTimeActivity;
import com.zenlator.changlong.entity.ChimelongMapMoreEntity;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.ParkMoreAdapter;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChimelongIntelligentMapMoreListFragment extends BaseAnalyticsFragment {


    public static String TAG = "ChimelongIntelligentMapMoreListFragment";
    private ListView listView;
    /**
     * Raw list owned by this fragment. The adapter holds it and the response callback fills it, so
     * both must see the same instance.
     */
    private List dataList;
    private ParkMoreAdapter adapter;
    private ChimelongParkListEntity parkListEntity;
    private RelativeLayout timeHead;



    /**
     * The list is created here rather than in initViews so it already exists when the adapter is
     * built.
     */
    public ChimelongIntelligentMapMoreListFragment() {
        super();
        dataList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_intelligent_map_more_list;
    }
    @Override
    public String getHeadTitle() {
        return "更多";
    }
    @Override
    public void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
    }
    @Override
    public void initViews() {
        timeHead = (RelativeLayout) rootView.findViewById(ViewIds.time_head);

        timeHead.setBackgroundColor(Color.parseColor(parkListEntity.getBg_color()));

        listView = (ListView) rootView.findViewById(ViewIds.more_list);
        // The adapter is not attached yet. The list stays empty until a successful response sets
        // it in the callback.
        adapter = new ParkMoreAdapter(getActivity(), dataList);
    }
    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tag = "智慧游园-更多";
        String parkListEntityStr = ChimelongApp.preferences.getString("park_list_entity", "");
        if (StringUtils.isNotBlank(parkListEntityStr)) {
            parkListEntity = JsonUtils.parseObject(parkListEntityStr, ChimelongParkListEntity.class);
        }
        super.onCreate(savedInstanceState);
    }


    private void loadData(){
        // Asynchronous: the result arrives in responseCallback, keyed by the current park's
        // product_id.
        ChimelongApp.dataApi.getWisdomMoreList(responseCallback, parkListEntity.getProduct_id());
    }



    /**
     * Items of type "news" open a description page with their content and title. Every other type,
     * including a null type, opens the operating-hours page with no extras.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChimelongMapMoreEntity entity = adapter.getItem(position);
            if ("news".equals(entity.getType())) {
                Intent intent = new Intent();
                intent.putExtra("info", entity.getContent());
                intent.putExtra("title", entity.getTitle());
                intent.setClass(getActivity(), ChimelongHotelDescriptionActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ChimelongParkOperationTimeActivity.class);
                startActivity(intent);
            }
            // Each item carries its own tracking label, sent after navigation for both branches.
            TrackUtils.showToastMessage(entity.getClick());
        }
    };

    /**
     * Built during field initialisation, so getActivity() is evaluated at construction time, not
     * when the response arrives.
     */
    private ResponseCallback responseCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(final ChimelongResponseEntity entity) {
            // Code "0" marks success. Otherwise the server's message is shown as a short toast and
            // the list is left unchanged.
            if ("0".equals(entity.code)) {
                ChimelongMapMoreEntity[] entityList = JsonUtils.parseArray(entity.data, ChimelongMapMoreEntity[].class);
                // Items are appended to whatever the list already holds, so each successful
                // response grows it.
                dataList.addAll(Arrays.asList(entityList));
                listView.setAdapter(adapter);
            } else {
                Toast.makeText(getActivity(), entity.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

}
