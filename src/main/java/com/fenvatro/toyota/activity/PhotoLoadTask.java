/*
 * Loads a picked or captured photo, rotates it upright, shows it in the preview slot on the UI
 * thread, then uploads it as Base64 text. A non-empty path is decoded from that file, which is
 * deleted afterwards; otherwise the content uri is opened through ContentResolver. Any exception
 * posts a failure toast and ends the progress display.
 */
package com.fenvatro.toyota.activity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.BitmapUtils;

import java.io.File;

class PhotoLoadTask implements Runnable {

	final CarAccidentActivity activity;
	private final String path;
	private final Uri uri;

	PhotoLoadTask(CarAccidentActivity activity, String path, Uri uri) {
		super();
		this.activity = activity;
		this.path = path;
		this.uri = uri;
	}

    @Override
	public void run() {
		try {
			int orientation = 0;
			// A null or empty path selects the uri branch, where the file descriptor is closed in
			// finally even if decoding throws.
			if ((path == null) || path.equals("")) {
				ContentResolver cr = activity.getContentResolver();
				ParcelFileDescriptor pfdDescriptor = cr.openFileDescriptor(uri,
						"r");
				try {
					activity.photoBitmap = BitmapUtils
							.decodeSampledFromDescriptor(pfdDescriptor
									.getFileDescriptor());
				} finally {
					pfdDescriptor.close();
				}
				orientation = BitmapUtils.getOrientationFromUri(activity, uri);
			} else {
				activity.photoBitmap = BitmapUtils
						.decodeSampledFromPath(path);
				orientation = BitmapUtils.getExifRotation(path);
			}
			// Example: an orientation of 90 on a 4000 by 3000 bitmap gives a 3000 by 4000 bitmap;
			// an orientation of 0 skips the copy.
			if (orientation != 0) {
				Matrix matrix = new Matrix();
				int width = activity.photoBitmap.getWidth();
				int height = activity.photoBitmap.getHeight();
				matrix.setRotate(orientation);
				// 围绕原地进行旋转
				activity.photoBitmap = Bitmap.createBitmap(
						activity.photoBitmap, 0, 0, width, height, matrix, true);
			}
			// The preview reads photoBitmap from memory, so deleting the file next does not affect
			// it.
			activity.runOnUiThread(new PhotoPreviewUpdater(this));
			if ((path != null) && !path.equals("")) {
				new File(path).delete();
			}

			// The photo is uploaded as encoded text
			activity.currentPath = new String(BitmapUtils.encodeBitmapToBase64(activity.photoBitmap));

			ToyotaService.create(activity)
					.updateAccidentImg(activity.app.getUserInfo().getId(), activity.currentPath,
							activity.photoCallback);
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new UploadFailedToastRunnable(this));
			activity.dismissProgress();
		}
	}
}
