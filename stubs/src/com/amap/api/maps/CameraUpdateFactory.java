// Stand-in for AMap's CameraUpdateFactory (map renderer): the camera changes the app makes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(current -> position);
    }

    /** Moves the camera's target, keeping its zoom, tilt and bearing. */
    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate(current -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }
}
