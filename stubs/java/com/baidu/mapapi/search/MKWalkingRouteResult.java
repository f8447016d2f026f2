// A stand-in for the old Baidu search API's MKWalkingRouteResult (no such search is answered here).
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {

    private MKWalkingRouteResult() {
    }
}
