/*
 * Handles the reply to a verification-code request on the registration screen. Success closes the
 * progress, shows a long toast, sets countingDown, and starts a new thread running
 * CountdownRunnable. That thread feeds CountdownHandler once a second until ResetSendCodeRunnable
 * restores the button. An error only closes the progress and shows the message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class SendCodeCallback extends ResultCallback.BaseCallback {

	final RegistActivity activity;

	SendCodeCallback(RegistActivity activity) {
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
		ToastCompat.makeToastWithResId(activity, R.string.send_code_success, ToastCompat.LONG_DURATION).show();
		activity.countingDown = true;
		new Thread(new CountdownRunnable(this)).start();
	}

	@Override
	public void onError(String errorCode, String errorMessage) {
		activity.dismissProgress();
		activity.showToast(errorMessage);
	}

	public String asString(String result) {
		return result;
	}
}
