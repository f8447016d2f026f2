/*
 * Wraps another keyboard callback: province picks are forwarded to it only when it is non-null,
 * and onFinish animates the activity's keyboard layout away.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.adapter.ProvinceKeyboardAdapter;

class ModifyCarNumberCallback2 implements ProvinceKeyboardAdapter.KeyboardCallback {
	private final ProvinceKeyboardAdapter.KeyboardCallback callback;

	ModifyCarNumberCallback2(ModifyCarNumberActivity activity,
			ProvinceKeyboardAdapter.KeyboardCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onProvinceSelected(String province) {
		if (this.callback != null) {
			this.callback.onProvinceSelected(province);
		}
	}

	@Override
	public void onFinish() {
		// Any running animation is cleared so hideAnim starts from the current state; the view is
		// set GONE right after so it stops taking layout space.
		this.activity.keyboardLayout.clearAnimation();
		this.activity.keyboardLayout.startAnimation(this.activity.hideAnim);
		this.activity.keyboardLayout.setVisibility(View.GONE);
	}

	final ModifyCarNumberActivity activity;
}
