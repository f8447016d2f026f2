/*
 * Handles the reply that decides whether to open an activity page once registration and login are
 * done. convert passes the raw text through, and onResult casts it to String and hands it to
 * isSuccess, which parses it as JSON. The reply path and the error path both dismiss the progress,
 * finish the registration screen and show the same login-success toast.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.ToastCompat;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveRedirectCallback extends ResultCallback.BaseCallback {

	final RegistActivity activity;

	ActiveRedirectCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		isSuccess((String) result);
	}

	@Override
	public Object convert(String rawData) {
		return asString(rawData);
	}

	public void isSuccess(String result) {
		activity.dismissProgress();
		try {
			JSONObject jo = new JSONObject(result);
			// The page opens only when Redirect equals "true", ignoring case and surrounding
			// spaces. Url, Title, Status and ActivityId must all be present, or the JSONException
			// skips startActivity.
			if (jo.getString("Redirect").trim().equalsIgnoreCase("true")) {
				// intent至跳转页
				Intent intent = new Intent(activity.getBaseContext(), ActiveContentActivity.class);
				intent.putExtra("activeURL", jo.getString("Url"));
				intent.putExtra("activeTitle", jo.getString("Title"));
				intent.putExtra("activeState", jo.getString("Status"));
				intent.putExtra("activityId", jo.getString("ActivityId"));
				activity.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.finish();
		ToastCompat.makeToastWithResId(activity, R.string.login_result_ok, ToastCompat.SHORT_DURATION).show();
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		AppLogger.logInfo("ATT", "进入下载有礼页面err=" + errorCode);
		activity.dismissProgress();
		activity.finish();
		ToastCompat.makeToastWithResId(activity, R.string.login_result_ok, ToastCompat.SHORT_DURATION).show();
	}

	public String asString(String result) {
		return result;
	}
}
