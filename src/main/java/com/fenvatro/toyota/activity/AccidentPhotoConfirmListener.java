package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.view.View;

class AccidentPhotoConfirmListener implements View.OnClickListener {
	final AccidentTakePictureActivity activity;
	AccidentPhotoConfirmListener(AccidentTakePictureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent localIntent = new Intent();
		localIntent.putExtra("photoFilePath", this.activity.pendingImage);
		// -1 is Activity.RESULT_OK; the caller reads the path from the "photoFilePath" extra.
		this.activity.setResult(-1, localIntent);
		this.activity.finish();
	}
}
