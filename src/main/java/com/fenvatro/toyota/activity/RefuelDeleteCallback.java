/*
 * Handles the reply to deleting refuel records. On success the list is replaced by
 * remainingRecords, the action bar is rebuilt and edit mode ends. On failure a fixed toast is
 * shown.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class RefuelDeleteCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarRefuelActivity activity;

	RefuelDeleteCallback(CarRefuelActivity carrefuelactivity) {
		super();
		activity = carrefuelactivity;
	}

	public void onResult(Object obj) {
		isSuccess((String) obj);
	}

	public Object convert(String s) {
		return deleteRefuel(s);
	}

	public void isSuccess(String s) {
		// Each successful delete stores the current time under KEY_REFUEL_INFO, as loads and adds
		// do.
		PrefsUtils.putLong("KEY_REFUEL_INFO", Long.valueOf(System
				.currentTimeMillis()), activity.app);
		activity.dismissProgress();
		ToastCompat.makeToastWithResId(activity,
				R.string.success_in_delCarRefuelRecord,
				ToastCompat.SHORT_DURATION).show();
		activity.refuelRecords.clear();
		// Clearing and refilling keeps the same list object the adapter reads, now holding only
		// the surviving rows.
		activity.refuelRecords.addAll(activity.remainingRecords);
		activity.adapter.notifyDataSetChanged();
		activity.initActionBar();
		activity.exitEditMode();
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		activity.showToast(R.string.failed_in_delCarRefuelRecord);
	}

	public String deleteRefuel(String s) {
		return s;
	}
}
