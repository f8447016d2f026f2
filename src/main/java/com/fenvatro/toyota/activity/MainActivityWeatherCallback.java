/*
 * Weather request callback: convert builds one WeatherInfo from the JSON body, and onResult stores
 * it on MainActivity and posts message 101 so the handler redraws the weather labels.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.WeatherInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MainActivityWeatherCallback extends ResultCallback.BaseCallback {
	final MainActivity activity;
	
	MainActivityWeatherCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {
		onWeatherReceived((WeatherInfo) result);
	}
	
	@Override
	public Object convert(String result) {
		return isSuccess(result);
	}

	public void onWeatherReceived(WeatherInfo weatherInfo) {
		if (weatherInfo != null) {
		    activity.weatherInfo = weatherInfo;
			activity.handler.sendEmptyMessage(101);
		}
	}
	
	@Override
	public void onError(String errCode, String errMsg) {
	}
	
	 /**
	  * The body must hold "sk" and "today" entries as strings; the result is the "today" data with
	  * its current temperature replaced by the one from "sk".
	  */
	 public WeatherInfo isSuccess(final String result) {
	     WeatherInfo weatherInfo = null;
	        try {
                Class<WeatherInfo> type = WeatherInfo.class;
                
                JSONObject wrapper = new JSONObject(result);
                WeatherInfo currentWeather  = JsonUtil.fromJson(type, wrapper.getString("sk"));
                weatherInfo = JsonUtil.fromJson(WeatherInfo.class, wrapper.getString("today"));
                weatherInfo.setCurrentTemp(currentWeather.getCurrentTemp()); // 此处取当前时段的温度"sk"
            } catch (JSONException e) {
                weatherInfo = null;
                e.printStackTrace();
            }
            return weatherInfo;
	 }

}
