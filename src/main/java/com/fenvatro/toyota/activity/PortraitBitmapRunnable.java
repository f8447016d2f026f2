package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;

class PortraitBitmapRunnable implements Runnable {
	private final Bitmap bitmap;
	final PortraitProcessRunnable processRunnable;

	PortraitBitmapRunnable(PortraitProcessRunnable runnable, Bitmap bitmap) {
		this.processRunnable = runnable;
		this.bitmap = bitmap;
	}

	/**
	 * Runs on the UI thread to show the rounded portrait in the user icon.
	 */
	public void run() {
		this.processRunnable.activity.userIconLayout.setSecondBitmap(this.bitmap);
	}
}
