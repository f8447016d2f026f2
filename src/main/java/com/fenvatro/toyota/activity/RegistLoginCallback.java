/*
 * Continues registration once its reply arrives. It swaps the progress message and calls
 * regSimplified with the phone, password and code stored on the activity. That reply goes to
 * LoginUserInfoCallback, which saves the login and then runs the ActiveRedirectCallback check. On
 * error the progress closes and the server message is shown.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.ToastCompat;

class RegistLoginCallback extends ResultCallback.BaseCallback {

	final RegistActivity activity;

	RegistLoginCallback(RegistActivity activity) {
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
		activity.showProgress(R.string.regist_login);
		ToyotaService.create(activity).regSimplified(activity.phone,
                activity.password, activity.code, new LoginUserInfoCallback(activity));
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		activity.dismissProgress();
		ToastCompat.makeToast(activity, errorMessage, ToastCompat.SHORT_DURATION).show();
	}

	public String asString(String result) {
		return result;
	}
}
