/*
 * Handles the reply to adding a refuel record. convert stores the returned id on the activity's
 * refuelInfo. Success then inserts that record at the top of the list, trims the list to one page
 * and resets the form.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class RefuelAddCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarRefuelActivity activity;

	RefuelAddCallback(CarRefuelActivity carrefuelactivity) {
		super();
		activity = carrefuelactivity;
	}

	public void onResult(Object obj) {
		isSuccess((String) obj);
	}

	public Object convert(String s) {
		return addRefuel(s);
	}

	public void isSuccess(String s) {
		PrefsUtils.putLong("KEY_REFUEL_INFO", Long.valueOf(System
				.currentTimeMillis()), activity.app);
		activity.dismissProgress();
		ToastCompat.makeToastWithResId(activity,
				R.string.success_in_addCarRefuelRecord,
				ToastCompat.SHORT_DURATION).show();
		// Inserting before trimming keeps the new record and drops the oldest: 20 rows become 21,
		// and the loop removes the last.
		activity.refuelRecords.add(0, activity.refuelInfo);
		// Keep only the first page of records; further pages are loaded on demand
		for (; activity.refuelRecords.size() > 20; activity.refuelRecords
				.remove(-1 + activity.refuelRecords.size())) {
			// firstLoad serves as the more-pages flag, so trimming turns pull-up loading back on,
			// starting from page 2.
			activity.pageIndex = 2;
			activity.listView.setHasMoreData(true);
			activity.firstLoad = true;
		}

		activity.initActionBar();
		activity.resetForm();
		activity.adapter.notifyDataSetChanged();
		activity.app.addPushMessage("\u589E\u52A0\u52A0\u6CB9\u8BB0\u5F55");
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		activity.showToast(R.string.failed_in_addCarRefuelRecord);
	}

	public String addRefuel(String s) {
		// The response string is taken as the new record's id.
		activity.refuelInfo.setRefuelRecordID(s);
		return s;
	}
}
