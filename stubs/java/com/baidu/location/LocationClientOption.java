// A stand-in for Baidu location's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;

    /** Whether the GPS provider is read (the network provider always is). */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Fixes are handed on in the host's coordinates; no conversion is made. */
    public void setCoorType(String coorType) {
    }

    /** Every fix the host reports is handed on, so the interval changes nothing. */
    public void setScanSpan(int scanSpan) {
    }
}
