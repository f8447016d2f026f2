/*
 * Checks two login cases. Correct credentials entered from the menu's login screen log the user in
 * and persist the session. A wrong password keeps the screen open and shows the server's message
 * in a toast.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging in from the menu's login screen. */
public class LoginTest extends AccountTestBase {

	@Test
	public void loginKeepsCredentialsForTheNextStart() {
		LoginActivity activity = openFromMenu(LoginActivity.class, R.id.behindmenu_userlogin);
		type(activity, R.id.edt_login_phone, "13800000001");
		type(activity, R.id.edt_login_password, "12345678");
		click(activity, R.id.btn_login);
		waitFor(activity::isFinishing);

		assertTrue(app().isLoggedIn());
		assertTrue(isReal());
		assertEquals("13800000001", app().getUserInfo().getTelPhone());
		assertEquals("12345678", app().getUserInfo().getPwd());
		// The ticket the app stored resolves on the server to the seeded user, so the stored
		// session is one the server issued.
		assertEquals("1001", server.userOfTicket(app().getUserInfo().getUserTicket()).id);
	}

	@Test
	public void wrongPasswordShowsTheServerMessage() {
		// The activity is built directly because the menu path is not needed to test a refused
		// login.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(activity, R.id.edt_login_phone, "13800000001");
		type(activity, R.id.edt_login_password, "wrong");
		click(activity, R.id.btn_login);
		// The toast is checked for null first because no toast may have appeared yet.
		waitFor(() -> toast() != null && toast().startsWith("登录失败:"));

		assertEquals("登录失败:密码错误，请重新输入", toast());
		assertFalse(activity.isFinishing());
		// isReal stays false, so the failed attempt did not mark the session as a real account.
		assertFalse(isReal());
	}
}
