// Stand-in for AMap's AMap (map renderer): the map behind a MapView. It keeps the markers, lines,
// tile layers and the camera, so the app reads back what it set; nothing is drawn. As on the real
// map, the camera listener hears where the camera stands once the map is shown, and again after
// each move that changes it (the move's callback is called afterwards, on the main thread); the
// my-location layer, once turned on, tells its listener the device's fix (its location providers'
// newest one), or null when the device has none.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private float minZoom = 3;
    private float maxZoom = 20;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationListener;
    private boolean shown;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
        }
        return added;
    }

    /** Called by Marker.destroy. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this);
        polylines.add(polyline);
        return polyline;
    }

    /** Called by Polyline.remove. */
    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay();
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Removes every marker, line and tile layer. */
    public void clear() {
        markers.clear();
        polylines.clear();
        tileOverlays.clear();
    }

    /** The markers inside the part of the map that the view shows. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        com.amap.api.maps.model.LatLngBounds bounds = getProjection().getVisibleRegion().latLngBounds;
        for (Marker marker : markers) {
            if (bounds.contains(marker.getPosition())) {
                shown.add(marker);
            }
        }
        return shown;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, long durationMillis, final CancelableCallback callback) {
        CameraPosition moved = update.applyTo(camera);
        float zoom = Math.max(minZoom, Math.min(maxZoom, moved.zoom));
        final boolean changed = moved.target.latitude != camera.target.latitude
                || moved.target.longitude != camera.target.longitude || zoom != camera.zoom
                || moved.tilt != camera.tilt || moved.bearing != camera.bearing;
        camera = new CameraPosition(moved.target, zoom, moved.tilt, moved.bearing);
        final CameraPosition position = camera;
        handler.post(() -> {
            if (changed && cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** Used by Marker.showInfoWindow. */
    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /** Called by MapView once it is shown with a size: the map is loaded, and the listener hears where its camera stands. */
    void onShown() {
        if (shown) {
            return;
        }
        shown = true;
        handler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(camera);
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        });
    }

    /** No touch reaches the stand-in map, so this listener is never called. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    /** No touch reaches the stand-in map, so this listener is never called. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    /** No info window is drawn, so none is clicked and this listener is never called. */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    /** The listener hears the fix once the my-location layer is on (see setMyLocationEnabled). */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    /** Turning the my-location layer on tells the listener, afterwards on the main thread, the device's newest fix, or null for none. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            handler.post(() -> {
                if (myLocationListener != null) {
                    myLocationListener.onMyLocationChange(deviceFix());
                }
            });
        }
    }

    /** The newest last-known location of the device's enabled location providers. */
    private Location deviceFix() {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void showIndoorMap(boolean enabled) {
    }

    public void showBuildings(boolean enabled) {
    }

    public void showMapText(boolean enabled) {
    }

    public void setMapCustomEnable(boolean enabled) {
    }

    public void setCustomMapStylePath(String path) {
    }
}
