/*
 * Handles the reply to a diary edit. On success it stamps KEY_DIARY_INFO with the current time,
 * hides progress, shows a toast and finishes with RESULT_OK and the updated diary as a json extra;
 * on error it shows a failure message and leaves the screen open.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyDiaryCallback extends ResultCallback.BaseCallback {

	ModifyDiaryCallback(ModifyDiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object response) {
		isSuccess((String) response);
	}

	@Override
	public void onError(String code, String error) {
		this.activity.dismissProgress();
		this.activity.showToast(this.activity.getResources().getString(
				R.string.failed_in_modifycardiary));
	}

	@Override
	public Object convert(String text) {
		return parseText(text);
	}

	public void isSuccess(String response) {
		PrefsUtils.putLong("KEY_DIARY_INFO",
				Long.valueOf(System.currentTimeMillis()), this.activity.app);
		this.activity.dismissProgress();
		ToastCompat.makeToastWithResId(this.activity,
				R.string.success_in_modifycardiary,
				ToastCompat.SHORT_DURATION).show();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The edited content is copied into the diary only after the server accepted it, so a
		// failed edit leaves the diary object unchanged.
		this.activity.diary.setDiaryContent(this.activity.content);
		bundle.putString("json", JsonUtil.toJson(this.activity.diary));
		intent.putExtras(bundle);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}

	public String parseText(String text) {
		return null;
	}

	final ModifyDiaryActivity activity;
}
