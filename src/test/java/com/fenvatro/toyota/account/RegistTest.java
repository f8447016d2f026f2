/*
 * Covers registration in three tests. The first is a full run from the menu that requests a code,
 * sees the button count down, submits and ends logged in. The second checks that the agreement
 * checkbox enables and disables submit. The third makes two refused submits that leave no user on
 * the server. Codes come from the fake server's lastCode, so the only guessed code is one chosen
 * to be wrong.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.CheckBox;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.LoginActivity;
import com.fenvatro.toyota.activity.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Registering a new phone from the menu's register link. */
public class RegistTest extends AccountTestBase {

	@Test
	public void registerSendsCodeCountsDownAndLogsIn() {
		RegistActivity activity = openFromMenu(RegistActivity.class, R.id.behindmenu_regist);
		Button sendCode = (Button) activity.findViewById(R.id.btn_send_code);
		type(activity, R.id.edt_regist_phone, "13900000077");
		sendCode.performClick();
		// The button text ending in the seconds suffix shows that the countdown started, not just
		// that the code was sent.
		waitFor(() -> server.lastCode("13900000077") != null && sendCode.getText().toString().endsWith("秒"));

		type(activity, R.id.edt_regist_code, server.lastCode("13900000077"));
		type(activity, R.id.edt_regist_password, "abc12345");
		click(activity, R.id.btn_regist_submit);
		waitFor(activity::isFinishing);

		assertNotNull(server.userByPhone("13900000077"));
		assertTrue(app().isLoggedIn());
		assertTrue(isReal());
		assertEquals("13900000077", app().getUserInfo().getTelPhone());
		assertEquals("abc12345", app().getUserInfo().getPwd());
	}

	@Test
	public void submitNeedsTheAgreement() {
		RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
		Button submit = (Button) activity.findViewById(R.id.btn_regist_submit);
		CheckBox agreement = (CheckBox) activity.findViewById(R.id.chk_regist_agreement);

		// The first click unchecks the agreement, which disables submit and shows a toast; the
		// second click checks it again and re-enables submit.
		agreement.performClick();
		assertFalse(submit.isEnabled());
		assertEquals("请勾选用户协议", toast());
		agreement.performClick();
		assertTrue(submit.isEnabled());
	}

	@Test
	public void wrongCodeOrShortPasswordRegistersNobody() {
		RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(activity, R.id.edt_regist_phone, "13900000078");
		click(activity, R.id.btn_send_code);
		waitFor(() -> server.lastCode("13900000078") != null);
		// Picks a code the server did not send: 111111 if the real code is 000000, otherwise
		// 000000.
		type(activity, R.id.edt_regist_code, "000000".equals(server.lastCode("13900000078")) ? "111111" : "000000");
		type(activity, R.id.edt_regist_password, "abc12345");
		click(activity, R.id.btn_regist_submit);
		waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(activity.isFinishing());

		// fewer than 8 characters: refused, and the screen hands over to the login screen
		type(activity, R.id.edt_regist_code, server.lastCode("13900000078"));
		// abc1234 has 7 characters, one below the 8-16 range.
		type(activity, R.id.edt_regist_password, "abc1234");
		click(activity, R.id.btn_regist_submit);
		waitFor(() -> "密码长度应为8-16位".equals(toast()));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Neither refused attempt created a user for this phone.
		assertEquals(null, server.userByPhone("13900000078"));
	}
}
