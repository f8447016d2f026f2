package com.fenvatro.toyota.refresh.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 下拉头部 / 上拉底部的提示视图 */
public class RefreshIndicator extends LinearLayout {

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
	}

	private final boolean footer;
	private final TextView hintView;
	private final TextView timeView;
	private State state = State.RESET;

	public RefreshIndicator(Context context, boolean footer) {
		super(context);
		this.footer = footer;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(0, pad, 0, pad);
		hintView = new TextView(context);
		hintView.setGravity(Gravity.CENTER);
		hintView.setTextColor(Color.GRAY);
		addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		timeView = new TextView(context);
		timeView.setTextColor(Color.GRAY);
		timeView.setVisibility(View.GONE);
		addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setState(State.RESET);
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
		switch (state) {
		case PULL_TO_REFRESH:
			hintView.setText(footer ? "上拉可以加载更多" : "下拉可以刷新");
			break;
		case RELEASE_TO_REFRESH:
			hintView.setText(footer ? "松开加载更多" : "松开立即刷新");
			break;
		case REFRESHING:
			hintView.setText(footer ? "正在加载…" : "正在刷新…");
			break;
		case NO_MORE_DATA:
			hintView.setText("没有更多数据了");
			break;
		default:
			hintView.setText(footer ? "查看更多" : "下拉可以刷新");
			break;
		}
	}

	public CharSequence getHintText() {
		return hintView.getText();
	}

	public void setLastUpdatedLabel(CharSequence label) {
		timeView.setText(label);
		timeView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}

	public CharSequence getLastUpdatedLabel() {
		return timeView.getText();
	}
}
