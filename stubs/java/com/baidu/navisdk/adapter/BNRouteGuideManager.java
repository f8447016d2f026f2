// A stand-in for Baidu navigation's BNRouteGuideManager: the guide screen is a plain view;
// Back ends the guidance.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    /** An icon the guide shows at a point. */
    public static class CustomizedLayerItem {

        private final double longitude;
        private final double latitude;
        private final BNRoutePlanNode.CoordinateType coordinateType;
        private final Drawable icon;
        private final int alignType;

        public CustomizedLayerItem(double longitude, double latitude,
                BNRoutePlanNode.CoordinateType coordinateType, Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            this.icon = icon;
            this.alignType = alignType;
        }
    }

    private static BNRouteGuideManager instance;

    private OnNavigationListener listener;
    private final List<CustomizedLayerItem> layerItems = new ArrayList<CustomizedLayerItem>();
    private boolean layerShown;

    private BNRouteGuideManager() {
    }

    public static synchronized BNRouteGuideManager getInstance() {
        if (instance == null) {
            instance = new BNRouteGuideManager();
        }
        return instance;
    }

    /** Starts a guide for activity: returns its (plain) view. */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        // An empty view here, with no map or directions, unlike the SDK's guide screen.
        return new FrameLayout(activity);
    }

    /**
     * Empty in this stub, while the SDK passes these lifecycle calls on to its running guidance.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
        layerItems.clear();
        layerShown = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Back ends the guidance: the listener gets onNaviGuideEnd. */
    public void onBackPressed(boolean fromUser) {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        layerItems.clear();
        if (items != null) {
            layerItems.addAll(items);
        }
    }

    public void showCustomizedLayer(boolean show) {
        // Only records the flag here; unlike the SDK, no layer items are ever drawn.
        layerShown = show;
    }
}
