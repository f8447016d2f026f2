/*
 * Runnable that reports the start of a pull on the captured refresh view by calling onPullStart on
 * that view's refreshListener.
 */
package com.fenvatro.toyota.refresh.widgets;

final class PullStartRunnable implements Runnable {

	final PullToRefreshBase refreshView;

	PullStartRunnable(PullToRefreshBase refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		refreshView.refreshListener.onPullStart(refreshView);
	}
}
