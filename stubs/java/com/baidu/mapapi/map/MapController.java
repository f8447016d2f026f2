// A stand-in for the old Baidu map API's MapController: moves and zooms its MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

    private final MapView view;

    MapController(MapView view) {
        this.view = view;
    }

    /** Whether the map answers taps. */
    public void enableClick(boolean enabled) {
        view.clickEnabled = enabled;
    }

    public void setZoom(float zoom) {
        view.moveTo(null, zoom);
    }

    public void setCenter(GeoPoint point) {
        view.moveTo(toLatLng(point), Float.NaN);
    }

    /** Moves at once, like setCenter. */
    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    private static LatLng toLatLng(GeoPoint point) {
        return point == null ? null
                : new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
    }
}
