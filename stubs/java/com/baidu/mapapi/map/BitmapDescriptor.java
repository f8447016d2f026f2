// A stand-in for Baidu map's BitmapDescriptor: a marker icon (not drawn here).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
