// A stand-in for Baidu search's GeoCoder. The map servers are not there: the address of a point
// is its coordinates as text.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Drops the listener, so no answer comes after this. */
    public void destroy() {
        listener = null;
    }

    /** Answers on the main looper; a null result when the option has no point. */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng location = option == null ? null : option.location;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onGetReverseGeoCodeResult(location == null ? null
                        : new ReverseGeoCodeResult(String.format(Locale.US, "纬度%.6f, 经度%.6f",
                                location.latitude, location.longitude)));
            }
        });
    }
}
