/*
 * Starts an apply request only when the user is logged in and the KEY_ISREAL preference is true,
 * then disables rightButton against repeat taps; otherwise it shows a confirmation dialog that
 * leads to LoginActivity.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.PrefsUtils;

class ApplyClickListener implements View.OnClickListener {
	ApplyClickListener(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.checkLogin()) {
			if (PrefsUtils.getBoolean(
					"KEY_ISREAL", activity)) {
				activity.onApplyClick();
				activity.rightButton.setEnabled(false);
			} else {
				activity.showConfirmDialog(R.string.forbidden_msg,
						new LoginRedirectClickListener(this));
			}
		}
	}
}
