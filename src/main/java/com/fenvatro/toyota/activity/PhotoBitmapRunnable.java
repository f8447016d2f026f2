package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;

class PhotoBitmapRunnable implements Runnable {
	private final Bitmap bitmap;
	final PhotoProcessRunnable processRunnable;
	PhotoBitmapRunnable(PhotoProcessRunnable runnable, Bitmap bitmap) {
		this.processRunnable = runnable;
		this.bitmap = bitmap;
	}
	
	/**
	 * Runs on the UI thread to show the rounded photo in the user icon.
	 */
	public void run() {
		this.processRunnable.activity.userIconLayout.setSecondBitmap(this.bitmap);
	}
}
