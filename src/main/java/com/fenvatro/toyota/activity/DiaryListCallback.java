/*
 * Handles a page of diary entries. convert parses the response with parseDiaries. The result
 * handler stamps the load time, settles the pull-to-refresh list and advances pageNo. Error codes
 * ending in 404 mean there are no diary entries.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.CarDiaryInfo;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.List;

class DiaryListCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarDiaryActivity activity;

	DiaryListCallback(CarDiaryActivity cardiaryactivity) {
		super();
		activity = cardiaryactivity;
	}

	public void onResult(Object obj) {
		onDiariesLoaded((List) obj);
	}

	public Object convert(String s) {
		return isSuccess(s);
	}

	/**
	 * The list argument is not read; the adapter is notified from the activity's diaries.
	 */
	public void onDiariesLoaded(List<CarDiaryInfo> list) {
		PrefsUtils.putLong("KEY_DIARY_INFO", Long.valueOf(System
				.currentTimeMillis()), activity.app);
		activity.dismissProgress();
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		activity.adapter.notifyDataSetChanged();
		// Only page 1 records the time under refreshKey and shows it as the last-updated label.
		if (activity.pageNo == 1)
			activity.listView.setLastUpdatedLabel(activity.helper
					.recordTimeAndFormatNow(activity.refreshKey));
		// With totalPages 2, the first load moves pageNo to 2. The second clears pendingLoad and
		// more data, so pull-up stops fetching.
		if (activity.pageNo >= activity.totalPages) {
			activity.pendingLoad = false;
			activity.listView.setHasMoreData(false);
		} else {
			activity.pageNo = 1 + activity.pageNo;
		}
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		// Other errors show the server message s1.
		if (!s.endsWith("404"))
			activity.showToast(s1);
		else
			ToastCompat.makeToastWithResId(activity,
					R.string.no_cardiary, ToastCompat.SHORT_DURATION)
					.show();
	}

	public List<CarDiaryInfo> isSuccess(String s) {
		return activity.parseDiaries(s);
	}
}
