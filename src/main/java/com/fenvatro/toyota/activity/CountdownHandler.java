/*
 * Turns countdown messages (what 1001) from CountdownRunnable into send-code button text. For
 * example, arg1 59 shows "59秒", and arg1 0 posts ResetSendCodeRunnable to restore the button.
 */
package com.fenvatro.toyota.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final RegistActivity activity;

	CountdownHandler(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001: {
			int i = msg.arg1;
			if (i == 0) {
				post(new ResetSendCodeRunnable(activity));
			} else {
				activity.sendCodeButton.setText(Integer.toString(msg.arg1) + "秒");
			}
			break;
		}
		}
	}
}
