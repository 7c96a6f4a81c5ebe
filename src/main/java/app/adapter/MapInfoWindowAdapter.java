/*
 * Builds custom AMap info-window views for map markers, showing the matched entry's image, name,
 * area, optional show text, audio badge and a collect toggle kept in the local database.
 * getInfoWindow finds the entry by the marker's coordinates, binds a freshly inflated view and
 * caches it per Marker, so later settings reach only windows built after setMarkers or clearCache
 * empties the cache. The collect button saves or removes the entry and notifies the listener;
 * tapping the image opens the marker detail activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenlator.changlong.activity.ChimelongIntelligentMapMarkerDetailActivity;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongMapMakerTypeEntity;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.fragment.ChimelongIntelligentMapFragment;
import com.zenlator.changlong.utils.ImageLoaderUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.MapMarkerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {

	private List markers;
	private MapMarkerListener listener;
	private Activity activity;
	/**
	 * Built views keyed by Marker; emptied only by setMarkers with a non-null list and by
	 * clearCache.
	 */
	private Map infoWindows = new HashMap();
	/**
	 * When true, non-blank show text is shown even if is_quene is not 0; it is read only at bind
	 * time, so cached windows ignore later changes.
	 */
	private boolean forceShowText = false;
	private ChimelongIntelligentMapFragment fragment;
	private String productId;
	private ChimelongMapMakerTypeEntity makerType;

	public MapInfoWindowAdapter(Activity activity, List markers, String productId,
			ChimelongIntelligentMapFragment fragment) {
		this.activity = activity;
		this.markers = markers;
		this.productId = productId;
		this.fragment = fragment;
	}
	
	public void setMakerType(ChimelongMapMakerTypeEntity makerType) {
		this.makerType = makerType;
	}

	/**
	 * Scans from the end, so if several entries share a position the last one wins. A match needs
	 * exact double equality with the entry's latitude and longitude strings after
	 * Double.parseDouble, e.g. "23.1" and "113.3" match a marker at (23.1, 113.3). Returns null
	 * for a null list or no match; an unparsable string throws NumberFormatException.
	 */
	private ChimelongMapMarkerEntity findEntityForMarker ( Marker marker ){

		if (this.markers == null ){
			return null;
		}
		for ( int i = markers.size () -1 ; i >=0 ; i-- ){
			ChimelongMapMarkerEntity markerEntity = ( ChimelongMapMarkerEntity ) markers.get (i );
			LatLng position =  marker.getPosition();
			double x_pos = position.longitude;
			double y_pos = position.latitude;
			double x_pos_2 = Double.parseDouble ( markerEntity.getLongitude () );
			double y_pos_2 = Double.parseDouble ( markerEntity.getLatitude () );
			if (y_pos == y_pos_2 && x_pos == x_pos_2) {
				return markerEntity;
			}
		}
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// getInfoWindow returns a full view for every marker, so no separate contents view is
		// supplied.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Cached views are returned without rebinding, so their texts and collect icon show the
		// state from when they were built.
		View v = (View) this.infoWindows.get(marker);
		if (v != null) {
			return v;
		}
		LayoutInflater inflater = this.activity.getLayoutInflater();
		View view = inflater.inflate(
				ResourceLayouts.map_marker_info_windows_view, null);
		bindInfoWindow(marker, view);
		this.infoWindows.put(marker, view);
		
		return view;
	}

	public void bindInfoWindow( Marker marker, View view) {
		SelectableRoundedImageView markerInfoImg = (SelectableRoundedImageView) view
				.findViewById(ViewIds.marker_info_img);
		TextView nameText = (TextView) view.findViewById(ViewIds.name);
		TextView showText = (TextView) view.findViewById(ViewIds.show_text);

		final ImageView collectionImg = (ImageView) view.findViewById(ViewIds.collection_img);

		ImageView audioImg = (ImageView) view.findViewById(ViewIds.audio_img);
		
		nameText.getPaint().setFakeBoldText(true);

		TextView areaText = (TextView) view.findViewById(ViewIds.area);

		 final ChimelongMapMarkerEntity markerEntity = findEntityForMarker (marker );

		ImageLoaderUtils.getInstance().displayImage(markerEntity.getImg_url(),
				markerInfoImg, ImageLoaderUtils.displayOptions);
		nameText.setText(markerEntity.getName());
		areaText.setText(markerEntity.getArea());

		int isQue = markerEntity.getIs_quene();

		// Non-blank show text is shown only when is_quene is 0 or forceShowText is set; in the
		// remaining non-blank case the visibility is left as inflated.
		String showStr = markerEntity.getShow_text();
		if (StringUtils.isNotBlank(showStr)) {
			if (isQue == 0 || forceShowText ) {
				showText.setText(showStr);
				showText.setVisibility(View.VISIBLE);
			}

		} else {
			showText.setVisibility(View.GONE);
		}
		// The collect icon reflects whether a row with this entry's id exists in the local
		// database.
		ChimelongMapMarkerEntity entity = (ChimelongMapMarkerEntity)DBUtilsHelper.getEntityFirst(Selector.from(ChimelongMapMarkerEntity.class).where("id", "=", markerEntity.getId()));
		if (entity == null) {
			collectionImg.setImageResource(DrawableIds.map_collection_normal);
		} else {
			collectionImg.setImageResource(DrawableIds.map_collection_select);
		}

		if (1 == markerEntity.getIs_audio()) {
			audioImg.setVisibility(View.VISIBLE);
		} else {
			audioImg.setVisibility(View.GONE);
		}

		collectionImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//先在数据库查找，没有则保存到数据库
				
				ChimelongMapMarkerEntity dbExistEntity =  (ChimelongMapMarkerEntity) DBUtilsHelper.getEntityFirst(Selector.from(ChimelongMapMarkerEntity.class).where("id", "=", markerEntity.getId()));
				boolean isSave = true;
				if (dbExistEntity == null) {
					// Before saving, the entry is stamped with the current marker type's flag and
					// name and with productId, so setMakerType must have been called before a
					// first collect.
					markerEntity.setFlag(makerType.getFlag());
					markerEntity.setFlag_name(makerType.getName());
					markerEntity.setProduct_id(productId);
					DBUtilsHelper.saveEntity(markerEntity);
					Toast.makeText(activity, "收藏成功", Toast.LENGTH_LONG).show();
					collectionImg.setImageResource(DrawableIds.map_collection_select);
					
					TrackUtils.showToastMessage(markerEntity.getClick() + "收藏");
				} else {
					DBUtilsHelper.removeEntity(markerEntity);
					Toast.makeText(activity, "取消收藏", Toast.LENGTH_LONG).show();
					collectionImg.setImageResource(DrawableIds.map_collection_normal);
					isSave = false;
					
					TrackUtils.showToastMessage(dbExistEntity.getClick() + "取消收藏");
				}
				if (listener != null) {
					listener.onMarkerStateChanged(isSave, "marker");
				}
			}
		});
		markerInfoImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The fragment is flagged before the detail activity starts; the entry travels as
				// an Intent extra, which requires it to be Serializable or Parcelable.
				fragment.setLaunchingActivity(true );
				Intent intent = new Intent ();
				intent.setClass(activity, ChimelongIntelligentMapMarkerDetailActivity.class );
				intent.putExtra("isAudio", markerEntity.getIs_audio());
				intent.putExtra("jumpFrom", 2 );
				intent.putExtra("entity", markerEntity );
				activity.startActivity(intent);
			}
		});
	}

	public void setMarkers(List markers) {
		// A null list is ignored and keeps both the old markers and the cached windows.
		if (markers != null) {
			this.markers = markers;
			// 刷新infowindow布局
			this.infoWindows.clear();
		}
	}

	public void clearCache() {
		this.infoWindows.clear();
	}
	
	public void setListener(MapMarkerListener listener) {
		this.listener = listener;
	}
	
	public void setForceShowText(boolean forceShowText) {
		this.forceShowText = forceShowText;
	}
}
