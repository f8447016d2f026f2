/*
 * Handles the server reply to adding an accident record: convert passes the raw response to the
 * activity's parseSingleAccident with true, and the success path then updates the count, list,
 * form and push message held by CarAccidentActivity.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class AccidentAddCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarAccidentActivity activity;

	AccidentAddCallback(CarAccidentActivity caraccidentactivity) {
		super();
		activity = caraccidentactivity;
	}

	public void onResult(Object obj) {
		isSuccess((String) obj);
	}

	public Object convert(String s) {
		return addAccident(s);
	}

	public void isSuccess(String s) {
		activity.dismissProgress();
		CarAccidentActivity caraccidentactivity = activity;
		// totalItems goes up by one and is stored under KEY_ACCIDENT_INFO, so the persisted count
		// follows each successful add.
		caraccidentactivity.totalItems = 1 + caraccidentactivity.totalItems;
		PrefsUtils.putInt("KEY_ACCIDENT_INFO", activity.totalItems, activity);
		ToastCompat.makeToastWithResId(activity, R.string.success_in_addAccident,
				ToastCompat.SHORT_DURATION).show();
		// Keep only the first page of records; further pages are loaded on demand
		for (; activity.accidents.size() > 20; activity.accidents.remove(-1
				+ activity.accidents.size())) {
			// The loop runs once per removed row: at 23 rows it drops the last three, leaving 20.
			// It also resets paging to page 2, so the next page request continues after the kept
			// rows.
			activity.pageIndex = 2;
			activity.listView.setHasMoreData(true);
			activity.allowRefresh = true;
		}

		activity.adapter.notifyDataSetChanged();
		activity.resetForm();
		activity.app.addPushMessage("\u589E\u52A0\u4E8B\u6545\u7BA1\u7406");
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		activity.showToast(R.string.failed_in_addAccident);
	}

	/**
	 * Returns null, so the value given to onResult is null and isSuccess does not read its
	 * argument.
	 */
	public String addAccident(String s) {
		activity.parseSingleAccident(s, true);
		return null;
	}
}
