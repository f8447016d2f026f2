/*
 * Pull-to-refresh handler for the shake activity's winners list. It requests pages of 30 through
 * getWinners, and the activity's loadCallback fills the list from the reply.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class ShakeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ActivityShakeActivity activity;

	ShakeRefreshListener(ActivityShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		ToyotaService.create(activity).getWinners(activity.activityId,
				activity.pageIndex + "", "30", activity.loadCallback);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is raised before the check. With pageSize 3 and pageIndex 3, it becomes 4, no
		// request is sent and only the pull-up animation ends.
		activity.pageIndex++;
		if (activity.pageIndex <= activity.pageSize) {
			ToyotaService.create(activity).getWinners(
					activity.activityId, activity.pageIndex + "", "30",
					activity.loadCallback);
		} else {
			activity.prizeListView.onPullUpRefreshComplete();
		}
	}

}
