// A stand-in for the old Baidu map API's OverlayItem: one point of an ItemizedOverlay.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {

    private final GeoPoint point;
    private final String snippet;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.snippet = snippet;
    }

    /** Items are not drawn here, so the marker is not kept. */
    public void setMarker(Drawable marker) {
    }

    public String getSnippet() {
        return snippet;
    }

    public GeoPoint getPoint() {
        return point;
    }
}
