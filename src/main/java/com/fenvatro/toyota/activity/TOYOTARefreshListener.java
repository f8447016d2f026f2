/*
 * Pull-to-refresh handler for the activity list. Pull-down restarts at page 1, and pull-up asks
 * loadActivities for the next page only while hasMore is set.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class TOYOTARefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ActivityTOYOTAActivity activity;

	TOYOTARefreshListener(ActivityTOYOTAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.currentPage = 1;
		activity.loadActivities(activity.currentPage, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.hasMore) {
			// currentPage isn't advanced here; only the next page number is passed, with false
			// where the pull-down passes true.
			activity.loadActivities(activity.currentPage + 1, false);
		} else {
			activity.listView.onPullUpRefreshComplete();
		}
	}

}
