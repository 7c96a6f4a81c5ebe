// Stand-in for AMap's Polyline (map renderer): a line the map keeps; nothing draws it.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Polyline {
    private final AMap map;

    public Polyline(AMap map) {
        this.map = map;
    }

    /** Takes the line off the map. */
    public void remove() {
        map.removePolyline(this);
    }
}
