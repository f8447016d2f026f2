/*
 * Toggles a tip popup each time its view is clicked, keeping the activity's pictureTaken flag, the
 * tip image's background and the popup's visibility in step.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;

class AccidentCameraTipListener implements View.OnClickListener {
	AccidentCameraTipListener(AccidentTakePictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Here pictureTaken tracks whether the popup is shown: true means it is visible, so this
		// branch hides it and clears the flag.
		if (this.activity.pictureTaken) {
			this.activity.cameraTipImg
					.setBackgroundResource(R.drawable.camera_tip_down);
			this.activity.cameraTipPopwindow.setVisibility(View.INVISIBLE);
			this.activity.pictureTaken = false;
		} else {
			this.activity.cameraTipImg
					.setBackgroundResource(R.drawable.camera_tip_up);
			this.activity.cameraTipPopwindow.setVisibility(View.VISIBLE);
			this.activity.pictureTaken = true;
		}
	}

	final AccidentTakePictureActivity activity;
}
