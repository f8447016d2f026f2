/*
 * Handles the reply to a diary delete request. On success it stamps KEY_DIARY_INFO with the
 * current time, hides the keyboard and progress dialog, shows a toast and finishes with RESULT_OK;
 * on error it hides the same views, shows a failure toast and leaves the screen open.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class DeleteDiaryCallback extends ResultCallback.BaseCallback {
	DeleteDiaryCallback(ModifyDiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object response) {
		isSuccess((String) response);
	}

	@Override
	public void onError(String code, String error) {
		this.activity.hideKeyboard();
		this.activity.dismissProgress();
		this.activity.showToast(R.string.failed_in_delcardiary);
	}

	@Override
	public Object convert(String text) {
		return parseText(text);
	}

	public void isSuccess(String response) {
		PrefsUtils.putLong("KEY_DIARY_INFO",
				Long.valueOf(System.currentTimeMillis()), this.activity.app);
		this.activity.hideKeyboard();
		this.activity.dismissProgress();
		ToastCompat.makeToastWithResId(this.activity,
				R.string.success_in_delcardiary, ToastCompat.SHORT_DURATION)
				.show();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Unlike a successful edit, which returns the diary as a json extra, a deletion returns
		// only this isDeleted flag.
		bundle.putBoolean("isDeleted", true);
		intent.putExtras(bundle);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}

	public String parseText(String text) {
		return null;
	}

	final ModifyDiaryActivity activity;
}
