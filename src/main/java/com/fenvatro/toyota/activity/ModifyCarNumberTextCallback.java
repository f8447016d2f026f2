/*
 * Keyboard callback that writes each picked province into the activity's provinceView; its
 * onFinish does nothing.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.adapter.ProvinceKeyboardAdapter;

class ModifyCarNumberTextCallback implements ProvinceKeyboardAdapter.KeyboardCallback {

	ModifyCarNumberTextCallback(ModifyCarNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProvinceSelected(String province) {
		this.activity.provinceView.setText(province);
	}

	@Override
	public void onFinish() {

	}

	final ModifyCarNumberActivity activity;
}
