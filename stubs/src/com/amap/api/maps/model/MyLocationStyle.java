// Stand-in for AMap's MyLocationStyle (map renderer): how the user's location would be shown;
// the stand-in map shows no location, so the settings are accepted and dropped.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
