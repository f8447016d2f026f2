// A stand-in for Baidu search's OnGetRoutePlanResultListener.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetWalkingRouteResult(WalkingRouteResult result);
}
