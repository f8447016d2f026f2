/*
 * Background countdown that SendCodeCallback starts. Each pass decrements first, then sleeps one
 * second, then sends the count, so the handler gets 59 down to 0 over about sixty seconds.
 */
package com.fenvatro.toyota.activity;

import android.os.Message;

class CountdownRunnable implements Runnable {

	final SendCodeCallback callback;

	CountdownRunnable(final SendCodeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		int countdownCount = 60;
		// 每秒向界面发送一次剩余秒数
		while (countdownCount > 0) {
			--countdownCount;
			try {
				Thread.currentThread().sleep(1000);
				Message msg = callback.activity.countdownHandler.obtainMessage();
				msg.what = 1001;
				msg.arg1 = countdownCount;
				callback.activity.countdownHandler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Setting the interrupt flag again makes each later sleep throw at once, so the
				// remaining passes send 0 without waiting.
				Thread.currentThread().interrupt();
				Message msg = callback.activity.countdownHandler.obtainMessage();
				msg.what = 1001;
				msg.arg1 = 0;
				callback.activity.countdownHandler.sendMessage(msg);
			}
		}
		// Cleared only after the loop ends, so countingDown stays true for the whole countdown.
		callback.activity.countingDown = false;
	}
}
