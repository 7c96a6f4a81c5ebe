// Stand-in for AMap's Projection (map renderer): which part of the map the view shows, worked
// out from the camera and the view's size on a Web Mercator map of 256-pixel tiles.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double x = (camera.target.longitude + 180) / 360 * worldSize;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        LatLng southwest = toLatLng(x - width / 2.0, y + height / 2.0, worldSize);
        LatLng northeast = toLatLng(x + width / 2.0, y - height / 2.0, worldSize);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    private static LatLng toLatLng(double x, double y, double worldSize) {
        double longitude = x / worldSize * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
