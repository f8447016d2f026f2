/*
 * Tests the settings screen in three cases. The wiper switch turns the message-poll alarm off and
 * on and stores isPushMsg. Logout swaps the session for an anonymous one and retires the old
 * ticket on the server. An anonymous user gets no logout button. Alarms are read through
 * Robolectric's alarm shadow, and a new MainActivity is built at the end to check the menu's
 * logged-out layout.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.MainActivity;
import com.fenvatro.toyota.activity.SettingActivity;
import com.fenvatro.toyota.service.PushService;
import com.fenvatro.toyota.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's push switch and logout. */
public class SettingTest extends AccountTestBase {

	/**
	 * Presses at x = 1 and releases at toX with no move events between. In the test below, 0
	 * releases at the left edge and 10000 releases far past the right; these turn the setting off
	 * and on.
	 */
	private static void slide(View wiper, float toX) {
		long t = SystemClock.uptimeMillis();
		wiper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		wiper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 1, 0));
	}

	@Test
	public void pushSwitchStopsAndRestartsThePoll() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		// push is on by default: the start scheduled the message poll
		assertEquals(1, alarms.getScheduledAlarms().size());
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View wiper = activity.findViewById(R.id.MyWiper);

		slide(wiper, 0);
		// With a default of true, reading false here means the slide wrote false, not that the key
		// was missing.
		assertFalse(PrefsUtils.getBooleanWithDefault("isPushMsg", app(), true));
		assertEquals(0, alarms.getScheduledAlarms().size());

		slide(wiper, 10000);
		assertTrue(PrefsUtils.getBooleanWithDefault("isPushMsg", app(), true));
		// The rescheduled alarm's PendingIntent targets PushService, so turning push back on
		// restores the poll.
		assertEquals(shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName(),
				PushService.class.getName());
	}

	@Test
	public void logoutReturnsToAnAnonymousSession() {
		loginSeedUser();
		SettingActivity activity = openFromMenu(SettingActivity.class, R.id.icon_custom_setting);
		// The ticket is saved before logout so the test can later check that the server no longer
		// knows it.
		String ticket = PrefsUtils.getString("TICKET", app());
		click(activity, R.id.btn_logout);
		Dialog confirm = ShadowDialog.getLatestDialog();
		// a two-button dialog shows just its two buttons
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.viewGroupBothBtn).getVisibility());
		assertEquals(View.GONE, confirm.findViewById(R.id.viewGroupSingleBtn).getVisibility());
		confirm.findViewById(R.id.btn_confirm).performClick();
		waitFor(activity::isFinishing);

		assertFalse(isReal());
		// The app is still logged in after logout: it holds an anonymous session, which isReal
		// being false and the empty phone number tell apart from the old one.
		assertTrue(app().isLoggedIn());
		assertEquals("", app().getUserInfo().getTelPhone());
		assertTrue(server.userOfTicket(app().getUserInfo().getUserTicket()).anonymous);
		assertNull(server.userOfTicket(ticket));
		assertEquals("已退出登录", toast());
		// the menu shows the logged-out state
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.behindmenu_unloginLayout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.behindmenu_loginLayout).getVisibility());
	}

	@Test
	public void anonymousUserHasNoLogout() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// No login is done in this test, and the logout button is GONE.
		assertEquals(View.GONE, activity.findViewById(R.id.btn_logout).getVisibility());
	}
}
