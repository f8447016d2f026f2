/*
 * Pull container around an ExpandableListView, using the shared list edge checks.
 */
package com.fenvatro.toyota.refresh.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set here because the list is created in the base constructor. An AbsListView keeps one
		// scroll listener, so replacing it stops scroll-to-end loading.
		refreshableView.setOnScrollListener(endScrollListener);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		ExpandableListView listView = new ExpandableListView(context);
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isListAtTop(refreshableView);
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isListAtBottom(refreshableView);
	}
}
