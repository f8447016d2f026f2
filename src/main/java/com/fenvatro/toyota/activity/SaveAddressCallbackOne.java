/*
 * Reply handler for saving a mailing address on the add/edit screen. convert passes the raw text
 * through. Success closes the progress, shows the saved toast and finishes the screen. An error
 * closes the progress and shows the server message, leaving the screen and its entered fields
 * open.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class SaveAddressCallbackOne extends ResultCallback.BaseCallback {

	final PostAddressAddEditActivity activity;

	SaveAddressCallbackOne(PostAddressAddEditActivity activity) {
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
		Log.i("PostAddressAddEditActivity1", result);
		activity.dismissProgress();

		ToastCompat.makeToastWithResId(activity, R.string.saving_post_su, ToastCompat.SHORT_DURATION).show();

		activity.finish();
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		Log.i("PostAddressAddEditActivity1", errorCode + "\n" + errorMessage);
		activity.dismissProgress();
		ToastCompat.makeToast(activity, errorMessage, ToastCompat.SHORT_DURATION).show();
	}

	public String asString(String result) {
		return result;
	}
}
