package com.fenvatro.toyota.activity;

import android.util.Log;
import android.widget.ListView;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

/**
 * Pull-down reloads the whole address list for the logged-in user, and the reply goes to the
 * activity's getPostAddressCallback.
 */
class PostAddressRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PostAddressActivity activity;

	PostAddressRefreshListener(PostAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.i(activity.pageName, "onPullDownToRefresh");

		Log.i("ATT", "USER ID:" + activity.app.getUserInfo().getId());
		ToyotaService.create(activity).getAddressByUserId(activity.app.getUserInfo().getId(),
                activity.getPostAddressCallback);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.i(activity.pageName, "onPullUpToRefresh");
		activity.addressListView.onPullUpRefreshComplete();
	}
}
