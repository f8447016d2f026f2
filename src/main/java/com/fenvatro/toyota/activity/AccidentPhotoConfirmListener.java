/*
 * Confirms a taken accident photo by returning the activity's pending image path to the caller as
 * the "photoFilePath" extra with RESULT_OK, then closing the activity.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AccidentPhotoConfirmListener implements View.OnClickListener {
	final AccidentTakePictureActivity activity;
	AccidentPhotoConfirmListener(AccidentTakePictureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("photoFilePath", this.activity.pendingImage);
		// The result is set before finish, because a result set after finishing does not reach the
		// caller.
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
