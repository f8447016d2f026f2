/*
 * Click listener whose only action is to call initActionBarViews on the owning
 * CarAccidentActivity.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class AccidentButtonClickListener implements android.view.View.OnClickListener {
	final CarAccidentActivity activity;

	AccidentButtonClickListener(CarAccidentActivity caraccidentactivity) {
		activity = caraccidentactivity;
	}

	public void onClick(View view) {
		activity.initActionBarViews();
	}
}
