/*
 * Handles the reply to cancelling an application in NewsDetailActivity: success shows a toast and
 * clears the applied state, while an error shows the server message, or a default text when the
 * message is empty. Both paths re-enable rightButton so another tap is possible.
 */
package com.fenvatro.toyota.activity;

import android.text.TextUtils;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class UnapplyCallback extends ResultCallback.ObjectCallback {
	UnapplyCallback(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public void onResult(Object result) {
		ToastCompat
				.makeToastWithResId(activity.getBaseContext(),
						R.string.apply_activity_un_ok,
						ToastCompat.LONG_DURATION)
				.show();
		activity.setAppliedState(false);
		activity.rightButton.setEnabled(true);
	}

	@Override
	public void onError(String errorCode, String message) {
		if (TextUtils.isEmpty(message)) {
			ToastCompat.makeToastWithResId(activity.getBaseContext(),
					R.string.apply_activity_un_error, ToastCompat.LONG_DURATION)
					.show();
		} else {
			ToastCompat.makeToast(activity.getBaseContext(), message,
					ToastCompat.LONG_DURATION).show();
		}
		activity.rightButton.setEnabled(true);
	}
}
