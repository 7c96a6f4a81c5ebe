// Stand-in for AMap's TileProvider (map renderer): supplies the tiles of a tile layer. The
// stand-in map draws no tiles, so it asks for none.
package com.amap.api.maps.model;

public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);

    int getTileWidth();

    int getTileHeight();
}
