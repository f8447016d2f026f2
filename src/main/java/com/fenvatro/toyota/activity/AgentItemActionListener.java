/*
 * Routes taps on one agent row to the right list and action, choosing the list by
 * activity.currentTab: 0 reads nearbyAgents, 1 reads subscribedAgents and 2 reads searchResults.
 * onDial subscribes to the agent on tabs 0 and 2 and cancels the subscription on any other tab.
 * onNavigate and onSubscribe dial the agent's service or assist number and count the call.
 * Subscription changes run only when the KEY_ISREAL preference is true; otherwise a confirm dialog
 * leads to the login screen.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.AgentInfo;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.PrefsUtils;

import java.util.ArrayList;

class AgentItemActionListener implements AgentManageActivity.ItemActionListener {

	/**
	 * Host screen that supplies every list, the tab index and the request helpers; the login and
	 * cancel helpers also reach it through this field.
	 */
	final AgentManageActivity activity;

	AgentItemActionListener(AgentManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDial(int position) {
		// position indexes the current tab's list, so it must come from that tab's adapter.
		if (activity.currentTab == 0) {
			// When KEY_ISREAL is false no request is sent, and the dialog's listener opens the
			// login screen instead.
			if (PrefsUtils.getBoolean("KEY_ISREAL",
					activity)) {
				activity.showProgress(R.string.progress_in_subscribe);
				ToyotaService.create(activity).subscribeDistributor(
						activity.app.getUserInfo().getId(),
						activity.nearbyAgents.get(position).getAgent_id(),
						activity.detailCallback);
			} else {
				activity.showConfirmDialog(R.string.forbidden_msg,
						new ItemSubscribeLoginListener(this));
			}
		} else if (activity.currentTab == 2) {
			if (PrefsUtils.getBoolean("KEY_ISREAL",
					activity)) {
				activity.showProgress(R.string.progress_in_subscribe);
				ToyotaService.create(activity).subscribeDistributor(
						activity.app.getUserInfo().getId(),
						activity.searchResults.get(position).getAgent_id(),
						activity.detailCallback);
			} else {
				activity.showConfirmDialog(R.string.forbidden_msg,
						new SearchSubscribeLoginListener(this));
			}
		} else {
			// Any tab other than 0 and 2 lands here and cancels from subscribedAgents;
			// CancelSubscribeCallback keeps position so it can remove that row once the server
			// agrees.
			if (PrefsUtils.getBoolean("KEY_ISREAL",
					activity)) {
				activity.showProgress(R.string.progress_in_cancel_subscribe);
				ToyotaService.create(activity).delSubscribeDistributor(
						activity.app.getUserInfo().getId(),
						activity.subscribedAgents.get(position).getAgent_id(),
						new CancelSubscribeCallback(this, position));
			} else {
				activity.showConfirmDialog(R.string.forbidden_msg,
						new CancelSubscribeLoginListener(this));
			}
		}
	}

	@Override
	public void onNavigate(int position) {
		// For a tab outside 0 to 2 both values stay empty, and an empty number is still dialed and
		// counted.
		String msg = "";
		String agentId = "";
		switch (activity.currentTab) {
		case 0:
			msg = activity.nearbyAgents.get(position).getServiceTel();
			agentId = activity.nearbyAgents.get(position).getAgent_id();
			break;

		case 1:
			msg = activity.subscribedAgents.get(position).getServiceTel();
			agentId = activity.subscribedAgents.get(position).getAgent_id();
			break;

		case 2:
			msg = activity.searchResults.get(position).getServiceTel();
			agentId = activity.searchResults.get(position).getAgent_id();
			break;

		}
		activity.dial(msg);
		activity.app.countCallDealer(agentId);
	}

	@Override
	public void onDetail(int position) {
		// The route screen gets a one-item list under "extra_data"; an unknown tab sends an empty
		// list.
		ArrayList<AgentInfo> agents = new ArrayList<AgentInfo>();
		switch (activity.currentTab) {
		case 0:
			agents.add(activity.nearbyAgents.get(position));
			break;

		case 1:
			agents.add(activity.subscribedAgents.get(position));
			break;

		case 2:
			agents.add(activity.searchResults.get(position));
			break;

		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra_data", agents);
		activity.startRoutePlan(bundle);
	}

	@Override
	public void onSubscribe(int position) {
		// Same as onNavigate, except that the assist number is dialed instead of the service
		// number.
		String msg = "";
		String agentId = "";
		switch (activity.currentTab) {
		case 0:
			msg = activity.nearbyAgents.get(position).getAssistTel();
			agentId = activity.nearbyAgents.get(position).getAgent_id();
			break;

		case 1:
			msg = activity.subscribedAgents.get(position).getAssistTel();
			agentId = activity.subscribedAgents.get(position).getAgent_id();
			break;
		case 2:
			msg = activity.searchResults.get(position).getAssistTel();
			agentId = activity.searchResults.get(position).getAgent_id();
			break;
		}
		activity.dial(msg);
		activity.app.countCallDealer(agentId);
	}

	@Override
	public void onSelect(int position) {
		activity.hideKeyboard();
		// The cancel button is animated out whenever it is not GONE, including when it is
		// INVISIBLE, and the box background goes back to normal.
		if (activity.searchCancel.getVisibility() != View.GONE) {
			activity.searchLayout
					.setBackgroundResource(R.drawable.input_box_bg_normal);
			activity.searchCancel.startAnimation(activity.slideOutAnim);

		}
	}

}
