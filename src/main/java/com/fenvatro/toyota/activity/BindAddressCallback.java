package com.fenvatro.toyota.activity;

import android.util.Log;
import android.widget.Toast;

import com.fenvatro.toyota.net.ResultCallback;

/**
 * Reply to binding an address to a prize. Success refreshes the prize hints. An error leaves the
 * list as is and shows the message for the long duration.
 */
class BindAddressCallback extends ResultCallback.BaseCallback {

	final PrizeRecordActivity activity;

	BindAddressCallback(PrizeRecordActivity activity) {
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
		Log.i("PrizeRecordActivity", result);
		activity.dismissProgress();
		Toast.makeText(activity, "绑定地址成功", Toast.LENGTH_SHORT).show();
		activity.refreshHints();
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		Log.i("PrizeRecordActivity", errorCode + "\n" + errorMessage);
		activity.dismissProgress();
		Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
	}

	public String asString(String result) {
		return result;
	}
}
