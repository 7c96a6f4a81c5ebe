/*
 * Shows a map that guides the user on foot to a parked car whose position, note and photo come in
 * the "entity" intent extra. onCreate reads the arrow preference, forwards creation to the MapView
 * and reads the car entity. It then configures the map, which turns on location tracking and route
 * search. The first non-null location fix moves the camera there, stops listening and starts an
 * asynchronous walking route search to the car. onWalkRouteSearched draws the route with start and
 * car markers and shows the minutes and meters, while MapView lifecycle calls are forwarded from
 * the activity's own.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongCarPositionEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.RouteUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.io.File;

import overlay.WalkRouteOverlay;

public class ChimelongNavigationActivity extends BaseTitleColorActivity implements
                                                                       AMap.OnMyLocationChangeListener,
                                                                       AMap.OnCameraChangeListener,
                                                                       RouteSearch.OnRouteSearchListener {

    private MapView               mapView;

    private AMap                  aMap;

    private LatLng                currentLocation;

    private UiSettings            uiSettings;

    private MyLocationStyle       locationStyle;

    private ChimelongCarPositionEntity carPosition;

    /**
     * Preference value: 1 selects the arrow location icon, and any other value selects the plain
     * icon.
     */
    private int                   showArrow;

    private ImageView             locationButton;

    private ImageView             carImage;

    private TextView              timeDistanceText;

    private TextView              noteText;

    private RouteSearch           routeSearch;

    private WalkRouteResult       walkResult;

    /**
     * Set by planWalkRoute from the location fix and the car entity. The marker builders read
     * these points, so they are valid only after a route has been planned.
     */
    private LatLonPoint           startPoint;

    private LatLonPoint           endPoint;

    final String                  tileUrl = "http://a.tile.openstreetmap.org/%d/%d/%d.png";

    /**
     * Inflates a marker layout with the car drawable and places it at endPoint, so it must run
     * after planWalkRoute has set that point.
     */
    private MarkerOptions buildCarMarker() {

        View markerView = View.inflate(this, ResourceLayouts.map_marker_car_view, null);
        ImageView carButton = markerView.findViewById(ViewIds.img);
        carButton.setBackgroundResource(DrawableIds.ic_car_position);

        MarkerOptions carOptions = new MarkerOptions();
        carOptions.icon(BitmapDescriptorFactory.fromView(markerView));
        carOptions.position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
        return carOptions;
    }

    private MarkerOptions buildStartMarker() {
        View markerView = View.inflate(this, ResourceLayouts.map_marker_view, null);
        markerView.setBackgroundResource(DrawableIds.amap_start);

        MarkerOptions startOptions = new MarkerOptions();
        startOptions.icon(BitmapDescriptorFactory.fromView(markerView));
        startOptions.position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));

        return null;
    }

    /**
     * The null check makes map setup run only once even if this is called again. It needs
     * mapView.onCreate to have run first.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            configureMap();
        }
    }

    /**
     * Turns off the built-in controls and the tilt and rotate gestures, limits zoom to 13 through
     * 19, and registers this activity for location, camera and route callbacks. The accuracy
     * circle is hidden by making its stroke and fill transparent, and location updates are
     * requested every 10000 ms. The route search is created here, so planWalkRoute must not run
     * before this.
     */
    private void configureMap() {
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMinZoomLevel(13);
        aMap.setMaxZoomLevel(19);
        uiSettings.setLogoPosition(0);

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        if (showArrow == 1) {
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(DrawableIds.mylocations_icon_arr));
        } else {
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(DrawableIds.mylocations_icon));
        }
        locationStyle.interval(10000);
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);

        aMap.showBuildings(true); // 设置是否显示默认的3D建筑
        aMap.showIndoorMap(true); // 设置是否显示默认的室内地图
        aMap.showMapText(true); // 设置是否显示底图文字
        aMap.setTrafficEnabled(false); // 是否开启交通路况图层

        aMap.setMyLocationStyle(locationStyle);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(this);

        aMap.setMyLocationEnabled(true);// 设置开启定位
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void initViews() {
        mapView = (MapView) findViewById(ViewIds.map);
        locationButton = findViewById(ViewIds.iv_location);
        carImage = (ImageView) findViewById(ViewIds.image_view);
        noteText = (TextView) findViewById(ViewIds.tv_note);
        timeDistanceText = (TextView) findViewById(ViewIds.tv_time_distance);
    }

    @Override
    public void bindListeners() {
        locationButton.setOnClickListener(this);
        carImage.setOnClickListener(this);
    }

    /**
     * Does nothing without a location fix. Otherwise it sets the start from the current location
     * and the end from the car entity, then starts an asynchronous search. The loading dialog
     * shown here is closed in onWalkRouteSearched.
     */
    public void planWalkRoute() {
        LatLng mStartPoint;
        if (currentLocation == null) {
            return;
        }
        mStartPoint = currentLocation;
        startPoint = new LatLonPoint(mStartPoint.latitude, mStartPoint.longitude);
        endPoint = new LatLonPoint(carPosition.getLatitude(), carPosition.getLongitude());

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);

        routeSearch.calculateWalkRouteAsyn(query);
        LoadingDialog.showLoading(this, "路径规划中...", false, null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        // The location button recenters the map with animation on the last fix; before any fix it
        // does nothing.
        if (id == ViewIds.iv_location) {
            if (currentLocation != null) {
                LatLng myLocationLatlng = new LatLng(currentLocation.latitude, currentLocation.longitude);
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(myLocationLatlng));
            }
        } else if (id == ViewIds.image_view) {
            // The photo opens full size only when the car entity has a non-blank image path.
            if (StringUtils.isBlank(carPosition.getImagePath())) {
                return;
            }
            Intent intent = new Intent(this, ChimelongLookBigImageActivity.class);
            intent.putExtra("imagePath", carPosition.getImagePath());
            startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initMap because configureMap chooses the location icon from it.
        showArrow = ChimelongApp.preferences.getInt("show_location_arrow", 0);

        // MapView must receive onCreate before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        // carPosition is used below without a null check, so the "entity" extra must be present.
        carPosition = (ChimelongCarPositionEntity) getIntent().getSerializableExtra("entity");
        initMap();

        String imagePath = carPosition.getImagePath();

        if (StringUtils.isNotBlank(imagePath)) {
            // The image path is a local file, turned into a file URI for Glide.
            GlideImageLoader.loadScaled(context, Uri.fromFile(new File(imagePath)).toString(), carImage);
        }
        noteText.setText(carPosition.getNote());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only the first fix is used: the listener is removed after the camera moves, so route
        // planning runs once. A null location is only logged and the listener stays, so the next
        // fix is used instead.
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng myLocationLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocationLatlng));
            aMap.setOnMyLocationChangeListener(null);
            planWalkRoute();
        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * Pauses map rendering along with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，重新绘制加载地图
        mapView.onResume();
    }

    /**
     * Forwarded so the map view saves its own state together with the activity's.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        LoadingDialog.dismissCurrent();
        // CODE_AMAP_OVER_DIRECTION_RANGE means the walk distance was too
        // long. Other codes are ignored.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                // Clears earlier drawings before the new route overlay is added.
                aMap.clear();

                // An empty path list leaves the map cleared and the time and distance text
                // unchanged.
                if (result.getPaths().size() > 0) {
                    walkResult = result;
                    // Only the first path is drawn and measured.
                    WalkPath walkPath = result.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            walkResult.getStartPos(),
                            walkResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap(buildStartMarker(),buildCarMarker());
                    walkRouteOverlay.setNodeIconVisibility(false);

                    int distance = (int) walkPath.getDistance();
                    int duration = (int) walkPath.getDuration();
                    RouteUtils.formatDuration(duration);
                    RouteUtils.formatDistance(distance);

                    // Duration is in seconds and distance in meters, and the int casts truncate.
                    // For example, 754 seconds and 980.6 meters display as 12 minutes and 980
                    // meters.
                    int restDurationTime = (int) (result.getPaths().get(0).getDuration() / 60);
                    int restDistanceTime = (int) result.getPaths().get(0).getDistance();

                    timeDistanceText.setText(restDurationTime + "分钟" + "  " + restDistanceTime + "米");
                } else if (result.getPaths() == null) {
                    Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG).show();
                }


            } else {
                Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG).show();
            }
        } else if (errorCode == AMapException.CODE_AMAP_OVER_DIRECTION_RANGE) {
            Toast.makeText(this, "步行算路起点、终点距离过长导致算路失败。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_navigation;
    }

    @Override
    public String getTitleText() {
        return "停车定位";
    }
}
