// A stand-in for Baidu's DrivingRouteOverlay helper: puts a route's start and end markers on a
// BaiduMap and frames them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay {

    private final BaiduMap map;
    private DrivingRouteLine line;

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(DrivingRouteLine line) {
        this.line = line;
    }

    public void addToMap() {
        if (line == null) {
            return;
        }
        if (line.getStartLocation() != null) {
            map.addOverlay(new MarkerOptions().position(line.getStartLocation())
                    .icon(getStartMarker()).zIndex(10));
        }
        if (line.getEndLocation() != null) {
            map.addOverlay(new MarkerOptions().position(line.getEndLocation())
                    .icon(getTerminalMarker()).zIndex(10));
        }
    }

    /** Centers the map between start and end, zoomed so both fit about 300 dp. */
    public void zoomToSpan() {
        if (line == null || line.getStartLocation() == null || line.getEndLocation() == null) {
            return;
        }
        LatLng a = line.getStartLocation();
        LatLng b = line.getEndLocation();
        MapStatus.Builder status = new MapStatus.Builder().target(
                new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2));
        double span = Math.max(Math.abs(a.latitude - b.latitude), Math.abs(a.longitude - b.longitude)) * 1.2;
        if (span > 0) {
            double zoom = Math.log(360.0 * 300 / (256.0 * span)) / Math.log(2);
            status.zoom((float) Math.max(3, Math.min(19, zoom)));
        }
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(status.build()));
    }

    /** The start icon; null is a plain marker. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** The end icon; null is a plain marker. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
