/*
 * Handles the reply to deleting diary entries. On success the list is replaced by remainingDiaries
 * and delete mode ends. On failure a fixed toast is shown.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class DiaryDeleteCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarDiaryActivity activity;

	DiaryDeleteCallback(CarDiaryActivity cardiaryactivity) {
		super();
		activity = cardiaryactivity;
	}

	public void onResult(Object obj) {
		isSuccess((String) obj);
	}

	public Object convert(String s) {
		return deleteDiary(s);
	}

	public void isSuccess(String s) {
		// Each successful delete stores the current time under KEY_DIARY_INFO, using the
		// application context, as list loads and adds also do.
		PrefsUtils.putLong("KEY_DIARY_INFO", Long.valueOf(System
				.currentTimeMillis()), activity.app);
		activity.dismissProgress();
		ToastCompat.makeToastWithResId(activity,
				R.string.success_in_delcardiary,
				ToastCompat.SHORT_DURATION).show();
		activity.diaries.clear();
		// Clearing and refilling keeps the same list object the adapter reads, now holding only
		// the surviving rows.
		activity.diaries.addAll(activity.remainingDiaries);
		activity.adapter.notifyDataSetChanged();
		activity.exitDeleteMode();
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		activity.showToast(R.string.failed_in_delcardiary);
	}

	/**
	 * Passes the response through unchanged.
	 */
	public String deleteDiary(String s) {
		return s;
	}
}
