/*
 * Shows one park point on an AMap map and, once the first location fix arrives, either plans a
 * walking route to it or just marks it. onCreate binds the map, reads the point from the
 * "position" extra and the park bounds from preferences, and then setupMap adds tiles, style and
 * listeners and centres the camera on the point. On the first onMyLocationChange, a fix inside the
 * bounds calls searchRoute, whose async result lands in onWalkRouteSearched and draws the path;
 * any other case calls showPositionMarker. The locationHandled flag makes later fixes do nothing,
 * and onCameraChangeFinish keeps the view inside the bounds.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlayOptions;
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
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.MapTileProvider;
import com.zenlator.changlong.utils.RouteUtils;

import overlay.WalkRouteOverlay;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 地理位置页面
 */
public class ChimelongOnePositionActivity extends BaseTitleColorActivity
        implements AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener {

    private MapView mapView;

    private UiSettings uiSettings;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    private ChimelongMapMarkerEntity marker;

    /**
     * Corners of the park rectangle, read from preferences; used both for the inside test on the
     * first fix and to limit panning.
     */
    private LatLng southWestBound, northEastBound;
    /**
     * Map point of the shown marker; it is the first camera target and the point the camera is
     * pulled back to.
     */
    public LatLng center;

    private SelectableRoundedImageView markerImage;
    private TextView nameText, areaText, timeText, navInfoText;

    private RouteSearch routeSearch;

    /**
     * Travel-type code that searchRoute compares against; only this value starts a walking query.
     */
    private final int walkMode = 3;
    private WalkRouteResult walkRouteResult;
    /**
     * Set from the first location fix inside the park; searchRoute refuses to run while it is
     * null.
     */
    private LatLonPoint startPoint;
    /**
     * Holds the same coordinates as center, used as the route end.
     */
    private LatLonPoint endPoint;

    private LayoutInflater inflater;
    /**
     * Copy of the "isInside" preference, used only to decide whether the queue time is shown; the
     * location test uses the bounds instead.
     */
    private boolean isInside;
    /**
     * Set just before an automatic pull-back so that the camera callback triggered by that
     * animation is ignored.
     */
    private boolean recentering;

    /**
     * Format with three %d slots, filled in order with tile x, y and zoom.
     */
    private String tileUrlFormat = "http://203.0.113.4/api/v1/tile!GetScenicTile.action?x=%d&y=%d&z=%d&hid=10072";
    /**
     * One provider instance shared by the overlay added in setupMap and the one added again in
     * showPositionMarker.
     */
    private MapTileProvider tileProvider = new MapTileProvider(256, 256);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        title = "智慧游园-详情地理位置";
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initViews, so the base onCreate has to have bound the views
        // by this point; the MapView lifecycle is forwarded here and in onResume, onPause,
        // onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The "position" extra must be present; every later step reads its latitude and longitude
        // strings.
        marker = (ChimelongMapMarkerEntity) getIntent().getSerializableExtra("position");

        isInside = ChimelongApp.preferences.getBoolean("isInside", false);
        // The four bound keys must hold decimal strings before this page opens, or
        // Double.parseDouble throws and the activity fails to start.
        southWestBound = new LatLng(
                Double.parseDouble(ChimelongApp.preferences.getString("southwest_latitude", "")),
                Double.parseDouble(ChimelongApp.preferences.getString("southwest_longitude", ""))
        );
        northEastBound = new LatLng(
                Double.parseDouble(ChimelongApp.preferences.getString("northeast_latitude", "")),
                Double.parseDouble(ChimelongApp.preferences.getString("northeast_longitude", ""))
        );

        center = new LatLng(Double.parseDouble(marker.getLatitude()), Double.parseDouble(marker.getLongitude()));
        endPoint = new LatLonPoint(Double.parseDouble(marker.getLatitude()), Double.parseDouble(marker.getLongitude()));

        // Order matters: initMap calls setupMap, which needs center for the first camera move and
        // creates routeSearch before any location callback can reach searchRoute.
        initMap();
        bindPositionInfo();
        // The dialog stays up until showPositionMarker or onWalkRouteSearched dismisses it.
        LoadingDialog.showLoading(this, "路径规划中...", true, this);
    }

    private MarkerOptions createPositionMarker() {
        View view = inflater.inflate(ResourceLayouts.map_marker_view, null, false);
        ImageView img = (ImageView) view.findViewById(ViewIds.img);
        // The icon comes from the drawable named after the point's icon flag; for example, flag
        // "3" looks up "map_3_default".
        img.setBackgroundResource(getDrawableIdByName("map_" + marker.getIcon_flag() + "_default"));

        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))
                .position(new LatLng(Double.parseDouble(marker.getLatitude()), Double.parseDouble(marker.getLongitude())));
        return markerOption;
    }

    private MarkerOptions createStartMarker() {
        View view = inflater.inflate(ResourceLayouts.map_marker_view, null, false);
        // Uses startPoint, so it is only valid after routeFromLocation has set it; it is called
        // only from onWalkRouteSearched.
        view.setBackgroundResource(DrawableIds.amap_start);

        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))
                .position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        return markerOption;
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            setupMap();
        }
    }

    private void routeFromLocation(double lat, double lon) {
        // The fix is marked as handled before searching, so later fixes are ignored even while the
        // async query is pending.
        locationHandled = true;
        startPoint = new LatLonPoint(lat, lon);
        searchRoute(walkMode, 0);
    }

    private boolean isInsideScenicArea(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        // The check is a rectangle test on the two corners. With south-west (22.0, 113.0) and
        // north-east (22.1, 113.1), the point (22.05, 113.05) is inside and (22.2, 113.05) is not.
        LatLngBounds bounds = new LatLngBounds(southWestBound, northEastBound);
        return bounds.contains(latLng);
    }

    private void showPositionMarker() {
        // This fallback runs whenever the fix is missing, failed or outside the park, and no route
        // is searched.
        LoadingDialog.dismissCurrent();
        locationHandled = true;
        // After the map is cleared, the point marker and the tile overlay are both added again
        // below.
        aMap.clear();

        MarkerOptions marker1 = createPositionMarker();
        aMap.addMarker(marker1);

        TileOverlayOptions options = new TileOverlayOptions();
        // The overlay settings match setupMap: memory cache on, disk cache off.
        options.tileProvider(tileProvider)
                .diskCacheEnabled(false)
                .diskCacheDir("/storage/emulated/0/amap/cache")
                .diskCacheSize(100000)
                .memoryCacheEnabled(true)
                .memCacheSize(100000);
        aMap.addTileOverlay(options);
    }


    /**
     * 设置自定义样式
     *
     * @param context 上下文
     */
    private void applyCustomMapStyle(Context context) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String str = null;

        try {
            // AMap loads a custom style from a file path, so the bundled asset is copied into the
            // app files directory first and then referenced by that path.
            inputStream = context.getAssets().open("style_json.json");
            // The whole asset is read in one call into a buffer sized by available().
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            str = context.getFilesDir().getAbsolutePath();
            File file = new File(str + "/style_json.json");
            // Any previous copy is deleted and recreated so that the file holds exactly the
            // current asset bytes.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(b);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        // Runs after the finally block whether or not the copy succeeded; map text, buildings and
        // indoor maps are then switched off.
        aMap.setCustomMapStylePath(str
                + "/style_json.json");
        aMap.setMapCustomEnable(true);
        aMap.showMapText(false);
        aMap.showBuildings(false);
        aMap.showIndoorMap(false);
    }

    /**
     * 设置参数
     */
    private void setupMap() {
        TileOverlayOptions options = new TileOverlayOptions();
        options.tileProvider(tileProvider)
                .diskCacheEnabled(false)
                .diskCacheDir("/storage/emulated/0/amap/cache")
                .diskCacheSize(100000)
                .memoryCacheEnabled(true)
                .memCacheSize(100000);
        aMap.addTileOverlay(options);

        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // Zoom is limited to levels 15 to 19, and the starting zoom of 17 below lies in that
        // range.
        aMap.setMinZoomLevel(15);
        aMap.setMaxZoomLevel(19);

        applyCustomMapStyle(this);

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(DrawableIds.mylocations_icon));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // This runs after applyCustomMapStyle turned buildings off, so buildings end up shown.
        aMap.showBuildings(true);
        aMap.showIndoorMap(false);
        aMap.setTrafficEnabled(false);
        aMap.setMyLocationStyle(myLocationStyle);
        // The location and camera callbacks are registered before location is enabled, so the
        // first fix reaches onMyLocationChange.
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setMyLocationEnabled(true);
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // The camera starts on the point itself at zoom 17 with no tilt or bearing, animated
        // through moveCamera.
        moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(center, 17, 0, 0)));
    }

    private void bindPositionInfo() {
        // context is an inherited field.
        GlideImageLoader.loadScaled(context, marker.getImg_url(), markerImage);
        nameText.setText(marker.getName());

        String areaStr = marker.getArea();
        areaText.setText(areaStr);

        int is_quene = marker.getIs_quene();
        // The wait time appears only for queued points (is_quene 1) when the stored isInside flag
        // is true; otherwise timeText keeps its layout text. For example, is_quene 1 with
        // quene_time 20 gives "等待20分钟".
        if(1 == is_quene && isInside){
            String timeStr = "等待" + marker.getQuene_time() + "分钟";
            timeText.setText(timeStr);
        }
    }

    @Override
    public void initViews() {
        mapView = (MapView) findViewById(ViewIds.map);
        markerImage = (SelectableRoundedImageView) findViewById(ViewIds.marker_info_img);
        nameText = (TextView) findViewById(ViewIds.name);
        areaText = (TextView) findViewById(ViewIds.area);
        timeText = (TextView) findViewById(ViewIds.time);
        navInfoText = (TextView) findViewById(ViewIds.nav_info);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_map_one_position_activity;
    }

    @Override
    public String getTitleText() {
        return "地理位置";
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Starts false and is set by routeFromLocation or showPositionMarker, so only the first
     * location callback acts.
     */
    boolean locationHandled = false;

    @Override
    public void onMyLocationChange(Location location) {
        if (locationHandled) return;
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: "
                    + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle
                        .getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle
                        .getInt("locationType");
                double lat = location.getLatitude(), lon = location.getLongitude();
                // errorCode 0 counts as a successful fix; any other code falls back to the marker.
                if(errorCode == 0){
                    // A successful fix inside the bounds routes from the user's position; a fix
                    // outside shows only the marker.
                    boolean isInside = isInsideScenicArea(lat, lon);
                    Log.e("是否在园区内", isInside + "");
                    if(isInside){
                        // 在景区内
                        routeFromLocation(lat, lon);
                    } else {
                        // 在景区外
                        showPositionMarker();
                    }

                } else {
                    showPositionMarker();
                }

                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: "
                        + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
                showPositionMarker();
            }

        } else {
            Log.e("amap", "定位失败");
            showPositionMarker();
        }

    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Skips exactly one finish callback, the one caused by the pull-back below, so the
        // correction cannot retrigger itself in a loop.
        if (recentering) {
            recentering = false;
            return;
        }
        float zoom = position.zoom;
        // The check covers the whole visible rectangle, not just its centre: when any edge of the
        // view crosses the park bounds, the camera animates back to center at the current zoom.
        LatLngBounds visibleBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        // 可见区域超出园区范围时拉回中心点
        if (!new LatLngBounds(southWestBound, northEastBound).contains(visibleBounds)) {
            recentering = true;
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(center, zoom, 0, 0)));
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult,
                                     int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult,
                                    int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // The dialog is dismissed first so that it closes on every outcome.
        LoadingDialog.dismissCurrent();
        // CODE_AMAP_OVER_DIRECTION_RANGE means the start and end points are too
        // far apart for a walking route. Other codes give no message.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first returned path is drawn; an empty path list shows nothing and
                    // no message.
                    walkRouteResult = result;
                    WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    // Custom markers replace the overlay's default start and end icons, and the
                    // end icon matches the point marker.
                    walkRouteOverlay.addToMap(createStartMarker(), createPositionMarker());
                    walkRouteOverlay.zoomToSpan();
                    walkRouteOverlay.setNodeIconVisibility(false);
                    // Distance and duration are truncated to int before formatting; for example,
                    // 812.6 becomes 812.
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = RouteUtils.formatDuration(dur) + "   "
                            + RouteUtils.formatDistance(dis);
                    navInfoText.setText(des);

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

    /**
     * busMode is passed on as the walk query's mode argument, and any walkType other than walkMode
     * sends no query.
     */
    public void searchRoute(int walkType, int busMode) {
        // Without a start point no query is made, and the toast asks the user to retry.
        if (startPoint == null) {
            Toast.makeText(this, "定位中，稍后再试...", Toast.LENGTH_LONG).show();
            return;
        }
        if (endPoint == null) {
            Toast.makeText(this, "终点未设置", Toast.LENGTH_LONG).show();
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (walkType == walkMode) {
            final RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                    fromAndTo, busMode);
            // The search is asynchronous, and its result arrives in onWalkRouteSearched.
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    private void moveCamera(CameraUpdate update) {
        // Every camera move animates over 500 ms with no completion callback.
        aMap.animateCamera(update, 500, null);
    }

    public int getDrawableIdByName(String drawableName) {
        // Looks up a drawable by name in this app's package and returns 0 when no such drawable
        // exists.
        int resId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
        return resId;
    }
}
