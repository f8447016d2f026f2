/*
 * Shows the photo upload failure toast, using the activity held by the given PhotoLoadTask as
 * context.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.ToastCompat;

class UploadFailedToastRunnable implements Runnable {
	final PhotoLoadTask activity;

	UploadFailedToastRunnable(PhotoLoadTask photoloadtask) {
		activity = photoloadtask;
	}

	public void run() {
		ToastCompat.makeToast(activity.activity,
				activity.activity.getString(R.string.failed_in_uploadAccidentImg),
				ToastCompat.SHORT_DURATION).show();
	}
}
