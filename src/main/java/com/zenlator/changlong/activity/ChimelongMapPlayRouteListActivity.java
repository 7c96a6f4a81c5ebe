/*
 * Shows a park's recommended play routes either as a list or on a map, and fetches them from the
 * data API once the device location has been tried. onCreate prepares the map, reads the park, its
 * bounds and its centre from preferences, and centres the camera. It then starts a location
 * client; the first fix, or the first failure, calls getWisdomRouteList, and routeCallback fills
 * the adapter, flags the nearest route, places numbered markers and draws the walking path. A
 * second location source, the map's own location layer, feeds onMyLocationChange once to record
 * whether the user is inside the park, and camera moves that show area outside the park bounds are
 * animated back to the park centre.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.entity.ChimelongRouteEntity;
import com.zenlator.changlong.entity.ChimelongRouteWapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.MapTileProvider;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.adapter.RouteAdapter;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the list item click listener, the location client listener, the map's my-location
 * listener and the camera listener; view clicks registered in bindListeners arrive through
 * onClick, which first passes them to the base class.
 */
public class ChimelongMapPlayRouteListActivity extends BaseTitleColorActivity
		implements AdapterView.OnItemClickListener, AMapLocationListener,
		AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener {

	private ImageView switchImage;

	private MapView mapView;
	private LinearLayout reSelectLayout;
	private TextView selectedTagView;
	private ListView listView;
	/**
	 * True while the list is the visible view; onClick flips it after swapping the visibility of
	 * the map and the list.
	 */
	private boolean showingList = true;
	private AMap aMap;
	/**
	 * Set only from a successful location client fix, together with currentLatLng.
	 */
	private Double latitude;
	private Double longitude;
	private AMapLocationClientOption locationOption = null;

	private AMapLocationClient locationClient = null;

	/**
	 * Route selection read from the launching intent's "key" extra and passed unchanged to the
	 * route request.
	 */
	private List<ChimelongRouteEntity> routeList;

	/**
	 * Park centre, written by loadParkInfo and shared by every instance because it is static; the
	 * recentring animation and the scale calculation both use it.
	 */
	public static LatLng centerLatLng;
	private RouteAdapter routeAdapter;

	/**
	 * Null until the location client succeeds; routeCallback computes distances only when it is
	 * set.
	 */
	private LatLng currentLatLng;
	private LayoutInflater inflater;
	private Polyline routePolyline;
	private TextView selectedContentView;
	private UiSettings uiSettings;
	private LatLng southWestBound;
	private LatLng northEastBound;
	/**
	 * Written once by onMyLocationChange from the first map location.
	 */
	private boolean inBounds = false;
	private TextView lineDescView;

	/**
	 * Ground distance of one screen pixel at the current integer zoom; metersPerView is this value
	 * times scaleFactor, and onCameraChangeFinish refreshes both.
	 */
	private float metersPerPixel;
	private int scaleFactor = 170;
	private double metersPerView;
	/**
	 * Integer zoom at which metersPerPixel was last computed; setupMap seeds it with 16, the zoom
	 * the camera is first animated to, so the first computation waits for the integer zoom to
	 * leave 16.
	 */
	private int lastZoomLevel;
	private LatLng selectedMarkerPosition;

	/**
	 * Routes from the latest successful response; the adapter, the markers and the detail screen
	 * intents all index into this list.
	 */
	private List<ChimelongRouteEntity> routeEntities;

	/**
	 * Markers added for the routes; initMap creates the list empty, so initMap must run before
	 * addMarkers.
	 */
	private List<Marker> markers;
	private LinearLayout topLayout;
	private MyLocationStyle myLocationStyle;

	/**
	 * Read from the "show_location_arrow" preference; 1 selects the arrow location icon, and any
	 * other value selects the plain one.
	 */
	private int locationArrowStyle;

	private Location lastLocation;

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_map_play_route_list;
	}

	@Override
	public String getTitleText() {
		return "游玩路线推荐";
	}

	@Override
	public void initViews() {
		switchImage = (ImageView) findViewById(ViewIds.map_list_switch);
		mapView = (MapView) findViewById(ViewIds.map);
		selectedTagView = (TextView) findViewById(ViewIds.tv_selected_tag);
		reSelectLayout = (LinearLayout) findViewById(ViewIds.ll_re_select);
		selectedContentView = (TextView) findViewById(ViewIds.selected_content);
		lineDescView = (TextView) findViewById(ViewIds.line_desc);
		listView = (ListView) findViewById(ViewIds.list_view);

		// routeEntities is still null at this point, so the adapter starts without items until
		// routeCallback replaces its items field.
		routeAdapter = new RouteAdapter(this, routeEntities);
		listView.setAdapter(routeAdapter);
		topLayout = (LinearLayout) findViewById(ViewIds.top_layout);
	}

	@Override
	public void bindListeners() {
		listView.setOnItemClickListener(this);
		// The re-select row and the map/list switch both use this activity as their click listener
		// and are handled in onClick.
		reSelectLayout.setOnClickListener(this);
		switchImage.setOnClickListener(this);
	}

	private ResponseCallback routeCallback = new ResponseCallback(this) {

		@Override
		public void onFailure() {

		}

		@Override
		public void onResponse(ChimelongResponseEntity response) {
			// Only code "0" counts as success. The loading dialog is dismissed for any response,
			// including the error entity that a failed request reports here before onFailure.
			if ("0".equals(response.code)) {

				// The wrapper carries the route list, the header texts and the optional walking
				// path.
				ChimelongRouteWapper wapper = JsonUtils.fromJson(response.data,
						ChimelongRouteWapper.class);
				routeEntities = wapper.getList();
				routeAdapter.items = routeEntities;
				routeAdapter.notifyDataSetChanged();

				// Without a location fix, no distances are computed and no route is flagged as
				// nearest.
				if (currentLatLng != null) {
					markNearestRoute(routeEntities);
				}

				updateSelectedInfo(wapper);

				showMarkers();

				// With no walking data, the path from an earlier response is removed so it does
				// not stay on the map.
				if (wapper.getWalk_data() != null) {
					drawRoute(wapper.getWalk_data().getPath_positions());
				} else {
					if (routePolyline != null) {
						routePolyline.remove();
					}
				}

			} else {
				Toast.makeText(ChimelongMapPlayRouteListActivity.this,
						response.message, Toast.LENGTH_SHORT).show();
			}
			LoadingDialog.dismissCurrent();
		}
	};

	/**
	 * Supplies 256 by 256 pixel tiles to the overlay added in setupMap.
	 */
	private MapTileProvider tileProvider = new MapTileProvider(256, 256);

	/**
	 * Set while a recentring animation started by onCameraChangeFinish is pending.
	 */
	private boolean recentering = false;

	@Override
	public void onCameraChangeFinish(CameraPosition position) {

		float zoom = position.zoom;
		// Recentring is needed when any part of the visible area lies outside the park rectangle
		// from preferences; for example, panning until the screen edge crosses the north-east
		// bound makes contains fail and starts the animation.
		LatLngBounds visibleLatLngBounds = aMap.getProjection()
				.getVisibleRegion().latLngBounds;
		LatLngBounds parkBounds = new LatLngBounds(southWestBound,
				northEastBound);

		// The animation started here triggers this callback again. That callback is skipped, so
		// only one centring animation runs per camera move.
		if (recentering) {
			recentering = false;
		} else if (!parkBounds.contains(visibleLatLngBounds)) {
			recentering = true;
			// Keeps the current zoom but resets tilt and bearing to 0 while moving to centerLatLng
			// over 500 ms.
			CameraUpdate centerPark = CameraUpdateFactory
					.newCameraPosition(new CameraPosition(centerLatLng, zoom,
							0, 0));
			animateCamera(centerPark, 500, null);
		}

		// Only integer zoom steps change the scale: with lastZoomLevel 16, a finish at zoom 16.7
		// floors to 16 and is skipped, while 17.2 floors to 17 and recomputes metersPerPixel and
		// metersPerView = metersPerPixel * 170.
		int zoomInt = (int) Math.floor(zoom);
		if (zoomInt != lastZoomLevel) {
			metersPerPixel = ScreenUtil.metersPerPixel(centerLatLng, zoomInt);
			Log.e("mPXInMeters", metersPerPixel + "+zoom:" + zoomInt);
			metersPerView = metersPerPixel * scaleFactor;
			lastZoomLevel = zoomInt;
		}
	}

	@Override
	public void onCameraChange(CameraPosition position) {

	}

	/**
	 * Thin wrapper over AMap.animateCamera; i is the duration in milliseconds, and the callback
	 * may be null.
	 */
	private void animateCamera(CameraUpdate update, int i,
			AMap.CancelableCallback onwardGoingCallBack) {
		aMap.animateCamera(update, i, onwardGoingCallBack);
	}

	/**
	 * Looks up a drawable by name at run time so park-specific icons can be built as a prefix plus
	 * the park id; getIdentifier returns 0 when no such drawable exists.
	 */
	public int getDrawableId(String name) {

		int resId = getResources()
				.getIdentifier(name, "drawable", getPackageName());
		return resId;

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ViewIds.ll_re_select) {
			startActivity(new Intent(this,
					ChimelongMapPlayRouteSelectActivity.class));
		} else if (id == ViewIds.map_list_switch) {
			// The switch icon shows the view the next tap will open: while the list is showing, a
			// tap makes the map visible and sets the list icon, and the reverse happens on the
			// next tap.
			if (showingList) {
				switchImage
						.setImageResource(getDrawableId("icon_map_serach_list_"
								+ parkEntity.getPark_id()));
				mapView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
			} else {
				switchImage
						.setImageResource(getDrawableId("icon_map_serach_map_"
								+ parkEntity.getPark_id()));
				mapView.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.VISIBLE);
			}
			showingList = !showingList;

		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		pageName = "智慧游园-游玩路线推荐";// PageView记录
		super.onCreate(bundle);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mapView.onCreate(bundle);// 此方法必须重写
		locationArrowStyle = ChimelongApp.preferences.getInt(
				"show_location_arrow", 0);
		// initMap must come before loadParkInfo, which animates the camera through aMap;
		// startLocation comes last so the route request can read parkEntity.
		initMap();
		loadParkInfo();
		LoadingDialog.showLoading(this, "请稍候", true, this);// 请求接口不通过activity，无法自动dismiss,需手动取消。
		// Null when the intent has no "key" extra; it is passed on to the request as it is.
		routeList = (List<ChimelongRouteEntity>) this.getIntent()
				.getSerializableExtra("key");

		startLocation();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location client is stopped and destroyed before the map, and the field is cleared.
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
		mapView.onDestroy();// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this,
				ChimelongMapPlayRouteListDetailsActivity.class);
		// The detail screen receives the whole route list plus the tapped index; the cast succeeds
		// only if the list's runtime class is Serializable.
		intent.putExtra("list",
				(Serializable) routeEntities);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// On success the listener is unregistered, so only the first fix is used and currentLatLng
		// is not updated afterwards; the route request is sent for that fix.
		if (aLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
			latitude = aLocation.getLatitude();
			longitude = aLocation.getLongitude();
			currentLatLng = new LatLng(latitude, longitude);

			locationClient.unRegisterLocationListener(this);
			Log.e("lee",
					aLocation.getLatitude() + "--" + aLocation.getLongitude());
			onLocationResolved();

		} else {
			Log.e("lee", "定位失败");
			// Failures repeat at the client interval, so routeRequested limits them to one request
			// per startLocation call; the list is then loaded without distances.
			if (!routeRequested) {
				routeRequested = true;
				onLocationResolved();
			}
		}

	}

	/**
	 * Makes onMyLocationChange handle only its first call, whether or not that call carried a
	 * location.
	 */
	boolean locationReceived = false;

	/**
	 * Reset by startLocation; set once a failed fix has already triggered the route request.
	 */
	private boolean routeRequested = false;

	private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker marker) {
			// The marker's object is its 0-based index in routeEntities, set in addMarkers, and is
			// sent as the detail screen position; returning true marks the click as handled.
			selectedMarkerPosition = marker.getPosition();
			Intent intent = new Intent(ChimelongMapPlayRouteListActivity.this,
					ChimelongMapPlayRouteListDetailsActivity.class);

			intent.putExtra("list",
					(Serializable) routeEntities);
			intent.putExtra("position", ((Integer) marker.getObject()).intValue());
			startActivity(intent);

			return true;
		}
	};

	private void onLocationResolved() {
		// The product id comes from parkEntity, so loadParkInfo must have set it before any
		// location result arrives.
		ChimelongApp.dataApi.getWisdomRouteList(routeCallback, parkEntity.getProduct_id(), routeList);
	}

	@Override
	public void onMyLocationChange(Location location) {
		if (locationReceived) {
			return;
		}
		// lastLocation keeps the first value even when that value is null.
		lastLocation = location;

		if (location != null) {
			Log.e("amap", "onMyLocationChange 定位成功， lat: "
					+ location.getLatitude() + " lon: " + location.getLongitude());
			Bundle bundle = location.getExtras();
			if (bundle != null) {
				int errorCode = bundle.getInt("errorCode");
				String errorInfo = bundle
						.getString("errorInfo");
				// 定位类型，可能为GPS WIFI等，具体可以参考官网的定位SDK介绍
				int locationType = bundle
						.getInt("locationType");

				Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: "
						+ errorInfo + " locationType: " + locationType);
			} else {
				Log.e("amap", "定位信息， bundle is null ");

			}
			// Uses the park rectangle read by loadParkInfo; when the preferences are missing, both
			// corners are at coordinate 0.
			inBounds = isInsideBounds(location.getLatitude(),
					location.getLongitude());

		} else {
			Log.e("amap", "定位失败");
		}
		locationReceived = true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new launch replaces the route selection and restarts location, which sends a new route
		// request.
		routeList = (List<ChimelongRouteEntity>) intent
				.getSerializableExtra("key");

		startLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MapView receives each of the activity's lifecycle events, as the map SDK requires.
		mapView.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Tests a single point against the rectangle spanned by southWestBound and northEastBound.
	 */
	private boolean isInsideBounds(double latitude, double longitude) {
		LatLng latlng = new LatLng(latitude, longitude);
		LatLngBounds testBounds = new LatLngBounds(southWestBound,
				northEastBound);

		if (testBounds.contains(latlng)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The parameter hides the routeList field; here it is the list from the response.
	 */
	private void markNearestRoute(List<ChimelongRouteEntity> routeList) {
		if (routeList != null && routeList.size() != 0) {

			for (ChimelongRouteEntity route : routeList) {

				LatLng latlng = new LatLng(Double.parseDouble(route
						.getLatitude()), Double.parseDouble(route
						.getLongitude()));

				// Straight-line distance in metres, truncated to int.
				int distance = (int) AMapUtils.calculateLineDistance(
						currentLatLng, latlng);
				route.setDistance(distance);
				Log.e("Distance", "Distance=" + distance);
			}
			// Picks the first smallest distance, since a tie does not pass the strict comparison;
			// distances 300, 120, 120 give index 1.
			int index = 0;
			int min = routeList.get(0).getDistance();
			for (int i = 0; i < routeList.size(); i++) {
				if (min > routeList.get(i).getDistance()) {
					min = routeList.get(i).getDistance();
					index = i;
				}
			}

			// Only that route is flagged, and the adapter is refreshed to show it.
			routeList.get(index).setMinDistance(true);
			routeAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Copies the style asset to internal storage because the map takes a file path; any earlier
	 * copy is replaced on each call.
	 */
	private void loadMapStyle(Context context) {

		// 将assets里的style_json.json复制到files目录下，以获取其绝对路径

		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;

		String filePathStr = null;
		File file;
		try {
			inputStream = context.getAssets().open("style_json.json");

			byte[] buffer = new byte[inputStream.available()];

			inputStream.read(buffer);

			filePathStr = context.getFilesDir().getAbsolutePath();
			file = new File(filePathStr + "/" + "style_json.json");

			if (file.exists()) {
				file.delete();
			}

			file.createNewFile();
			fileOutputStream = new FileOutputStream(file);
			// 将assets里面的用户自定义样式文件copy到手机本地internal
			// storage里文件（filesDir路径）里面去
			fileOutputStream.write(buffer);

		} catch (IOException e1) {
			e1.printStackTrace();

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

		aMap.setCustomMapStylePath(filePathStr + "/" + "style_json.json");
		aMap.setMapCustomEnable(true);
		// 隐藏poi
		aMap.showMapText(false);
		// setupMap turns buildings and indoor maps back on right after calling this method, so of
		// the three switches here only the hidden map text lasts.
		aMap.showBuildings(false);
		aMap.showIndoorMap(false);

	}

	/**
	 * Returns early on a null or empty list, so markers from an earlier response stay on the map
	 * in that case.
	 */
	private void showMarkers() {
		if (routeEntities == null || routeEntities.size() == 0) {
			return;
		}
		addMarkers(routeEntities);
		// The click listener is set after the markers exist; later responses set the same listener
		// again.
		aMap.setOnMarkerClickListener(markerClickListener);

	}

	/**
	 * Only one path line exists at a time, because the previous polyline is removed before the new
	 * one is added.
	 */
	private void drawRoute(List<String> path) {
		if (routePolyline != null) {
			routePolyline.remove();
		}
		List<LatLng> latlngs = new ArrayList<LatLng>();
		// 每个点的格式为"经度,纬度"
		for (String latlng : path) {

			// Each point is split on the comma and swapped into LatLng order, so "10.5,20.25"
			// becomes latitude 20.25 and longitude 10.5; a point without a comma throws
			// ArrayIndexOutOfBoundsException.
			latlngs.add(new LatLng(
					Double.parseDouble(latlng.split(",")[1]), Double
							.parseDouble(latlng.split(",")[0])));
		}

		// An 8 dp line at z-index 1000, textured with the path point drawable.
		routePolyline = aMap
				.addPolyline(new PolylineOptions()
						.addAll(latlngs)
						.width(ScreenUtil.dpToPx(this, 8))
						.zIndex(1000)
						.setCustomTexture(
								BitmapDescriptorFactory
										.fromResource(DrawableIds.icon_map_path_point))
						.setUseTexture(true).color(Color.argb(255, 1, 1, 1)));

	}

	private void setupMap() {

		// Custom tiles are drawn over the base map with disk and memory caches.
		aMap.addTileOverlay(new TileOverlayOptions().tileProvider(
						tileProvider).diskCacheEnabled(true)
						.diskCacheDir("/storage/emulated/0/amap/cache")
						.diskCacheSize(100000).memoryCacheEnabled(true)
						.memCacheSize(100000));

		uiSettings.setScaleControlsEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setCompassEnabled(false);
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setTiltGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);

		loadMapStyle(this);// 加载地图皮肤
		// Zoom is limited to 15 through 19; the camera starts at 16 in loadParkInfo.
		aMap.setMinZoomLevel(15f);
		aMap.setMaxZoomLevel(19);

		lastZoomLevel = 16;

		myLocationStyle = new MyLocationStyle();

		myLocationStyle.myLocationType(5);

		if (locationArrowStyle == 1) {
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory
					.fromResource(DrawableIds.mylocations_icon_arr));
		} else {
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory
					.fromResource(DrawableIds.mylocations_icon));
		}

		// The location layer refreshes every 10000 ms and draws no visible accuracy circle, since
		// its stroke and fill are transparent.
		myLocationStyle.interval(10000);
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
		aMap.showBuildings(true);
		aMap.showIndoorMap(true);
		aMap.setTrafficEnabled(false);
		aMap.setMyLocationStyle(myLocationStyle);

		aMap.setOnMyLocationChangeListener(this);
		aMap.setOnCameraChangeListener(this);

		// Enabling the location layer last means onMyLocationChange is already registered when the
		// layer starts reporting.
		aMap.setMyLocationEnabled(true);

	}

	/**
	 * Destroys the markers from earlier calls, then adds one per route; the label is the 1-based
	 * index, and the attached object is the 0-based index that the click listener reads.
	 */
	private List<Marker> addMarkers(List<ChimelongRouteEntity> list) {
		if (markers != null) {
			for (Marker m : markers) {
				m.destroy();
			}
		}

		MarkerOptions options;
		for (int i = 0; i < list.size(); i++) {
			ChimelongRouteEntity point = list.get(i);
			options = createMarkerOptions(point, i + 1);
			Marker m = aMap.addMarker(options);
			m.setObject(i);
			markers.add(m);
		}

		return markers;
	}

	private MarkerOptions createMarkerOptions(ChimelongRouteEntity point,
			int index) {

		// The inflated layout becomes the marker bitmap: index 1 gets the park's start background
		// with white text, and the others get a common background with dark text.
		View markerContent = inflater.inflate(ResourceLayouts.map_marker_line_view,
				null, false);
		RelativeLayout root = (RelativeLayout) markerContent
				.findViewById(ViewIds.rl_root);
		TextView tv = (TextView) markerContent.findViewById(ViewIds.tv);
		if (index == 1) {
			root.setBackgroundResource(getDrawableId("icon_map_line_start_bg_"
					+ parkEntity.getPark_id()));
			tv.setTextColor(getResources().getColor(ColorRes.white));
		} else {
			root.setBackgroundResource(DrawableIds.icon_map_line_bg);
			tv.setTextColor(getResources().getColor(ColorRes.map_bg_152A40));
		}

		tv.setText(index + "");
		MarkerOptions options = new MarkerOptions();
		options.icon(BitmapDescriptorFactory.fromView(markerContent));
		// Latitude and longitude strings are parsed to doubles; a non-numeric value throws
		// NumberFormatException.
		options.position(new LatLng(Double.parseDouble(point.getLatitude()),
				Double.parseDouble(point.getLongitude())));// 经纬度
		options.title(point.getTitle());// 标题
		// The info window is offset by 50 dp, and flat markers lie on the map plane.
		options.setInfoWindowOffset(0, ScreenUtil.dpToPx(this, 50));
		options.setFlat(true);
		return options;
	}

	private void initMap() {
		// The marker list is created before the map check, so it exists even when aMap was already
		// set.
		markers = new ArrayList<Marker>();
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			setupMap();

		}

	}

	private void updateSelectedInfo(ChimelongRouteWapper wapper) {

		// A selected_show of 1 shows the header, and any other value hides it; blank titles or
		// content leave the earlier text in place.
		if (wapper.getSelected_show() == 1) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(wapper.getSelected_content())) {
			selectedContentView.setText(wapper.getSelected_content());
		}

		if (StringUtils.isNotBlank(wapper.getSelected_title())) {
			selectedTagView.setText(wapper.getSelected_title());
		}

		// The line description is shown only when walking data exists and its text is not blank.
		if (wapper.getWalk_data() != null
				&& StringUtils.isNotBlank(wapper.getWalk_data().getLine_desc())) {
			lineDescView.setText(wapper.getWalk_data().getLine_desc());
			lineDescView.setVisibility(View.VISIBLE);
		} else {
			lineDescView.setVisibility(View.GONE);
		}
	}

	private void loadParkInfo() {
		// parkEntity stays unchanged when the stored JSON is blank.
		String parkInfo = ChimelongApp.preferences.getString("park_list_entity",
				"");
		if (StringUtils.isNotBlank(parkInfo)) {
			parkEntity = JsonUtils.fromJson(parkInfo,
					ChimelongParkListEntity.class);
		}

		// Bounds and centre are stored as strings that default to "0" and are parsed to doubles,
		// so a missing key gives coordinate 0.
		String southwestLat = ChimelongApp.preferences.getString(
				"southwest_latitude", "0");
		String southwestLng = ChimelongApp.preferences.getString(
				"southwest_longitude", "0");
		southWestBound = new LatLng(Double.parseDouble(southwestLat),
				Double.parseDouble(southwestLng));
		String northeastLat = ChimelongApp.preferences.getString(
				"northeast_latitude", "0");
		String northeastLng = ChimelongApp.preferences.getString(
				"northeast_longitude", "0");
		northEastBound = new LatLng(Double.parseDouble(northeastLat),
				Double.parseDouble(northeastLng));

		String latitude = ChimelongApp.preferences.getString("middle_latitude",
				"0");
		String longitude = ChimelongApp.preferences.getString(
				"middle_longitude", "0");
		centerLatLng = new LatLng(Double.parseDouble(latitude),
				Double.parseDouble(longitude));

		// Starts at zoom 16 with no tilt or bearing over 500 ms, matching the lastZoomLevel seeded
		// in setupMap.
		CameraUpdate centerPark = CameraUpdateFactory
				.newCameraPosition(new CameraPosition(centerLatLng, 16, 0, 0));
		animateCamera(centerPark, 500, null);
		// The first icon is the map icon because the list is shown first.
		switchImage.setImageResource(getDrawableId("icon_map_serach_map_"
				+ parkEntity.getPark_id()));

	}

	/**
	 * Each call creates a new client with high-accuracy mode and a 2000 ms interval. An earlier
	 * client is stopped and destroyed first.
	 */
	private void startLocation() {
		// routeRequested is reset so that a failure from the new client can trigger a request
		// again.
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		routeRequested = false;
		locationClient = new AMapLocationClient(this);
		locationOption = new AMapLocationClientOption();
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationOption.setInterval(2000);
		locationClient.setLocationOption(locationOption);
		locationClient.setLocationListener(this);
		locationClient.startLocation();
	}

}
