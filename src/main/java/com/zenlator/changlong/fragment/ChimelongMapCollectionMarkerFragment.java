/*
 * Shows a map of stored marker entities for the park whose JSON is kept in shared preferences
 * under "park_list_entity", drawn over a styled base map with a 256-pixel tile overlay. The
 * entities are read from the database and kept in the markers list, and each one becomes a flat
 * marker whose icon depends on its icon flag. Tapping a marker centers the camera on it and then
 * opens its info window, and tapping the map hides open windows. The collection icon in a window
 * deletes that entity and its marker. onCreate fills center from preferences; then
 * onActivityCreated builds the map, moves the camera to center and adds the markers, so both need
 * a non-null aMap.
 */
package com.zenlator.changlong.fragment;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.MapTileProvider;
import com.zenlator.changlong.utils.StringUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ChimelongMapCollectionMarkerFragment extends BaseMapFragment implements AMap.OnMyLocationChangeListener,
		AMap.OnCameraChangeListener {
	public static String TAG = "ChimelongMapCollectionMarkerFragment";
	/**
	 * Static, so it is shared by every instance; onCreate sets it, and a missing preference gives
	 * LatLng(0, 0).
	 */
	public static LatLng center = null;
	private TextureMapView mapView;
	private AMap aMap;
	private UiSettings uiSettings;
	private MyLocationStyle myLocationStyle;
	private LayoutInflater inflater;
	/**
	 * Raw list of ChimelongMapMarkerEntity, null until addMarkers finds a non-blank park JSON;
	 * findEntityByMarker searches it.
	 */
	private List markers;//地图内标记

	/**
	 * The three %d placeholders take x, y and zoom in that order.
	 */
	private String tileUrlFormat = "http://203.0.113.10/api/v1/tile!GetScenicTile.action?x=%d&y=%d&z=%d&hid=10072";

	/**
	 * This provider, not urlTileProvider, is the one configureMap adds as the overlay.
	 */
	private MapTileProvider tileProvider = new MapTileProvider(256,256);
	/**
	 * Set by a marker click and cleared by hideInfoWindows whenever a shown window is hidden.
	 */
	private LatLng selectedPosition;

	/**
	 * Both callbacks inflate a fresh view on each call and fill it the same way, so either request
	 * gives the same layout.
	 */
	AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
		@Override
		public View getInfoContents(Marker marker) {
			View view = inflater.inflate(ResourceLayouts.map_marker_info_windows_view, null,false);
			fillInfoWindow(marker , view);
			return view;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			View view = inflater.inflate(ResourceLayouts.map_marker_info_windows_view, null,false);
			fillInfoWindow(marker , view);
			return view;
		}
	};
	AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
		@Override
		public void onInfoWindowClick(Marker marker) {

		}
	};
	/**
	 * Returning true consumes the click, and focusMarker opens the window itself after the camera
	 * moves.
	 */
	private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker marker) {
			selectedPosition = marker.getPosition();
			focusMarker(marker);
			return true;
		}
	};
	/*地图点击事件*/
	AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {
		@Override
		public void onMapClick(LatLng latLng) {
			//对地图点击做出处理
			hideInfoWindows();
		}
	};
	//按 tileUrlFormat 生成瓦片地址
	private UrlTileProvider urlTileProvider = new UrlTileProvider(256, 256) {
		@Override
		public URL getTileUrl(int x, int y, int zoom) {
			// For example, x=3, y=5, zoom=17 fills in x=3&y=5&z=17; a bad URL is logged and null
			// is returned.
			try {
				Log.e("url", String.format(tileUrlFormat, x, y, zoom));
				return new URL(String.format(tileUrlFormat, x, y, zoom));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	};

	/**
	 * getIdentifier returns 0 when no drawable has that name, and addMarkers uses that 0 to choose
	 * a fallback icon; the fragment must be attached so getActivity is non-null.
	 */
	public int getDrawableId(String uri) {
		Context context = getActivity();
		int imageResource = getResources().getIdentifier(uri, "drawable", context.getPackageName());
		return imageResource;
	}

	/**
	 * Closes other windows first and keeps the current zoom with zero tilt and bearing; the window
	 * opens only in onFinish, after the 200 ms animation, and stays hidden if the animation is
	 * cancelled.
	 */
	private void focusMarker(final Marker marker){
		hideInfoWindows();
		marker.setInfoWindowEnable(true);
		animateCameraWithCallback(CameraUpdateFactory.newCameraPosition(
				new CameraPosition(marker.getOptions().getPosition(), aMap.getCameraPosition().zoom, 0, 0)),
				200,new AMap.CancelableCallback() {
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
	 * Matches by exact double equality between the marker position and the parsed entity strings;
	 * addMarkers builds each marker from those same parsed strings. Returns the first match, or
	 * null when the list is null or nothing matches.
	 */
	private ChimelongMapMarkerEntity findEntityByMarker(Marker marker) {
		if (markers == null)
		{
			return null;
		}
		ChimelongMapMarkerEntity info = null;
		for (Object object : markers)
		{
			ChimelongMapMarkerEntity item = (ChimelongMapMarkerEntity) object;
			LatLng infoCenter = marker.getPosition();
			double lng = infoCenter.longitude;
			double lat = infoCenter.latitude;
			double lng2 = Double.parseDouble(item.getLongitude());
			double lat2 = Double.parseDouble(item.getLatitude());
			if (lat == lat2 && lng == lng2)
			{
				info = item;
				break;
			}

		}
		return info;
	}

	/**
	 * The collection icon's click deletes the entity from the database and destroys the marker, so
	 * it leaves the map at once.
	 */
	public void fillInfoWindow(final Marker marker , View view) {
		SelectableRoundedImageView markerInfoImg = (SelectableRoundedImageView) view.findViewById(ViewIds.marker_info_img);
		TextView name = (TextView) view.findViewById(ViewIds.name);
		TextView showText = (TextView) view.findViewById(ViewIds.show_text);
		name.getPaint().setFakeBoldText(true);
		ImageView collectionImg = (ImageView) view.findViewById(ViewIds.collection_img);
		TextView area = (TextView) view.findViewById(ViewIds.area);
		//根据经纬度获取实体
		final ChimelongMapMarkerEntity entity = findEntityByMarker(marker);
		ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(), markerInfoImg);
		name.setText(entity.getName());
		area.setText(entity.getArea());
		entity.getIs_quene();
		entity.getShow_text();
		// The icon always shows the selected state, because every entity shown here is a stored
		// one.
		collectionImg.setImageResource(DrawableIds.map_collection_select);
		collectionImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DBUtilsHelper.removeEntity(entity);
				marker.destroy();
			}
		});
	}
	/**
	 * Only markers returned by getMapScreenMarkers are checked, so the list reflects what is
	 * currently on screen.
	 */
	private void hideInfoWindows(){
		List<Marker> markerList = aMap.getMapScreenMarkers();
		if (markerList == null || markerList.size() == 0)
		{
			return;
		}
		for (Marker item : markerList)
		{
			if (item.isInfoWindowShown())
			{
				selectedPosition = null;
				item.hideInfoWindow();
			}
		}
	}
	/**
	 * A blank park JSON skips the query and leaves markers as it was. For example, icon_flag "5"
	 * looks up drawable "map_5_default" and falls back to map_un_selected when it is absent. The
	 * adapter and listeners are registered only when at least one entity was found.
	 */
	private void addMarkers() {
		Selector selector = null;
		ChimelongParkListEntity parkListEntity = null;
		String entityJson = ChimelongApp.preferences.getString("park_list_entity", "");
		if (StringUtils.isNotBlank(entityJson)){
			parkListEntity = JsonUtils.fromJson(entityJson,ChimelongParkListEntity.class);
			selector = Selector.from(ChimelongMapMarkerEntity.class).where("product_id", "=", parkListEntity.getProduct_id());
			markers = DBUtilsHelper.findAll(selector);
		}
		if (markers == null||markers.size()==0){
			return;
		}
		ArrayList<MarkerOptions> options = new ArrayList<>();
		for (Object object : markers)
		{
			ChimelongMapMarkerEntity item = (ChimelongMapMarkerEntity) object;
			LatLng latLng = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
			// inflater is set in initViews, which must run before this method.
			View view = inflater.inflate(ResourceLayouts.map_marker_view, null, false);
			ImageView marker = (ImageView) view.findViewById(ViewIds.img);
			int markerId = getDrawableId("map_" + item.getIcon_flag()+ "_default");
			if (markerId == 0) {
				marker.setBackgroundResource(DrawableIds.map_un_selected);
			}else {
				marker.setBackgroundResource(markerId);
			}
			MarkerOptions o = new MarkerOptions();
			// fromView renders the view at this moment, so the background must be set before this
			// line.
			o.icon(BitmapDescriptorFactory.fromView(view));
			o.position(latLng);
			// Lifts the info window 50 dp relative to the marker.
			o.setInfoWindowOffset(0, ScreenUtil.dpToPx(activity, 50.0F));
			o.setFlat(true);
			options.add(o);
		}
		// false leaves the camera where it is instead of fitting it to all markers.
		aMap.addMarkers(options,false);
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnMarkerClickListener(markerClickListener);
		aMap.setOnInfoWindowClickListener(infoWindowClickListener);
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.fragment_chimelong_map_collection_marker;
	}

	@Override
	public void initViews() {
		mapView = (TextureMapView) rootView.findViewById(ViewIds.map);
		inflater = (LayoutInflater) getActivity().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initMap() {

	}

	/**
	 * The null check makes configureMap run once per map instance; onDestroyView resets aMap, so a
	 * recreated view is configured again.
	 */
	private void setUpMapIfNeeded(){
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			configureMap();
		}
	}

	/**
	 * Copies the asset style_json.json into internal storage, replacing any earlier copy, because
	 * the style is set by file path. It also hides map text, buildings and indoor maps, though
	 * configureMap turns buildings and indoor maps back on afterwards.
	 */
	private void loadMapStyle(Context context){
		InputStream is = null;
		FileOutputStream os = null;
		String path = null;
		try {
			is = context.getAssets().open("style_json.json");
			int lenght = is.available();
			byte[] buffer = new byte[lenght];
			// The buffer is sized by available() and filled in a single read.
			is.read(buffer);
			path = context.getFilesDir().getAbsolutePath();
			File file = new File(path + "/style_json.json");
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			os = new FileOutputStream(file);
			os.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				if (is != null){
					is.close();
				}
				if (os != null){
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		//设置个性化地图路径
		aMap.setCustomMapStylePath(path + "/style_json.json");
		//开启个性化地图
		aMap.setMapCustomEnable(true);
		aMap.showMapText(false);
		aMap.showBuildings(false);
		aMap.showIndoorMap(false);
	}


	/**
	 * Disables the on-screen controls plus tilt and rotate gestures, limits zoom to 15–19, applies
	 * the style, then sets up location display, listeners and the tile overlay.
	 */
	private void configureMap(){
		uiSettings.setScaleControlsEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setCompassEnabled(false);
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setTiltGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		aMap.setMinZoomLevel(15);
		aMap.setMaxZoomLevel(19);

		loadMapStyle(getContext());

		myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationType(5);
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
				fromResource(DrawableIds.mylocations_icon));
		// Location updates come every 10000 ms, which is 10 s.
		myLocationStyle.interval(10000);
		// The transparent stroke and fill hide the accuracy circle around the location icon.
		myLocationStyle.strokeColor(Color.TRANSPARENT);
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);
		// These run after loadMapStyle, so buildings and indoor maps end up shown.
		aMap.showBuildings(true);
		aMap.showIndoorMap(true);
		aMap.setTrafficEnabled(false);//实时交通
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setOnMyLocationChangeListener(this);
		aMap.setOnMapClickListener(mapClickListener);
		aMap.setOnCameraChangeListener(this);
		//显示定位蓝点
		aMap.setMyLocationEnabled(true);
		//自定义图层
		aMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider)
				.diskCacheEnabled(false)
				.diskCacheDir("/storage/emulated/0/amap/cache")
				.diskCacheSize(100000)
				.memoryCacheEnabled(true)
				.memCacheSize(100000));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The MapView must get onCreate before getMap is called. setUpMapIfNeeded must run before the
		// camera call and addMarkers, because both use aMap.
		mapView.onCreate(savedInstanceState);
		setUpMapIfNeeded();
		// Zoom 17 lies inside the 15–19 range set in configureMap; the move takes 500 ms.
		animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(center, 17.0F,0 , 0)), 500);
		addMarkers();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A stored value that is not numeric makes parseDouble throw and stops onCreate.
		double lat = Double.parseDouble(ChimelongApp.preferences.getString("middle_latitude", "0"));
		double lng = Double.parseDouble(ChimelongApp.preferences.getString("middle_longitude", "0"));
		center = new LatLng(lat, lng);
	}

	@Override
	public void onMyLocationChange(Location location) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Clearing aMap lets setUpMapIfNeeded fetch the map from the next view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mapView.onDestroy();
		aMap = null;

	}

	/**
	 * onPause, onResume and onSaveInstanceState pass the fragment lifecycle on to the map view.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

	}

	/**
	 * Same as animateCameraWithCallback but with no callback.
	 */
	private void animateCamera(CameraUpdate update, int time) {
		aMap.animateCamera(update, time, null);
	}

	private void animateCameraWithCallback(CameraUpdate update, int time, AMap.CancelableCallback callback) {
		aMap.animateCamera(update, time, callback);
	}
}
