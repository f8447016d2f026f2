// A stand-in for the old Baidu map API's PopupOverlay: one view shown on a MapView above a
// point, reporting clicks on it.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

    private final MapView mapView;
    private final PopupClickListener listener;
    private View shown;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    /** Shows view with its bottom yOffset pixels above point. */
    public void showPopup(View view, GeoPoint point, int yOffset) {
        MapView.LayoutParams params = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, point, Gravity.TOP | Gravity.LEFT);
        params.yShift = -yOffset;
        if (view.getParent() == mapView) {
            view.setLayoutParams(params);
        } else {
            mapView.attach(view, params);
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickedPopup(0);
                }
            }
        });
        shown = view;
    }

    public void hidePop() {
        if (shown != null) {
            shown.setVisibility(View.GONE);
            shown = null;
        }
    }
}
