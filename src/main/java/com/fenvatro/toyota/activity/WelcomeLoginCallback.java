package com.fenvatro.toyota.activity;

import android.content.Intent;

import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.PrefsUtils;

class WelcomeLoginCallback extends ResultCallback.BaseCallback {
	final WelcomeActivity activity;
	
	WelcomeLoginCallback(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {
		UserInfo userInfo = (UserInfo)result;
		onLoginSuccess(userInfo);
	}

	public Object convert(String response) {
		UserInfo userInfo = isSuccess(response);
		return userInfo;
	}

	public UserInfo isSuccess(String response) {
		return activity.parseUserInfo(response);
	}
	
	public void onLoginSuccess(UserInfo userInfo) {
		activity.app.saveLogin(true, userInfo);
		// The user id is read after saveLogin, from the app's stored user info.
		activity.app.getDataManager().getDataTj(activity.app.getUserInfo().getId(),
				new WelcomeSyncCallback(this));
		activity.navigateNext();
	}

	public void onError(String errorCode, String message) {
		UserInfo userInfo = new UserInfo();
		// When KEY_ISREAL is set, the flag is reset and the cached login, ticket, phone and
		// password entries are removed before LoginActivity opens.
		if (PrefsUtils.getBoolean("KEY_ISREAL", activity)) {
			userInfo.setId("");
			userInfo.setPwd("");
			userInfo.setTelPhone(activity.telPhone);
			PrefsUtils.putBoolean("KEY_ISREAL",
					Boolean.valueOf(false), this.activity);
			// 清楚登录的缓存
			PrefsUtils.remove("isLogin", activity);
			PrefsUtils.remove("TICKET", activity);
			PrefsUtils.remove("TOYOTA_PHONENUM", activity);
			PrefsUtils.remove("TOYOTA_PWD", activity);
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			userInfo.setId("");
		}

		// Both branches reach here, so saveLogin(false) and navigateNext run even after
		// LoginActivity has started and finish has been called.
		activity.app.saveLogin(false, userInfo);
		activity.navigateNext();
	}
}
