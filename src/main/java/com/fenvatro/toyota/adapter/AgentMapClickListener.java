/*
 * Click handler for a row's map button; it passes the row position to the adapter listener's
 * onDetail and does nothing when no listener is set.
 */
package com.fenvatro.toyota.adapter;

import android.view.View;

/**
 * 4S店地图按钮点击事件
 */
class AgentMapClickListener implements View.OnClickListener {
	final AgentAdapter adapter;
	private final int position;

	AgentMapClickListener(AgentAdapter agentAdapter, int position) {
		adapter = agentAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onDetail(position);
		}
	}

}
