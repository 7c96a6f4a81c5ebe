// Stand-in for AMap's BitmapDescriptor (map renderer): a marker or texture image; nothing draws it.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
