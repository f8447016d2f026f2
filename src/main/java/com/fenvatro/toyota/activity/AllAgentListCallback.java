/*
 * Shows the nearby-agent list after a reply. convert parses it with parseNearbyAgents, and
 * showAgents closes the refresh indicator, binds or refreshes the adapter and updates the paging
 * state. onError closes the indicator and rebinds the adapter over nearbyAgents before showing a
 * toast.
 */
package com.fenvatro.toyota.activity;


import com.fenvatro.toyota.adapter.AgentAdapter;
import com.fenvatro.toyota.entity.AgentInfo;
import com.fenvatro.toyota.net.ResultCallback;

import java.util.List;

class AllAgentListCallback extends ResultCallback.BaseCallback {

	final AgentManageActivity activity;

	AllAgentListCallback(AgentManageActivity activity) {
		this.activity = activity;
	}

    @Override
	@SuppressWarnings("unchecked")
	public void onResult(Object o) {
		showAgents((List<AgentInfo> ) o);
	}

    @Override
	public Object convert(String string) {
		return isSuccess(string);
	}

	public void showAgents(List<AgentInfo> result) {
		activity.nearbyListView.setScrollLoadEnabled(true);
		activity.nearbyListView.setPullRefreshEnabled(true);
		activity.nearbyLoaded = true;
		if (activity.isNewSearch) {
			activity.nearbyListView.onPullDownRefreshComplete();
			// A fresh load records the current time under nearbyCacheKey and shows it as the
			// last-updated label.
			activity.nearbyListView
					.setLastUpdatedLabel(activity.helper.recordTimeAndFormatNow(activity.nearbyCacheKey));
		} else {
			activity.nearbyListView.onPullUpRefreshComplete();
		}
		// The adapter is rebuilt only after a tab change; on the same tab, the existing
		// nearbyAdapter must already be set.
		if (activity.previousTab != activity.currentTab) {
			activity.nearbyAdapter = null;
			activity.nearbyAdapter = new AgentAdapter(activity,
					activity.nearbyAgents, activity.itemListener);
			activity.nearbyListView.getRefreshableView()
					.setAdapter(activity.nearbyAdapter);
		}
		activity.nearbyAdapter.notifyDataSetChanged();
		// Example: on page 1 of 3, loading stays on and the page moves to 2; on page 3 of 3,
		// loading turns off and the page stays at 3.
		if (activity.nearbyPage >= activity.nearbyTotalPages) {
			activity.nearbyRefreshable = false;
			activity.nearbyListView.setHasMoreData(false);
		} else {
			activity.nearbyRefreshable = true;
			activity.nearbyListView.setHasMoreData(true);
			activity.nearbyPage += 1;
		}
	}

    @Override
	public void onError(String string, String string2) {
		String msg = string2;
		if (activity.isNewSearch)
			activity.nearbyListView.onPullDownRefreshComplete();
		else
			activity.nearbyListView.onPullUpRefreshComplete();
		// Rebinding lets the list show whatever nearbyAgents holds, even though the request
		// failed.
		activity.nearbyAdapter = null;
		activity.nearbyAdapter = new AgentAdapter(activity,
				activity.nearbyAgents, activity.itemListener);
		activity.nearbyListView.getRefreshableView()
				.setAdapter(activity.nearbyAdapter);
		activity.nearbyAdapter.notifyDataSetChanged();
		if ("999".equals(string)) {
			msg = "登录超时，请重试！";
		}
		activity.showToast(msg);
	}

	public List<AgentInfo> isSuccess(String string) {
		return activity.parseNearbyAgents(string, activity.isNewSearch);
	}

}
