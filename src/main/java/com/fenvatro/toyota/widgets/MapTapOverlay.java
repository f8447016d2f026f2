/*
 * Abstract Baidu map overlay that logs each tapped point and passes it on to onPointTapped with
 * type 2.
 */
package com.fenvatro.toyota.widgets;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public abstract class MapTapOverlay extends Overlay {

	public MapTapOverlay() {
		super();
	}

	
	  public boolean handleTap(GeoPoint pt, MapView mapView) { //点击时触发
	    // The coordinates are in E6 units, degrees times one million, and are cast to int only for
	    // the log line.
	    int longsd= (int) (pt.getLongitudeE6());
	    int latsd=(int) (pt.getLatitudeE6());
	    System.out.println(longsd+"经度"+latsd+"维度");
	    onPointTapped(pt, 2);
	    return false;
	  }
   
    public abstract void onPointTapped(GeoPoint pt, int type);
}
