// Stand-in for AMap's TileOverlayOptions (map renderer): a tile layer's provider and cache
// settings, accepted and dropped, since nothing draws or caches tiles.
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        return this;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        return this;
    }

    public TileOverlayOptions memCacheSize(int size) {
        return this;
    }
}
