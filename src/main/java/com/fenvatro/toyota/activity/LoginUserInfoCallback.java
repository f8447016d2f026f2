package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.ToastCompat;

/**
 * convert builds a UserInfo through parseUserInfo. onResult stores it as the logged-in user, then
 * asks whether to redirect to an activity page (ActiveRedirectCallback).
 */
class LoginUserInfoCallback extends ResultCallback.BaseCallback {

	final RegistActivity activity;

	LoginUserInfoCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object userInfo) {
		onUserInfo((UserInfo) userInfo);
	}

	@Override
	public Object convert(String rawData) {
		return isSuccess(rawData);
	}

	public void onUserInfo(UserInfo userInfo) {
		activity.app.saveLogin(true, userInfo);
		ToyotaService.create(activity).splashRedirect(new ActiveRedirectCallback(activity));
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		// On failure the login screen opens and the server message is shown.
		activity.dismissProgress();
		activity.navigateTo(LoginActivity.class, true);
		ToastCompat.makeToast(activity, errorMessage, ToastCompat.SHORT_DURATION).show();
	}

	public UserInfo isSuccess(String result) {
		return activity.parseUserInfo(result);
	}
}
