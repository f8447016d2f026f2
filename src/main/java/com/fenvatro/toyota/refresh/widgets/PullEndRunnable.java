/*
 * Runnable that reports the end of a pull on the captured refresh view by calling onPullEnd on
 * that view's refreshListener.
 */
package com.fenvatro.toyota.refresh.widgets;

final class PullEndRunnable implements Runnable {

	final PullToRefreshBase refreshView;

	PullEndRunnable(PullToRefreshBase refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		refreshView.refreshListener.onPullEnd(refreshView);
	}
}
