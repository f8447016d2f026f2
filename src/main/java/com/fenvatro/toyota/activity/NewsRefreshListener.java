/*
 * Pages the main news list: pulling down reloads page 1 and the headline banners, and pulling up
 * loads newsPage + 1 while hasMoreNews is true.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	NewsRefreshListener(NewsActivity activity) {
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadNewsPage(1, true);
		activity.loadHeadNews();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.hasMoreNews) {
			activity.loadNewsPage(activity.newsPage + 1, false);
		} else {
			// With no more pages nothing loads, so the pull-up indicator is ended directly.
			activity.newsListView.onPullUpRefreshComplete();
		}
	}
}
