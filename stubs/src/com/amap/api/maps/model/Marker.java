// Stand-in for AMap's Marker (map renderer): a marker the map keeps, with its options, the object
// the app hangs on it and whether its info window is shown. Showing the info window asks the
// map's InfoWindowAdapter for the window's view, as the map does before it draws one.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;
    private boolean infoWindowEnabled = true;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setInfoWindowEnable(boolean enabled) {
        this.infoWindowEnabled = enabled;
        if (!enabled) {
            infoWindowShown = false;
        }
    }

    public void showInfoWindow() {
        if (!infoWindowEnabled) {
            return;
        }
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null && adapter.getInfoWindow(this) == null) {
            adapter.getInfoContents(this);
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Takes the marker off the map. */
    public void destroy() {
        infoWindowShown = false;
        map.removeMarker(this);
    }
}
