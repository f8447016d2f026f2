/*
 * Pages the collected news list: pulling down resets collectRefreshPage to 1 and reloads page 1 in
 * refresh mode, and pulling up loads the page after collectRefreshPage while hasMoreCollects is
 * true.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class NewsListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	NewsListRefreshListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.collectRefreshPage = 1;
		activity.loadCollectPage(1, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.hasMoreCollects) {
			activity.loadCollectPage(activity.collectRefreshPage + 1, false);
		} else {
			// No load starts here, so the pull-up indicator is ended directly.
			activity.collectListView.onPullUpRefreshComplete();
		}
	}
}
