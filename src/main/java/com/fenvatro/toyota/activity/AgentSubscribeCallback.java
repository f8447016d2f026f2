/*
 * Reports the result of a subscribe request. Success ends the progress display, shows a toast,
 * clears subscribeLoaded and adds a push message; errors show the server text.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.AgentInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class AgentSubscribeCallback extends ResultCallback.BaseCallback {

	final AgentManageActivity activity;

	AgentSubscribeCallback(AgentManageActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onResult(Object o) {
		showSubscribeSuccess((AgentInfo) o);
	}

    @Override
	public Object convert(String string) {
		return isSuccess(string);
	}

	public AgentInfo isSuccess(String string) {
		// Returns null for any input; showSubscribeSuccess does not read its argument.
		return null;
	}

	public void showSubscribeSuccess(AgentInfo result) {
		activity.dismissProgress();
		ToastCompat.makeToastWithResId(activity,
				R.string.success_in_subscribe, ToastCompat.SHORT_DURATION)
				.show();
		// Cleared so that the subscribed list counts as not yet loaded.
		activity.subscribeLoaded = false;
		activity.app.addPushMessage("订阅经销商");
	}

    @Override
	public void onError(String string, String string2) {
		activity.dismissProgress();
		String msg = string2;
		if ("999".equals(string)) {
			msg = "登录超时，请重试！";
		}
		activity.showToast(msg);
	}

}
