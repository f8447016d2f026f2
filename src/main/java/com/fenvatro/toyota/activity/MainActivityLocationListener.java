/*
 * Handles a location fix: a usable fix is saved to preferences, triggers both weather requests and
 * a refresh, and then stops the location client so only one fix is used.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvatro.toyota.utils.PrefsUtils;

class MainActivityLocationListener implements BDLocationListener {
	final MainActivity activity;
	
	MainActivityLocationListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		Log.i("MainActivity","定位成功");
		if (location != null) {
            double longitude= location.getLongitude();
            double latitude = location.getLatitude();
            // Double.MIN_VALUE is treated as no coordinate; such fixes, like null ones, leave the
            // client running for a later callback.
            if (longitude!=Double.MIN_VALUE && latitude!=Double.MIN_VALUE) {
                // Coordinates are stored as decimal strings built by string concatenation.
                PrefsUtils.putString("KEY_LATITUDE", latitude+"",activity);
                PrefsUtils.putString("KEY_LONGITUDE", longitude+"", activity);

                Log.i("MainActivity","定位结果有效:" + longitude+ "\t" +latitude);
			    activity.fetchWeatherAt(longitude, latitude);
                activity.fetchWeatherAtTime(longitude, latitude);
                activity.requestRefresh();
                //调用完成一次定位，就停止定位服务
                if (activity.locationClient.isStarted())
                {
                	activity.locationClient.stop();
                }
            }
		}
	}
}
