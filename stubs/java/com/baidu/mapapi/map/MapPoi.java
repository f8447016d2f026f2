// A stand-in for Baidu map's MapPoi: a labelled place on the map (this map shows none).
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
