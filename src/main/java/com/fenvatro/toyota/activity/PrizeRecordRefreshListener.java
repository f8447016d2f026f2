/*
 * Pull-to-refresh handler for the prize record screen. Pulling down reloads the records, as the
 * method comment describes.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;
import android.widget.ListView;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class PrizeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PrizeRecordActivity activity;

	PrizeRecordRefreshListener(PrizeRecordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pull-down requests prize records for the logged-in user; the reply goes to the
	 * activity's recordCallback.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.i(activity.pageName, "onPullDownToRefresh");
		ToyotaService.create(activity).getAwards(activity.app.getUserInfo().getId(),
                activity.recordCallback);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.i(activity.pageName, "onPullUpToRefresh");
		// Nothing is requested for pull-up, so its indicator is ended straight away.
		activity.listView.onPullUpRefreshComplete();
	}
}
