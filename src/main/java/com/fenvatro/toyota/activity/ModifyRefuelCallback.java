/*
 * Handles the reply to a refuel record edit. On success it stamps KEY_REFUEL_INFO with the current
 * time, hides progress, shows a toast, copies the activity's edited kilometres, oil price, money
 * and date into refuelInfo and finishes with RESULT_OK and the record as a json extra; on error it
 * toasts a failure and leaves the screen open.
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

class ModifyRefuelCallback extends ResultCallback.BaseCallback {
	ModifyRefuelCallback(ModifyRefuelActivity activity) {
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
				R.string.success_in_modifyCarRefuelRecord,
				ToastCompat.SHORT_DURATION).show();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Both flags are cleared before serializing, so the JSON handed back carries delete and
		// edit mode as false.
		this.activity.refuelInfo.setDelete(false);
		this.activity.refuelInfo.setEditMode(false);
		this.activity.refuelInfo.setKM(this.activity.refuelKm);
		this.activity.refuelInfo.setOilPrice(this.activity.oilPrice);
		this.activity.refuelInfo.setRefuelMoney(this.activity.refuelMoney);
		this.activity.refuelInfo
				.setRefuelDateTime(this.activity.refuelDateTime);
		bundle.putString("json", JsonUtil.toJson(this.activity.refuelInfo));
		intent.putExtras(bundle);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}

	public String parseText(String text) {
		return text;
	}

	final ModifyRefuelActivity activity;
}
