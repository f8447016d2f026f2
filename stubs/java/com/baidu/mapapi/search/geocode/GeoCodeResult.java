// A stand-in for Baidu search's GeoCodeResult (address to point; not asked for by the app).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private GeoCodeResult() {
    }
}
