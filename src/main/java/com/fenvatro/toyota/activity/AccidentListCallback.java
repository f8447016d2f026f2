/*
 * Handles a page of accident records. convert parses the response through parseAccidentList with
 * false, and the result handler settles the pull-to-refresh list and advances paging on
 * CarAccidentActivity. Error codes ending in 404 are treated as having no records.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.AccidentInfo;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.List;

class AccidentListCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarAccidentActivity activity;

	AccidentListCallback(CarAccidentActivity caraccidentactivity) {
		super();
		activity = caraccidentactivity;
	}

	public void onResult(Object obj) {
		onAccidentsLoaded((List) obj);
	}

	public Object convert(String s) {
		return isSuccess(s);
	}

	/**
	 * The list argument is not read; the adapter is notified from the activity's own data.
	 */
	public void onAccidentsLoaded(List<AccidentInfo> list) {
		activity.dismissProgress();
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		activity.adapter.notifyDataSetChanged();
		// Only a first-page load stamps the time under refreshKey and shows it as the last-updated
		// label.
		if (activity.pageIndex == 1)
			activity.listView.setLastUpdatedLabel(activity.helper.recordTimeAndFormatNow(activity.refreshKey));
		// With totalPages 3, the loads at pageIndex 1 and 2 advance it. The load at 3 clears
		// allowRefresh and turns off more data.
		if (activity.pageIndex >= activity.totalPages) {
			activity.allowRefresh = false;
			activity.listView.setHasMoreData(false);
		} else {
			activity.pageIndex = 1 + activity.pageIndex;
		}
		activity.adapter.notifyDataSetChanged();
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		// Other errors show the server's message s1; a code ending in 404 shows the fixed
		// no-record message.
		if (!s.endsWith("404"))
			activity.showToast(s1);
		else
			ToastCompat.makeToastWithResId(activity, R.string.no_accident_record,
					ToastCompat.SHORT_DURATION).show();
	}

	public List<AccidentInfo> isSuccess(String s) {
		return activity.parseAccidentList(s, false);
	}
}
