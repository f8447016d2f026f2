/*
 * Drives paging of the score list. Pulling down resets currentPage to 1 and reloads. Pulling up
 * asks for the page after currentPage while hasMore is set; otherwise it only ends the pull-up
 * animation.
 */
package com.fenvatro.toyota.activity;

import android.widget.ListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

class ScoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    ScoreRefreshListener(ScoreInfoActivity activity) {
        this.activity = activity;
    }

    final ScoreInfoActivity activity;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.currentPage = 1;
        activity.loadScores(activity.currentPage, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hasMore) {
            activity.loadScores(activity.currentPage + 1, false);
        } else {
            activity.listView.onPullUpRefreshComplete();
        }
    }

}
