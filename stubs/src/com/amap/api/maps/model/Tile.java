// Stand-in for AMap's Tile (map renderer): one map tile's image bytes.
package com.amap.api.maps.model;

public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public static Tile obtain(int width, int height, byte[] data) {
        return new Tile(width, height, data);
    }
}
