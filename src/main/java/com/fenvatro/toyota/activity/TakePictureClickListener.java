/*
 * Takes a photo through the CameraManager singleton when the shutter view is tapped.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.widgets.camera.CameraManager;

class TakePictureClickListener implements View.OnClickListener {
	TakePictureClickListener(AccidentTakePictureActivity activity) {
		super();
		this.activity = activity;
	}

	final AccidentTakePictureActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.resumeState == 1) {
			// Moving resumeState from 1 to 2 first makes further taps do nothing; the state moves
			// even when no CameraManager instance exists.
			activity.resumeState = 2;
			// 照相
			if (CameraManager.getInstance() != null) {
				CameraManager.getInstance().takePicture(activity.pictureCallback);
			}
		}
	}
}
