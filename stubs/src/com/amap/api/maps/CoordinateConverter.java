// Stand-in for AMap's CoordinateConverter (map renderer): turns a Baidu (BD-09) point into the
// GCJ-02 coordinates that the map uses.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public final class CoordinateConverter {

    public enum CoordType {
        BAIDU
    }

    private LatLng point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        double factor = Math.PI * 3000.0 / 180.0;
        double x = point.longitude - 0.0065;
        double y = point.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * factor);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * factor);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
