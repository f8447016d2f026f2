// A stand-in for the old Baidu search API's MKPlanNode: a route end.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {

    public GeoPoint pt;
}
