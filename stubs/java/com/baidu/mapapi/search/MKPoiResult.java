// A stand-in for the old Baidu search API's MKPoiResult (no such search is answered here).
package com.baidu.mapapi.search;

public class MKPoiResult {

    private MKPoiResult() {
    }
}
