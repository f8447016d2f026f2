/*
 * Callback for the user-action upload made by UserActionThread. On success it clears the app's
 * action info and removes the KEY_USER_ACTION_COUNT preference. On error it first saves the action
 * info as JSON under that key and then clears it, so the data is kept in preferences.
 */
package com.fenvatro.toyota.service;

import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;

class UserActionCallback extends ResultCallback.BaseCallback<String> {
	final UserActionThread thread;

	UserActionCallback(UserActionThread userActionThread) {
		this.thread = userActionThread;
	}

	@Override
	public String convert(String result) {
		return result;
	}

	@Override
	public void onResult(String result) {
		if (null != thread.app) {
			thread.app.setUserActionInfo(null);
		}
		PrefsUtils.remove("KEY_USER_ACTION_COUNT",
				thread.app.getApplicationContext());
		return;
	}

	@Override
	public void onError(String code, String error) {
		// The action info must be serialized before setUserActionInfo(null) below; otherwise null
		// would be saved.
		PrefsUtils
				.putString("KEY_USER_ACTION_COUNT",
						JsonUtil.toJson(thread.app.getUserActionInfo()),
						thread.app.getApplicationContext());
		if (null != thread.app) {
			thread.app.setUserActionInfo(null);
		}
		return;
	}
}
