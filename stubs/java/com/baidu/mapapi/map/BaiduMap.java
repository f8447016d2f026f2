// A stand-in for Baidu map's BaiduMap: the markers, info window, status and listeners of one
// MapView. No tiles are drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    /** There are no tiles to switch. */
    public void setMapType(int mapType) {
    }

    /** No location layer is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Adds a marker; the result is a Marker. */
    public Overlay addOverlay(MarkerOptions options) {
        Marker marker = new Marker(this, options.position, options.zIndex);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Shows the window's view on the map, in place of the one shown before. */
    public void showInfoWindow(InfoWindow infoWindow) {
        view.showInfoWindow(infoWindow);
    }

    public void setMapStatus(MapStatusUpdate update) {
        view.moveTo(update.status.target, update.status.zoom);
    }

    /** Moves at once, like setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    void remove(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    /**
     * A tap at view pixel (x, y): a marker under it goes to the marker listener if there is
     * one, otherwise the point goes to the map click listener.
     */
    void tap(float x, float y) {
        Marker hit = null;
        for (Marker marker : markers) {
            if (marker.getPosition() != null && view.isNear(marker.getPosition(), x, y)
                    && (hit == null || marker.zIndex >= hit.zIndex)) {
                hit = marker;
            }
        }
        if (hit != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(hit);
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(view.fromScreen(x, y));
        }
    }

    void longPress(float x, float y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(view.fromScreen(x, y));
        }
    }
}
