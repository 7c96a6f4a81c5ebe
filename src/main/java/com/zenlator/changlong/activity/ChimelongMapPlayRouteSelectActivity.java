/*
 * Lets the user pick one option in each group of play-route types for the current park, then opens
 * the route list for that choice. initData asks the server for the groups by the park's product
 * id. The callback turns the JSON into routes and calls renderRoutes, which marks options that
 * match entries saved in the local database and then inflates one section per group, each with a
 * prompt and a grid. Grid taps flip the selected flag on the entities themselves, so routes holds
 * all selection state. submitSelection reads those flags back, starts the list screen and replaces
 * the saved entries with the new choice.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongPlayRouteEntity;
import com.zenlator.changlong.entity.ChimelongPlayRouteTypeEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.RouteTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * 游玩路线推荐
 */
public class ChimelongMapPlayRouteSelectActivity extends BaseTitleColorActivity {

    private Button okButton;
    private LinearLayout rootLayout;

    /**
     * These are the groups from the last successful response, each holding its option entities.
     * The field stays null until then, and submitSelection treats null or empty as nothing to
     * submit.
     */
    private List routes;

    private void submitSelection() {
        if (routes == null || routes.size() == 0)
            return;

        ArrayList result = new ArrayList();
        for (Iterator iterator = routes.iterator(); iterator.hasNext(); ) {
            ChimelongPlayRouteEntity routeEntity = (ChimelongPlayRouteEntity) iterator.next();
            for (Iterator iterator1 = routeEntity.getList().iterator(); iterator1.hasNext(); ) {
                ChimelongPlayRouteTypeEntity routeTypeEntity = (ChimelongPlayRouteTypeEntity) iterator1.next();
                // Every option, chosen or not, is stamped with the current park's product id
                // before the check, so the saved entries carry it.
                routeTypeEntity.setProduct_id(parkEntity.getProduct_id());
                if (routeTypeEntity.isSelected())
                    result.add(routeTypeEntity);
            }

        }
        // The counts must match. Three groups with a choice in only two gives 2 != 3, so the toast
        // is shown instead. The grid tap handler clears a group before selecting, so a match
        // normally means one choice per group.
        if (result.size() == routes.size()) {
            Intent intent = new Intent(this, ChimelongMapPlayRouteListActivity.class);
            // An ArrayList is used so that it goes through the putExtra(String, Serializable)
            // overload.
            intent.putExtra("key", result);
            startActivity(intent);
            // The old saved choices are removed before the new ones are written, so the next
            // renderRoutes restores only this selection.
            DBUtilsHelper.removeAll(ChimelongPlayRouteTypeEntity.class);
            DBUtilsHelper.saveAll(result);
            finish();
        } else
            Toast.makeText(this, "请选择一个类型", Toast.LENGTH_SHORT).show();
    }

    private void renderRoutes() {
        // Earlier choices are restored here: an option is marked selected when a saved entry has
        // the same id and the same key.
        List allRouteTypes = DBUtilsHelper.findAll(ChimelongPlayRouteTypeEntity.class);
        if (allRouteTypes != null && allRouteTypes.size() > 0)
            for (Iterator iterator1 = allRouteTypes.iterator(); iterator1.hasNext(); ) {
                ChimelongPlayRouteTypeEntity routeTypeEntity = (ChimelongPlayRouteTypeEntity) iterator1.next();

                for (Iterator iterator = routes.iterator(); iterator.hasNext(); ) {
                    ChimelongPlayRouteEntity routeEntity = (ChimelongPlayRouteEntity) iterator.next();
                    for (Iterator iterator1_ = routeEntity.getList().iterator(); iterator1_.hasNext(); ) {
                        ChimelongPlayRouteTypeEntity routeTypeEntity_ = (ChimelongPlayRouteTypeEntity) iterator1_.next();
                        if (routeTypeEntity_.getId() == routeTypeEntity.getId() && routeTypeEntity_.getKey().equals(routeTypeEntity.getKey()))
                            routeTypeEntity_.setSelected(true);
                    }

                }

            }

        // This clears the sections left by any earlier render before one section is inflated per
        // group.
        rootLayout.removeAllViews();

        for (Iterator iterator = routes.iterator(); iterator.hasNext(); ) {
            ChimelongPlayRouteEntity routeEntity = (ChimelongPlayRouteEntity) iterator.next();
            View routeSelect = View.inflate(this, ResourceLayouts.item_map_route_select, null);
            TextView promptText = (TextView) routeSelect.findViewById(ViewIds.prompt_text);
            ChimelongGridView gridView = (ChimelongGridView) routeSelect.findViewById(ViewIds.grid_view_play_route);
            // A blank prompt sets its view to GONE, so the grid moves up instead of leaving an
            // empty line.
            if (!StringUtils.isNotBlank(routeEntity.getPrompt_text())) {
                promptText.setVisibility(View.GONE);
            } else {
                promptText.setText(routeEntity.getPrompt_text());
                promptText.setVisibility(View.VISIBLE);
            }

            final RouteTypeAdapter adapter = new RouteTypeAdapter(this, routeEntity.getList());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    // Tapping a selected option deselects it and leaves the group empty. Tapping
                    // any other option clears every option in the group first, so taps never leave
                    // two picks in one group.
                    if (adapter.items.get(i).isSelected()) {
                        adapter.items.get(i).setSelected(false);
                    } else {
                        for (Iterator iterator = adapter.items.iterator(); iterator.hasNext(); ) {
                            ChimelongPlayRouteTypeEntity routeTypeEntity = (ChimelongPlayRouteTypeEntity) iterator.next();
                            routeTypeEntity.setSelected(false);
                        }

                        adapter.items.get(i).setSelected(true);
                    }
                    // Only this group's grid is redrawn, because the flags live in the same
                    // entities that routes holds.
                    adapter.notifyDataSetChanged();
                }
            });

            rootLayout.addView(routeSelect);

        }

    }


    /**
     * onStart shows a loading dialog, and onResponse dismisses it before anything else, so it
     * closes on both success and error codes.
     */
    private ResponseCallback callback = new ResponseCallback(this) {

        @Override
        public void onStart() {
            LoadingDialog.showLoading(ChimelongMapPlayRouteSelectActivity.this, "请稍候", true,
                    ChimelongMapPlayRouteSelectActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity outah) {
            LoadingDialog.dismissCurrent();
            String code = outah.code;
            // Code "0" means success, and data is parsed as an array of groups. Arrays.asList
            // returns a fixed-size list backed by that array, so elements cannot be added to or
            // removed from routes.
            if ("0".equals(code)) {
                ChimelongPlayRouteEntity[] associaionArray =
                        JsonUtils.fromJson(outah.data, ChimelongPlayRouteEntity[].class);

                List associaionList = Arrays.asList(associaionArray);
                routes = associaionList;
                renderRoutes();
            } else
                Toast.makeText(ChimelongMapPlayRouteSelectActivity.this, outah.message, Toast.LENGTH_SHORT)
                        .show();

        }

    };

    @Override
    public void initViews() {
        rootLayout = (LinearLayout) findViewById(ViewIds.ll_root);
        okButton = (Button) findViewById(ViewIds.btn_ok);
        // The button takes the park's background colour string. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        okButton.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        // Only the OK button is handled here; super.onClick gets every click first.
        if (id == ViewIds.btn_ok) {
            submitSelection();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "智慧游园-游玩路线推荐";
        super.onCreate(savedInstanceState);
        // The request is sent after super.onCreate, because renderRoutes runs from the response
        // and needs rootLayout to have been found by initViews by then.
        initData();
    }

    @Override
    public void initData() {
        // The park's product id chooses which groups the server returns, and the result arrives
        // through callback.
        ChimelongApp.dataApi.getWisdomRouteTypes(callback, parkEntity.getProduct_id());
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_map_play_route_layout;
    }

    @Override
    public String getTitleText() {
        return "游玩路线推荐";
    }

    @Override
    public void bindListeners() {
        okButton.setOnClickListener(this);
    }
}
