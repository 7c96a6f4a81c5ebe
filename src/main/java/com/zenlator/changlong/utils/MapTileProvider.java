/*
 * Supplies map tiles to an AMap tile overlay, reading each tile from a disk cache when possible
 * and downloading it otherwise. The constructor fixes the tile size and picks the URL template:
 * the built-in one, the saved park entity's map_qiniu URL, or its map_url when map_qiniu is empty.
 * getTile fills the template with the tile coordinates and names a cache file after the MD5 of the
 * resulting URL. Newly downloaded bytes are written to that file on a background thread, and any
 * failure leaves the result as NO_TILE.
 */
package com.zenlator.changlong.utils;

import android.os.Environment;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.ChimelongParkListEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 提供地图数据的继承类， 通过实现TileProvider接口，可以为地图提供瓦片图层图片
 */
public class MapTileProvider implements TileProvider {

    private int tileWidth;
    private int tileHeight;
    /**
     * Parsed from the park_list_entity preference; it stays null when nothing is saved or parsing
     * gives null. Its product id gives each park its own cache folder.
     */
    private ChimelongParkListEntity parkEntity;
    private String tileUrlTemplate = "http://203.0.113.4/api/v1/tile!GetScenicTile.action?x=%d&y=%d&z=%d&hid=10072";
    public MapTileProvider(int width, int height) {
        tileWidth = width;
        tileHeight = height;
        String entityStr = ChimelongApp.preferences.getString("park_list_entity", "");
        if (StringUtils.isNotEmpty(entityStr)) {
            parkEntity = JsonUtils.fromJson(entityStr, ChimelongParkListEntity.class);

            // The assignment inside the condition replaces the default template whenever an entity
            // exists. map_url is used only when map_qiniu is empty.
            if (parkEntity != null && StringUtils.isEmpty(tileUrlTemplate = parkEntity.getMap_qiniu())) {
                tileUrlTemplate = parkEntity.getMap_url();
            }
        }
    }

    /**
     * Copies in 4 KB chunks until read returns -1 and returns the number of bytes copied; neither
     * stream is closed here.
     */
    private long copyStream(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[4096];
        long total = 0L;
        while(true) {
            int r = from.read(buf);
            if(r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    private void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        copyStream(inputStream, byteBuffer);
        return byteBuffer.toByteArray();
    }

    @Override
    public Tile getTile(int x, int y, int z) {
        Tile tile = NO_TILE;
        // Park templates use %x, %y and %z placeholders. For example, a template ending
        // "x=%x&y=%y&z=%z" with x=3, y=5, z=17 becomes "x=3&y=5&z=17".
        String tileUrl = tileUrlTemplate.replace("%x", x+"").replace("%y", y+"").replace("%z", z+"");
        // The built-in and map_url templates use %d placeholders instead, which String.format
        // fills in x, y, z order.
        if (parkEntity == null || StringUtils.isEmpty(parkEntity.getMap_qiniu())) {
            tileUrl = String.format(tileUrlTemplate, x, y, z);
        }
        final String fileSubName = StringUtils.md5(tileUrl);
        LogUtils.logDebug("tileUrl", tileUrl);
        // Uses one folder per product id, or none when there is no park entity, so different parks
        // with the same tile URL do not share files.
        final String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ChimelongApp/tileCache/" + (parkEntity == null ? "" : parkEntity.getProduct_id()) + "/"+fileSubName;
        URL url = null;
        try {
            url = new URL(tileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        FileInputStream fis = null;
        File cacheFile = new File(cachePath);
        try {
            // A missing cache file is expected on the first request; the exception is printed and
            // fis stays null.
            fis = new FileInputStream(cacheFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Only a non-empty cache file counts as a hit.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            try {
                tile = new Tile(tileWidth, tileHeight, readBytes(fis));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fis);
            }
        } else {
            closeQuietly(fis);
            // A zero-length file is deleted before downloading, so later calls do not keep finding
            // it.
            if (cacheFile.exists() && cacheFile.length() == 0) {
                cacheFile.delete();
            }
            InputStream in = null;
            try {
                in = url.openStream();
                tile = Tile.obtain(this.tileWidth, this.tileHeight,readBytes(in));
                final Tile downloadedTile = tile;
                // The cache write runs off the calling thread, so the tile is returned without
                // waiting for disk I/O; empty downloads are not written.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        byte[] bytes = downloadedTile.data;
                        if (bytes.length > 0) {
                            FileUtils.writeFile(cachePath, bytes, 0, bytes.length);
                        }
                    }
                }).start();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(in);
            }
        }
        return tile;
    }

    @Override
    public int getTileHeight() {
        return tileHeight;
    }

    @Override
    public int getTileWidth() {
        return tileWidth;
    }
}
