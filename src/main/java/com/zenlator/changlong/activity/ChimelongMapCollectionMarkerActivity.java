/*
 * Shows the user's saved map points as markers on an AMap map with a custom tile layer, and lets
 * the user open a point's details or remove it. mapView is only assigned in initViews, so it must
 * already be set when super.onCreate returns. After that, onCreate forwards lifecycle calls to the
 * MapView, configures the map once, animates to a fixed centre at zoom 16 and loads markers from
 * the local database. Markers hold no reference to their records. findEntityByMarker matches them
 * back to the loaded list by exact latitude and longitude, and both the info window and its click
 * handler depend on that match.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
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
import com.amap.api.maps.MapView;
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
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ChimelongMapCollectionMarkerActivity extends
		BaseTitleColorActivity implements AMap.OnMyLocationChangeListener,
		AMap.OnCameraChangeListener {

	private MapView mapView;
	private AMap aMap;
	private UiSettings uiSettings;
	private LatLng selectedPosition;
	private LayoutInflater inflater;
	/**
	 * Static, so it is shared by every instance; each onCreate resets it to the fixed start
	 * centre, and nothing else here changes it.
	 */
	public static LatLng currentCenter;
	private MyLocationStyle myLocationStyle;
	/**
	 * Value 1 selects the arrow location icon in configureMap; any other value selects the plain
	 * icon.
	 */
	private int locationArrowType;
	/**
	 * Raw list of ChimelongMapMarkerEntity records from the database. It also serves as the lookup
	 * table for findEntityByMarker, so it has to describe the markers actually on the map.
	 */
	private List markerEntities;
	/**
	 * Format string that tileProvider fills with the tile x, y and zoom, in that order.
	 */
	private String tileUrl = "http://203.0.113.4/api/v1/tile!GetScenicTile.action?x=%d&y=%d&z=%d&hid=10072";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageName = "智慧游园收藏点";
		super.onCreate(savedInstanceState);
		// Read before initMap, because configureMap chooses the location icon from this value.
		locationArrowType = ChimelongApp.preferences.getInt("show_location_arrow", 0);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The MapView must receive onCreate with the saved state before initMap calls getMap.
		mapView.onCreate(savedInstanceState);
		currentCenter=new LatLng(22.097665, 113.535657);
		initMap();
		//首次进入

		animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentCenter, 16, 0, 0)), 500);
		// Runs after initMap because loadMarkers uses aMap to add markers and set listeners.
		loadMarkers();
	}

	/**
	 * Each lifecycle callback is passed on to the MapView, which the map SDK needs in order to
	 * manage its rendering and resources.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();

	}

	/**
	 * Reads every saved point, builds one flat marker for each record and adds them all in one
	 * batch. If there are no records it returns before any listener is set, so the marker,
	 * info-window and info-window-click handlers are never installed. Example: a record with flag
	 * "x" looks up the drawable map_x_default and falls back to map_default when no drawable has
	 * that name.
	 */
	private void loadMarkers() {
		markerEntities = DBUtilsHelper.findAll(ChimelongMapMarkerEntity.class);
		if (markerEntities == null || markerEntities.size() == 0) {
			return;
		}
		ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
		for (Object o : markerEntities) {
			ChimelongMapMarkerEntity entity = (ChimelongMapMarkerEntity) o;
			// Coordinates are stored as strings. A value that is not numeric throws
			// NumberFormatException and stops the whole load.
			LatLng latLng = new LatLng(
					Double.parseDouble(entity.getLatitude()),
					Double.parseDouble(entity.getLongitude()));
			// fromView turns the view into a bitmap, so each record gets its own freshly inflated
			// layout.
			View markerView = View.inflate(this, ResourceLayouts.map_marker_view, null);
			ImageView view = (ImageView) markerView.findViewById(ViewIds.img);
			String imgName = "map_" + entity.getFlag() + "_default";
			int drawableResId = getDrawableResId(imgName);
			// getIdentifier returns 0 when no drawable with that name exists in the package.
			if (drawableResId == 0) {
				view.setBackgroundResource(DrawableIds.map_default);
			} else {
				view.setBackgroundResource(drawableResId);
			}
			MarkerOptions marker = new MarkerOptions();
			marker.icon(BitmapDescriptorFactory.fromView(markerView));
			marker.position(latLng);
			// Moves the info window vertically by 50 dp, converted to pixels for the current
			// screen density.
			marker.setInfoWindowOffset(0, ScreenUtil.dpToPx(this, 50.0F));
			marker.setFlat(true);
			markerOptions.add(marker);
		}
		// false tells the SDK not to move the camera to fit the new markers.
		aMap.addMarkers(markerOptions, false);
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnMarkerClickListener(markerClickListener);
		aMap.setOnInfoWindowClickListener(infoWindowClickListener);
	}

	/**
	 * The null guard makes getMap and configureMap run only once per activity instance.
	 */
	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			configureMap();
		}
	}

	private void configureMap() {
		uiSettings.setScaleControlsEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setCompassEnabled(false);
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setTiltGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		// Limits the user's zoom to the range 13 to 19.
		aMap.setMinZoomLevel(13.0F);
		aMap.setMaxZoomLevel(19.0F);
		myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationType(5);
		if (locationArrowType == 1) {
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(DrawableIds.mylocations_icon_arr));
		} else {
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(DrawableIds.mylocations_icon));
		}
		// Requests a location update every 10000 ms.
		myLocationStyle.interval(10000);
		// 隐藏定位精度圆圈
		myLocationStyle.strokeColor(Color.TRANSPARENT);
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);
		aMap.showBuildings(true);
		aMap.showIndoorMap(true);
		aMap.showMapText(true);
		aMap.setTrafficEnabled(false);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setOnMyLocationChangeListener(this);
		aMap.setOnMapClickListener(mapClickListener);
		aMap.setOnCameraChangeListener(this);
		aMap.setMyLocationEnabled(true);
		// Tiles come from tileProvider and are cached on disk and in memory, each with a size
		// setting of 100000.
		TileOverlayOptions tileOverlayOptions = new TileOverlayOptions().tileProvider(tileProvider)
				.diskCacheEnabled(true).diskCacheDir("/storage/emulated/0/amap/cache")
				.diskCacheSize(100000).memoryCacheEnabled(true)
				.memCacheSize(100000);

		//添加自定义瓦片图层
		aMap.addTileOverlay((tileOverlayOptions));
	}




	/**
	 * Fills an inflated info-window layout for the marker. It loads the image from the record's
	 * URL, shows the name in bold and the area text, and sets up a collection icon. Clicking that
	 * icon deletes the record from the database and destroys the marker.
	 */
	public void fillInfoWindow(final Marker marker, View view) {
		SelectableRoundedImageView imageView = (SelectableRoundedImageView) view.findViewById(ViewIds.marker_info_img);
		ImageView collectionImage = (ImageView) view.findViewById(ViewIds.collection_img);
		TextView nameTV = (TextView) view.findViewById(ViewIds.name);
		TextView showText = (TextView) view.findViewById(ViewIds.show_text);
//		使用粗体字体
		nameTV.getPaint().setFakeBoldText(true);
		TextView areaTV = (TextView) view.findViewById(ViewIds.area);
		// Finding the record depends on the marker's position exactly equalling the record's
		// parsed coordinates.
		final ChimelongMapMarkerEntity entity = findEntityByMarker(marker);
		ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(),imageView);
		nameTV.setText(entity.getName());
		areaTV.setText(entity.getArea());
		entity.getIs_quene();
		entity.getShow_text();
		collectionImage.setImageResource(DrawableIds.map_collection_select);
		collectionImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DBUtilsHelper.removeEntity(entity);
				marker.destroy();
			}
		});
	}

	/**
	 * Scans the list linearly and compares parsed doubles with ==. The first matching record wins,
	 * so of two records at the same point only the first is ever found. Returns null when the list
	 * is null or nothing matches.
	 */
	private ChimelongMapMarkerEntity findEntityByMarker(Marker marker) {
		if (markerEntities == null) {
			return null;
		}
		for (Object entity : markerEntities) {
			LatLng position = marker.getPosition();
			double markerLon = position.longitude;
			double markerLat = position.latitude;
			ChimelongMapMarkerEntity mapMarkerEntity = (ChimelongMapMarkerEntity) entity;
			double entityLon = Double.parseDouble(mapMarkerEntity.getLongitude());
			double entityLat = Double.parseDouble(mapMarkerEntity.getLatitude());
			if (markerLat == entityLat && markerLon == entityLon) {
				return mapMarkerEntity;
			}
		}
		return null;
	}

	/**
	 * No callback is passed, so nothing runs when the animation finishes or is cancelled.
	 */
	private void animateCamera(CameraUpdate cameraUpdate, int duration) {
		aMap.animateCamera(cameraUpdate, duration, null);
	}

	/**
	 * Both methods build the same view. The SDK uses a non-null getInfoWindow result as the whole
	 * window, so the getInfoContents path does not supply the displayed view.
	 */
	AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
		@Override
		public View getInfoContents(Marker marker) {
			View v = inflater.inflate(ResourceLayouts.map_marker_info_windows_view, null, false);
			fillInfoWindow(marker, v);
			return v;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			View v = inflater.inflate(ResourceLayouts.map_marker_info_windows_view, null, false);
			fillInfoWindow(marker, v);
			return v;
		}
	};

	/**
	 * Opens the detail screen and passes the matched record as the "entity" extra.
	 */
	AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
		@Override
		public void onInfoWindowClick(Marker marker) {
			ChimelongMapMarkerEntity entity = findEntityByMarker(marker);
			Intent intent = new Intent(ChimelongMapCollectionMarkerActivity.this, ChimelongIntelligentMapMarkerDetailActivity.class);
			intent.putExtra("entity", entity);
			startActivity(intent);
		}
	};

	/**
	 * Stores the tapped position and shows its window. Returning false also lets the SDK apply its
	 * default marker-click handling.
	 */
	private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker marker) {
			selectedPosition = marker.getPosition();
			marker.showInfoWindow();
			return false;
		}
	};

	/**
	 * A tap on empty map hides any open info window among the markers currently on screen and
	 * clears the stored selection.
	 */
	AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {
		@Override
		public void onMapClick(LatLng latLng) {
			List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
			if (mapScreenMarkers == null || mapScreenMarkers.size() == 0) {
				return;
			}
			for (Marker marker : mapScreenMarkers) {
				if (marker.isInfoWindowShown()) {
					selectedPosition = null;
					marker.hideInfoWindow();
				}
			}
		}
	};

	/**
	 * Location updates are drawn by the SDK using myLocationStyle; this callback ignores them.
	 */
	@Override
	public void onMyLocationChange(Location location) {

	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_map_collection_marker;
	}

	@Override
	public void initViews() {
		mapView = (MapView) findViewById(ViewIds.map);
	}

	@Override
	public String getTitleText() {
		return "收藏";
	}

	@Override
	public void bindListeners() {

	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {

	}


	/**
	 * Looks up a drawable by name at runtime and returns 0 if it is absent.
	 */
	public int getDrawableResId(String imageName) {
		int resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
		return resId;
	}
	/**
	 * Builds 256 by 256 tile URLs from tileUrl. On any exception it prints the stack trace and
	 * returns null, so that tile gets no URL.
	 */
	private UrlTileProvider tileProvider = new UrlTileProvider(256, 256) {
		@Override
		public URL getTileUrl(int x, int y, int z) {
			try {
				// Every requested tile URL is logged at error level.
				Log.e("url",String.format(tileUrl, x, y, z));
				return new URL(String.format(tileUrl, x, y, z));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	};

}
