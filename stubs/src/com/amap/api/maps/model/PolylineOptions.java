// Stand-in for AMap's PolylineOptions (map renderer): a line's points and look, accepted and
// dropped, since nothing draws it.
package com.amap.api.maps.model;

import java.util.List;

public final class PolylineOptions {

    /**
     * These setters keep no points or style, while AMap's PolylineOptions keeps them, for instance
     * for getPoints.
     */
    public PolylineOptions add(LatLng... points) {
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        return this;
    }

    public PolylineOptions setUseTexture(boolean useTexture) {
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        return this;
    }

    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> textures) {
        return this;
    }

    public PolylineOptions setCustomTextureIndex(List<Integer> indexes) {
        return this;
    }
}
