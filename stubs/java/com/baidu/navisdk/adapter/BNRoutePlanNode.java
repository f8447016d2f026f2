// A stand-in for Baidu navigation's BNRoutePlanNode: a route end.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum CoordinateType {
        GCJ02,
        BD09LL
    }

    /**
     * Unlike the SDK node, no name or description is kept or readable here.
     */
    private final double longitude;
    private final double latitude;
    private final CoordinateType coordinateType;

    /** name and description are not used here. */
    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
            CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }
}
