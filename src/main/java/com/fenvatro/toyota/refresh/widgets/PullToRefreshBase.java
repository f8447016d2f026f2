/*
 * Places a scrollable view between a header and a footer indicator in a vertical LinearLayout.
 * Both indicators are hidden by negative padding and shown by scrolling the container itself:
 * negative scrollY reveals the header, positive reveals the footer. A vertical drag is intercepted
 * only when the subclass reports its view at the top or bottom. The container then follows the
 * finger at half speed, and on release it starts a refresh or load or animates back to 0. The
 * header's state doubles as the refresh flag and loading as the load flag. Callers end these with
 * onPullDownRefreshComplete and onPullUpRefreshComplete.
 */
package com.fenvatro.toyota.refresh.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 下拉刷新、上拉（或滚动到底部）加载更多的容器：头部提示 + 可刷新视图 + 底部提示。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		/** 下拉刷新 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 上拉加载更多 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 把下拉/上拉的开始分发给外部监听器 */
	final class RefreshDispatcher {
		void onPullStart(PullToRefreshBase<?> view) {
			if (onRefreshListener != null) {
				onRefreshListener.onPullDownToRefresh(PullToRefreshBase.this);
			}
		}

		void onPullEnd(PullToRefreshBase<?> view) {
			if (onRefreshListener != null) {
				onRefreshListener.onPullUpToRefresh(PullToRefreshBase.this);
			}
		}
	}

	static final int SCROLL_DURATION = 150;
	/**
	 * Divides finger movement during a drag, so a 100 px move scrolls the container 50 px.
	 */
	private static final float FRICTION = 2.0f;

	final RefreshDispatcher refreshListener = new RefreshDispatcher();
	final RefreshIndicator headerIndicator;
	final RefreshIndicator footerIndicator;
	/** 列表底部的“加载更多”（滚动加载时加在列表里） */
	RefreshIndicator listFooter;
	/**
	 * Set in the constructor to 60 dp and 50 dp in pixels, which at density 2.0 gives 120 and 100
	 * px. These are also the pull distances past which a release starts a refresh or a load.
	 */
	int headerHeight;
	int footerHeight;
	T refreshableView;

	private OnRefreshListener<T> onRefreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	private boolean hasMoreData = true;
	/**
	 * Cleared by onPullDownRefreshComplete. While false, both touch methods return false at once,
	 * so no pull can begin.
	 */
	private boolean pullEnabled = true;
	/**
	 * True from startLoading until onPullUpRefreshComplete. It blocks a second load and keeps the
	 * footer in REFRESHING.
	 */
	private boolean loading = false;
	private boolean dragging = false;
	private float lastY = -1;
	private final int touchSlop;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable currentScroll;
	/**
	 * The reset queued by onPullDownRefreshComplete, kept so doPullRefreshing can cancel it before
	 * starting a new refresh.
	 */
	private Runnable pendingReset;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		float density = context.getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);
		footerHeight = (int) (50 * density);
		headerIndicator = new RefreshIndicator(context, false);
		footerIndicator = new RefreshIndicator(context, true);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
		// 头部、底部藏在可见区域之外，靠滚动容器显示
		setPadding(0, -headerHeight, 0, -footerHeight);
	}

	/** 创建可刷新的视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 是否已到顶部，可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 是否已到底部，可以上拉 */
	protected abstract boolean isReadyForPullUp();

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.onRefreshListener = listener;
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
		// Only list views get an in-list footer, and ExpandableListView is a ListView, so both
		// list subclasses qualify. For other views only the flag changes.
		if (refreshableView instanceof ListView) {
			ListView list = (ListView) refreshableView;
			if (enabled && listFooter == null) {
				listFooter = new RefreshIndicator(getContext(), true);
				listFooter.setState(hasMoreData ? RefreshIndicator.State.RESET : RefreshIndicator.State.NO_MORE_DATA);
				listFooter.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onReachEnd();
					}
				});
				// Passing false makes the footer row unselectable. Removing it later needs the
				// same instance, which is why it is kept in listFooter.
				list.addFooterView(listFooter, null, false);
			} else if (!enabled && listFooter != null) {
				list.removeFooterView(listFooter);
				listFooter = null;
			}
		}
	}

	public boolean hasMoreData() {
		return hasMoreData;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		// During a load the footer keeps showing REFRESHING. The new value shows once
		// onPullUpRefreshComplete runs.
		if (!loading) {
			setFooterState(hasMoreData ? RefreshIndicator.State.RESET : RefreshIndicator.State.NO_MORE_DATA);
		}
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerIndicator.setLastUpdatedLabel(label);
	}

	public boolean isPullRefreshing() {
		return headerIndicator.getState() == RefreshIndicator.State.REFRESHING;
	}

	/** 开始下拉刷新，如同用户下拉：delay 毫秒后显示头部并回调 onPullDownToRefresh */
	public void doPullRefreshing(final boolean smooth, long delay) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Cancels a reset still queued from an earlier completion, so it cannot undo the
				// refresh begun here.
				if (pendingReset != null) {
					handler.removeCallbacks(pendingReset);
					pendingReset = null;
				}
				headerIndicator.setState(RefreshIndicator.State.REFRESHING);
				new SmoothScrollRunnable(PullToRefreshBase.this, smooth).run();
				new PullStartRunnable(PullToRefreshBase.this).run();
			}
		}, delay);
	}

	/** 下拉刷新完成 */
	public void onPullDownRefreshComplete() {
		// Pulls stay disabled from here until setPullEnabled(true) is called, so no drag can start
		// while the header is being reset.
		setPullEnabled(false);
		if (getScrollY() < 0) {
			smoothScrollTo(0, SCROLL_DURATION, 0);
		}
		// Posted rather than run, so it executes after the current message. Its handle is kept for
		// doPullRefreshing.
		pendingReset = new ResetRefreshRunnable(this);
		handler.post(pendingReset);
	}

	/** 上拉加载完成 */
	public void onPullUpRefreshComplete() {
		loading = false;
		setFooterState(hasMoreData ? RefreshIndicator.State.RESET : RefreshIndicator.State.NO_MORE_DATA);
		if (getScrollY() > 0) {
			smoothScrollTo(0, SCROLL_DURATION, 0);
		}
	}

	void setPullEnabled(boolean enabled) {
		pullEnabled = enabled;
	}

	/** 停止正在进行的滚动 */
	void prepareSmoothScroll() {
		if (currentScroll != null) {
			handler.removeCallbacks(currentScroll);
			currentScroll = null;
		}
	}

	/** 在 duration 毫秒内把容器滚到 newScrollY（负值显示头部，正值显示底部） */
	void smoothScrollTo(final int newScrollY, final int duration, long delay) {
		prepareSmoothScroll();
		// With no duration and no delay, the jump is immediate. With only a delay, the first frame
		// computes fraction 1 and jumps once the delay ends.
		if (duration <= 0 && delay <= 0) {
			scrollTo(0, newScrollY);
			return;
		}
		final int from = getScrollY();
		currentScroll = new Runnable() {
			private long start = -1;

			@Override
			public void run() {
				if (start < 0) {
					start = SystemClock.uptimeMillis();
				}
				float fraction = duration <= 0 ? 1f
						: Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) duration);
				scrollTo(0, from + (int) ((newScrollY - from) * fraction));
				if (fraction < 1f) {
					handler.postDelayed(this, 16);
				} else {
					currentScroll = null;
				}
			}
		};
		handler.postDelayed(currentScroll, delay);
	}

	/** 列表或滚动视图到了底部 */
	void onReachEnd() {
		// The guards skip the load when scroll loading is off, no data remains, a load is already
		// running, or a refresh is in progress. Repeated end events during a load are therefore
		// ignored.
		if (scrollLoadEnabled && hasMoreData && !loading && !isPullRefreshing()) {
			startLoading(false);
		}
	}

	private void startRefreshing() {
		headerIndicator.setState(RefreshIndicator.State.REFRESHING);
		new SmoothScrollRunnable(this, true).run();
		handler.post(new PullStartRunnable(this));
	}

	/**
	 * showFooter is true for a pull-up release, which scrolls the footer fully into view.
	 * Scroll-triggered loads pass false and rely on the in-list footer, and the end runnable is
	 * posted to run after the current event.
	 */
	private void startLoading(boolean showFooter) {
		loading = true;
		setFooterState(RefreshIndicator.State.REFRESHING);
		if (showFooter) {
			smoothScrollTo(footerHeight, SCROLL_DURATION, 0);
		}
		handler.post(new PullEndRunnable(this));
	}

	private void setFooterState(RefreshIndicator.State state) {
		footerIndicator.setState(state);
		if (listFooter != null) {
			listFooter.setState(state);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!pullEnabled) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			// A move counts only once it passes the touch slop, and only in an allowed direction.
			// That means down at the top when refresh is enabled and idle, or up at the bottom
			// when pull-load is enabled and idle.
			if (!dragging && Math.abs(dy) > touchSlop) {
				if ((dy > 0 && pullRefreshEnabled && !isPullRefreshing() && isReadyForPullDown())
						|| (dy < 0 && pullLoadEnabled && !loading && isReadyForPullUp())) {
					dragging = true;
					// Resetting lastY here makes onTouchEvent measure from the point of
					// interception, so the slop distance does not make the container jump.
					lastY = ev.getY();
				}
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pullEnabled) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE: {
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			int y = getScrollY() - (int) (dy / FRICTION);
			// Takes the header branch when the header is already showing, or when the container is
			// at rest and the finger moves down. Any other move takes the footer branch, and each
			// branch clamps y so it never reveals the other side.
			if (getScrollY() < 0 || (getScrollY() == 0 && dy > 0)) {
				if (!pullRefreshEnabled || isPullRefreshing()) {
					return false;
				}
				y = Math.max(Math.min(y, 0), -getHeight());
				scrollTo(0, y);
				// With headerHeight 120, a scrollY of -130 shows release and -110 shows pull.
				headerIndicator.setState(-y > headerHeight ? RefreshIndicator.State.RELEASE_TO_REFRESH
						: RefreshIndicator.State.PULL_TO_REFRESH);
			} else {
				if (!pullLoadEnabled || loading) {
					return false;
				}
				y = Math.min(Math.max(y, 0), getHeight());
				scrollTo(0, y);
				// With no more data the footer can still be pulled, but it never reaches
				// RELEASE_TO_REFRESH, so a release just springs back.
				if (!hasMoreData) {
					setFooterState(RefreshIndicator.State.NO_MORE_DATA);
				} else {
					setFooterState(y > footerHeight ? RefreshIndicator.State.RELEASE_TO_REFRESH
							: RefreshIndicator.State.PULL_TO_REFRESH);
				}
			}
			return true;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			dragging = false;
			int y = getScrollY();
			if (y < 0) {
				if (headerIndicator.getState() == RefreshIndicator.State.RELEASE_TO_REFRESH) {
					startRefreshing();
				} else if (!isPullRefreshing()) {
					headerIndicator.setState(RefreshIndicator.State.RESET);
					smoothScrollTo(0, SCROLL_DURATION, 0);
				}
			} else if (y > 0) {
				if (footerIndicator.getState() == RefreshIndicator.State.RELEASE_TO_REFRESH) {
					startLoading(true);
				} else if (!loading) {
					smoothScrollTo(0, SCROLL_DURATION, 0);
				}
			}
			return true;
		}
		default:
			return false;
		}
	}

	/** 列表是否在顶部 */
	static boolean isListAtTop(AbsListView list) {
		// An empty list, or one with no laid-out children, counts as both at the top and at the
		// bottom.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	/** 列表是否在底部 */
	static boolean isListAtBottom(AbsListView list) {
		int count = list.getCount();
		if (count == 0 || list.getChildCount() == 0) {
			return true;
		}
		if (list.getLastVisiblePosition() < count - 1) {
			return false;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// With height 800 and bottom padding 20, the list is at the bottom only when the last
		// child's bottom is at or above 780.
		return last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	/** 列表滚动到底部时自动加载 */
	final AbsListView.OnScrollListener endScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Checked when scrolling goes idle or flings, not during a finger drag. getCount
			// includes footer views, so once the in-list footer is added the last position is that
			// footer.
			if (scrollState != SCROLL_STATE_TOUCH_SCROLL && view.getCount() > 0
					&& view.getLastVisiblePosition() >= view.getCount() - 1) {
				onReachEnd();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};
}
