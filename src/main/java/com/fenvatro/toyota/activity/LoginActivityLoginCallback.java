/*
 * Handles the login reply: convert turns the body into a UserInfo through the activity's
 * parseUser, and onResult then closes the progress dialog, shows a toast, registers the push
 * alias, stores the login, starts the follow-up data request and finishes the activity. Errors
 * close the progress dialog and toast the server message.
 */
package com.fenvatro.toyota.activity;

import cn.jpush.android.api.JPushInterface;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class LoginActivityLoginCallback extends ResultCallback.BaseCallback {
	final LoginActivity activity;
	
	LoginActivityLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {
		this.onLoginSuccess((UserInfo) result);
	}
	
	@Override
	public Object convert(String result) {
		return isSuccess(result);
	}

	public UserInfo isSuccess(String result) {
		UserInfo user = activity.parseUser(result);
		return user;
	}
	
	/**
	 * Order matters: saveLogin must run before the sync, because it reads the user id back
	 * from app.getUserInfo().
	 */
	public void onLoginSuccess(UserInfo user) {
	    activity.dismissProgress();
        ToastCompat.makeToastWithResId(activity, R.string.login_result_ok, ToastCompat.SHORT_DURATION).show();
        JPushInterface.setAlias(activity, activity.alias, new LoginActivityJPushCallback(this));
        activity.app.saveLogin(true, user);
        // The follow-up reply is handled by LoginActivityAliasCallback, which reaches back to this
        // activity through its loginCallback field.
        activity.app.getDataManager().getDataTj(activity.app.getUserInfo().getId(), new LoginActivityAliasCallback(this));
        activity.finish();
	}
	
	@Override
	public void onError(String errCode, String errMsg) {
		activity.dismissProgress();
        // The toast reads the localized failure string, a colon, then the server message.
        ToastCompat.makeToast(activity, activity.getString(R.string.login_result_error) + ":" + errMsg, ToastCompat.SHORT_DURATION).show();
	}
}
