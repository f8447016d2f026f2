/*
 * Confirm action of the dialog shown by ApplyClickListener: opens LoginActivity through the
 * activity reached via that listener.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class LoginRedirectClickListener implements View.OnClickListener {
	LoginRedirectClickListener(ApplyClickListener applyClickListener) {
		super();
		outer = applyClickListener;
	}

	final ApplyClickListener outer;

	@Override
	public void onClick(View v) {
		outer.activity.navigateTo(LoginActivity.class, false);
	}
}
