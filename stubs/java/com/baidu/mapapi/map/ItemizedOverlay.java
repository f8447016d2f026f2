// A stand-in for the old Baidu map API's ItemizedOverlay: points on a MapView that get taps.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final List<Item> items = new ArrayList<Item>();
    private final MapView mapView;

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.mapView = mapView;
    }

    public void addItem(List<Item> newItems) {
        items.addAll(newItems);
        mapView.refresh();
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    /** A tap on item index; true if handled. */
    public boolean onTap(int index) {
        return false;
    }

    /** A tap on the map off the items; true if handled. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }

    /** A tap at view pixel (x, y): the topmost item under it, else the point. */
    boolean tap(GeoPoint point, float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            GeoPoint p = items.get(i).getPoint();
            if (p != null && mapView.isNear(p.getLatitudeE6() / 1E6, p.getLongitudeE6() / 1E6, x, y)) {
                return onTap(i);
            }
        }
        return onTap(point, mapView);
    }
}
