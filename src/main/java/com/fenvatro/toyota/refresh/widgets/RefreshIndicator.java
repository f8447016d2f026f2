/*
 * Header or footer hint view, built as a centered vertical LinearLayout with a hint line and a
 * last-updated line that stays hidden until a label is set. The footer flag only changes which
 * string each state shows. PullToRefreshBase reads the stored state to decide what a release does.
 */
package com.fenvatro.toyota.refresh.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;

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
		// Stores the state and rewrites the text on every call, even for an unchanged state, so
		// calls on each move event just rewrite the same text.
		this.state = state;
		switch (state) {
		case PULL_TO_REFRESH:
			hintView.setText(footer ? R.string.ptr_pull_up : R.string.ptr_pull_down);
			break;
		case RELEASE_TO_REFRESH:
			hintView.setText(footer ? R.string.ptr_release_load : R.string.ptr_release_refresh);
			break;
		case REFRESHING:
			hintView.setText(footer ? R.string.ptr_loading : R.string.ptr_refreshing);
			break;
		case NO_MORE_DATA:
			hintView.setText(R.string.ptr_no_more);
			break;
		default:
			// For RESET, a header shows the same pull-down text as PULL_TO_REFRESH, while a footer
			// shows its more text. NO_MORE_DATA shows one text for both.
			hintView.setText(footer ? R.string.ptr_more : R.string.ptr_pull_down);
			break;
		}
	}

	public CharSequence getHintText() {
		return hintView.getText();
	}

	public void setLastUpdatedLabel(CharSequence label) {
		timeView.setText(label);
		// A null or empty label hides the line, so it takes no space.
		timeView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}
}
