package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class DiaryRefreshListener
		implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final CarDiaryActivity activity;

	DiaryRefreshListener(CarDiaryActivity cardiaryactivity) {
		activity = cardiaryactivity;
	}

	// Pull down: reload from the first page
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> pulltorefreshbase) {
		// Resetting to 1 makes DiaryListCallback treat the reply as the first page.
		activity.pageNo = 1;
		activity.pendingLoad = true;
		activity.listView.setHasMoreData(true);
		activity.dataManager.getDiaryList(activity.pageNo, activity.pageSize,
				activity.app.getUserInfo().getId(), activity.queryCallback);
	}

	// Pull up: load the next page if there is one
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
		// pendingLoad is cleared by DiaryListCallback on the last page. The pull-down and
		// DiaryAddCallback (when it trims the list) set it again.
		if (activity.pendingLoad) {
			activity.showProgress(R.string.loading_cardiary);
			activity.dataManager.getDiaryList(activity.pageNo, activity.pageSize,
					activity.app.getUserInfo().getId(), activity.queryCallback);
		} else {
			activity.listView.onPullUpRefreshComplete();
		}
	}
}
