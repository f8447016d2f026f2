/*
 * Handles pulls on the search result list. A pull-down only marks the next result as a new search,
 * and a pull-up requests the next search page when more pages remain.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class AgentPullDownListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final AgentManageActivity activity;

	AgentPullDownListener(AgentManageActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshview) {
		activity.isNewSearch = true;
	}

    @Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshview) {
		activity.isNewSearch = false;
		// Pull-up asks for searchPage with the current keyword, gated by searchRefreshable.
		if (activity.searchRefreshable) {
			activity.dataManager.getDistributorListByLocation(
					activity.searchPage, activity.pageSize,
					activity.keyword, activity.longitude, activity.latitude,
					activity.searchTimeout, activity.nearbyCallback);
		} else {
			// With no more pages, the indicator is closed at once so the footer does not keep
			// spinning.
			activity.searchListView.onPullUpRefreshComplete();
		}
	}

}
