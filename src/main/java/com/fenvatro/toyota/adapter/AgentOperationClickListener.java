/*
 * Handles a tap on a whole 4S shop row: it first reports the position through onSelect when a
 * listener is set, then expands or collapses that row's hidden views.
 */
package com.fenvatro.toyota.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 4S店选择操作点击事件
 */
class AgentOperationClickListener implements View.OnClickListener {
	final AgentAdapter adapter;
	private final int position;
	private final AgentViewHolder holder;

	AgentOperationClickListener(AgentAdapter agentAdapter, int position,
			AgentViewHolder holder) {
		adapter = agentAdapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// onSelect is called before the toggle, for both expanding and collapsing taps.
		if (adapter.listener != null) {
			adapter.listener.onSelect(position);
		}
		// 切换操作栏及详细信息的显示状态
		if (holder.operationLayout.getVisibility() == RelativeLayout.GONE) {
			// Only the operation bar's state is tested; the assist phone and address are set to
			// match it, so the three views stay in step.
			holder.operationLayout.setVisibility(RelativeLayout.VISIBLE);
			holder.assistTelView.setVisibility(LinearLayout.VISIBLE);
			holder.addressView.setVisibility(LinearLayout.VISIBLE);
		} else {
			holder.operationLayout.setVisibility(RelativeLayout.GONE);
			holder.assistTelView.setVisibility(LinearLayout.GONE);
			holder.addressView.setVisibility(LinearLayout.GONE);
		}

	}

}
