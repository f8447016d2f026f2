/*
 * Handles the reply to a refuel record delete. On success it stamps KEY_REFUEL_INFO with the
 * current time, hides the progress dialog, shows a toast and finishes with RESULT_OK; on error it
 * hides progress, shows the modify-failure message and leaves the screen open.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class DeleteRefuelCallback extends ResultCallback.BaseCallback {
	DeleteRefuelCallback(ModifyRefuelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object response) {
		isSuccess((String) response);
	}

	@Override
	public void onError(String code, String error) {
		this.activity.dismissProgress();
		this.activity.showToast(R.string.failed_in_modifyCarRefuelRecord);
	}

	@Override
	public Object convert(String text) {
		return parseText(text);
	}

	public void isSuccess(String response) {
		PrefsUtils.putLong("KEY_REFUEL_INFO",
				Long.valueOf(System.currentTimeMillis()), this.activity.app);
		this.activity.dismissProgress();
		ToastCompat.makeToastWithResId(this.activity,
				R.string.success_in_delCarRefuelRecord,
				ToastCompat.SHORT_DURATION).show();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// A deletion returns only this flag, while a successful edit returns the whole record as a
		// json extra.
		bundle.putBoolean("isDeleted", true);
		intent.putExtras(bundle);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}

	public String parseText(String text) {
		return null;
	}

	final ModifyRefuelActivity activity;
}
