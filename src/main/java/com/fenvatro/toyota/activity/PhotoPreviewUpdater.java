/*
 * Shows the decoded photo in one of four image views, chosen by the activity's requestCode: 101 to
 * 104 map to the four views in order, and any other code shows nothing.
 */
package com.fenvatro.toyota.activity;

class PhotoPreviewUpdater implements Runnable {


	final PhotoLoadTask task;

	PhotoPreviewUpdater(PhotoLoadTask photoLoadTask) {
		task = photoLoadTask;
	}

	@Override
	public void run() {
		switch (task.activity.requestCode) {
		case 101:
			task.activity.photoFirst.setImageBitmap(task.activity.photoBitmap);
			break;

		case 102:
			task.activity.photoSecond.setImageBitmap(task.activity.photoBitmap);
			break;

		case 103:
			task.activity.photoThird.setImageBitmap(task.activity.photoBitmap);
			break;

		case 104:
			task.activity.photoFourth.setImageBitmap(task.activity.photoBitmap);
			break;

		}
	}
}
