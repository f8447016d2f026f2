package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.fenvatro.toyota.utils.BitmapUtils;

/**
 * UI changes go through runOnUiThread, since this runs apart from the UI thread.
 */
class PortraitProcessRunnable implements Runnable {
	final UserCountActivity activity;
	private final Uri imageUri;

	PortraitProcessRunnable(UserCountActivity activity, Uri imageUri) {
		this.activity = activity;
		this.imageUri = imageUri;
	}

	public void run() {
		try {
			ParcelFileDescriptor localParcelFileDescriptor = this.activity
					.getContentResolver().openFileDescriptor(this.imageUri, "r");
			Bitmap localBitmap1;
			try {
				localBitmap1 = BitmapUtils
						.decodeSampledFromDescriptor(localParcelFileDescriptor
								.getFileDescriptor());
			} finally {
				localParcelFileDescriptor.close();
			}
			int i = BitmapUtils.getOrientationFromUri(this.activity,
					this.imageUri);
			// A nonzero orientation rotates the bitmap by that many degrees so the picture shows
			// upright.
			if (i != 0) {
				Matrix localMatrix = new Matrix();
				int j = localBitmap1.getWidth();
				int k = localBitmap1.getHeight();
				localMatrix.setRotate(i);
				localBitmap1 = Bitmap
						.createBitmap(localBitmap1, 0, 0, j, k, localMatrix,
								true);
			}
			Bitmap localBitmap2 = this.activity.toRoundBitmap(localBitmap1);
			// The preview is posted before the upload, so the icon changes even if the upload
			// later fails.
			this.activity.runOnUiThread(new PortraitBitmapRunnable(this, localBitmap2));
			String str = new String(
					BitmapUtils.encodeBitmapToBase64(localBitmap2));
			this.activity.dataManager.uploadFacePic(this.activity.app.getUserInfo().getId(), str, this.activity.loadCallback);
		} catch (Exception localException) {
			localException.printStackTrace();
			this.activity
					.runOnUiThread(new PortraitFailureRunnable(this));
			this.activity.dismissProgress();
		}
	}
}
