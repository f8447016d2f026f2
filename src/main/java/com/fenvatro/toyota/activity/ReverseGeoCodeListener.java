/*
 * Receives reverse geocoding results from the Baidu map search and shows the found address in the
 * picker's locationTipView, which the confirm button later returns. A null result or any error
 * code shows a not-found toast instead, and forward geocoding results are ignored.
 */
package com.fenvatro.toyota.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
    final ChoseMapPointActivity activity;

    ReverseGeoCodeListener(ChoseMapPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Only a non-null result with NO_ERROR counts as found; every other case falls through to
        // the toast.
        if ((result != null)
                && (result.error ==
                SearchResult.ERRORNO.NO_ERROR)) {
            this.activity.locationTipView.setText(result.getAddress());

            return;
        }
        Toast.makeText(this.activity, "抱歉，未能找到结果",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }
}
