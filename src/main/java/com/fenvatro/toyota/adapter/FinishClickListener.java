/*
 * Forwards a tap on the keyboard's finish button to the adapter's callback, which must already be
 * set.
 */
package com.fenvatro.toyota.adapter;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final ProvinceKeyboardAdapter adapter;

	FinishClickListener(ProvinceKeyboardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onFinish();
	}
	
}
