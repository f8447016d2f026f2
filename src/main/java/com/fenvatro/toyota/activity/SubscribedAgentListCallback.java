/*
 * Shows the subscribed-agent list after a reply, using the same list view and adapter field as the
 * nearby tab. convert parses with parseSubscribedAgents, and showSubscribedAgents closes the
 * refresh indicator, binds or refreshes the adapter and updates paging. onError closes the
 * indicator, explains the failure and rebinds the adapter over subscribedAgents.
 */
package com.fenvatro.toyota.activity;


import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.AgentAdapter;
import com.fenvatro.toyota.entity.AgentInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.List;

class SubscribedAgentListCallback extends ResultCallback.BaseCallback {

	final AgentManageActivity activity;

	SubscribedAgentListCallback(AgentManageActivity activity) {
		this.activity = activity;
	}

    @Override
	@SuppressWarnings("unchecked")
	public void onResult(Object o) {
		if (o == null) {
			// An empty code matches neither 404, 400 nor 999, so a failed parse ends as a toast
			// with the parse-failure text and a rebound adapter.
			onError("", "数据解析失败");
			return;
		}
		showSubscribedAgents((List<AgentInfo> ) o);
	}

    @Override
	public Object convert(String string) {
		return isSuccess(string);
	}

	public void showSubscribedAgents(List<AgentInfo> result) {
		activity.nearbyListView.setScrollLoadEnabled(true);
		activity.nearbyListView.setPullRefreshEnabled(true);
		// Marks the tab as holding data; AgentSubscribeCallback clears this flag after a new
		// subscription.
		activity.subscribeLoaded = true;
		if (activity.isNewSearch) {
			activity.nearbyListView.onPullDownRefreshComplete();
			activity.nearbyListView
					.setLastUpdatedLabel(activity.helper.recordTimeAndFormatNow(activity.subscribeCacheKey));
		} else {
			activity.nearbyListView.onPullUpRefreshComplete();
		}
		// On the same tab, the existing nearbyAdapter is reused and must already be set.
		if (activity.previousTab != activity.currentTab) {
			activity.nearbyAdapter = null;
			activity.nearbyAdapter = new AgentAdapter(activity,
					activity.subscribedAgents, activity.itemListener);
			activity.nearbyListView.getRefreshableView()
					.setAdapter(activity.nearbyAdapter);
		}
		activity.nearbyAdapter.notifyDataSetChanged();
		// Example: on page 2 of 2, paging turns off and the page stays at 2; on page 1 of 2,
		// paging stays on and the page moves to 2.
		if (activity.subscribePage >= activity.subscribeTotalPages) {
			activity.subscribeRefreshable = false;
			activity.nearbyListView.setHasMoreData(false);
		} else {
			activity.subscribeRefreshable = true;
			activity.nearbyListView.setHasMoreData(true);
			activity.subscribePage += 1;
		}
	}

    @Override
	public void onError(String string, String string2) {
		String msg = string2;
		if (activity.isNewSearch) {
			activity.nearbyListView.onPullDownRefreshComplete();
		} else {
			activity.nearbyListView.onPullUpRefreshComplete();
		}
		// 404 / 400 means the user has no subscriptions yet
		if (string.endsWith("404") || string.endsWith("400")) {
			ToastCompat.makeToastWithResId(activity, R.string.no_subscribe,
					ToastCompat.SHORT_DURATION).show();
		} else {
			if ("999".equals(string)) {
				msg = "登录超时，请重试！";
			}
			activity.showToast(msg);
		}
		// Rebinding after any error shows whatever subscribedAgents holds, whether empty or from
		// an earlier load.
		activity.nearbyAdapter = null;
		activity.nearbyAdapter = new AgentAdapter(activity,
				activity.subscribedAgents, activity.itemListener);
		activity.nearbyListView.getRefreshableView()
				.setAdapter(activity.nearbyAdapter);
		activity.nearbyAdapter.notifyDataSetChanged();
	}

	public List<AgentInfo> isSuccess(String string) {
		return activity.parseSubscribedAgents(string, activity.isNewSearch);
	}

}
