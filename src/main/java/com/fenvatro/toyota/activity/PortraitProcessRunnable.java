package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.fenvatro.toyota.utils.BitmapUtils;

class PortraitProcessRunnable implements Runnable {
	final UserCountActivity activity;
	private final Uri imageUri;

	PortraitProcessRunnable(UserCountActivity activity, Uri imageUri) {
		this.activity = activity;
		this.imageUri = imageUri;
	}

	public void run() {
		try {
			ParcelFileDescriptor descriptor = this.activity
					.getContentResolver().openFileDescriptor(this.imageUri, "r");
			Bitmap bitmap;
			try {
				bitmap = BitmapUtils
						.decodeSampledFromDescriptor(descriptor
								.getFileDescriptor());
			} finally {
				// The descriptor is closed even when decoding throws, and the outer catch then
				// reports the failure.
				descriptor.close();
			}
			int i = BitmapUtils.getOrientationFromUri(this.activity,
					this.imageUri);
			// An orientation of 0 keeps the decoded bitmap. Any other angle creates a rotated copy
			// over the full width and height.
			if (i != 0) {
				Matrix matrix = new Matrix();
				int j = bitmap.getWidth();
				int k = bitmap.getHeight();
				matrix.setRotate(i);
				bitmap = Bitmap
						.createBitmap(bitmap, 0, 0, j, k, matrix,
								true);
			}
			Bitmap roundBitmap = this.activity.toRoundBitmap(bitmap);
			this.activity.runOnUiThread(new PortraitBitmapRunnable(this, roundBitmap));
			String str = new String(
					BitmapUtils.encodeBitmapToBase64(roundBitmap));
			this.activity.dataManager.uploadFacePic(this.activity.app.getUserInfo().getId(), str, this.activity.loadCallback);
		} catch (Exception e) {
			e.printStackTrace();
			this.activity
					.runOnUiThread(new PortraitFailureRunnable(this));
			this.activity.dismissProgress();
		}
	}
}
