/*
 * Builds the "mine" page of the park map, a menu of rows leading to play routes, show reminders,
 * saved favourites, car position, feedback and messages. onCreate reads the current park from the
 * JSON saved in preferences under "park_list_entity", and initViews, onClick and onResume all read
 * that parsed entity. Click handling branches on view id. Most branches record a tracking label
 * with the park name, and the reminder and message entries send users who are not logged in to the
 * login screen. Each onResume sets the car row's label from whether a car position is stored.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongCarPositionActivity;
import com.zenlator.changlong.activity.ChimelongFeedbackActivity;
import com.zenlator.changlong.activity.ChimelongMapCollectionFragmentActivity;
import com.zenlator.changlong.activity.ChimelongMapMessageListActivity;
import com.zenlator.changlong.activity.ChimelongMapPlayRouteListActivity;
import com.zenlator.changlong.activity.ChimelongMapPlayRouteSelectActivity;
import com.zenlator.changlong.activity.ChimelongShowRemindListActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongCarPositionEntity;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.entity.ChimelongPlayRouteTypeEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.io.Serializable;
import java.util.List;

/**
 * 地图-我的Pager界面
 */

public class ChimelongIntelligentMapMoreFragment extends BaseAnalyticsFragment {

    /**
     * Public and not final, so any code can reassign it.
     */
    public static String TAG = "ChimelongIntelligentMapMoreFragment";

    private ImageView msgImage;
    private RelativeLayout routeLayout;
    private RelativeLayout remindLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout carPositionLayout;
    private LinearLayout feedbackLayout;
    private RelativeLayout timeHead;

    /**
     * Current park, parsed in onCreate. initViews, onClick and onResume read it without a null
     * check before dereferencing.
     */
    private ChimelongParkListEntity parkListEntity;

    /**
     * Label of the car position row, switched in onResume between saving a spot and returning to
     * it.
     */
    private TextView stopCarText;

    @Override
    public void initViews() {

        msgImage = (ImageView) rootView.findViewById(ViewIds.msg_image);
        routeLayout = (RelativeLayout) rootView.findViewById(ViewIds.map_route_layout);
        remindLayout = (RelativeLayout) rootView.findViewById(ViewIds.map_remind_layout);
        collectionLayout = (RelativeLayout) rootView.findViewById(ViewIds.map_colleaction_layout);
        carPositionLayout = (RelativeLayout) rootView.findViewById(ViewIds.map_car_position_layout);
        feedbackLayout = (LinearLayout) rootView.findViewById(ViewIds.map_feedback_layout);
        timeHead = (RelativeLayout) rootView.findViewById(ViewIds.time_head);
        // Color.parseColor accepts strings such as "#FF8800" and throws IllegalArgumentException
        // for a null or unrecognised value.
        timeHead.setBackgroundColor(Color.parseColor(parkListEntity.getBg_color()));

        stopCarText = (TextView) rootView.findViewById(ViewIds.stop_car_text);

        // The feedback row is shown only when the park has a non-blank feedback URL, because the
        // feedback branch of onClick passes that URL as "redirect_url".
        if (StringUtils.isNotBlank(parkListEntity.getFeedback_url())) {
            this.feedbackLayout.setVisibility(View.VISIBLE);
        } else {
            this.feedbackLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // One shared listener for every row; onClick tells them apart by view id.
        routeLayout.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        carPositionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        msgImage.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_intelligent_map_more_layout;
    }

    @Override
    public String getHeadTitle() {
        return  "我的";
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the id chain below handles it.
        super.onClick(v);

        int id = v.getId();

        if (id == ViewIds.map_route_layout) {
            // For route type 1, the route types stored locally for this park's product_id are
            // loaded. No stored rows opens the route selection screen. Otherwise the rows go to
            // the route list screen under "key". Any other route type opens the list screen with
            // no extra.
            if (1 == parkListEntity.getRoute_type()) {
                List<ChimelongPlayRouteTypeEntity> routeList = DBUtilsHelper
                        .findAll(Selector.from(ChimelongPlayRouteTypeEntity.class)
                                .where("product_id", "=", parkListEntity.getProduct_id()));
                if (null == routeList || routeList.size() == 0) {
                    startActivity(new Intent(activity, ChimelongMapPlayRouteSelectActivity.class));
                } else {
                    Intent intent = new Intent(activity, ChimelongMapPlayRouteListActivity.class);
                    intent.putExtra("key", (Serializable) routeList);
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(activity, ChimelongMapPlayRouteListActivity.class));

            }
            // The label is built as "游园-" + park name + "^我的%" + entry name. For a park named
            // "Park A" it becomes "游园-Park A^我的%游玩路线". It is skipped when the park or its name is
            // null.
            if (parkListEntity != null && parkListEntity.getProduct_name() != null) {
                TrackUtils.showToastMessage("游园-" + parkListEntity.getProduct_name() + "^我的%游玩路线");
            }
        } else if (id == ViewIds.map_remind_layout) {
            // Reminders need a local user; without one the login screen opens instead and nothing
            // is tracked.
            if (ChimelongApp.hasLocalUser) {
                Intent intent1 = new Intent(getActivity(), ChimelongShowRemindListActivity.class);
                getActivity().startActivity(intent1);
            } else {
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (id == ViewIds.map_colleaction_layout) {
            startActivity(new Intent(activity, ChimelongMapCollectionFragmentActivity.class));
            if (parkListEntity != null && parkListEntity.getProduct_name() != null) {
                TrackUtils.showToastMessage("游园-" + parkListEntity.getProduct_name() + "^我的%收藏");
            }
        } else if (id == ViewIds.map_car_position_layout) {
            startActivity(new Intent(getActivity(), ChimelongCarPositionActivity.class));
            if (parkListEntity != null && parkListEntity.getProduct_name() != null) {
                TrackUtils.showToastMessage("游园-" + parkListEntity.getProduct_name() + "^我的%停车定位");
            }
        } else if (id == ViewIds.msg_image) {
            if (ChimelongApp.hasLocalUser) {
                Intent intent1 = new Intent(getActivity(), ChimelongMapMessageListActivity.class);
                // The messages screen receives the park's product_type and product_id so it can
                // scope its list to this park.
                intent1.putExtra("product_type", parkListEntity.getProduct_type());
                intent1.putExtra("product_id", parkListEntity.getProduct_id());
                getActivity().startActivity(intent1);
            } else {
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (id == ViewIds.map_feedback_layout) {
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongFeedbackActivity.class);
            intent.putExtra("redirect_url", parkListEntity.getFeedback_url());
            // The title is fixed text, while the page to load comes from the park's feedback URL.
            intent.putExtra("title", "意见反馈");
            startActivity(intent);
            if (parkListEntity != null && parkListEntity.getProduct_name() != null) {
                TrackUtils.showToastMessage("游园-" + parkListEntity.getProduct_name() + "^我的%意见反馈");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tag and parkListEntity are assigned before super.onCreate, so they are already set when
        // the base class's onCreate runs. A blank or missing preference leaves parkListEntity
        // null.
        tag = "智慧游园-我的";
        String parkListEntityStr = ChimelongApp.preferences.getString("park_list_entity", "");
        if (StringUtils.isNotBlank(parkListEntityStr)) {
            parkListEntity = JsonUtils.parseObject(parkListEntityStr, ChimelongParkListEntity.class);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a position saved or cleared on the car position screen shows
        // up when the user comes back. Any stored row switches the label to "返回停车位置".
        ChimelongCarPositionEntity chimelongCarPositionEntity = DBUtilsHelper.getEntityFirst(ChimelongCarPositionEntity.class);
        if (chimelongCarPositionEntity != null){
            stopCarText.setText("返回停车位置");
        }else {
            stopCarText.setText("停车定位");
        }
    }
}
