/*
 * Shows an AMap map centred on the device's first location fix, and draws a path from
 * server-supplied coordinate strings as a textured polyline. onCreate runs base setup, then
 * forwards creation to the MapView and configures the map once. responseCallback parses the
 * position strings, builds PolylineOptions and adds the line to the map. The location listener
 * recentres the camera on the first fix and then unregisters itself, and finished camera moves log
 * the new centre. Each lifecycle callback forwards to the MapView, which the AMap SDK requires for
 * it to run correctly.
 */
package com.zenlator.changlong.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.CLPositionsWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ScreenUtil;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class CLPolylineActivity extends BaseTitleColorActivity implements AMap.OnMyLocationChangeListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Holds the position from the first location fix, since the listener is removed after it.
     */
    private LatLng currentLocation;
    /**
     * Last map centre reported when a camera move finishes.
     */
    private LatLng cameraTarget;

    private MyLocationStyle locationStyle;


    private ResponseCallback responseCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String code = responseEntity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                CLPositionsWapper whapper = JsonUtils.fromJson(responseEntity.data, CLPositionsWapper.class);
                // Each entry is a "longitude,latitude" string, turned into map points by
                // buildPolylineOptions.
                List<String> path_positions = whapper.getPath().getPath_positions();
                PolylineOptions polylineOptions = buildPolylineOptions(path_positions);
                drawPolyline(polylineOptions);
            } else {
                Toast.makeText(CLPolylineActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
                LoadingDialog.dismissCurrent();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLPolylineActivity.this, "请稍候", true, CLPolylineActivity.this);

        }
    };
    /**
     * A single texture is registered at index 0, and the one index entry applies it to the line.
     */
    private void drawPolyline(PolylineOptions polylineOptions) {
        List<BitmapDescriptor> textureList = new ArrayList<>();
        textureList.add(BitmapDescriptorFactory.fromResource(DrawableIds.map_alr_night));
        List<Integer> texturePosition = new ArrayList<>();
        texturePosition.add(0);
        // The line width is 10 dp converted to pixels for the current screen density.
        polylineOptions.width(ScreenUtil.dpToPx(this,10));
        polylineOptions.setCustomTextureList(textureList);
        polylineOptions.setCustomTextureIndex(texturePosition);
        aMap.addPolyline(polylineOptions);
    }

    /**
     * Splits each string on commas, with longitude first and latitude second. For example,
     * "113.3,23.1" becomes LatLng(23.1, 113.3). Fields after the second are ignored; a string with
     * no comma or a non-numeric part throws.
     */
    private PolylineOptions buildPolylineOptions(List<String> path_positions) {
        PolylineOptions polylineOptions = new PolylineOptions();
        for (String path_position : path_positions) {
            String[] split = path_position.split(",");
            double lat = Double.parseDouble(split[1]);
            double lon = Double.parseDouble(split[0]);
            LatLng latLng = new LatLng(lat, lon);
            polylineOptions.add(latLng);
        }
        return polylineOptions;
    }

    @Override
    public void initViews() {
        mapView = findViewById(ViewIds.map);
        logoImage = findViewById(ViewIds.right_image);
    }

    private void initMap() {
        // Guarded on aMap, so the map is fetched and configured only once even if this is called
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            configureMap();
        }
    }

    private void configureMap() {
        // Hides all built-in controls and disables tilt and rotate gestures.
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // Caps zooming in at level 19.
        aMap.setMaxZoomLevel(19);
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(DrawableIds.mylocations_icon));
        // The location update interval is in milliseconds, so this is 10 seconds.
        locationStyle.interval(10*1000);
        // Transparent stroke and fill hide the accuracy circle around the location icon.
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.showBuildings(true);
        aMap.showIndoorMap(true);
        aMap.showMapText(true);
        aMap.setTrafficEnabled(false);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(this);
        // Location display is turned on last, after the style and listeners are in place, so the
        // first fix reaches onMyLocationChange.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_polyline_layout;
    }

    @Override
    public String getTitleText() {
        return "停车定位";
    }


    @Override
    public void bindListeners() {
        logoImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base setup can pick it up.
        title = "测试绘制轨迹";
        super.onCreate(savedInstanceState);
        // mapView must already be set by super.onCreate's setup, and must get onCreate before the
        // map is fetched in initMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        initLocation();
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            // Kept in a field because the listener is detached below.
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            //当前定位点逆地理编码查询
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            //初始化我的定位点为当前定位点
            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            //移动到地图中心点为我的定位点
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
            // Detaching after the first fix means the camera recentres only once; later fixes
            // still move the location icon but no longer reach this method.
            aMap.setOnMyLocationChangeListener(null);
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                // The extras carry the SDK's error code, error text and location type, which are
                // only logged here.
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型
                int locationType = bundle.getInt("locationType");
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Records the centre each time a pan or zoom settles.
        cameraTarget = cameraPosition.target;
        Log.e("CarPosition", "中心点的经纬度" + cameraTarget.longitude + "------" + cameraTarget.latitude);
        LatLonPoint latLonPoint = new LatLonPoint(cameraTarget.latitude, cameraTarget.longitude);
        //地图中心点逆地理编码查询
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is forwarded after the activity's own call, keeping the MapView in
        // step with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initLocation() {
    }
}
