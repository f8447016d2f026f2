/*
 * Pulling down reloads the current article through loadNewsDetail with the activity's newsInfo;
 * the pull-up handler is empty, so that gesture starts no load.
 */
package com.fenvatro.toyota.activity;

import android.view.ViewGroup;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class NewsDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ViewGroup> {
	NewsDetailRefreshListener(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ViewGroup> refreshView) {
		activity.loadNewsDetail(activity.newsInfo);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ViewGroup> refreshView) {
	}
}
