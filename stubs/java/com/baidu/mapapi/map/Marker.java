// A stand-in for Baidu map's Marker: a point the map keeps and reports taps on.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final BaiduMap map;
    private final LatLng position;
    final int zIndex;

    Marker(BaiduMap map, LatLng position, int zIndex) {
        this.map = map;
        this.position = position;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        map.remove(this);
    }
}
