package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class RefuelRefreshListener
		implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final CarRefuelActivity activity;

	RefuelRefreshListener(CarRefuelActivity carrefuelactivity) {
		activity = carrefuelactivity;
	}

	// Pull down: reload from the first page
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> pulltorefreshbase) {
		// Resetting to 1 makes RefuelListCallback treat the reply as the first page.
		activity.pageIndex = 1;
		activity.firstLoad = true;
		activity.listView.setHasMoreData(true);
		activity.dataManager.getRefuelRecordList(activity.pageIndex, activity.pageSize,
				activity.app.getUserInfo().getId(), activity.listCallback);
	}

	// Pull up: load the next page if there is one
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		// firstLoad acts as the "more pages" flag. RefuelListCallback clears it on the last page;
		// the pull-down and RefuelAddCallback (when trimming) set it again.
		// No progress is shown here.
		if (activity.firstLoad)
			activity.dataManager.getRefuelRecordList(activity.pageIndex, activity.pageSize,
					activity.app.getUserInfo().getId(), activity.listCallback);
		else
			activity.listView.onPullUpRefreshComplete();
	}
}
