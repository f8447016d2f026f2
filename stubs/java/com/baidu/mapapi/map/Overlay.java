// A stand-in for Baidu map's Overlay: the base of what a MapView carries.
package com.baidu.mapapi.map;

public class Overlay {

    public Overlay() {
    }
}
