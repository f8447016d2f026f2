package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.CarDiaryInfo;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

/**
 * Adds a diary entry. convert stores the server-returned ID on editingDiary before onResult runs.
 */
class DiaryAddCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarDiaryActivity activity;

	DiaryAddCallback(CarDiaryActivity cardiaryactivity) {
		super();
		activity = cardiaryactivity;
	}

	public void onResult(Object obj) {
		onDiaryAdded((CarDiaryInfo) obj);
	}

	public Object convert(String s) {
		return isSuccess(s);
	}

	public void onDiaryAdded(CarDiaryInfo cardiaryinfo) {
		PrefsUtils.putLong("KEY_DIARY_INFO", Long.valueOf(System
				.currentTimeMillis()), activity.app);
		activity.dismissProgress();
		ToastCompat.makeToastWithResId(activity,
				R.string.success_in_addcardiary,
				ToastCompat.SHORT_DURATION).show();
		activity.collapseEditor();
		// The row inserted is read from editingDiary after collapseEditor has run, not from the
		// callback argument. Index 0 puts the newest entry first.
		activity.diaries.add(0, activity.editingDiary);
		// Keep only the first page of records; further pages are loaded on demand
		for (; activity.diaries.size() > 20; activity.diaries
				.remove(-1 + activity.diaries.size())) {
			// The body runs only when a row is removed. A 21st entry moves the oldest to page 2
			// and re-enables loading.
			activity.pageNo = 2;
			activity.listView.setHasMoreData(true);
			activity.pendingLoad = true;
		}

		activity.adapter.notifyDataSetChanged();
		activity.app.addPushMessage("\u589E\u52A0\u7231\u8F66\u65E5\u8BB0");
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		activity.showToast(s1);
	}

	public CarDiaryInfo isSuccess(String s) {
		// When editingDiary is null, the ID is dropped and onResult receives null.
		if (activity.editingDiary != null)
			activity.editingDiary.setDiaryID(s);
		return activity.editingDiary;
	}
}
