package com.fenvatro.toyota.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screen helpers for the car-centre tests: open the next screen, hand its result back, drag lists. */
public abstract class CarTestBase extends ServerTestBase {

	protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the screen the parent asked for last, with the parent's intent. */
	protected <T extends Activity> T follow(Activity parent, Class<T> cls) {
		Intent started = shadowOf(parent).peekNextStartedActivity();
		assertEquals(cls.getName(), started.getComponent().getClassName());
		return launch(cls, started);
	}

	/** Hands a finished child's result back to the parent that started it. */
	protected void returnResult(Activity parent, Activity child) {
		Intent started = shadowOf(parent).getNextStartedActivity();
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	/** Presses OK in the confirm dialog showing last. */
	protected void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
	}

	protected static String subtitle(Activity a, int id) {
		return ((MyCustomIconLayout) a.findViewById(id)).getSubtitle();
	}

	protected String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** A finger drag on the view: positive dy pulls down, negative pulls up. */
	protected void drag(View view, int dy) {
		// let earlier scroll animations settle first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		long t = SystemClock.uptimeMillis();
		int y0 = dy > 0 ? 100 : 700;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
		for (int i = 1; i <= 20; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y0 + dy * i / 20, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y0 + dy, 0));
	}
}
