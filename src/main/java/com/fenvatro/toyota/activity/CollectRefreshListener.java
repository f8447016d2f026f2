/*
 * Drives paging of the collected-news list from pull gestures: pull-down reloads page 1 as a
 * refresh, and pull-up asks for the page after the activity's counter only while the refreshing
 * flag says more pages remain.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class CollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CarcenterCollectActivity activity;

    CollectRefreshListener(CarcenterCollectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.page = 1;
        this.activity.loadNews(1, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // refreshing is set by CollectListCallback; when it is false the gesture is closed at once
        // and no request is sent.
        if (this.activity.refreshing) {
            this.activity.loadNews(1 + this.activity.page, false);
            return;
        }

        this.activity.listView.onPullUpRefreshComplete();
    }
}
