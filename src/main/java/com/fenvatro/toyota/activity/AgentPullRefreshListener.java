/*
 * Refreshes the nearby list (tab 0) or the subscribed list (tab 1). A pull-down resets that tab's
 * page counter to 1 and reloads through dataManager. A pull-up asks ToyotaService for the current
 * page if the tab's refreshable flag allows it. isNewSearch is set before each request so the
 * callbacks, which read it, see which kind of pull started it. Nothing here advances a page
 * counter, and any other tab makes no request and closes no indicator.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class AgentPullRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final AgentManageActivity activity;

	AgentPullRefreshListener(AgentManageActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshview) {
		activity.isNewSearch = true;
		switch (activity.currentTab) {
		case 0:
			activity.nearbyPage = 1;
			// The nearby request passes an empty keyword, unlike the search list.
			activity.dataManager.getDistributorListByLocation(activity.nearbyPage,
					activity.pageSize, "", activity.longitude,
					activity.latitude, activity.unusedCount,
					activity.subscribeCallback);
			break;

		case 1:
			activity.subscribePage = 1;
			activity.dataManager.getSubscribeList(activity.subscribePage,
					activity.pageSize, activity.app.getUserInfo()
							.getId(), activity.longitude,
					activity.latitude, activity.searchCallback);
			break;
		}
	}

    @Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshview) {
		activity.isNewSearch = false;
		switch (activity.currentTab) {
		case 0:
			if (activity.nearbyRefreshable) {
				ToyotaService.create(activity).getDistributorListByLocation(activity.nearbyPage,
						activity.pageSize, "", activity.longitude,
						activity.latitude, activity.unusedCount,
						activity.subscribeCallback);
			} else {
				activity.nearbyListView.onPullUpRefreshComplete();
			}
			break;

		case 1:
			if (activity.subscribeRefreshable) {
				ToyotaService.create(activity).getSubscribeList(
						activity.subscribePage, activity.pageSize,
						activity.app.getUserInfo().getId(),
						activity.longitude, activity.latitude,
						activity.searchCallback);
			} else {
				// Both tabs share nearbyListView, so its footer is closed here as well.
				activity.nearbyListView.onPullUpRefreshComplete();
			}

			break;
		}
	}

}
