/*
 * Click listener that sends every click to MainActivity's openSettings.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	MainActivityClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openSettings();
	}
	
}
