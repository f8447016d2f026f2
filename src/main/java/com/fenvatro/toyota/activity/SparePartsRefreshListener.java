package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class SparePartsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SparePartsActivity activity;

	SparePartsRefreshListener(SparePartsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {

		// Pull-down reloads page 1 in refresh mode; the callback then resets currentPage to 1.
		activity.loadPage(1, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		// The next page is requested only while hasMore is true; otherwise the loading indicator
		// is simply ended.
		if (activity.hasMore) {
			activity.loadPage((activity.currentPage + 1), false);
		} else {
			// 没有更多页
			activity.listView.onPullUpRefreshComplete();
		}

	}
}
