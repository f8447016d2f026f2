package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.fenvatro.toyota.utils.BitmapUtils;

import java.io.File;

/**
 * Like PortraitProcessRunnable, but reads the camera photo from activity.photoPath.
 */
class PhotoProcessRunnable implements Runnable {
	final UserCountActivity activity;
	
	PhotoProcessRunnable(UserCountActivity acitivity) {
		this.activity = acitivity;
	}
	
	public void run() {
		try {
			Bitmap localBitmap = BitmapUtils
					.decodeSampledFromPath(this.activity.photoPath);
			// The EXIF rotation is read before the file is deleted below, since it needs the file.
			int i = BitmapUtils.getExifRotation(this.activity.photoPath);
			if (i != 0) {
				Matrix localMatrix = new Matrix();
				int j = localBitmap.getWidth();
				int k = localBitmap.getHeight();
				localMatrix.setRotate(i);
				localBitmap = Bitmap
						.createBitmap(localBitmap, 0, 0, j, k, localMatrix,
								true);
			}
			// The photo file is deleted once decoded, whether or not the upload succeeds; an
			// earlier failure leaves it in place.
			new File(this.activity.photoPath).delete();
			Bitmap localBitmap2 = this.activity.toRoundBitmap(localBitmap);
			this.activity.runOnUiThread(new PhotoBitmapRunnable(this, localBitmap2));
			String str = new String(
					BitmapUtils.encodeBitmapToBase64(localBitmap2));
			this.activity.app.getDataManager().uploadFacePic(this.activity.app.getUserInfo().getId(), str,
					this.activity.loadCallback);
		} catch (Exception localException) {
			localException.printStackTrace();
			this.activity.runOnUiThread(new PhotoFailureRunnable(this));
			this.activity.dismissProgress();
		}
	}
}
