// A stand-in for the old Baidu search API's MKBusLineResult (no such search is answered here).
package com.baidu.mapapi.search;

public class MKBusLineResult {

    private MKBusLineResult() {
    }
}
