/*
 * Click handler for a row's order button; it passes the row position to the adapter listener's
 * onDial and does nothing when no listener is set.
 */
package com.fenvatro.toyota.adapter;

import android.view.View;

/**
 * 4S店信息加入订阅点击事件
 */
class AgentOrderClickListener implements View.OnClickListener {
	final AgentAdapter adapter;
	private final int position;

	AgentOrderClickListener(AgentAdapter agentAdapter, int position) {
		adapter = agentAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDial(position);
		}

	}

}
