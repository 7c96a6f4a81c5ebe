// Stand-in for AMap's TileOverlay (map renderer): a tile layer the map keeps; nothing draws it.
package com.amap.api.maps.model;

public final class TileOverlay {
}
