/*
 * Shows a location on an AMap map and an expandable list of traffic directions, where expanding
 * one group collapses the others. When infoCallback gets a reply with code "0", it parses the
 * location and traffic data. It draws a marker and centres the camera at zoom 18 if both
 * coordinates are present, and it always fills the list. A tap on the location row opens
 * ChimelongNewLocationActivity only once coordinates are known. The map view's lifecycle is driven
 * from the fragment's own onCreateView, onResume, onPause, onSaveInstanceState and onDestroy.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.zenlator.changlong.activity.ChimelongNewLocationActivity;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongCompanyTrafficEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import adapters.GroupListAdapter;

import callbacks.ResponseCallback;

/**
 * Lint's ValidFragment check is suppressed because of the two-argument constructor. The framework
 * re-creates fragments through the no-argument constructor, so type and id are not restored then.
 */
@SuppressLint("ValidFragment")
public class ChimelongTrafficGuideLinesFragment extends BaseFragment {
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    private String address;
    /**
     * Kept as strings from the server reply. They stay null until a successful reply, which the
     * click handler checks before opening the map screen.
     */
    private String latitude;
    private String longitude;
    private TextView addressText;
    private RelativeLayout locationLayout;
    private String id;
    private String type;
    private ExpandableListView trafficList;

    public ChimelongTrafficGuideLinesFragment(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public ChimelongTrafficGuideLinesFragment() {

    }

    /**
     * The marker is drawn once, when the reply code is "0" and it has both latitude and
     * longitude.
     */
    private ResponseCallback infoCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                // Latitude, longitude and address are stored in fields so that onClick can use
                // them later.
                ChimelongCompanyTrafficEntity clEntity = JsonUtils.fromJson(entity.data, ChimelongCompanyTrafficEntity.class);
                latitude = clEntity.getLocation().getLatitude();
                longitude = clEntity.getLocation().getLongitude();
                address = clEntity.getLocation().getAddress();
                if (StringUtils.isNotBlank(latitude) && StringUtils.isNotBlank(longitude)) {
                    showLocationMarker();
                }

                // The traffic list is filled even when the coordinates are blank and no marker is
                // drawn.
                GroupListAdapter trafficListAdapter = new GroupListAdapter(ChimelongTrafficGuideLinesFragment.this.activity, clEntity.getTraffic());
                trafficList.setAdapter(trafficListAdapter);
            }

        }

        @Override
        public void onStart() {
            super.onStart();
            // The dialog blocks the screen until onResponse dismisses it.
            LoadingDialog.showLoading(ChimelongTrafficGuideLinesFragment.this.activity, "请稍候", true, ChimelongTrafficGuideLinesFragment.this);
        }

    };


    /**
     * Setup runs only while aMap is still null, so repeated calls neither fetch the map again nor
     * repeat configureMap.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            configureMap();
        }
    }

    /**
     * Turns off on-screen controls, tilt and rotate gestures, and the building, indoor, label and
     * traffic layers, leaving a plain map.
     */
    private void configureMap() {
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.showBuildings(false);
        aMap.showIndoorMap(false);
        aMap.showMapText(false);
        aMap.setTrafficEnabled(false);
    }


    private void moveCamera(CameraUpdate cameraUpdate) {
        aMap.moveCamera(cameraUpdate);
    }

    private void moveToLocation(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // CameraPosition takes the target, zoom 18, tilt 0 and bearing 0, so the view is flat and
        // north-up.
        CameraUpdate cu1 = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0));
        moveCamera(cu1);
    }

    @Override
    public void initViews() {
        addressText = (TextView) rootView.findViewById(ViewIds.address_text);
        trafficList = (ExpandableListView) rootView.findViewById(ViewIds.traffic_list);
        trafficList.setOnGroupExpandListener(new TrafficGroupCollapseListener(trafficList));
        locationLayout = (RelativeLayout) rootView.findViewById(ViewIds.location_layout);
    }

    @Override
    public void initListeners() {
        locationLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.location_layout) {
            Intent intent = new Intent();
            // With blank coordinates the Intent is built but never started, so the tap does
            // nothing.
            if (!StringUtils.isBlank(latitude) && !StringUtils.isBlank(longitude)) {
                intent.setClass(activity, ChimelongNewLocationActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", address);
                intent.putExtra("productName", "");
                startActivity(intent);
            }
        }
    }

    @Override
    public void initData() {
        prepareData();
    }

    private void prepareData() {
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_traffic_guidelines;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is read right after this returns, so the base class must have set it during
        // super.onCreateView.
        super.onCreateView(inflater, container, savedInstanceState);
        mapView = (MapView) rootView.findViewById(ViewIds.bmapView);
        // AMap's MapView needs onCreate with the saved state before getMap is used in initMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle method below forwards to the MapView, which AMap requires so that the map
        // pauses, resumes, saves and releases with the fragment.
        mapView.onDestroy();
    }

    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Keeps at most one traffic group open by collapsing every other group whenever one expands.
     */
    private class TrafficGroupCollapseListener implements ExpandableListView.OnGroupExpandListener {
        private ExpandableListView listView;

        public TrafficGroupCollapseListener(ExpandableListView listView) {
            this.listView = listView;
        }

        @Override
        public void onGroupExpand(int groupPosition) {
            // Example with 4 groups: when group 2 expands, groups 0, 1 and 3 are collapsed and
            // group 2 stays open.
            int count = listView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < count; i++) {
                if (groupPosition != i) {
                    listView.collapseGroup(i);
                }
            }
        }
    }

    /**
     * The coordinates must parse as doubles; Double.parseDouble throws NumberFormatException
     * otherwise. The caller checks only that they are not blank.
     */
    public void showLocationMarker() {
        LatLng latLong = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        //初始化图标
        TextView view = new TextView(activity);
        view.setText(address + " >");
        view.setTextColor(getResources().getColor(ColorRes.lab_text_color));
        view.setBackgroundResource(DrawableIds.popup);

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLong)
                .zIndex(5.0f)
                .draggable(true)
                .icon(BitmapDescriptorFactory.fromView(view));
        aMap.addMarker(markerOptions);

        //更新地址显示
        if (StringUtils.isNotBlank(address)) {
            addressText.setText(address);
        }

        // Centres the camera on the same point as the marker.
        moveToLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

}
