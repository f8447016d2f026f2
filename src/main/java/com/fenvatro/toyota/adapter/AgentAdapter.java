/*
 * Binds AgentInfo records to expandable rows: the name, service phone and a coloured distance are
 * always shown, while the assist phone, address and operation bar start hidden and are toggled by
 * a tap on the whole row. Every bind attaches new click listeners that hold the current position,
 * so a recycled row reports the record it now shows. Button taps go to the
 * AgentManageActivity.ItemActionListener given to the constructor, which may be null; each
 * listener class checks for null before calling it.
 */
package com.fenvatro.toyota.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.AgentManageActivity;
import com.fenvatro.toyota.entity.AgentInfo;

import java.util.List;

/***
 * 4S店信息显示的Adapter类
 * 
 */
public class AgentAdapter extends BaseAdapter {
	Context context;
	List<AgentInfo> agents;
	LayoutInflater inflater;
	/**
	 * Read directly by the click listener classes in this package; null turns off all callbacks
	 * from the row.
	 */
	AgentManageActivity.ItemActionListener listener;

	public AgentAdapter(Context contex, List<AgentInfo> agents,
			AgentManageActivity.ItemActionListener listener) {
		this.context = contex;
		this.agents = agents;
		this.inflater = LayoutInflater.from(this.context);
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return agents == null ? 0 : agents.size();
	}

	@Override
	public Object getItem(int position) {
		return agents == null ? 0 : agents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		AgentViewHolder viewHolder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.adapter_agent_detail, null);
			viewHolder = new AgentViewHolder();
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.textview_agentname);
			viewHolder.serverTelView = (TextView) view
					.findViewById(R.id.textview_agent_servertel);
			viewHolder.assistTelView = (TextView) view
					.findViewById(R.id.textview_agentassisttel);
			viewHolder.addressView = (TextView) view
					.findViewById(R.id.textview_agentaddress);
			viewHolder.distanceView = (TextView) view
					.findViewById(R.id.textview_agent_distance);
			viewHolder.operationLayout = (RelativeLayout) view
					.findViewById(R.id.layout_agent_operation);
			viewHolder.serverTelButton = (ImageView) view
					.findViewById(R.id.btn_agent_server_tel);
			viewHolder.assistTelButton = (ImageView) view
					.findViewById(R.id.btn_agent_assist_tel);
			viewHolder.mapButton = (ImageView) view
					.findViewById(R.id.btn_agent_map);
			viewHolder.orderButton = (ImageView) view
					.findViewById(R.id.btn_agent_order);
			viewHolder.totalLayout = (LinearLayout) view
					.findViewById(R.id.layout_totallayout);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (AgentViewHolder) convertView.getTag();
		}
		AgentInfo agentInfo = agents.get(position);
		// 设置控件显示的信息
		viewHolder.nameView.setText(agentInfo.getAgentName());
		viewHolder.serverTelView.setText(context
				.getString(R.string.agent_yue) + agentInfo.getServiceTel());
		viewHolder.assistTelView.setText(context.getString(R.string.save)
				+ agentInfo.getAssistTel());
		viewHolder.addressView.setText(context.getString(R.string.address)
				+ agentInfo.getAdderss());
		String m = context.getString(R.string.distance)
				+ agentInfo.getDistance();
		SpannableStringBuilder builder = new SpannableStringBuilder(m);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffea452f);
		// Colours from index 3 to the end, so the first three characters keep the default colour;
		// the text must be at least 3 characters long or setSpan throws.
		builder.setSpan(colorSpan, 3, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.distanceView.setText(builder);

		// 处理界面展示中控件的显示状态
		viewHolder.assistTelView.setVisibility(View.GONE);
		// Together with the line above, this collapses every bound row, so an expanded row goes
		// back to collapsed when it is recycled or the list is redrawn.
		viewHolder.addressView.setVisibility(View.GONE);
		viewHolder.operationLayout.setVisibility(View.GONE);
		// The order button's image follows the subscription flag on each bind.
		if (agentInfo.isSubscribe()) {
			viewHolder.orderButton
					.setImageResource(R.drawable.btn_cancel_agent_bg);
		} else {
			viewHolder.orderButton
					.setImageResource(R.drawable.btn_subscribe_agent_bg);
		}
		// 初始化界面操作事件，相关操作通过接口回调实现
		viewHolder.serverTelButton
				.setOnClickListener(new AgentServerTelClickListener(this,
						position));
		viewHolder.assistTelButton
				.setOnClickListener(new AgentAssistTelClickListener(this,
						position));
		// Map taps go to onDetail, order taps to onDial and assist-phone taps to onSubscribe, as
		// the listener classes show.
		viewHolder.mapButton.setOnClickListener(new AgentMapClickListener(this,
				position));
		viewHolder.orderButton.setOnClickListener(new AgentOrderClickListener(
				this, position));
		// The holder is passed so that a row click can toggle this row's hidden views without
		// looking them up again.
		viewHolder.totalLayout
				.setOnClickListener(new AgentOperationClickListener(this,
						position, viewHolder));
		return view;
	}
}
