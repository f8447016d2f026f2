// A stand-in for the old Baidu search API's MKTransitRouteResult (no such search is answered here).
package com.baidu.mapapi.search;

public class MKTransitRouteResult {

    private MKTransitRouteResult() {
    }
}
