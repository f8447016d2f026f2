/*
 * Runnable that turns pulling back on for the captured refresh view and then puts its header
 * indicator into the RESET state.
 */
package com.fenvatro.toyota.refresh.widgets;

final class ResetRefreshRunnable implements Runnable {

	final PullToRefreshBase refreshView;

	ResetRefreshRunnable(PullToRefreshBase refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		refreshView.setPullEnabled(true);
		refreshView.headerIndicator.setState(RefreshIndicator.State.RESET);
	}
}
