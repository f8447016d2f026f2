/*
 * Completes a province and city save. On success it copies the activity's selectedProvince and
 * selectedCity into the user info, shows a toast, persists the user info and finishes returning
 * the city; on error it hides progress and toasts the server's message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyCityCallback extends ResultCallback.BaseCallback {

	ModifyCityCallback(ModifyCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object response) {
		isSuccess((String) response);
	}

	@Override
	public void onError(String code, String error) {
		this.activity.dismissProgress();
		ToastCompat.makeToast(this.activity, error,
				ToastCompat.SHORT_DURATION).show();
	}

	@Override
	public Object convert(String text) {
		return parseText(text);
	}

	public void isSuccess(String response) {
		this.activity.dismissProgress();
		// Both values are read only when the reply arrives, so they must still hold the chosen
		// province and city at that point.
		this.activity.app.getUserInfo().setProvince(
				this.activity.selectedProvince);
		this.activity.app.getUserInfo().setCity(
				this.activity.selectedCity);
		ToastCompat.makeToastWithResId(this.activity,
				R.string.success_modify_info, ToastCompat.SHORT_DURATION)
				.show();
		this.activity.app.saveUserInfo(this.activity.app
				.getUserInfo());
		this.activity.finishWithResult(this.activity.selectedCity);
	}

	public String parseText(String text) {
		return text;
	}

	final ModifyCityActivity activity;
}
