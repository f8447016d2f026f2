package com.fenvatro.toyota.events;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;

/** A user's gestures on the pull-to-refresh lists. */
final class EventsTestUtil {

	private EventsTestUtil() {
	}

	/** Scrolls to the end of the list and drags it up, as a user loading more does. */
	static void pullUp(PullToRefreshListView ptr) {
		ListView list = ptr.getRefreshableView();
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		ptr.measure(0, 0);
		long t = SystemClock.uptimeMillis();
		int y = 400;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 15; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y - i * 30, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y - 450, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
