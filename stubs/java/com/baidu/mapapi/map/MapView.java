// A stand-in for Baidu map's MapView (new and old API on one view): a FrameLayout that keeps the
// map's center and zoom, turns taps into points (a plain linear projection around the center)
// for the map's listeners and overlays, and shows info windows and popups as child views placed
// at their points. No tiles are drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    /** How far from a marker a tap still hits it, in dp. */
    private static final float HIT_RADIUS_DP = 24f;

    /** Placement of a child view: at a point of the map (old API GeoPoint or LatLng). */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        GeoPoint point;
        LatLng position;
        /** Pixels down from the point to the view's bottom edge. */
        int yShift;

        /** A view at point (bottom center above it), or placed by align gravity when point is null. */
        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height, align);
            this.point = point;
        }
    }

    private final BaiduMap map;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final GestureDetector gestures;
    private MapController controller;
    private View infoWindowView;

    /** The center (Beijing until moved) and zoom level. */
    double centerLatitude = 39.915;
    double centerLongitude = 116.404;
    float zoom = 12f;
    boolean clickEnabled = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (clickEnabled) {
                    map.longPress(e.getX(), e.getY());
                }
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No scale bar is drawn. */
    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    // ---- old API ----

    public MapController getController() {
        if (controller == null) {
            controller = new MapController(this);
        }
        return controller;
    }

    /** No zoom buttons are drawn. */
    public void setBuiltInZoomControls(boolean on) {
    }

    /** The overlays; taps go to the ItemizedOverlays among them. */
    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void destroy() {
        onDestroy();
    }

    /** The view keeps no state worth saving. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    // ---- inside the stand-in ----

    void moveTo(LatLng target, float newZoom) {
        if (target != null) {
            centerLatitude = target.latitude;
            centerLongitude = target.longitude;
        }
        if (!Float.isNaN(newZoom)) {
            zoom = newZoom;
        }
        requestLayout();
        invalidate();
    }

    void showInfoWindow(InfoWindow infoWindow) {
        if (infoWindowView != null) {
            removeView(infoWindowView);
        }
        infoWindowView = infoWindow.view;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.TOP | Gravity.LEFT);
        params.position = infoWindow.position;
        params.yShift = infoWindow.yOffset;
        attach(infoWindow.view, params);
    }

    /** Adds view with params, taking it from any other parent first. */
    void attach(View view, LayoutParams params) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, params);
    }

    private double degreesPerPixel() {
        float density = getResources().getDisplayMetrics().density;
        return 360.0 / (256.0 * Math.pow(2, zoom)) / density;
    }

    LatLng fromScreen(float x, float y) {
        double d = degreesPerPixel();
        return new LatLng(centerLatitude - (y - getHeight() / 2f) * d,
                centerLongitude + (x - getWidth() / 2f) * d);
    }

    float screenX(double longitude) {
        return (float) (getWidth() / 2f + (longitude - centerLongitude) / degreesPerPixel());
    }

    float screenY(double latitude) {
        return (float) (getHeight() / 2f - (latitude - centerLatitude) / degreesPerPixel());
    }

    boolean isNear(LatLng point, float x, float y) {
        return isNear(point.latitude, point.longitude, x, y);
    }

    boolean isNear(double latitude, double longitude, float x, float y) {
        float radius = HIT_RADIUS_DP * getResources().getDisplayMetrics().density;
        float dx = screenX(longitude) - x;
        float dy = screenY(latitude) - y;
        return dx * dx + dy * dy <= radius * radius;
    }

    private void tap(float x, float y) {
        if (!clickEnabled) {
            return;
        }
        map.tap(x, y);
        LatLng point = fromScreen(x, y);
        GeoPoint geoPoint = new GeoPoint((int) (point.latitude * 1E6), (int) (point.longitude * 1E6));
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof ItemizedOverlay && ((ItemizedOverlay<?>) overlay).tap(geoPoint, x, y)) {
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    /** Children placed at a point sit with their bottom center at it. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            double latitude;
            double longitude;
            if (params.position != null) {
                latitude = params.position.latitude;
                longitude = params.position.longitude;
            } else if (params.point != null) {
                latitude = params.point.getLatitudeE6() / 1E6;
                longitude = params.point.getLongitudeE6() / 1E6;
            } else {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = Math.round(screenX(longitude)) - w / 2;
            int y = Math.round(screenY(latitude)) - h + params.yShift;
            child.layout(x, y, x + w, y + h);
        }
    }
}
