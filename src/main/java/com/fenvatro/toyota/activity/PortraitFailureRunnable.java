package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.ToastCompat;

class PortraitFailureRunnable implements Runnable {
	final PortraitProcessRunnable processRunnable;

	PortraitFailureRunnable(PortraitProcessRunnable runnable) {
		this.processRunnable = runnable;
	}

	/**
	 * Posted to the UI thread because the failure is caught on the background thread.
	 */
	public void run() {
		ToastCompat.makeToast(this.processRunnable.activity, this.processRunnable.activity
				.getString(R.string.portrait_upload_failed), ToastCompat.SHORT_DURATION).show();
	}
}
