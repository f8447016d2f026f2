/*
 * Pull-down refresh for the spare-part screen: it reloads either the first page or the detail for
 * activity.id, depending on realFakeFlag.
 */
package com.fenvatro.toyota.activity;

import android.view.ViewGroup;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshBase;

// 下拉刷新回调，上拉不做处理。
class SparePartRefreshListener implements PullToRefreshBase.OnRefreshListener<ViewGroup> {

    SparePartRefreshListener(SparePartDetail activity) {
        this.activity = activity;
    }

    final SparePartDetail activity;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ViewGroup> refreshView) {
        // When realFakeFlag is set, the real/fake page is requested instead of the detail.
        if (activity.realFakeFlag) {
            activity.loadFirstPage();
        } else {
            activity.loadDetail(activity.id);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ViewGroup> refreshView) {
    }

}
