package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.fenvatro.toyota.utils.BitmapUtils;

import java.io.File;

class PhotoProcessRunnable implements Runnable {
	final UserCountActivity activity;
	
	PhotoProcessRunnable(UserCountActivity acitivity) {
		this.activity = acitivity;
	}
	
	public void run() {
		try {
			Bitmap bitmap = BitmapUtils
					.decodeSampledFromPath(this.activity.photoPath);
			// The angle is read here, before the file is deleted below, because EXIF comes from
			// the file.
			int i = BitmapUtils.getExifRotation(this.activity.photoPath);
			if (i != 0) {
				Matrix matrix = new Matrix();
				int j = bitmap.getWidth();
				int k = bitmap.getHeight();
				// Example: an EXIF angle of 90 turns the whole bitmap a quarter turn, swapping its
				// width and height.
				matrix.setRotate(i);
				bitmap = Bitmap
						.createBitmap(bitmap, 0, 0, j, k, matrix,
								true);
			}
			new File(this.activity.photoPath).delete();
			Bitmap roundBitmap = this.activity.toRoundBitmap(bitmap);
			this.activity.runOnUiThread(new PhotoBitmapRunnable(this, roundBitmap));
			String str = new String(
					BitmapUtils.encodeBitmapToBase64(roundBitmap));
			this.activity.app.getDataManager().uploadFacePic(this.activity.app.getUserInfo().getId(), str,
					this.activity.loadCallback);
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.runOnUiThread(new PhotoFailureRunnable(this));
			this.activity.dismissProgress();
		}
	}
}
