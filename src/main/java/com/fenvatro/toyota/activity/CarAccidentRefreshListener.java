/*
 * Drives paging of the accident list. A pull-down reloads page 1 and re-enables paging, and a
 * pull-up loads activity.pageIndex with a progress display while allowRefresh is true.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class CarAccidentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final CarAccidentActivity activity;

	CarAccidentRefreshListener(CarAccidentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting allowRefresh and hasMoreData here lets paging resume even if an earlier reply
		// turned it off.
		activity.pageIndex = 1;
		activity.allowRefresh = true;
		activity.listView.setHasMoreData(true);
		activity.dataManager.getAccidentList(activity.pageIndex, activity.pageSize,
				activity.app.getUserInfo().getId(), activity.loadCallback);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.allowRefresh) {
			activity.showProgress(R.string.progress_in_loadAccident);
			activity.dataManager.getAccidentList(activity.pageIndex, activity.pageSize,
					activity.app.getUserInfo().getId(), activity.loadCallback);
		} else {
			// When paging is off, the footer is closed at once and no request is sent.
			activity.listView.onPullUpRefreshComplete();
		}
	}

}
