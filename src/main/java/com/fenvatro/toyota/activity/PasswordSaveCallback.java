/*
 * Completes a password change: on success it stores the activity's newPsw in the user info,
 * persists it, shows a toast and finishes without setting a result; on error it toasts the
 * server's message and leaves the form open.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class PasswordSaveCallback extends ResultCallback.ObjectCallback {
	PasswordSaveCallback(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		this.activity.dismissProgress();
		this.activity.app.getUserInfo().setPwd(this.activity.newPsw);
		this.activity.app.saveUserInfo(this.activity.app.getUserInfo());
		ToastCompat.makeToastWithResId(this.activity,
				R.string.success_modify_info, ToastCompat.SHORT_DURATION)
				.show();
		this.activity.finish();
	}

	@Override
	public void onError(String code, String text) {
		this.activity.dismissProgress();
		ToastCompat.makeToast(this.activity, text,
				ToastCompat.SHORT_DURATION).show();
	}

	final ModifyPasswordActivity activity;
}
