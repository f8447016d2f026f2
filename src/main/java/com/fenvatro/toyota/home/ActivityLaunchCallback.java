/*
 * Handles the reply to a banner activity lookup started by HeadNewsClickListener: convert passes
 * the raw body through unchanged, and onResult parses it as JSON and opens one of two screens
 * chosen by host.requestType, which the listener set before sending the request. Both the success
 * and error paths first dismiss the host's loading dialog, and errors show the error text in a
 * short toast.
 */
package com.fenvatro.toyota.home;

import android.content.Intent;

import com.fenvatro.toyota.activity.ActiveContentActivity;
import com.fenvatro.toyota.activity.ActivityShakeActivity;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityLaunchCallback extends ResultCallback.BaseCallback<String> {

	final MainFragment host;

	ActivityLaunchCallback(MainFragment host) {
		this.host = host;
	}

	@Override
	public void onResult(String result) {
		isSuccess(result);
	}

	@Override
	public String convert(String result) {
		return passThrough(result);
	}

	// Opens the activity page matching the banner that was clicked.
	public void isSuccess(String result) {
		host.hideLoading();
		try {
			JSONObject jsonObject = new JSONObject(result);
			// The activity id is read before the switch, so a reply without C_ACTIVITYID throws
			// here and no screen opens.
			String activityID = jsonObject.getString("C_ACTIVITYID");
			// Any requestType other than 1 or 2 parses the reply but launches nothing.
			switch (host.requestType) {
			case 1:
				Intent intent = new Intent(host.getActivity(),
						ActivityShakeActivity.class);
				intent.putExtra("dayBegin", jsonObject.getString("C_BEGIONTIME"));
				intent.putExtra("dayOver", jsonObject.getString("C_ENDTIME"));
				intent.putExtra("activityId", activityID);
				host.startActivity(intent);
				break;
			case 2:
				Intent intent1 = new Intent(host.getActivity(),
						ActiveContentActivity.class);
				intent1.putExtra("activeURL", jsonObject.getString("C_WEBVIEWURL"));
				intent1.putExtra("activeTitle", jsonObject.getString("C_TITLE"));
				intent1.putExtra("activeState", jsonObject.getString("C_STATE"));
				intent1.putExtra("activityId", activityID);
				host.startActivity(intent1);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String type, String error) {
		host.hideLoading();
		ToastCompat.makeToast(host.getActivity(), error, ToastCompat.SHORT_DURATION).show();
	}

	public String passThrough(String result) {
		return result;
	}
}
