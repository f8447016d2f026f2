package com.fenvatro.toyota.adapter;

import android.view.View;

/**
 * 4S店服务电话按钮点击事件
 */
class AgentServerTelClickListener implements View.OnClickListener {
	final AgentAdapter adapter;
	private final int position;

	AgentServerTelClickListener(AgentAdapter agentAdapter, int position) {
		adapter = agentAdapter;
		this.position = position;
	}

	/**
	 * Forwards the row position to onNavigate, which dials the service number.
	 */
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onNavigate(position);
		}
	}
}
