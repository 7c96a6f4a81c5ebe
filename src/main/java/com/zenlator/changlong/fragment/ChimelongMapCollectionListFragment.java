/*
 * Lists the user's saved map markers for the current park as an expandable list grouped by
 * category, with every group opened. onCreate parses the park from preferences. initViews finds
 * the list and the empty placeholder, and initData builds the adapter from the park's product id.
 * initMap installs click handling: group headers cannot be toggled, and a child opens its marker
 * detail page.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongIntelligentMapMarkerDetailActivity;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.MapMarkerCollectionAdapter;

/**
 * onCreate fills parkListEntity, and loadGroups reads it when initData runs.
 */
public class ChimelongMapCollectionListFragment extends BaseMapFragment {

    public static String TAG = "ChimelongMapCollectionListFragment";

    private MapMarkerCollectionAdapter adapter;
    private ExpandableListView expandableListView;
    private LinearLayout emptyLayout;
    private ChimelongParkListEntity parkListEntity;

    private void loadGroups() {
        // The adapter also receives the empty placeholder, so it can change that view's visibility
        // itself.
        adapter = new MapMarkerCollectionAdapter(getActivity(), parkListEntity.getProduct_id(), emptyLayout);
        expandableListView.setAdapter(adapter);

        // Expands every group up front; the group click listener in initMap then stops users from
        // collapsing them.
        for (int i = 0; i < adapter.getGroups().size(); i++) {
            expandableListView.expandGroup(i);
        }

        // With zero groups the placeholder is shown instead of an empty list; otherwise it is
        // hidden.
        if(adapter.getGroupCount()==0){
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.fragment_chimelong_map_collection_list;
    }

    @Override
    public void initViews() {
        expandableListView = (ExpandableListView) rootView.findViewById(ViewIds.expandableListView);
        emptyLayout = (LinearLayout)rootView.findViewById(ViewIds.ll_empty);
    }

    @Override
    public void initData() {
        loadGroups();
    }

    @Override
    public void initMap() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the list's default expand/collapse never
                // runs.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent=new Intent(getActivity(),ChimelongIntelligentMapMarkerDetailActivity.class);
                // The tapped child marker is passed to the detail screen under "entity".
                intent.putExtra("entity",adapter.getChild(groupPosition,childPosition));
                startActivity(intent);
                // False leaves the click unconsumed, so the list's default child-click handling
                // still runs after the detail screen starts.
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Here the park is parsed after super.onCreate. A blank preference leaves parkListEntity
        // null.
        super.onCreate(savedInstanceState);

        String parkListEntityStr = ChimelongApp.preferences.getString("park_list_entity", "");
        if (StringUtils.isNotBlank(parkListEntityStr)) {
            parkListEntity = JsonUtils.parseObject(parkListEntityStr, ChimelongParkListEntity.class);
        }
    }
}
