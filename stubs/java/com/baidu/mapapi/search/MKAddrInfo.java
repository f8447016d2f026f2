// A stand-in for the old Baidu search API's MKAddrInfo (no such search is answered here).
package com.baidu.mapapi.search;

public class MKAddrInfo {

    private MKAddrInfo() {
    }
}
