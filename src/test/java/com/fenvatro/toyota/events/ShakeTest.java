/*
 * Drives the shake-to-draw screen. Each test opens the screen with a chosen daily window, sends
 * one accelerometer reading as a shake, and checks the countdown, the draw result dialog, the
 * unpack screen, the winners list shown by swiping up, and the rules page. The server's draw is
 * made repeatable by seeding its random generator with a seed that seedFor picks. Every controller
 * that open creates is kept in opened, so that closeScreens can tear it down after each test.
 */
package com.fenvatro.toyota.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.ActivityShakeActivity;
import com.fenvatro.toyota.activity.ActivityShakeIntroduce;
import com.fenvatro.toyota.activity.ActivityShakeUnpack;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ShakeTest extends ServerTestBase {
	/**
	 * One day in milliseconds.
	 */
	static final long DAY = 24L * 3600 * 1000;
	final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Holds the controllers opened in the current test; closeScreens destroys them after it.
	 */
	final List<ActivityController<ActivityShakeActivity>> opened = new ArrayList<ActivityController<ActivityShakeActivity>>();

	@Test
	public void countsDownBeforeTheDailyWindowAndIsOverAfterTheEnd() {
		// 活动期内，今天的时段还没开始
		long now = System.currentTimeMillis();
		// The window begins one hour from now, so today's window has not started yet, while the
		// event still runs for three more days.
		ActivityShakeActivity a = open(now + 3600 * 1000, now + 3 * DAY);
		waitFor(() -> a.getString(R.string.activity_countdown).equals(text(a, R.id.txt_countdown)));
		assertEquals("00", text(a, R.id.day_tv));
		// Just under an hour remains, and both 00 and 01 are accepted so that the check does not
		// depend on how the remaining hour is rounded.
		assertTrue(text(a, R.id.hour_tv).matches("0[01]"));
		shake(a);
		// A shake before the window opens shows no dialog and makes no LuckyDraw call.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, server.calls("BLL.LuckyDraw"));

		// A window that ended yesterday shows the game-over text and hides the countdown.
		ActivityShakeActivity over = open(now - 3 * DAY, now - DAY);
		assertEquals(over.getString(R.string.shake_game_over), text(over, R.id.txt_countdown));
		assertEquals(View.GONE, over.findViewById(R.id.countdown_layout).getVisibility());
	}

	@Test
	public void shakeInsideTheWindowDrawsAndAWinOpensTheUnpackScreen() {
		String userId = loginSeedUser().getId();
		// Seeds the server so that its first draw wins.
		server.setRandomSeed(seedFor(true));
		ActivityShakeActivity a = openInWindow();

		shake(a);
		ShadowAlertDialog result = waitForResultDialog();
		assertEquals(a.getString(R.string.congratulation), text(result, R.id.txt_title));
		// The prize name is read from the award the server added for the user.
		String prize = server.user(userId).awards.get(0).get("Name").getAsString();

		result.getView().findViewById(R.id.imgView_result).performClick();
		Intent unpack = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityShakeUnpack.class.getName(), unpack.getComponent().getClassName());
		assertEquals(prize, unpack.getStringExtra("prize"));
		ActivityShakeUnpack u = Robolectric.buildActivity(ActivityShakeUnpack.class, unpack).setup().get();
		// Newlines are removed from the displayed prize before it is compared with the extra.
		assertEquals(prize, text(u, R.id.prize_tv).replace("\n", ""));
		assertFalse(text(u, R.id.use_red_package_tv).isEmpty());
	}

	@Test
	public void aMissShowsTheSorryResult() {
		loginSeedUser();
		server.setRandomSeed(seedFor(false));
		ActivityShakeActivity a = openInWindow();
		shake(a);
		ShadowAlertDialog result = waitForResultDialog();
		assertEquals("此次未摇中!", text(result, R.id.txt_content));
	}

	@Test
	public void aUserWhoIsNotRealGetsTheSorryDialogAndNoDraw() {
		loginSeedUser();
		// Marking the stored user as not real is enough for the screen to show login_null, and no
		// draw is made.
		PrefsUtils.putBoolean("KEY_ISREAL", false, app());
		ActivityShakeActivity a = openInWindow();
		shake(a);
		ShadowAlertDialog result = waitForResultDialog();
		assertEquals(a.getString(R.string.login_null), text(result, R.id.txt_content));
		assertEquals(0, server.calls("BLL.LuckyDraw"));
	}

	@Test
	public void swipeUpShowsTheWinnersOnShakeAndUnpackScreensAndTheRulesPageOpens() {
		loginSeedUser();
		server.setRandomSeed(seedFor(true));
		ActivityShakeActivity a = openInWindow();
		shake(a);
		waitForResultDialog();
		// The winner's phone as the list shows it, with the middle digits masked.
		String winner = "138****0001";

		swipeUp(a);
		waitFor(() -> winnersShown(winner));
		// The unpack screen is built directly with an award type and a prize, not from the win
		// dialog.
		Intent intent = new Intent(app(), ActivityShakeUnpack.class).putExtra("awardType", 1)
				.putExtra("prize", "50元保养优惠券").putExtra("activityId", "2015001");
		ActivityShakeUnpack u = Robolectric.buildActivity(ActivityShakeUnpack.class, intent).setup().get();
		swipeUp(u);
		waitFor(() -> winnersShown(winner));
		// One winners request is made per screen.
		assertEquals(2, server.calls("BLL.GetWinners"));

		a.findViewById(R.id.red_package_intr_tv).performClick();
		Intent rules = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityShakeIntroduce.class.getName(), rules.getComponent().getClassName());
		ActivityShakeIntroduce r = Robolectric.buildActivity(ActivityShakeIntroduce.class, rules).setup().get();
		assertEquals("http://service.example:8000/luckydraw1506/redplay.html",
				shadowOf((WebView) r.findViewById(R.id.production_webview)).getLastLoadedUrl());
	}

	/**
	 * Returns true once the latest popup is showing, its list is not empty, the first row shows
	 * the given phone and the empty-list text is hidden. If any of these is missing it returns
	 * false, so the waiting condition is simply not met yet.
	 */
	private boolean winnersShown(String tel) {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			return false;
		}
		ListView list = ((PullToRefreshListView) popup.getContentView().findViewById(R.id.prize_name_listview))
				.getRefreshableView();
		if (list.getAdapter() == null || list.getAdapter().getCount() == 0) {
			return false;
		}
		View row = list.getAdapter().getView(0, null, list);
		return tel.equals(((TextView) row.findViewById(R.id.tel_tv)).getText().toString())
				&& popup.getContentView().findViewById(R.id.prize_null_tv).getVisibility() == View.GONE;
	}

	/** 在“上滑查看中奖名单”处向上滑 */
	private static void swipeUp(android.app.Activity a) {
		// Drags 100 pixels upward, from y 800 to y 700, with all three events sharing one
		// timestamp.
		View v = a.findViewById(R.id.sliding_tx_layout);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 800, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 700, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 700, 0));
	}

	/** 今天全天都在时段内 */
	private ActivityShakeActivity openInWindow() {
		long now = System.currentTimeMillis();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
		// The window ends at 23:59:59 two days ahead. substring(0, 10) keeps only the yyyy-MM-dd
		// part of the formatted timestamp.
		ActivityShakeActivity a = open(today + " 00:00:00", format.format(new Date(now + 2 * DAY)).substring(0, 10) + " 23:59:59");
		// Waits until the screen shows that the game is on before returning it.
		waitFor(() -> a.getString(R.string.shake_game_ing).equals(text(a, R.id.txt_countdown)));
		return a;
	}

	private ActivityShakeActivity open(long begin, long end) {
		return open(format.format(new Date(begin)), format.format(new Date(end)));
	}

	private ActivityShakeActivity open(String begin, String end) {
		SensorManager sm = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		// The screen listens to an accelerometer, so one is added to the shadow sensor manager,
		// but only when none exists yet.
		if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		Intent intent = new Intent(app(), ActivityShakeActivity.class).putExtra("dayBegin", begin)
				.putExtra("dayOver", end).putExtra("activityId", "2015001");
		ActivityController<ActivityShakeActivity> c = Robolectric.buildActivity(ActivityShakeActivity.class, intent);
		// The controller is recorded before setup, so closeScreens tears it down as well.
		opened.add(c);
		return c.setup().get();
	}

	/** Stops the countdown timers, so that they post nothing into later tests. */
	@After
	public void closeScreens() {
		for (ActivityController<ActivityShakeActivity> c : opened) {
			// Each controller is taken through pause, stop and destroy, in that order.
			c.pause().stop().destroy();
		}
	}

	/** 主机加速度计报告一次超过阈值的晃动 */
	static void shake(ActivityShakeActivity a) {
		SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
		Sensor accel = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The event goes to every registered listener, so every open shake screen receives it.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accel).setValues(new float[] { 19f, 2f, 9.8f }).build());
	}

	/** A seed whose first draw of the shake event wins (prize weights 45 of 100) or misses. */
	static long seedFor(boolean win) {
		// Returns the smallest positive seed whose first java.util.Random nextInt(100) is below 45
		// for a win, or 45 or more for a miss. This matches the server's draw only if the server
		// draws from a Random built with the same seed.
		for (long s = 1;; s++) {
			if ((new Random(s).nextInt(100) < 45) == win) {
				return s;
			}
		}
	}

	private ShadowAlertDialog waitForResultDialog() {
		// A showing dialog is not enough on its own: the wait also needs a non-empty title before
		// the test reads the result.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !"".equals(text(shadowOf(ShadowAlertDialog.getLatestAlertDialog()), R.id.txt_title)));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(ShadowAlertDialog d, int id) {
		return ((TextView) d.getView().findViewById(id)).getText().toString();
	}
}
