/*
 * Cancels the password screen: hides the soft keyboard, returns RESULT_CANCELED with the intent
 * that started it, then finishes.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.view.View;

class ModifyPasswordCancelListener implements View.OnClickListener {

	ModifyPasswordCancelListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.hideKeyboard();
		this.activity.setResult(Activity.RESULT_CANCELED, this.activity.getIntent());
		this.activity.finish();
	}

	final ModifyPasswordActivity activity;
}
