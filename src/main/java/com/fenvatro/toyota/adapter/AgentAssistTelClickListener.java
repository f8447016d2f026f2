/*
 * Click handler for a row's assist-phone button; it passes the row position to the adapter
 * listener's onSubscribe and does nothing when no listener is set.
 */
package com.fenvatro.toyota.adapter;

import android.view.View;

/**
 * 4S店辅助电话按钮点击事件
 */
class AgentAssistTelClickListener implements View.OnClickListener {
	final AgentAdapter adapter;
	private final int position;

	AgentAssistTelClickListener(AgentAdapter agentAdapter, int position) {
		adapter = agentAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onSubscribe(position);
		}

	}
}
