/*
 * Restores the send-code button's background, clickability and label. CountdownHandler posts it
 * when the count reaches zero.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;

class ResetSendCodeRunnable implements Runnable {

	final RegistActivity activity;

	ResetSendCodeRunnable(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendCodeButton.setBackgroundResource(R.drawable.commom_button_bg);
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setText(activity.getString(R.string.send_code));
	}
}
