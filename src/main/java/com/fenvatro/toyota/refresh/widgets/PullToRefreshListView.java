/*
 * Pull container around a plain ListView. Because it is a ListView, setScrollLoadEnabled can add
 * an in-list footer.
 */
package com.fenvatro.toyota.refresh.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView.setOnScrollListener(endScrollListener);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		// The id android.R.id.list lets code that looks up that id find the inner list.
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
