/*
 * Handles the server reply to an apply request from NewsDetailActivity. Success, or an error code
 * ending in 302, shows the success toast and marks the item applied; any other error shows the
 * server message, or a default text when the message is empty. Every path re-enables rightButton,
 * which ApplyClickListener disables before the request is sent.
 */
package com.fenvatro.toyota.activity;

import android.text.TextUtils;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class ApplyCallback extends ResultCallback.ObjectCallback {
	ApplyCallback(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public void onResult(Object result) {
		ToastCompat
				.makeToastWithResId(activity.getBaseContext(),
						R.string.apply_activity_ok,
						ToastCompat.LONG_DURATION).show();

		activity.setAppliedState(true);

		// The icon follows activity.applied as it stands after setAppliedState(true) above.
		activity.rightButton.setImageResource(activity.applied ? R.drawable.ic_apply_pressed
				: R.drawable.ic_apply);
		activity.rightButton.setEnabled(true);
	}

	@Override
	public void onError(String errorCode, String message) {
		// This branch sets the applied state but leaves the button image unchanged.
		if (errorCode.endsWith("302")) {
			ToastCompat
					.makeToastWithResId(activity.getBaseContext(),
							R.string.apply_activity_ok,
							ToastCompat.LONG_DURATION).show();
			activity.setAppliedState(true);
		} else {
			if (TextUtils.isEmpty(message)) {
				ToastCompat.makeToastWithResId(activity.getBaseContext(),
						R.string.apply_activity_error,
						ToastCompat.LONG_DURATION).show();
			} else {
				ToastCompat.makeToast(activity.getBaseContext(), message,
						ToastCompat.LONG_DURATION).show();
			}
		}
		activity.rightButton.setEnabled(true);
	}
}
