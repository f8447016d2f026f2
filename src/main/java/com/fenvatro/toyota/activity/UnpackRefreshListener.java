/*
 * Pull-to-refresh handler for the unpack activity's winners list. It fetches 30 winners per page
 * through getWinners and hands replies to the activity's loadCallback.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class UnpackRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ActivityShakeUnpack activity;

	UnpackRefreshListener(ActivityShakeUnpack activity) {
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
		// The index is incremented before the check. For example, pageIndex 2 with pageSize 2
		// becomes 3, so nothing is requested and the pull-up animation is simply ended.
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
