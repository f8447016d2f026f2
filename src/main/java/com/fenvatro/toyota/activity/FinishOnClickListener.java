/*
 * Click handler that closes the accident picture screen by finishing the activity it was given.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

	final AccidentTakePictureActivity activity;

	FinishOnClickListener(AccidentTakePictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
