/*
 * Runnable that scrolls the captured refresh view to minus its headerHeight, which hides the
 * header. With smooth set the scroll takes 150 ms; otherwise it happens at once.
 */
package com.fenvatro.toyota.refresh.widgets;

final class SmoothScrollRunnable implements Runnable {
	private final boolean smooth;
	final PullToRefreshBase refreshView;

	SmoothScrollRunnable(PullToRefreshBase refreshView, boolean smooth) {
		this.refreshView = refreshView;
		this.smooth = smooth;
	}

	@Override
	public void run() {
		int offset = -refreshView.headerHeight;
		int duration = smooth ? 150 : 0;

		refreshView.prepareSmoothScroll();
		refreshView.smoothScrollTo(offset, duration, 0L);
	}
}
