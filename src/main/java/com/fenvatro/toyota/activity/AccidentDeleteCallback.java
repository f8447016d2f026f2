/*
 * Handles the reply to deleting accident records. On success the activity's list is replaced by
 * keptAccidents, the stored count is lowered and edit mode ends. On failure only a toast is shown.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class AccidentDeleteCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarAccidentActivity activity;

	AccidentDeleteCallback(CarAccidentActivity caraccidentactivity) {
		super();
		activity = caraccidentactivity;
	}

	public void onResult(Object obj) {
		isSuccess((String) obj);
	}

	public Object convert(String s) {
		return deleteAccident(s);
	}

	public void isSuccess(String s) {
		activity.dismissProgress();
		ToastCompat.makeToastWithResId(activity, R.string.success_in_delAccident,
				ToastCompat.SHORT_DURATION).show();
		CarAccidentActivity caraccidentactivity = activity;
		// The count drops by the number of removed rows, measured before accidents is cleared
		// below: 20 shown with 17 kept lowers totalItems by 3.
		caraccidentactivity.totalItems = caraccidentactivity.totalItems
				- (activity.accidents.size() - activity.keptAccidents.size());
		PrefsUtils.putInt("KEY_ACCIDENT_INFO", activity.totalItems, activity);
		activity.accidents.clear();
		activity.accidents.addAll(activity.keptAccidents);
		activity.adapter.notifyDataSetChanged();
		activity.exitEditMode();
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		activity.showToast(R.string.failed_in_delAccident);
	}

	/**
	 * Returns null; isSuccess does not read the response.
	 */
	public String deleteAccident(String s) {
		return null;
	}
}
