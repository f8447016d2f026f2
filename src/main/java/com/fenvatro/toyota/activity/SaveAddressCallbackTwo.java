/*
 * Reply handler for saving a mailing address on the add/edit screen, with the same behaviour as
 * SaveAddressCallbackOne apart from its log tag. Success closes the progress, shows the saved
 * toast and finishes the screen. An error shows the server message and leaves the screen open with
 * its fields.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class SaveAddressCallbackTwo extends ResultCallback.BaseCallback {

	final PostAddressAddEditActivity activity;

	SaveAddressCallbackTwo(PostAddressAddEditActivity activity) {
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
		Log.i("PostAddressAddEditActivity2", result);
		activity.dismissProgress();

		ToastCompat.makeToastWithResId(activity, R.string.saving_post_su, ToastCompat.SHORT_DURATION).show();

		activity.finish();
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		Log.i("PostAddressAddEditActivity2", errorCode + "\n" + errorMessage);
		activity.dismissProgress();
		ToastCompat.makeToast(activity, errorMessage, ToastCompat.SHORT_DURATION).show();
	}

	public String asString(String result) {
		return result;
	}
}
