/*
 * Saves the first valid Baidu location fix as latitude and longitude strings in preferences. It
 * then stops the location client, so no further fixes are requested.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvatro.toyota.utils.PrefsUtils;

class AgentLocationListener implements BDLocationListener {

	final AgentManageActivity activity;

	AgentLocationListener(AgentManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		Log.i("AgentManageActivity", "定位成功");
		if (location != null) {
			double lng = location.getLongitude();
			double lat = location.getLatitude();

			// Double.MIN_VALUE in either coordinate is read as no fix; such callbacks save nothing
			// and leave the client running.
			if (lng != Double.MIN_VALUE && lat != Double.MIN_VALUE) {
				PrefsUtils.putString("KEY_LATITUDE", lat + "", activity);
				PrefsUtils.putString("KEY_LONGITUDE", lng + "", activity);
				Log.i("AgentManageActivity", "定位结果有效");
				Log.i("AgentManageActivity", "定位经纬度:" + lng + "\n" + lat);
				if (activity.locationClient.isStarted()) {
					activity.locationClient.stop();
				}
			}
		}
	}

}
