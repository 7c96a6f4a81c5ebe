/*
 * Shows a park's interactive map with clustered position markers, a tab bar of position types, an
 * optional strip of second-level types, a slide-in list, keyword search and a filter screen. The
 * first location callback sends the product request. The first successful response fixes the park
 * bounds and centre, saves them to preferences, and builds the tabs, the list adapter and the
 * markers. It then starts a thread that asks again every five minutes while the fragment is
 * resumed, and later responses only redraw the selected type. Each redraw destroys the old
 * markers, clusters the chosen positions, adds new markers and hands the list to the info-window
 * adapter; camera moves past the park bounds are pulled back to the centre.
 */
package com.zenlator.changlong.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlayOptions;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongFilterMarkerActivity;
import com.zenlator.changlong.activity.ChimelongIntelligentMapMarkerDetailActivity;
import com.zenlator.changlong.activity.ChimelongMapPlayRouteListActivity;
import com.zenlator.changlong.activity.ChimelongMapPlayRouteSelectActivity;
import com.zenlator.changlong.activity.ChimelongPositionSelectListActivity;
import com.zenlator.changlong.activity.dialog.MapMarkerListDialog;
import com.zenlator.changlong.appwidget.TopScrollView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLPositionSearchWrapper;
import com.zenlator.changlong.entity.ChimelongMapLocalOptionsResEntity;
import com.zenlator.changlong.entity.ChimelongMapMakerTypeEntity;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.entity.ChimelongMapOptionsChildEntity;
import com.zenlator.changlong.entity.ChimelongMapOptionsDatasEntity;
import com.zenlator.changlong.entity.ChimelongMapOptionsEntity;
import com.zenlator.changlong.entity.ChimelongMapProductEntity;
import com.zenlator.changlong.entity.ChimelongMapSecTypeEntity;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.entity.ChimelongPlayRouteTypeEntity;
import com.zenlator.changlong.entity.Cluster;
import com.zenlator.changlong.entity.TopScrollEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.MapTileProvider;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;
import app.res.AnimResources;

import app.listener.MapMarkerListener;

import app.adapter.TopScrollTabAdapter;
import app.adapter.MarkerListAdapter;
import app.adapter.MapInfoWindowAdapter;

import callbacks.ResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import statusbar.StatusBarUtils;

/**
 * 智慧游园首页
 */
public class ChimelongIntelligentMapFragment extends BaseAnalyticsFragment implements AMap.OnMyLocationChangeListener,
        AMap.OnCameraChangeListener, View.OnKeyListener {
    /**
     * Set only by the first location callback. sortByDistance reads it only when userInside is
     * true, and userInside can become true only if this was non-null when the first product
     * response arrived.
     */
    private Location myLocation;

    /**
     * Park centre from the product response. It is static, so one value is shared by all instances
     * and outlives this fragment. It is also where the camera returns when the view leaves the
     * park, and the point used for meters per pixel.
     */
    public static LatLng middleLatLng;
    private String tileUrlPattern = "http://203.0.113.10:8080/tiles/%d/%d_%d.png";

    /**
     * Filter definitions parsed from the "options" field of the first product response, or
     * replaced by the list the filter screen returns; buildLocalOptions turns them into
     * localOptionsMap.
     */
    private List<ChimelongMapOptionsEntity> filterOptions;

    private List<ChimelongMapMarkerEntity> allPositions = new ArrayList<ChimelongMapMarkerEntity>();
    private TextView titleText;
    private MapView mapView;
    private ChimelongParkListEntity parkEntity;
    private ListView markerListView;
    private MarkerListAdapter markerAdapter;
    private LinearLayout topTabContainer;
    private HorizontalScrollView topTabScroll;
    private ImageView filterImage;
    private FrameLayout listContainer;
    private LinearLayout emptyLayout;
    private TopScrollView secTypeScroll;
    /**
     * Second-level tab picked in secTypeScroll. Null means no filtering by position type, and
     * updateSecTypes sets it back to null when the current type has no second-level types.
     */
    TopScrollEntity selectedSecType;
    /**
     * Index into productEntity.getTypes() of the highlighted tab. It starts at 0, matching
     * setupFirstType, and is kept across refreshes so later responses redraw the same type.
     */
    private int selectedTypeIndex;
    /**
     * False while the list slide runs, so toggleListView ignores taps until onAnimationEnd sets it
     * back to true.
     */
    private boolean animationIdle = true;
    /**
     * True from the start of a pull-back animation until the camera-finish callback that this
     * animation causes; see onCameraChangeFinish.
     */
    private boolean recentering = false;
    private ImageView listSwitchImage;
    private ImageView mapListSearchImage;
    private ImageView mapInSearchImage;
    private ImageView shadeImage;
    /**
     * Whether the first known location lies inside the park bounds. It is decided once, on the
     * first product response, and saved as "isInside". It gates distance sorting and is passed to
     * the info-window adapter through setForceShowText.
     */
    private boolean userInside = false;

    /**
     * Starts true and is cleared by buildLocalOptions when any option narrows the results; it
     * picks the plain or the selected filter icon. It is reset to true each time the filter screen
     * is opened.
     */
    private boolean allFilterSelected = true;
    private LinearLayout searchLayout;
    private LinearLayout bottomMenuLayout;
    private LinearLayout topLayout;
    private LinearLayout topSearchLayout;
    private EditText keywordsEdit;
    private TextView cancelText;
    private ImageView mapLineImage;
    /**
     * True from a tap on the search bar until cancel. While it is set, server refreshes store the
     * type without drawing it, zoom changes redraw the search results, and findEntityForMarker
     * looks in the search results.
     */
    private boolean searchMode = false;

    private CLPositionSearchWrapper searchWrapper;
    private List<ChimelongMapMarkerEntity> searchPositions;
    public static String TAG = "ChimelongIntelligentMapFragment";
    /**
     * Maps a type flag to the list of option criteria built by buildLocalOptions. It is null until
     * the filter screen returns a result, and the paths that check for null fall back to the
     * unfiltered type.
     */
    Map localOptionsMap;
    private LayoutInflater inflater;
    /**
     * The type whose positions are on screen. It is set by setupFirstType, by tab taps and by each
     * later refresh, and is read by most redraw paths.
     */
    private ChimelongMapMakerTypeEntity currentType;
    private AMap aMap;
    private UiSettings uiSettings;
    private MyLocationStyle locationStyle;
    private MapInfoWindowAdapter markerManager;
    private LatLng southwestLatLng;
    private LatLng northeastLatLng;
    /**
     * Ground meters per screen pixel at the park centre for currentZoom, as given by
     * ScreenUtil.metersPerPixel.
     */
    private float pixelMeters;
    /**
     * Whole zoom level that the cluster radius was last computed for. setupMap sets it to 16 to
     * match the first camera zoom; after that it holds the floor of each new camera zoom.
     */
    private int currentZoom;
    /**
     * Cluster merge radius, pixelMeters times clusterPixels. At 0.5 m per pixel and 170 pixels, a
     * point closer than 85 m to an existing cluster centre joins that cluster.
     */
    private double clusterDistanceMeters;
    private int clusterPixels = 170;
    /**
     * Markers now on the map, one per cluster. Redraws destroy each of them before replaceMarkers
     * clears and refills this same list object.
     */
    private List<Marker> markers;
    /**
     * Position of the last tapped marker, kept so showSelectedInfoWindow can reopen its info
     * window after markers are rebuilt. It is cleared whenever open info windows are hidden.
     */
    private LatLng selectedMarkerLatLng;

    /**
     * Handles the product response. The first success, while dataLoaded is still false, sets up
     * the whole map. Later successes, from the timer or onResume, only replace productEntity and
     * redraw the selected type.
     */
    private ResponseCallback productCallback = new ResponseCallback(activity) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(entity.code)) {
                productEntity = JsonUtils.parseObject(entity.data, ChimelongMapProductEntity.class);
                //网络返回时已经展示地图，刷新最新类型
                if (dataLoaded) {
                    // Reuses the saved tab index on the new type list, so the response must still
                    // hold at least selectedTypeIndex + 1 types.
                    ChimelongMapMakerTypeEntity mapTypeEntity = productEntity.getTypes().get(selectedTypeIndex);
                    currentType = mapTypeEntity;
                    // While searching, the map shows search results, so the refreshed type is
                    // stored in currentType but not drawn.
                    if (!searchMode) {
                        // Same priority as in onCameraChangeFinish: the option filter first, then
                        // the second-level type, then the whole type.
                        if (currentType.getIs_option() == 1 && localOptionsMap != null) {
                            applyLocalOptions();
                        } else if (selectedSecType != null) {
                            filterBySecType(currentType.getPositions());
                        } else {
                            showTypeMarkers(mapTypeEntity);
                            sortByDistance(mapTypeEntity.getPositions());
                            markerAdapter.setItems(mapTypeEntity.getPositions());
                        }
                        // Markers were just rebuilt, so the info window open before the refresh is
                        // reopened at the saved position.
                        showSelectedInfoWindow();
                    }
                    return;
                }
                // Reached only on the first success: the map becomes visible and the list button
                // is enabled.
                mapView.setVisibility(View.VISIBLE);
                listSwitchImage.setEnabled(true);
                // The bounds arrive as strings; Double.parseDouble throws NumberFormatException on
                // text that is not a number. They must be set before isInsideBounds, buildClusters
                // or onCameraChangeFinish run.
                southwestLatLng = new LatLng(Double
                        .parseDouble(productEntity.getSouthwest_latitude()), Double
                        .parseDouble(productEntity.getSouthwest_longitude()));
                northeastLatLng = new LatLng(Double
                        .parseDouble(productEntity.getNortheast_latitude()), Double
                        .parseDouble(productEntity.getNortheast_longitude()));
                // Without a fix, userInside stays false and lists are not sorted by distance.
                if (myLocation != null) {
                    userInside = isInsideBounds(myLocation.getLatitude(), myLocation.getLongitude());
                }

                middleLatLng = new LatLng(Double
                        .parseDouble(productEntity.getMiddle_latitude()), Double
                        .parseDouble(productEntity.getMiddle_longitude()));

                // Zoom 16 here matches the currentZoom that setupMap sets, so the first cluster
                // radius fits what is on screen.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        middleLatLng, 16, 0, 0));
                animateCamera(cameraUpdate, 500, null);
                // 当前产品最新的地图信息
                ChimelongApp.preferences.edit()
                        .putString("southwest_latitude", productEntity.getSouthwest_latitude())
                        .commit();
                ChimelongApp.preferences.edit()
                        .putString("southwest_longitude", productEntity.getSouthwest_longitude())
                        .commit();
                ChimelongApp.preferences.edit()
                        .putString("northeast_latitude", productEntity.getNortheast_latitude())
                        .commit();
                ChimelongApp.preferences.edit()
                        .putString("northeast_longitude", productEntity.getNortheast_longitude())
                        .commit();
                ChimelongApp.preferences.edit()
                        .putString("middle_latitude", productEntity.getMiddle_latitude())
                        .commit();
                ChimelongApp.preferences.edit()
                        .putString("middle_longitude", productEntity.getMiddle_longitude())
                        .commit();
                ChimelongApp.preferences.edit().putBoolean("isInside", userInside).commit();
                ChimelongApp.preferences.edit()
                        .putInt("show_location_arrow", productEntity.getShow_location_arrow())
                        .apply();
                titleText.setText(productEntity.getProduct_name());
                // Copies the map and feedback fields into the park entity and writes it back under
                // "park_list_entity", the key onCreate reads it from.
                parkEntity.setMap_qiniu(productEntity.getMap_qiniu());
                parkEntity.setMap_url(productEntity.getMap_url());
                parkEntity.setFeedback_url(productEntity.getFeedback_url());
                ChimelongApp.preferences.edit()
                        .putString("park_list_entity", JsonUtils.toJson(parkEntity)).commit();

                resetTileOverlay();
                if (StringUtils.isNotEmpty(productEntity.getClick())) {
                    ChimelongApp.preferences.edit().putString("click", productEntity.getClick())
                            .commit();
                }
                setLocationArrow(productEntity.getShow_location_arrow());
                // The first type fills the list at startup. Its positions are copied into
                // allPositions, so the adapter is given that list and not the type's own list.
                ChimelongMapMakerTypeEntity mapTypeEntity = productEntity.getTypes().get(0);
                List<ChimelongMapMarkerEntity> positions = mapTypeEntity.getPositions();
                if (positions != null) {
                    allPositions.clear();
                    allPositions.addAll(positions);
                    sortByDistance(allPositions);

                }
                // The adapter is created only here, so markerAdapter stays null until the first
                // success; onResume checks for that.
                markerAdapter = new MarkerListAdapter(activity, allPositions, productEntity.getProduct_id());
                markerAdapter.setOnMarkerActionListener(markerListener);
                markerAdapter.setFlags(mapTypeEntity.getFlag(), mapTypeEntity.getName());
                markerListView.setAdapter(markerAdapter);

                // The order matters. clusterDistanceMeters must be set before setupFirstType
                // clusters the markers, and setupFirstType creates markerManager, which the
                // refresh paths use.
                buildTypeTabs(productEntity.getTypes());
                pixelMeters = ScreenUtil.metersPerPixel(middleLatLng, currentZoom);
                Log.e("mPXInMeters", pixelMeters + ":init");
                clusterDistanceMeters = pixelMeters * clusterPixels;
                // startRefreshTimer follows setupFirstType and sets dataLoaded, so the next
                // response takes the refresh branch.
                setupFirstType();
                startRefreshTimer();
                // The options are read from the raw JSON. If the field is missing, the
                // JSONException is printed and options stays null.
                String options = null;
                try {
                    options = new JSONObject(entity.data).getString("options");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ChimelongMapOptionsEntity[] array = JsonUtils.parseArray(options,
                        ChimelongMapOptionsEntity[].class);
                // Arrays.asList returns a fixed-size list backed by the parsed array.
                filterOptions = Arrays.asList(array);
            } else {
                // A failed refresh after loading is silent. Only a failed first load shows the
                // server message and disables the list button.
                if (!dataLoaded) {
                    Toast.makeText(activity, entity.message, Toast.LENGTH_LONG).show();
                    listSwitchImage.setEnabled(false);
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };

    /**
     * Callbacks from the list and info-window adapters. A marker tap here opens the detail screen
     * with jumpFrom 2.
     */
    private MapMarkerListener markerListener = new MapMarkerListener() {
        @Override
        public void onMarkerClick(ChimelongMapMarkerEntity markerEntity) {
            // Setting launchingActivity makes the next onResume skip its extra data request.
            launchingActivity = true;
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongIntelligentMapMarkerDetailActivity.class);
            intent.putExtra("isAudio", markerEntity.getIs_audio());
            intent.putExtra("jumpFrom", 2);
            intent.putExtra("entity", markerEntity);
            startActivity(intent);
            if (StringUtils.isNotEmpty(markerEntity.getClick())) {
                TrackUtils.showToastMessage(markerEntity.getClick() + "详情");
            }
        }

        // Called when a marker's state changes from the adapter. The cached info windows are
        // dropped and the selected one is reopened with fresh content, and the list reloads its
        // favorites.
        @Override
        public void onMarkerStateChanged(boolean rollover, String source) {
            markerManager.clearCache();
            showSelectedInfoWindow();
            markerAdapter.reloadFavorites();
            markerAdapter.notifyDataSetChanged();
        }
    };

    /**
     * A second-level tab was tapped: stores that tab's entity and filters the current type's
     * positions by it.
     */
    private TopScrollView.OnTabSelectListener secTypeListener = new TopScrollView.OnTabSelectListener() {
        @Override
        public void onTabSelected(int position) {
            TopScrollTabAdapter adapter = secTypeScroll.getAdapter();
            if (adapter != null) {
                selectedSecType = adapter.getItem(position);
                filterBySecType(currentType.getPositions());
            }
        }
    };
    /**
     * Tapping a cluster zooms in two levels. Tapping a single marker either opens a group dialog
     * or centres on the marker and then opens its info window.
     */
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(final Marker marker) {
            // Saved so the info window can be restored after later redraws.
            selectedMarkerLatLng = marker.getPosition();
            Cluster cluster = (Cluster) marker.getObject();
            // A cluster's object is the last entity added to it in buildClusters.
            final ChimelongMapMarkerEntity entity = (ChimelongMapMarkerEntity) cluster.getObject();
            if (cluster.getClusterCount() > 1) {
                // Zooms to two whole levels past the floor of the current zoom, capped at the
                // maximum of 19. A zoom of 16.7 gives 18, 17.9 gives 19, and 18.2 gives 20, which
                // is capped to 19.
                int clusterZoom = (int) Math.floor(aMap.getCameraPosition().zoom) + 2;
                final int adjustedClusterZoom = clusterZoom > 19 ? 19 : clusterZoom;
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        cluster.getCenterLatLng(), adjustedClusterZoom, 0, 0));
                animateCamera(update, 500, null);
            } else {
                // A position with a group that matches more than one entity is shown in a list
                // dialog instead of an info window. Its info window is disabled, and the camera
                // still pans to it at the same zoom.
                List<ChimelongMapMarkerEntity> selectList = filterByGroup(entity.getGroup(), currentType.getPositions());
                if (StringUtils.isNotEmpty(entity.getGroup()) && selectList.size() > 1) {
                    clearInfoWindows();
                    showGroupDialog(selectList);
                    marker.setInfoWindowEnable(false);
                    CameraUpdate update = CameraUpdateFactory
                            .newCameraPosition(new CameraPosition(marker.getOptions()
                                    .getPosition(), aMap.getCameraPosition().zoom, 0, 0));
                    animateCamera(update, 200, null);
                } else {
                    moveToMarker(marker);
                }
            }
            TrackUtils.showToastMessage(entity.getClick());
            // Returning true marks the click as handled, so the map skips its own default
            // handling; info windows open only through moveToMarker.
            return true;
        }
    };

    /**
     * The open group dialog, kept so that a pick can dismiss it before the detail screen opens.
     */
    MapMarkerListDialog groupDialog;
    private MapMarkerListDialog.OnMarkerClickListener groupSelectListener = new MapMarkerListDialog.OnMarkerClickListener() {
        @Override
        public void onMarkerClick(ChimelongMapMarkerEntity markerEntity) {
            if (null != groupDialog && groupDialog.isShowing()) {
                groupDialog.dismiss();
            }
            openMarkerDetail(markerEntity);
        }
    };

    private List searchResults = new ArrayList();
    /**
     * Switches the main type. The tag is the index set in buildTypeTabs, and tapping the tab that
     * is already highlighted does nothing.
     */
    private View.OnClickListener typeTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int newIndex = (int) v.getTag();
            if (newIndex == selectedTypeIndex) {
                return;
            }
            selectedTypeIndex = newIndex;

            ChimelongMapMakerTypeEntity mapTypeEntity = productEntity.getTypes().get(selectedTypeIndex);
            currentType = mapTypeEntity;
            // markerManager must know the new type before the markers are redrawn.
            markerManager.setMakerType(currentType);
            if (currentType.getIs_option() == 1 && localOptionsMap != null) {
                applyLocalOptions();
            } else {
                searchResults.addAll(currentType.getPositions());
                showTypeMarkers(mapTypeEntity);
                sortByDistance(mapTypeEntity.getPositions());
                markerAdapter.setItems(mapTypeEntity.getPositions());
                markerAdapter.setFlags(currentType.getFlag(), currentType.getName());
            }
            // The tabs are rebuilt to move the highlight. scrollTabIntoView waits for the layout
            // pass that this rebuild causes.
            scrollTabIntoView(v);
            buildTypeTabs(productEntity.getTypes());
            if (markerAdapter.getCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            // Resets the second-level strip to the new type's sub-types, or hides it and clears
            // selectedSecType.
            updateSecTypes();
            TrackUtils.showToastMessage(currentType.getClick());
        }
    };
    /**
     * Guards against taps on the footer spacer added in initViews. The footer sits at the item
     * count, so with 5 items it is at position 5 and is ignored.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            if (position >= markerAdapter.getCount()) {
                return;
            }
            ChimelongMapMarkerEntity entity = markerAdapter.getItem(position);
            openMarkerDetail(entity);
        }
    };
    /**
     * A tap on empty map closes any open info window and forgets the selected marker.
     */
    AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            hideAllInfoWindows();
        }
    };

    /**
     * Finds the entity behind the marker by position and title, then opens its detail screen.
     */
    private AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            ChimelongMapMarkerEntity clickMarkerEntity = findEntityForMarker(marker);
            if (clickMarkerEntity != null) {
                openMarkerDetail(clickMarkerEntity);
                if (StringUtils.isNotEmpty(clickMarkerEntity.getClick())) {
                    TrackUtils.showToastMessage(clickMarkerEntity.getClick() + "查看");
                }
            }
        }
    };
    /**
     * Tiles are 256 by 256; resetTileOverlay replaces this provider with a new one.
     */
    private MapTileProvider tileProvider = new MapTileProvider(256, 256);
    /**
     * 60 * 5 * 1000 = 300000 ms, so five minutes pass between background refreshes.
     */
    private int refreshIntervalMs = 60 * 5 * 1000;
    /**
     * The thread that currently owns the refresh loop. It is volatile so a running loop sees a
     * replacement made from the main thread and exits.
     */
    private volatile Thread refreshThread;
    /**
     * Cleared in onPause. The refresh loop checks it before and after each sleep.
     */
    boolean resumed = true;
    /**
     * Set by startRefreshTimer once the first product response is set up. It chooses setup or
     * refresh in productCallback and decides whether onResume reloads.
     */
    boolean dataLoaded = false;
    /**
     * Set before a screen is opened from here, so the following onResume skips the extra request;
     * onResume then clears it.
     */
    boolean launchingActivity = false;
    /**
     * Makes only the first location callback count.
     */
    boolean locationReceived = false;
    private ChimelongMapProductEntity productEntity;

    /**
     * Keyword search response. On success the returned positions replace the markers and the list.
     * onStart shows a loading dialog, which onResponse dismisses.
     */
    private ResponseCallback positionSearchCallback = new ResponseCallback(activity) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LoadingDialog.dismissCurrent();
            // Code "0" means success, the same test productCallback uses.
            if ("0".equals(entity.code)) {
                searchWrapper = JsonUtils.parseObject(entity.data, CLPositionSearchWrapper.class);
                searchPositions = searchWrapper.getPositions();
                refreshSearchMarkers();
            } else {
                Toast.makeText(activity, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            LoadingDialog.showLoading(activity, "", true, null);
        }
    };

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_intelligent_map_activity;
    }

    /**
     * Sorts only when the user is inside the park; otherwise the list keeps server order. Each
     * entity's distance becomes the straight-line meters from myLocation, truncated to int, and
     * the sort then uses the entities' own ordering. Latitude and longitude strings must parse as
     * doubles.
     */
    private void sortByDistance(List<ChimelongMapMarkerEntity> refList) {
        if (userInside) {
            LatLng startPos = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            for (ChimelongMapMarkerEntity entity : refList) {
                LatLng endPos = new LatLng(Double.parseDouble(entity.getLatitude()),
                        Double.parseDouble(entity.getLongitude()));
                int distance = (int) AMapUtils.calculateLineDistance(startPos, endPos);
                entity.setDistance(distance);
            }
            Collections.sort(refList);
        }
    }

    /**
     * Hides any open info window among the on-screen markers and clears selectedMarkerLatLng, so
     * later redraws do not reopen it. It runs before the group dialog opens.
     */
    private void clearInfoWindows() {
        List<Marker> markers = aMap.getMapScreenMarkers();
        if (markers != null && markers.size() != 0) {
            for (Marker marker : markers) {
                if (marker.isInfoWindowShown()) {
                    selectedMarkerLatLng = null;
                    marker.hideInfoWindow();
                }
            }
        }
    }

    /**
     * Does the same steps as clearInfoWindows; it is used for map taps and before centring on a
     * marker.
     */
    private void hideAllInfoWindows() {
        List<Marker> markers = aMap.getMapScreenMarkers();
        if (markers != null && markers.size() != 0) {
            for (Marker marker : markers) {
                if (marker.isInfoWindowShown()) {
                    selectedMarkerLatLng = null;
                    marker.hideInfoWindow();
                }
            }
        }
    }

    /**
     * Opens the detail screen with jumpFrom 1, while the adapter callback in markerListener uses
     * 2. launchingActivity stops the onResume reload that would follow.
     */
    private void openMarkerDetail(ChimelongMapMarkerEntity markerEntity) {
        launchingActivity = true;
        Intent intent = new Intent();
        intent.setClass(activity, ChimelongIntelligentMapMarkerDetailActivity.class);
        intent.putExtra("isAudio", markerEntity.getIs_audio());
        intent.putExtra("jumpFrom", 1);
        intent.putExtra("entity", markerEntity);
        startActivity(intent);
    }

    /**
     * Slides the list in or out over the map. When the list is visible it moves from 0 to its
     * width, to the right, and is made invisible at the end. When it is hidden it is made visible
     * and moves from its width to 0. With a 400 px width, hiding runs 0 → 400 and showing runs 400
     * → 0.
     */
    private void toggleListView() {
        if (!animationIdle) {
            return;
        }
        int oldVisibilty = listContainer.getVisibility();
        float from = 0;
        float to = 0;
        if (oldVisibilty == View.VISIBLE) {
            to = listContainer.getWidth();
        } else {
            from = listContainer.getWidth();
            // The list has to be visible before the slide starts, or the slide-in would not be
            // drawn.
            listContainer.setVisibility(View.VISIBLE);
        }
        AnimatorSet animator = createSlideAnimator(from, to);
        final int finalOldVisibilty = oldVisibilty;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationIdle = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The button icons switch to the action each button will do next: the list icon
                // after hiding, the map icon after showing. The drawable names include the park
                // id, so each park has its own set.
                if (finalOldVisibilty == View.VISIBLE) {
                    listContainer.setVisibility(View.INVISIBLE);
                    listSwitchImage
                            .setImageResource(getDrawableId("icon_map_list_" + parkEntity
                                    .getPark_id()));
                    mapListSearchImage
                            .setImageResource(getDrawableId("icon_map_serach_list_" + parkEntity
                                    .getPark_id()));
                    if (StringUtils.isNotEmpty(productEntity.getClick())) {
                        TrackUtils.showToastMessage(productEntity.getClick() + "列表");
                    }
                } else {
                    listSwitchImage.setImageResource(getDrawableId("icon_map_map_" + parkEntity
                            .getPark_id()));
                    mapListSearchImage
                            .setImageResource(getDrawableId("icon_map_serach_map_" + parkEntity
                                    .getPark_id()));
                    if (StringUtils.isNotEmpty(productEntity.getClick())) {
                        TrackUtils.showToastMessage(productEntity.getClick() + "定位");
                    }
                }
                animationIdle = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
        // The empty view is updated at once, before the slide finishes.
        if (markerAdapter.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the positions whose position_type equals the selected second-level id; a null
     * selection or the id "999" keeps all of them. For example, id "3" keeps only entries with
     * position_type "3". The result is clustered, sorted when the user is inside, and passed to
     * the list.
     */
    private void filterBySecType(List<ChimelongMapMarkerEntity> refList) {
        List<ChimelongMapMarkerEntity> newList = new ArrayList<ChimelongMapMarkerEntity>();
        if (selectedSecType == null || selectedSecType.getId().equals("999")) {
            newList.addAll(refList);
        } else {
            String positionType = selectedSecType.getId();
            for (ChimelongMapMarkerEntity entity : refList) {
                String type = entity.getPosition_type();
                String flag = entity.getPosition_flag();
                if (positionType.equals(type)) {
                    newList.add(entity);
                }
            }
        }
        searchResults.clear();
        searchResults.addAll(newList);
        List<ChimelongMapMarkerEntity> refSelectList = newList;
        showFilteredMarkers(currentType, refSelectList);
        sortByDistance(refSelectList);
        markerAdapter.setItems(refSelectList);
        markerAdapter.setFlags(currentType.getFlag(), currentType.getName());
        if (markerAdapter.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the search bar and the top bar over 300 ms, based on searchMode as the caller has
     * already set it. On entering search, the search bar moves from -width to 0 and the top bar
     * from 0 to +width. On leaving, the search bar moves from 0 to -width and the top bar from the
     * list's width back to 0.
     */
    private void animateSearchBar() {
        float searchFromX = 0;
        float searchToX = 0;
        float topFromX = 0;
        float topToX = 0;
        if (searchMode) {
            searchFromX = -topLayout.getWidth();
            topToX = topLayout.getWidth();
            secTypeScroll.setVisibility(View.GONE);
        } else {
            searchToX = -topLayout.getWidth();
            topFromX = markerListView.getWidth();
            // Leaving search restores the second-level strip for the current type.
            updateSecTypes();
        }
        ObjectAnimator searchAnimator = ObjectAnimator.ofFloat(topSearchLayout, "translationX", searchFromX, searchToX);
        searchAnimator.setInterpolator(new FastOutSlowInInterpolator());
        searchAnimator.setDuration(300);
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topLayout, "translationX", topFromX, topToX);
        topAnimator.setInterpolator(new FastOutSlowInInterpolator());
        topAnimator.setDuration(300);
        searchAnimator.start();
        topAnimator.start();
    }

    /**
     * Copies the "style_json.json" asset into the app's files directory, replacing any old copy,
     * and points the map at that file path. It then enables the custom style and hides map text,
     * buildings and indoor maps.
     */
    private void applyCustomMapStyle(Context context) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String filePath = null;
        try {
            inputStream = context.getAssets().open("style_json.json");
            // Reads the whole asset in one read, with the buffer sized by available().
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/style_json.json");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        aMap.setCustomMapStylePath(filePath + "/style_json.json");
        aMap.setMapCustomEnable(true);
        aMap.showMapText(false);
        aMap.showBuildings(false);
        aMap.showIndoorMap(false);

    }

    /**
     * Redraws the markers and the list from the last search results, and does nothing before the
     * first successful search. Sorting runs after the markers are built, so it changes only the
     * list order.
     */
    private void refreshSearchMarkers() {
        if (searchPositions == null) {
            return;
        }
        if (markers != null) {
            for (Marker mk : markers) {
                mk.destroy();
            }
        }
        markers = replaceMarkers(searchPositions);
        markerManager.setMarkers(searchPositions);
        sortByDistance(searchPositions);
        markerAdapter.setItems(searchPositions);
        showSelectedInfoWindow();
    }

    /**
     * 设置箭头样式
     *
     * @param show_location_arrow 1 显示箭头，其他值不显示箭头
     */
    private void setLocationArrow(int show_location_arrow) {
        if (show_location_arrow == 1) {
            locationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(DrawableIds.mylocations_icon_arr));
        } else {
            locationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(DrawableIds.mylocations_icon));
        }
        // The style has to be set on the map again for the new icon to take effect.
        aMap.setMyLocationStyle(locationStyle);
    }

    /**
     * Configures the map once, from initMapView. It adds the tile overlay, turns off controls and
     * gestures, applies the custom style, sets the 15–19 zoom range and the location style, then
     * registers the listeners and turns on location.
     */
    private void setupMap() {
        aMap.addTileOverlay(new TileOverlayOptions()
                .tileProvider(tileProvider) // 设置自定义图层
                .diskCacheEnabled(true).diskCacheDir("/storage/emulated/0/amap/cache")
                // 设置磁盘缓存路径
                .diskCacheSize(100000) // 设置磁盘缓存大小，单位为byte
                .memoryCacheEnabled(true).memCacheSize(100000)); // 设置内存缓存大小，单位为byte

        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        applyCustomMapStyle(getActivity());
        // Allows zoom 15 to 19; the cluster-tap zoom and findNearbyCluster also treat 19 as the
        // top level.
        aMap.setMinZoomLevel(15);
        aMap.setMaxZoomLevel(19);
        // Must match the starting camera zoom of 16 used on the first product response.
        currentZoom = 16;// zoom

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(DrawableIds.mylocations_icon_arr));
        // 10000 ms between location updates; onMyLocationChange acts only on the first one.
        locationStyle.interval(10000);
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
        // 开启室内地图
        aMap.showBuildings(true);
        aMap.showIndoorMap(true);
        aMap.setTrafficEnabled(false);// 关闭交通图层
        aMap.setMyLocationStyle(locationStyle);
        aMap.setOnMyLocationChangeListener(this);// 设置定位监听
        aMap.setOnMapClickListener(mapClickListener);// 设置点击监听
        aMap.setOnCameraChangeListener(this);
        // Location is turned on last, so the first fix reaches onMyLocationChange after every
        // listener above is registered and starts the product request.
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Builds a new dialog for the grouped positions with the current type's product id, flag and
     * name. The click listener is set right after show.
     */
    private void showGroupDialog(List<ChimelongMapMarkerEntity> selectList) {
        groupDialog = new MapMarkerListDialog(activity, selectList, currentType.getProduct_id(),
                ResourceStyles.mapGroupDialog, currentType.getFlag(), currentType.getName());
        groupDialog.show();
        groupDialog.setOnMarkerClickListener(groupSelectListener);
    }

    // 展示当前选择的点
    private void showSelectedInfoWindow() {
        // There is nothing to restore without markers or a saved selection.
        if (markers == null || selectedMarkerLatLng == null) {
            return;
        }
        for (Marker marker : markers) {
            double aLat = marker.getPosition().latitude;
            double aLon = marker.getPosition().longitude;
            double bLat = selectedMarkerLatLng.latitude;
            double bLon = selectedMarkerLatLng.longitude;
            // Matches only a marker whose cluster centre is at exactly the saved coordinates.
            // Entities with a group are skipped, since those open the dialog instead.
            if (aLat == bLat && aLon == bLon) {
                ChimelongMapMarkerEntity findEntity = findEntityForMarker(marker);
                if (findEntity != null && StringUtils.isEmpty(findEntity.getGroup())) {
                    marker.showInfoWindow();
                }
            }
        }
    }

    /**
     * After the next layout pass, scrolls the tab bar so the view is centred, and the listener
     * removes itself after one call. On a 1080 px screen, a 200 px tab at x=700 gives 700 - 540 +
     * 100 = 260, and a tab at x=100 gives -340, which is clamped to 0.
     */
    private void scrollTabIntoView(final View view) {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int centeredX = (int) ((view.getX() - ChimelongApp.screenWidth / 2) + view.getWidth() / 2);
                int toX = centeredX < 0 ? 0 : centeredX;
                topTabScroll.smoothScrollTo(toX, 0);
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sets dataLoaded and starts a new refresh thread that replaces refreshThread. After its
     * sleep, an older thread sees it is no longer refreshThread and exits, and any thread exits
     * once resumed is false. requestData runs on this background thread.
     */
    private void startRefreshTimer() {
        dataLoaded = true;
        refreshThread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (resumed && refreshThread == Thread.currentThread()) {
                    try {
                        Thread.sleep(refreshIntervalMs);
                        if (resumed && refreshThread == Thread.currentThread()) {
                            requestData();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt only ends the current sleep; the loop then checks its
                        // conditions again.
                        e.printStackTrace();
                    }
                }
                Log.e("定时任务退出", "定时任务退出");
            }
        });
        refreshThread.start();
    }

    /**
     * Adds another tile overlay with a new 256x256 provider; this runs on the first successful
     * product response.
     */
    private void resetTileOverlay() {
        tileProvider = new MapTileProvider(256, 256);
        aMap.addTileOverlay(new TileOverlayOptions()
                .tileProvider(tileProvider)
                .diskCacheEnabled(true).diskCacheDir("/storage/emulated/0/amap/cache")
                .diskCacheSize(100000) // 设置磁盘缓存大小，单位为byte
                .memoryCacheEnabled(true)
                .memCacheSize(100000)); // 设置内存缓存大小，单位为byte
    }

    /**
     * Requests the map data for the park's product id; the answer goes to productCallback.
     */
    private void requestData() {
        Log.e("请求数据", "请求数据");
        ChimelongApp.dataApi.getWisdomParkMap(productCallback, parkEntity.getProduct_id());
    }

    /**
     * Leaves search. It hides the search-mode list button, restores the bottom menu, clears the
     * text and redraws the current type's markers, while the list keeps its contents. searchMode
     * is false before the caller runs animateSearchBar.
     */
    private void exitSearchMode() {
        mapListSearchImage.setVisibility(View.GONE);
        bottomMenuLayout.setVisibility(View.VISIBLE);
        searchMode = false;
        keywordsEdit.getText().clear();
        showTypeMarkers(currentType);
        hideKeyboard(keywordsEdit);
    }

    /**
     * Shows and rebuilds the second-level strip, selects position 0, and colours its text and line
     * with the park colour. When the type has no sub-types, the strip is hidden and
     * selectedSecType is cleared. The entries are padded by padTopScrollList before display.
     */
    private void updateSecTypes() {
        List<ChimelongMapSecTypeEntity> secTypes = currentType.getSec_types();
        if (secTypes != null && secTypes.size() > 0) {
            secTypeScroll.setVisibility(View.VISIBLE);
            secTypeScroll.setSelectPos(0);
            int bgColor = Color.parseColor(parkEntity.getBg_color());
            secTypeScroll.setTextSelectedColor(bgColor);
            secTypeScroll.setItemLineColor(bgColor);
            List<TopScrollEntity> entities = toSecTypeEntities(secTypes);
            List<TopScrollEntity> newEntities = ChimelongDataUtils.padTopScrollList(entities);
            secTypeScroll.setData(newEntities);

            TopScrollTabAdapter adapter = new TopScrollTabAdapter(activity, newEntities);
            secTypeScroll.setAdaper(adapter);
            secTypeScroll.setOnItemClickLitenter(secTypeListener);
        } else {
            secTypeScroll.setVisibility(View.GONE);
            selectedSecType = null;
        }
    }

    /**
     * 移动到点
     */
    private void moveToMarker(final Marker marker) {
        // Closes any open window and re-enables this marker's window, which the group path
        // disables. It then pans over 200 ms at the same zoom and opens the window only when the
        // pan finishes; a cancelled pan opens nothing.
        hideAllInfoWindows();
        marker.setInfoWindowEnable(true);
        CameraUpdate update = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(marker.getOptions().getPosition(), aMap
                        .getCameraPosition().zoom, 0, 0));
        animateCamera(update, 200, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                marker.showInfoWindow();
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Redraws markers for every position of the type, with no filter applied, and points the
     * info-window adapter at those positions.
     */
    private void showTypeMarkers(ChimelongMapMakerTypeEntity typeEntity) {
        if (markers != null) {
            for (Marker mk : markers) {
                mk.destroy();
            }
        }
        List<ChimelongMapMarkerEntity> positions = typeEntity.getPositions();
        markers = replaceMarkers(positions);
        markerManager.setMarkers(positions);
    }

    /**
     * Redraws markers for an already filtered list and gives that same list to the info-window
     * adapter.
     */
    private void showFilteredMarkers(ChimelongMapMakerTypeEntity typeEntity, List<ChimelongMapMarkerEntity> refSelectList) {
        if (markers != null) {
            for (Marker mk : markers) {
                mk.destroy();
            }
        }
        markers = replaceMarkers(refSelectList);
        markerManager.setMarkers(refSelectList);
    }

    /**
     * Filters the current type by the saved option criteria for its flag. It then redraws the
     * markers, sorts when the user is inside, and updates the list and the empty view.
     */
    private void applyLocalOptions() {
        List<ChimelongMapLocalOptionsResEntity> localOptionsList = (List<ChimelongMapLocalOptionsResEntity>) localOptionsMap
                .get(currentType.getFlag());
        if (localOptionsList != null) {
            // Drops criteria with no options, walking backwards so that removing index i does not
            // shift entries not yet checked. This edits the list stored in localOptionsMap itself.
            int optionSize = localOptionsList.size() - 1;
            for (int i = optionSize; i >= 0; i--) {
                if (StringUtils.isEmpty(localOptionsList.get(i).getOptions())) {
                    localOptionsList.remove(i);
                }
            }
        }
        List<ChimelongMapMarkerEntity> refSelectList = ChimelongDataUtils.filterMarkersByOptions(currentType
                .getPositions(), localOptionsList);
        searchResults.clear();
        searchResults.addAll(refSelectList);
        List<ChimelongMapMarkerEntity> refList = refSelectList;
        showFilteredMarkers(currentType, refList);
        sortByDistance(refList);
        markerAdapter.setItems(refList);
        markerAdapter.setFlags(currentType.getFlag(), currentType.getName());
        if (markerAdapter.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first cluster whose centre is within clusterDistanceMeters. At zoom 19, the
     * maximum, it never merges, so each point gets its own marker.
     */
    private Cluster findNearbyCluster(LatLng markerLatLng, List<Cluster> clusters) {
        for (Cluster cluster : clusters) {
            double meters = AMapUtils.calculateLineDistance(markerLatLng,
                    cluster.getCenterLatLng());
            if (meters < clusterDistanceMeters && aMap.getCameraPosition().zoom < 19) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * Greedy clustering in list order, dropping positions outside the park bounds. Each position
     * joins the first near cluster or starts a new one. The cluster's object becomes the last
     * entity added, which sets the marker title and how a tap is handled. The bounds must be set
     * even when the list is null, which gives no clusters.
     */
    private List buildClusters(List<ChimelongMapMarkerEntity> allPositions) {
        List<Cluster> clusters = new ArrayList<Cluster>();
        LatLngBounds bounds = new LatLngBounds(southwestLatLng, northeastLatLng);
        if (allPositions == null) {
            return clusters;
        }
        for (ChimelongMapMarkerEntity entity : allPositions) {
            LatLng entityLatLng = new LatLng(Double.parseDouble(entity.getLatitude()),
                    Double.parseDouble(entity.getLongitude()));
            if (bounds.contains(entityLatLng)) {
                Cluster nearbyCluster = findNearbyCluster(entityLatLng, clusters);
                if (nearbyCluster != null) {
                    nearbyCluster.addClusterItem(entityLatLng);
                } else {
                    nearbyCluster = new Cluster(entityLatLng);
                    clusters.add(nearbyCluster);
                    nearbyCluster.addClusterItem(entityLatLng);
                }
                nearbyCluster.setObject(entity);
            }
        }
        return clusters;
    }

    /**
     * Builds localOptionsMap from filterOptions, with one criteria list per type flag. An option
     * with show_type 1 becomes a comma list of its selected child ids; any other becomes every
     * integer from its minimum to its maximum. The filter icon then shows plain or selected
     * according to allFilterSelected.
     */
    private void buildLocalOptions() {
        if (filterOptions == null) {
            return;
        }
        localOptionsMap = new HashMap<String, List<ChimelongMapLocalOptionsResEntity>>();
        for (ChimelongMapOptionsEntity optionEntity : filterOptions) {
            List<ChimelongMapLocalOptionsResEntity> resultEntityList = new ArrayList<ChimelongMapLocalOptionsResEntity>();
            for (ChimelongMapOptionsDatasEntity data : optionEntity.getOption_data()) {
                ChimelongMapLocalOptionsResEntity subResOptionEntity = new ChimelongMapLocalOptionsResEntity();
                if (data.getShow_type() == 1) {
                    subResOptionEntity.setOption_flag(data.getOption_flag());
                    subResOptionEntity.setOption_type(data.getOption_type());
                    StringBuilder builder = new StringBuilder();
                    if (data.getOptions() != null) {
                        for (ChimelongMapOptionsChildEntity childEntity : data.getOptions()) {
                            if (childEntity.getIs_selected() == 1) {
                                builder.append(childEntity.getOption_id());
                                builder.append(",");
                            }
                        }
                    }
                    // With no selected children the string stays empty, and applyLocalOptions
                    // later drops this entry.
                    if (StringUtils.isNotEmpty(builder.toString())) {
                        allFilterSelected = false;
                    }
                    subResOptionEntity.setOptions(builder.toString());
                    resultEntityList.add(subResOptionEntity);
                } else {
                    StringBuilder builder = new StringBuilder();
                    subResOptionEntity.setOption_flag(data.getOption_flag());
                    subResOptionEntity.setOption_type(data.getOption_type());
                    // A range of 1 to 4 gives "1,2,3,4,", eight characters. If getMax_val()
                    // returns 4, that equals 4 * 2 and allFilterSelected stays set.
                    for (int i = data.getMinVal(); i <= data.getMaxVal(); i++) {
                        builder.append(i);
                        builder.append(",");
                    }
                    subResOptionEntity.setOptions(builder.toString());
                    resultEntityList.add(subResOptionEntity);
                    if (builder.length() != data.getMax_val() * 2) {
                        allFilterSelected = false;
                    }

                }
            }
            localOptionsMap.put(optionEntity.getType_flag(), resultEntityList);
        }
        if (allFilterSelected) {
            filterImage.setImageResource(getDrawableId("icon_map_filter_" + parkEntity
                    .getPark_id()));
        } else {
            filterImage.setImageResource(getDrawableId("icon_map_filter_selected_" + parkEntity
                    .getPark_id()));
        }
    }

    /**
     * Returns the entities, taken from the option-filtered list when the current type uses
     * options, whose id appears in the comma-separated group string. When a second-level type is
     * selected, they must also match it, unless the selection is "999". For example, group "12,15"
     * returns the entities with ids 12 and 15. An empty group gives an empty list.
     */
    private List<ChimelongMapMarkerEntity> filterByGroup(final String markerGroup, List<ChimelongMapMarkerEntity> filterList) {
        List<ChimelongMapMarkerEntity> refSelectList = filterList;
        if (currentType.getIs_option() == 1 && localOptionsMap != null) {
            List<ChimelongMapLocalOptionsResEntity> localOptionsList = (List<ChimelongMapLocalOptionsResEntity>) localOptionsMap
                    .get(currentType.getFlag());
            if (localOptionsList != null) {
                // Uses the same backwards removal as applyLocalOptions, on the same stored list.
                int optionSize = localOptionsList.size() - 1;
                for (int i = optionSize; i >= 0; i--) {
                    if (StringUtils.isEmpty(localOptionsList.get(i).getOptions())) {
                        localOptionsList.remove(i);
                    }
                }
            }
            refSelectList = ChimelongDataUtils.filterMarkersByOptions(currentType.getPositions(), localOptionsList);
        }
        List<ChimelongMapMarkerEntity> selectList = new ArrayList<ChimelongMapMarkerEntity>();
        if (StringUtils.isNotEmpty(markerGroup)) {
            String[] markerGroups = markerGroup.split(",");
            for (String selectGroup : markerGroups) {
                for (ChimelongMapMarkerEntity entity : refSelectList) {
                    String allGroup = String.valueOf(entity.getId());
                    if (selectedSecType == null || selectedSecType.getId().equals("999")) {
                        if (selectGroup.equals(allGroup)) {
                            selectList.add(entity);
                        }
                    } else {
                        if (selectedSecType.getId().equals(entity.getPosition_type())) {
                            if (selectGroup.equals(allGroup)) {
                                selectList.add(entity);
                            }
                        }
                    }
                }
            }
        }
        return selectList;
    }

    /**
     * 查找当前的点击的点
     */
    private ChimelongMapMarkerEntity findEntityForMarker(Marker marker) {
        // Matches by text. The marker's coordinates are turned into strings with Java's double
        // formatting and must equal the stored strings exactly, so 23.1 matches "23.1" but not
        // "23.10"; the name must also equal the title. It searches search results in search mode,
        // otherwise the current type, from the end, and returns null when nothing matches.
        String markerLat = marker.getPosition().latitude + "";
        String markerLon = marker.getPosition().longitude + "";
        String markerTitle = marker.getTitle();
        List<ChimelongMapMarkerEntity> entities;
        if (searchMode && searchPositions != null) {
            entities = searchPositions;
        } else {
            entities = currentType.getPositions();
        }
        int filterSize = entities.size() - 1;
        for (int i = filterSize; i >= 0; i--) {
            ChimelongMapMarkerEntity entity = entities.get(i);
            String entityLat = entity.getLatitude();
            String entityLon = entity.getLongitude();
            if (markerLat.equals(entityLat) && markerLon.equals(entityLon)) {
                if (entity.getName().equals(markerTitle)) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Picks the marker view. A single queue position (is_quene 1) shows its queue time, with the
     * info window 70 dp up. Another single position shows the "map_<icon_flag>_default" drawable,
     * or map_default when no such drawable exists. A cluster of several shows its count. The title
     * is the name of the cluster's stored entity.
     */
    private MarkerOptions buildMarkerOptions(Cluster cluster) {
        View view = null;
        int clusterCount = cluster.getClusterCount();
        float infoOffset = 50f;
        ChimelongMapMarkerEntity entity = (ChimelongMapMarkerEntity) cluster.getObject();
        if (clusterCount == 1) {
            if (1 == entity.getIs_quene()) {
                infoOffset = 70f;
                view = inflater.inflate(ResourceLayouts.map_marker_quene_view, null, false);
                TextView queueTime = (TextView) view.findViewById(ViewIds.time_text);
                queueTime.setText(entity.getQuene_time());
            } else {
                view = inflater.inflate(ResourceLayouts.map_marker_view, null, false);
                ImageView markerImage = (ImageView) view.findViewById(ViewIds.img);
                String markerIconFlag = entity.getIcon_flag();
                String markerIconName = StringUtils.isNotEmpty(markerIconFlag) ? "map_"
                        + markerIconFlag + "_default" : "";
                int markerDrawbleId = getDrawableId(markerIconName);
                if (markerDrawbleId == 0) {
                    markerImage.setBackgroundResource(DrawableIds.map_default);
                } else {
                    markerImage.setBackgroundResource(markerDrawbleId);
                }
            }
        } else {
            view = inflater.inflate(ResourceLayouts.map_marker_cluster_view, null, false);
            TextView markerNumText = (TextView) view.findViewById(ViewIds.luster_num);
            markerNumText.setText(String.valueOf(clusterCount));
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        markerOptions.position(cluster.getCenterLatLng());
        markerOptions.title(entity.getName());
        // The info window offset is 50 dp by default and 70 dp for the taller queue view,
        // converted to pixels.
        markerOptions.setInfoWindowOffset(0, ScreenUtil.dpToPx(activity, infoOffset));
        markerOptions.setFlat(true);
        return markerOptions;
    }

    /**
     * Adds one map marker per cluster and stores the cluster on it for the click listener. Each
     * marker is appended to the markers field, and that same list is returned.
     */
    private List addClusterMarkers(List clusters) {
        for (int i = 0, clusterSize = clusters.size(); i < clusterSize; i++) {
            Cluster cluster = (Cluster) clusters.get(i);
            MarkerOptions markerOptions = buildMarkerOptions(cluster);
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(cluster);
            markers.add(marker);
        }
        return markers;
    }

    /**
     * Clears the markers list, whose map markers the callers destroy first, and refills it from
     * the given positions.
     */
    private List replaceMarkers(List<ChimelongMapMarkerEntity> list) {
        markers.clear();
        List<Cluster> clusters = buildClusters(list);
        return addClusterMarkers(clusters);
    }

    // 如果回车键按下了
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter on key down runs the search. Returning true keeps the key from further handling,
        // and key up is left alone.
        if ((KeyEvent.KEYCODE_ENTER == keyCode)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            searchKeywords();
            return true;
        }
        return false;

    }

    /**
     * Blank keywords show a prompt and send nothing. Otherwise the product id and the text go to
     * the search API, and the answer reaches positionSearchCallback.
     */
    private void searchKeywords() {
        if (StringUtils.isEmpty(keywordsEdit.getText().toString())) {
            Toast.makeText(activity, "请输入关键字", Toast.LENGTH_SHORT).show();
        } else {
            ChimelongApp.dataApi.searchWisdomPositions(positionSearchCallback, parkEntity.getProduct_id(),
                    keywordsEdit.getText().toString());
        }
    }

    /**
     * Turns each second-level type into a tab entry: the title from its name, and the id from its
     * position_type, which filterBySecType compares with each position's type.
     */
    private List<TopScrollEntity> toSecTypeEntities(
            List<ChimelongMapSecTypeEntity> secTypes) {
        List<TopScrollEntity> entities = new ArrayList<TopScrollEntity>();
        for (int i = 0; i < secTypes.size(); i++) {
            ChimelongMapSecTypeEntity secType = secTypes.get(i);
            TopScrollEntity entity = new TopScrollEntity();
            entity.setTitle(secType.getName());
            entity.setId(secType.getPosition_type());
            entity.setFlag(secType.getFlag());
            entities.add(entity);
        }
        return entities;
    }

    /**
     * For route type 1, the route types stored locally for this product choose the screen: with
     * none stored, route selection opens; otherwise the route list opens with them. Any other
     * route type opens the list with no extras.
     */
    private void openPlayRoute() {
        if (1 == parkEntity.getRoute_type()) {
            List<ChimelongPlayRouteTypeEntity> typeList = DBUtilsHelper.findAll(Selector
                    .from(ChimelongPlayRouteTypeEntity.class).where("product_id", "=",
                            parkEntity.getProduct_id()));
            if (typeList == null || typeList.size() == 0) {
                startActivity(new Intent(activity, ChimelongMapPlayRouteSelectActivity.class));
            } else {
                Intent intent = new Intent(activity, ChimelongMapPlayRouteListActivity.class);
                intent.putExtra("key", (Serializable) typeList);
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(activity, ChimelongMapPlayRouteListActivity.class));
        }
    }

    /**
     * Creates a new markers list each time, but gets and configures the map only while aMap is
     * still null, so setupMap runs once.
     */
    private void initMapView() {
        markers = new ArrayList<Marker>();
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            setupMap();
        }
    }

    /**
     * Runs on the first product response. It draws the first type, creates the info-window adapter
     * with this fragment, and sets the marker and info-window listeners. markerManager must exist
     * before showTypeMarkers, which calls setMarkers on it.
     */
    private void setupFirstType() {
        List<ChimelongMapMakerTypeEntity> types = productEntity.getTypes();
        List<ChimelongMapMarkerEntity> positions = types.get(0).getPositions();
        // This first clustering is replaced by showTypeMarkers below, which destroys these markers
        // and draws new ones.
        markers = replaceMarkers(positions);
        markerManager = new MapInfoWindowAdapter(activity, positions, productEntity.getProduct_id(),
                this);
        aMap.setInfoWindowAdapter(markerManager);
        markerManager.setListener(markerListener);
        currentType = types.get(0);
        updateSecTypes();
        markerManager.setMakerType(currentType);
        showTypeMarkers(currentType);
        aMap.setOnInfoWindowClickListener(infoWindowClickListener);
        aMap.setOnMarkerClickListener(markerClickListener);
        markerManager.setForceShowText(userInside);
    }

    /**
     * Rebuilds the type tab bar from scratch, tags each item with its index for
     * typeTabClickListener, and highlights selectedTypeIndex. Every item gets a 20 dp right
     * margin, and the first also gets 20 dp on the left. With a single tab, the last-item rule
     * runs after the first-item rule and leaves only the right margin.
     */
    private void buildTypeTabs(List<ChimelongMapMakerTypeEntity> typeEntities) {
        searchLayout.setVisibility(View.VISIBLE);
        topTabContainer.removeAllViews();
        for (int i = 0; i < typeEntities.size(); i++) {
            ChimelongMapMakerTypeEntity typeEntity = typeEntities.get(i);
            View itemView = View.inflate(activity, ResourceLayouts.map_toptab_scroll_view_item, null);
            TextView titleText = (TextView) itemView.findViewById(ViewIds.item_name);
            View textBgView = itemView.findViewById(ViewIds.item_bg);
            ImageView iconImageView = (ImageView) itemView.findViewById(ViewIds.item_icon);
            titleText.setText(typeEntity.getName());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i < typeEntities.size() - 1) {
                layoutParams.setMargins(0, 0, ScreenUtil.dpToPx(activity, 20), 0);
                itemView.setLayoutParams(layoutParams);
            }
            // 首部和尾部
            if (i == 0) {
                layoutParams.setMargins(ScreenUtil.dpToPx(activity, 20), 0, ScreenUtil.dpToPx(activity, 20), 0);
                itemView.setLayoutParams(layoutParams);
            }
            if (i == typeEntities.size() - 1) {
                layoutParams.setMargins(0, 0, ScreenUtil.dpToPx(activity, 20), 0);
                itemView.setLayoutParams(layoutParams);
            }
            itemView.setTag(i);
            if (selectedTypeIndex == i) {
                textBgView.setVisibility(View.VISIBLE);
                // Falls back to a park-wide selected icon when the type's own selected icon does
                // not exist.
                String markerIconName = "map_" + typeEntity.getIcon_flag() + "_selected";
                int markerDrawbleId = getDrawableId(markerIconName);
                if (markerDrawbleId == 0) {
                    iconImageView.setImageResource(getDrawableId("map_"
                            + parkEntity.getPark_id() + "_selected"));
                } else {
                    iconImageView.setImageResource(markerDrawbleId);
                }
            } else {
                textBgView.setVisibility(View.INVISIBLE);
                String markerIconName = "map_" + typeEntity.getIcon_flag();
                int markerDrawbleId = getDrawableId(markerIconName);
                if (markerDrawbleId == 0) {
                    iconImageView.setImageResource(DrawableIds.map_un_selected);
                } else {
                    iconImageView.setImageResource(markerDrawbleId);
                }
            }
            itemView.setOnClickListener(typeTabClickListener);
            topTabContainer.addView(itemView);
        }
    }

    /**
     * Sets the park-specific icons by drawable name; only the in-search icon has a fallback when
     * its name is not found.
     */
    private void updateParkIcons() {
        int id = getDrawableId("icon_map_in_search_" + parkEntity.getPark_id());
        if (id == 0) {
            mapInSearchImage.setImageResource(DrawableIds.icon_map_in_search_1);
        } else {
            mapInSearchImage.setImageResource(id);
        }
        mapLineImage.setImageResource(getDrawableId("icon_map_line_" + parkEntity.getPark_id()));
        filterImage.setImageResource(getDrawableId("icon_map_filter_" + parkEntity.getPark_id()));
        listSwitchImage.setImageResource(getDrawableId("icon_map_list_" + parkEntity.getPark_id()));
        mapListSearchImage.setImageResource(getDrawableId("icon_map_serach_list_" + parkEntity
                .getPark_id()));
    }

    /**
     * Shows the loading dialog and colours the bars with the park's bg_color. Color.parseColor
     * throws IllegalArgumentException on text it cannot read.
     */
    @Override
    public void initData() {
        LoadingDialog.showLoading(activity, "请稍候", true, this);
        topTabContainer.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));
        topTabScroll.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));
        searchLayout.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));
        topLayout.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));
        topSearchLayout.setBackgroundColor(Color.parseColor(parkEntity.getBg_color()));
        shadeImage.setImageResource(getDrawableId("icon_map_zezhao_" + parkEntity.getPark_id()));
        updateParkIcons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code onClick uses to open the filter screen. The returned list
        // replaces filterOptions and the criteria are rebuilt; they are applied at once only when
        // the current type uses options.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                filterOptions = (List) data.getSerializableExtra("data");
                buildLocalOptions();
                if (currentType.getIs_option() == 1) {
                    applyLocalOptions();
                }
            }
        }
    }

    /**
     * Lets code outside this class mark that a screen was opened, so the next onResume skips the
     * reload.
     */
    public void setLaunchingActivity(boolean launchingActivity) {
        this.launchingActivity = launchingActivity;
    }

    @Override
    public void initViews() {
        mapInSearchImage = (ImageView) rootView.findViewById(ViewIds.map_in_search_image);
        searchLayout = (LinearLayout) rootView.findViewById(ViewIds.search_layout);
        topLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_top_layout);
        topSearchLayout = (LinearLayout) rootView.findViewById(ViewIds.top_search_layout);
        keywordsEdit = (EditText) rootView.findViewById(ViewIds.keywords_text);
        cancelText = (TextView) rootView.findViewById(ViewIds.cancel_text);
        mapLineImage = (ImageView) rootView.findViewById(ViewIds.map_line);
        mapListSearchImage = (ImageView) rootView.findViewById(ViewIds.map_list_switch_search);
        bottomMenuLayout = (LinearLayout) rootView.findViewById(ViewIds.bottom_menu_layout);

        mapView = (MapView) rootView.findViewById(ViewIds.map);
        titleText = (TextView) rootView.findViewById(ViewIds.title_text);

        markerListView = (ListView) rootView.findViewById(ViewIds.marker_list);
        listSwitchImage = (ImageView) rootView.findViewById(ViewIds.map_list_switch);
        topTabContainer = (LinearLayout) rootView.findViewById(ViewIds.ll_root);
        topTabScroll = (HorizontalScrollView) rootView.findViewById(ViewIds.horizontal_scroll_view);

        filterImage = (ImageView) rootView.findViewById(ViewIds.map_marker_filter);
        listContainer = (FrameLayout) rootView.findViewById(ViewIds.fl_content_list);
        emptyLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_empty);
        secTypeScroll = (TopScrollView) rootView.findViewById(ViewIds.top_scroll_view);
        shadeImage = (ImageView) rootView.findViewById(ViewIds.shade_image);

        // 底部添加留白
        TextView emptyView = new TextView(activity);
        emptyView.setText("");
        emptyView.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(activity, 20));
        // The footer sits at position getCount() in the list, which itemClickListener ignores.
        markerListView.addFooterView(emptyView);
    }

    @Override
    public void initListeners() {
        titleText.setOnClickListener(this);
        listSwitchImage.setOnClickListener(this);
        markerListView.setOnItemClickListener(itemClickListener);
        filterImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        mapLineImage.setOnClickListener(this);
        mapListSearchImage.setOnClickListener(this);
        keywordsEdit.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Both list buttons, the normal one and the search-mode one, toggle the same list.
        if (id == ViewIds.map_list_switch || id == ViewIds.map_list_switch_search) {
            toggleListView();
        } else if (id == ViewIds.title_text) {
            launchingActivity = true;
            Intent intent = new Intent();
            intent.setClass(activity, ChimelongPositionSelectListActivity.class);
            intent.putExtra("currentId", productEntity.getProduct_id());
            intent.putExtra("currentName", productEntity.getProduct_name());
            startActivity(intent);
        } else if (id == ViewIds.map_marker_filter) {
            launchingActivity = true;
            Intent filterIntent = new Intent(getActivity(), ChimelongFilterMarkerActivity.class);
            filterIntent.putExtra("data", (Serializable) filterOptions);
            startActivityForResult(filterIntent, 100);
            getActivity().overridePendingTransition(AnimResources.anim_activity_in, 0);
            // Reset here so buildLocalOptions recomputes it from the choices that come back.
            allFilterSelected = true;
            if (StringUtils.isNotEmpty(productEntity.getClick())) {
                TrackUtils.showToastMessage(productEntity.getClick() + "筛选");
            }
        } else if (id == ViewIds.search_layout) {
            topSearchLayout.setVisibility(View.VISIBLE);
            mapListSearchImage.setVisibility(View.VISIBLE);
            bottomMenuLayout.setVisibility(View.GONE);
            // searchMode is set before animateSearchBar, which reads it to pick the direction.
            searchMode = true;
            animateSearchBar();
            if (StringUtils.isNotEmpty(productEntity.getClick())) {
                TrackUtils.showToastMessage(productEntity.getClick() + "搜索");
            }
            showKeyboard(keywordsEdit);
        } else if (id == ViewIds.cancel_text) {
            exitSearchMode();
            animateSearchBar();
            if (StringUtils.isNotEmpty(productEntity.getClick())) {
                TrackUtils.showToastMessage(productEntity.getClick() + "取消搜索");
            }
        } else if (id == ViewIds.map_line) {
            openPlayRoute();
            if (StringUtils.isNotEmpty(productEntity.getClick())) {
                TrackUtils.showToastMessage(productEntity.getClick() + "路线");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tag = "智慧游园-园区首页";
        // Reads the park saved in preferences. parkEntity stays null when none is saved, and the
        // status bar is coloured only when it exists.
        String parkEntityStr = ChimelongApp.preferences.getString("park_list_entity", "");
        if (StringUtils.isNotEmpty(parkEntityStr)) {
            parkEntity = JsonUtils.parseObject(parkEntityStr, ChimelongParkListEntity.class);
        }
        if (null != parkEntity) {
            StatusBarUtils.setColor(activity, Color.parseColor(parkEntity.getBg_color()), 0);
        }
        super.onCreate(savedInstanceState);
        // This inflater builds the marker views in buildMarkerOptions.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The map view must receive onCreate before initMapView asks it for the map.
        mapView.onCreate(savedInstanceState);
        initMapView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only the first callback counts. The product request is sent even when location is null,
        // and myLocation then stays null.
        if (locationReceived) {
            return;
        }
        myLocation = location;
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " "
                    + "lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                int locationType = bundle.getInt("locationType");
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo
                        + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
            // The inside check uses the park bounds, so it is made once the park's map has come.
        } else {
            Log.e("amap", "定位失败");
        }
        // locationReceived is set after the request, so later fixes are ignored and the map does
        // not reload on each one.
        requestData();
        locationReceived = true;
    }

    /**
     * Needs the park bounds from the product response to be set.
     */
    private boolean isInsideBounds(double maybeLat, double maybeLon) {
        LatLng maybeLatLng = new LatLng(maybeLat, maybeLon);
        LatLngBounds bounds = new LatLngBounds(southwestLatLng, northeastLatLng);
        return bounds.contains(maybeLatLng);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Once this is false, the refresh loop exits after its current sleep.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        resumed = true;
        // Coming back from a screen opened here skips the reload; any other resume after loading
        // requests fresh data at once. Every resume after loading starts a new timer thread, and
        // that makes any older one exit.
        if (dataLoaded && !launchingActivity) {
            requestData();
        }
        if (dataLoaded) {
            startRefreshTimer();
        }
        if (launchingActivity) {
            launchingActivity = false;
        }
        // Favorites may have changed on another screen, so the list reloads them.
        if (markerAdapter != null) {
            markerAdapter.reloadFavorites();
            markerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 显示keyboard
     */
    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    /***
     * 隐藏keyboard
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Builds a 300 ms horizontal slide of the list container between the given offsets.
     */
    public AnimatorSet createSlideAnimator(float from, float to) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(listContainer, "translationX", from, to);
        AnimatorSet animator = new AnimatorSet();
        animator.setDuration(300);
        animator.play(animation);
        return animator;
    }

    /**
     * Returns true whenever the list is visible and false otherwise. If a slide is already
     * running, it returns true without starting another.
     */
    public boolean closeListIfVisible() {
        if (listContainer.getVisibility() == View.VISIBLE) {
            toggleListView();
            return true;
        }
        return false;
    }

    /**
     * Looks up a drawable by name in the app package and returns 0 when none exists; callers test
     * for 0 to pick a fallback.
     */
    public int getDrawableId(String drawbleName) {
        return getResources().getIdentifier(drawbleName, "drawable", activity.getPackageName());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Runs after each camera move. It pulls the view back to the park centre when the view leaves
     * the park bounds. When the whole zoom level changes, it recomputes the cluster radius and
     * redraws with the same priority as refreshes: search results, option filter, second-level
     * type, then the full type.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        float newZoom = cameraPosition.zoom;
        LatLngBounds currentBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        LatLngBounds bounds = new LatLngBounds(southwestLatLng, northeastLatLng);
        // The move that the pull-back starts comes here too and is not pulled back again, so a
        // view wider than the park does not keep animating.
        if (recentering) {
            recentering = false;
        } else if (!bounds.contains(currentBounds)) {
            recentering = true;
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(middleLatLng, newZoom, 0, 0));
            animateCamera(update, 500, null);
        }
        // Only a change of the whole level redraws: going from 16.4 to 17.2 changes 16 to 17 and
        // redraws, while 16.4 to 16.9 does not.
        int newZoomInt = (int) Math.floor(newZoom);
        if (newZoomInt != currentZoom) {
            pixelMeters = ScreenUtil.metersPerPixel(middleLatLng, newZoomInt);
            Log.e("mPXInMeters", pixelMeters + "+zoom:" + newZoomInt);
            clusterDistanceMeters = pixelMeters * clusterPixels;
            currentZoom = newZoomInt;
            if (searchMode) {
                refreshSearchMarkers();
            } else if (currentType.getIs_option() == 1 && localOptionsMap != null) {
                applyLocalOptions();
            } else if (selectedSecType != null) {
                filterBySecType(currentType.getPositions());
            } else {
                showTypeMarkers(currentType);
            }
        }

    }

    /**
     * Every map animation in this class goes through this method.
     */
    private void animateCamera(CameraUpdate update, int duration, AMap.CancelableCallback callback) {
        aMap.animateCamera(update, duration, callback);
    }

}
