/*
 * Cancels the car type screen on click: it returns RESULT_CANCELED with the intent that started
 * it, then finishes.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	CancelClickListener(ModifyCarType activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.setResult(Activity.RESULT_CANCELED, this.activity.getIntent());
		this.activity.finish();
	}

	final ModifyCarType activity;
}
