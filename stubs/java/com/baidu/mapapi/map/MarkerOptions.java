// A stand-in for Baidu map's MarkerOptions: what BaiduMap.addOverlay makes a Marker from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions {

    LatLng position;
    int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Markers are not drawn here, so the icon is not kept. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    /** Among markers under a tap, the one with the highest zIndex gets it. */
    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** Markers can't be dragged here. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
