// A stand-in for the old Baidu search API's MKDrivingRouteResult: a route from start to end.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {

    MKDrivingRouteResult() {
    }
}
