/*
 * Sets the parent runnable's decoded bitmap on one of four photo views, picked by the activity's
 * requestCode.
 */
package com.fenvatro.toyota.activity;

class AccidentImageViewRunnable implements Runnable {
	final AccidentImageSaveRunnable parent;

	AccidentImageViewRunnable(AccidentImageSaveRunnable accidentimagesaverunnable) {
		parent = accidentimagesaverunnable;
	}

	public void run() {
		// Codes 101 to 104 map in order to the first through fourth photo view; any other code
		// leaves every view unchanged.
		switch (parent.activity.requestCode) {
		case 101:
			parent.activity.photoFirst.setImageBitmap(parent.activity.photoBitmap);
			break;
		case 102:
			parent.activity.photoSecond.setImageBitmap(parent.activity.photoBitmap);
			break;
		case 103:
			parent.activity.photoThird.setImageBitmap(parent.activity.photoBitmap);
			break;
		case 104:
			parent.activity.photoFourth.setImageBitmap(parent.activity.photoBitmap);
			break;

		default:
			break;
		}

	}
}
