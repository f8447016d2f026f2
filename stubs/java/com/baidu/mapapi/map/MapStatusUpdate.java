// A stand-in for Baidu map's MapStatusUpdate: a change of center and/or zoom.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
