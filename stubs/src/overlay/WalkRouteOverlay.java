// Stand-in for AMap's walking-route overlay helper (map renderer): puts a searched walking route
// on the map as a line along its steps, with the start and end markers the app gives, and takes
// them off again. The stand-in map draws none of it.
package overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteOverlay {

    private final AMap map;
    private final List<LatLng> points = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private Polyline line;

    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint target) {
        this.map = map;
        points.add(toLatLng(start));
        for (WalkStep step : path.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(toLatLng(target));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void addToMap(MarkerOptions startMarker, MarkerOptions endMarker) {
        line = map.addPolyline(new PolylineOptions().addAll(points));
        markers.add(map.addMarker(startMarker));
        markers.add(map.addMarker(endMarker));
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker marker : markers) {
            marker.destroy();
        }
        markers.clear();
    }

    /** Centres the camera on the route. */
    public void zoomToSpan() {
        double south = 90, north = -90, west = 180, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((south + north) / 2, (west + east) / 2)));
    }

    /** The stand-in puts no markers on the route's steps, so there are none to show or hide. */
    public void setNodeIconVisibility(boolean visible) {
    }
}
