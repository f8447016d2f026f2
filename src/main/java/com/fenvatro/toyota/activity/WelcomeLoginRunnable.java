package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.PrefsUtils;

class WelcomeLoginRunnable implements Runnable {
	final WelcomeActivity activity;
	WelcomeLoginRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (PrefsUtils.getBoolean("KEY_ISREAL", activity)) {
			activity.password = this.activity.app
					.getUserInfo().getPwd();
			activity.telPhone = this.activity.app.getUserInfo()
					.getTelPhone();
		} else {
			activity.password = "";
			activity.telPhone = "";
		}
		// telPhone stays on the activity because WelcomeLoginCallback.onError copies it into the
		// reset user info.
		ToyotaService.create(this.activity).keepAlive(activity.telPhone,
				activity.password, this.activity.loginCallback);
	}
}
