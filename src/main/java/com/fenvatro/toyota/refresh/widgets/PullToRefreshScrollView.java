/*
 * Pull container around a ScrollView that detects reaching the bottom itself instead of using a
 * list scroll listener.
 */
package com.fenvatro.toyota.refresh.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** 可刷新的滚动视图（可刷新视图是 ScrollView，布局里写在它下面的子视图会放进 ScrollView） */
public class PullToRefreshScrollView extends PullToRefreshBase<ViewGroup> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ViewGroup createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				// Reports the end only while scrolling down and already at the bottom. onReachEnd
				// still applies its own guards.
				if (t > oldt && isReadyForPullUp()) {
					onReachEnd();
				}
			}
		};
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 把布局中的子视图移进 ScrollView
		if (getChildCount() <= 3) {
			return;
		}
		// The base constructor added the header, ScrollView and footer as children 0 to 2, so
		// inflated children start at index 3. Moving them in order into one LinearLayout meets the
		// ScrollView limit of a single direct child.
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(VERTICAL);
		while (getChildCount() > 3) {
			View child = getChildAt(3);
			removeViewAt(3);
			content.addView(child);
		}
		refreshableView.addView(content, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected boolean isReadyForPullDown() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		View child = refreshableView.getChildAt(0);
		// Ready when scrolled to the maximum: 2000 px of content in an 800 px view is ready at
		// scrollY 1200. Content shorter than the view is always ready.
		return child == null || refreshableView.getScrollY() >= child.getHeight() - refreshableView.getHeight();
	}
}
