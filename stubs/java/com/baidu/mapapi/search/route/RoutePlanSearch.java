// A stand-in for Baidu search's RoutePlanSearch. The map servers are not there: a driving route
// is one line from the start node to the end node.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper with one line from start to end; ST_EN_TOO_NEAR when both are
     * the same point.
     */
    public void drivingSearch(DrivingRoutePlanOption option) {
        final LatLng start = option.from == null ? null : option.from.location;
        final LatLng end = option.to == null ? null : option.to.location;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                DrivingRouteResult result = new DrivingRouteResult(
                        Collections.singletonList(new DrivingRouteLine(start, end)));
                if (start != null && end != null && start.latitude == end.latitude
                        && start.longitude == end.longitude) {
                    result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
                }
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    /** No more answers after this. */
    public void destroy() {
        listener = null;
    }
}
