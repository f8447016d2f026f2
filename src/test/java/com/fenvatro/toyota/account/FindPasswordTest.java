/*
 * Walks through the reset flow. The test requests a code for a phone, enters the code the fake
 * server issued, sets a new password, and then checks that the server and the app's stored session
 * both hold the new password. Each step waits for the next layout to become visible before typing
 * into it.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.FindPasswordActivity;

import org.junit.Test;

import java.time.Duration;

/** Resetting a forgotten password in three steps, then logging in with the new one. */
public class FindPasswordTest extends AccountTestBase {

	@Test
	public void resetPasswordThenLogIn() {
		FindPasswordActivity activity = openFromMenu(FindPasswordActivity.class, R.id.behindmenu_findpassword);
		type(activity, R.id.edt_findpsw_phone, "13800000001");
		click(activity, R.id.btn_findpsw_send_code);
		waitFor(() -> server.lastCode("13800000001") != null);

		// The code is read back from the fake server because the test has no way to receive a text
		// message.
		type(activity, R.id.edt_findpsw_code, server.lastCode("13800000001"));
		click(activity, R.id.btn_findpsw_next);
		waitFor(() -> activity.findViewById(R.id.layout_findpsw_second).getVisibility() == View.VISIBLE);

		type(activity, R.id.edt_findpsw_password, "newpass88");
		click(activity, R.id.btn_findpsw_submit);
		waitFor(() -> activity.findViewById(R.id.layout_findpsw_third).getVisibility() == View.VISIBLE);
		assertEquals("newpass88", server.userByPhone("13800000001").pwd);

		// 1.5 s later the screen logs in with the new password
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		waitFor(activity::isFinishing);
		assertTrue(app().isLoggedIn());
		assertTrue(isReal());
		assertEquals("newpass88", app().getUserInfo().getPwd());
		// 1001 is the id of this phone's user on the fake server, the same id that LoginTest
		// checks through the ticket.
		assertEquals("1001", app().getUserInfo().getId());
	}
}
