package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class UnpackRefreshListener implements PullToRefreshBase.a_2<ListView> {
	final ActivityShakeUnpack activity;

	UnpackRefreshListener(ActivityShakeUnpack activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// Resets to page 1 and requests 30 items per page, with the result handled by
		// loadCallback.
		activity.pageIndex = 1;
		ToyotaService.create(activity).getShakePrizeList(activity.activityId,
				activity.pageIndex + "", "30", activity.loadCallback);
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		// Incremented first. If the request fails, UnpackPrizeListCallback.onError decrements it
		// again.
		activity.pageIndex++;
		// pageSize holds the total number of pages reported by the last response.
		if (activity.pageIndex <= activity.pageSize) {
			ToyotaService.create(activity).getShakePrizeList(
					activity.activityId, activity.pageIndex + "", "30",
					activity.loadCallback);
		} else {
			activity.prizeListView.e();
		}
	}

}
