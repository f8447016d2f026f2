// A stand-in for Baidu search's DrivingRouteLine: a route from a start point to an end point.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {

    private final LatLng start;
    private final LatLng end;

    DrivingRouteLine(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    /** The start point (read by DrivingRouteOverlay). */
    public LatLng getStartLocation() {
        return start;
    }

    /** The end point (read by DrivingRouteOverlay). */
    public LatLng getEndLocation() {
        return end;
    }
}
