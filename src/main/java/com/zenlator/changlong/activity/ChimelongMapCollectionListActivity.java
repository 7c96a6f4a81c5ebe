/*
 * Shows the saved map markers as an expandable list, with every group expanded and groups unable
 * to collapse, or an empty view when there are none. The list is rebuilt in onCreate and again on
 * every onResume by creating a new MapMarkerCollectionAdapter. Tapping a child opens the marker
 * detail screen with that entry, and the right header image opens the marker-map view of the
 * favourites.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapter.MapMarkerCollectionAdapter;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

public class ChimelongMapCollectionListActivity extends BaseTitleColorActivity {
    private ExpandableListView expandableListView;
    private MapMarkerCollectionAdapter collectionAdapter;
    private LinearLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "智慧游园-收藏列表";
        super.onCreate(savedInstanceState);
        // onResume always follows onCreate, so on first start the list is built twice.
        loadCollection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCollection();
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_map_marker_collection_list;
    }

    @Override
    public void initViews() {
        expandableListView = (ExpandableListView) findViewById(ViewIds.expandableListView);
        emptyView = (LinearLayout) findViewById(ViewIds.ll_empty);
        // logoImage is an inherited field, reused here as the right header image.
        logoImage = (ImageView) findViewById(ViewIds.right_image);
        logoImage.setVisibility(View.VISIBLE);
        logoImage.setImageResource(DrawableIds.ic_collection_location);
    }

    @Override
    public String getTitleText() {
        return "收藏";
    }

    @Override
    public void bindListeners() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group click, so groups stay expanded and cannot be
                // collapsed.
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Intent intent = new Intent(ChimelongMapCollectionListActivity.this, ChimelongIntelligentMapMarkerDetailActivity.class);
                // The child entry at the tapped group and child position goes to the detail screen
                // under the "entity" key.
                intent.putExtra("entity", collectionAdapter.getChild(groupPosition, childPosition));
                startActivity(intent);
                return false;
            }
        });
        logoImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if(id == ViewIds.right_image) {
            startActivity(new Intent(ChimelongMapCollectionListActivity.this, ChimelongMapCollectionMarkerActivity.class));
        }
    }

    private void loadCollection() {
        // Builds a new adapter on every call; emptyView is handed to it as well as being toggled
        // below.
        collectionAdapter = new MapMarkerCollectionAdapter(this, "100004", emptyView);
        expandableListView.setAdapter(collectionAdapter);

        // Groups can only be expanded once the adapter is set, and every group is expanded.
        for (int i = 0; i < collectionAdapter.getGroups().size(); i++) {
            expandableListView.expandGroup(i);
        }

        // The empty view follows the group count, e.g. 0 groups show it and 2 groups hide it.
        if (collectionAdapter.getGroupCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
