/*
 * Shows or hides the red dot on PersonalActivity from a plain-text reply: convert passes the body
 * through unchanged, and only the text true in any letter case makes the dot visible.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.net.ResultCallback;

class VisibilityCallback extends ResultCallback.BaseCallback {
	VisibilityCallback(PersonalActivity activity) {
		this.activity = activity;
	}

	final PersonalActivity activity;

	@Override
	public void onResult(Object result) {
		isSuccess((String) result);
	}

	/**
	 * Errors leave the dot as it is.
	 */
	@Override
	public void onError(String errorCode, String message) {
	}

	@Override
	public Object convert(String result) {
		return passThrough(result);
	}

	public void isSuccess(String json) {
		if (json.equalsIgnoreCase("true")) {
			activity.redDotView.setVisibility(View.VISIBLE);
		} else {
			activity.redDotView.setVisibility(View.GONE);
		}
	}

	public String passThrough(String json) {
		return json;
	}
}
