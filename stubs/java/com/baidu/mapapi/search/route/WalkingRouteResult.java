// A stand-in for Baidu search's WalkingRouteResult (not asked for by the app).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {

    private WalkingRouteResult() {
    }
}
