package com.fenvatro.toyota.activity;

import android.widget.ExpandableListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class TimeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
	final TimeRecordActivity activity;

	TimeRecordRefreshListener(TimeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ExpandableListView> refreshView) {
		// The flag is set before the request so the callback sees it when the reply arrives.
		this.activity.refreshing = true;
		this.activity.pageNo = 1;
		this.activity.hasMore = true;
		this.activity.listView.setHasMoreData(true);
		this.activity.dataManager.getTimeRecordDataList(this.activity.app.getUserInfo().getId(),
				this.activity.dateFormat, this.activity.pageNo,
				this.activity.pageSize, this.activity.callback);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ExpandableListView> refreshView) {
		this.activity.refreshing = false;
		if (this.activity.hasMore) {
			// pageNo is not incremented here, because the callback already moved it past the last
			// loaded page.
			this.activity.dataManager.getTimeRecordDataList(this.activity.app.getUserInfo().getId(),
					this.activity.dateFormat, this.activity.pageNo,
					this.activity.pageSize, this.activity.callback);
		} else {
			// 没有更多页
			activity.listView.onPullUpRefreshComplete();
		}
	}
}
