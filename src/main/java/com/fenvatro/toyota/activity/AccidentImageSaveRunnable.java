/*
 * Loads a captured accident photo from external storage and turns it to match its EXIF
 * orientation. It then shows the photo in the slot chosen by requestCode and uploads it as Base64,
 * with photoCallback receiving the reply. The image file is deleted once the bitmap is in memory.
 */
package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.BitmapUtils;

import java.io.File;

class AccidentImageSaveRunnable implements Runnable {
	final CarAccidentActivity activity;

	AccidentImageSaveRunnable(CarAccidentActivity caraccidentactivity) {
		activity = caraccidentactivity;
	}

	public void run() {
		// The path is built from photoTimestamp, so that field must already name the photo written
		// under myImage/Accident.
		activity.photoPath = (new StringBuilder(String.valueOf(Environment
				.getExternalStorageDirectory().getPath()))).append("/myImage/Accident/")
				.append(activity.photoTimestamp).append(".jpg").toString();
		activity.photoBitmap = BitmapUtils.decodeSampledFromPath(activity.photoPath);
		int i = BitmapUtils.getExifRotation(activity.photoPath);
		// Zero means no rotation. Otherwise the bitmap is redrawn turned by the EXIF angle, for
		// example 90 degrees, with filtering on.
		if (i != 0) {
			Matrix matrix = new Matrix();
			int j = activity.photoBitmap.getWidth();
			int k = activity.photoBitmap.getHeight();
			matrix.setRotate(i);
			activity.photoBitmap = Bitmap.createBitmap(activity.photoBitmap, 0, 0, j,
					k, matrix, true);
		}
		// The view update is posted to the UI thread. The file is deleted only after the decode
		// and the EXIF read have both used it.
		activity.runOnUiThread(new AccidentImageViewRunnable(this));
		(new File(activity.photoPath)).delete();
		activity.currentPath = new String(BitmapUtils
				.encodeBitmapToBase64(activity.photoBitmap));
		ToyotaService.create(activity).updateAccidentImg(activity.app.getUserInfo().getId(),
				activity.currentPath, activity.photoCallback);
	}
}
