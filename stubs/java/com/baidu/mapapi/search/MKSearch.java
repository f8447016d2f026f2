// A stand-in for the old Baidu search API's MKSearch. The map servers are not there: a driving
// search is answered with a route (error 0).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {

    private MKSearchListener listener;

    /** manager: the old API's map manager, whatever the caller holds; not used here. */
    public void init(Object manager, MKSearchListener listener) {
        this.listener = listener;
    }

    /** Every policy gives the same route here. */
    public void setDrivingPolicy(int policy) {
    }

    /** Answers onGetDrivingRouteResult on the main looper. */
    public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(new MKDrivingRouteResult(), 0);
                }
            }
        });
    }
}
