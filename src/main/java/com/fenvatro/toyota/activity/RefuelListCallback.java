/*
 * Handles a page of refuel records. convert parses the response with parseRefuelList. The result
 * handler stamps the load time, rebuilds the action bar, settles the pull-to-refresh list and
 * advances pageIndex. An error code ending in 404 means there are no records.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.RefuelInfo;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.List;

class RefuelListCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarRefuelActivity activity;

	RefuelListCallback(CarRefuelActivity carrefuelactivity) {
		super();
		activity = carrefuelactivity;
	}

	public void onResult(Object obj) {
		onRefuelsLoaded((List) obj);
	}

	public Object convert(String s) {
		return isSuccess(s);
	}

	/**
	 * The list argument is not read; the adapter is notified from the activity's own records.
	 */
	public void onRefuelsLoaded(List<RefuelInfo> list) {
		PrefsUtils.putLong("KEY_REFUEL_INFO", Long.valueOf(System
				.currentTimeMillis()), activity.app);
		activity.dismissProgress();
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		activity.adapter.notifyDataSetChanged();
		activity.initActionBar();
		// Only page 1 records the refresh time under refreshKey and shows it.
		if (activity.pageIndex == 1)
			activity.listView.setLastUpdatedLabel(activity.helper
					.recordTimeAndFormatNow(activity.refreshKey));
		// On the last page firstLoad is cleared, which pull-up reads as no more pages. Before
		// that, pageIndex goes up by one, for example from 1 to 2.
		if (activity.pageIndex >= activity.totalPages) {
			activity.firstLoad = false;
			activity.listView.setHasMoreData(false);
		} else {
			activity.pageIndex = 1 + activity.pageIndex;
		}
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		// Only non-404 errors rebuild the action bar; a 404 shows the fixed no-record message
		// instead.
		if (!s.endsWith("404")) {
			activity.showToast(s1);
			activity.initActionBar();
		} else {
			ToastCompat.makeToastWithResId(activity,
					R.string.no_refuelRecord,
					ToastCompat.SHORT_DURATION).show();
		}
	}

	public List<RefuelInfo> isSuccess(String s) {
		return activity.parseRefuelList(s);
	}
}
