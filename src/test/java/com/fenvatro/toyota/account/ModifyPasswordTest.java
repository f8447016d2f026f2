/*
 * Logs in a freshly created user and submits the change-password form three times through fill:
 * first too short, then mismatched, then valid. The BLL.ModifyPwd call count shows that only the
 * third submission reached the server.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.ModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Changing the password from the account screen. */
public class ModifyPasswordTest extends AccountTestBase {

	/**
	 * Types all three fields, taps the action bar's submit button and drains the main looper, so
	 * local checks and their toasts have run before the caller asserts.
	 */
	private void fill(ModifyPasswordActivity activity, String old, String new1, String new2) {
		type(activity, R.id.edt_original_psw, old);
		type(activity, R.id.edt_new_psw, new1);
		type(activity, R.id.edt_confirm_new_psw, new2);
		click(activity, R.id.main_actionbar_btn_right1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void changePasswordAfterRefusingBadInput() {
		server.createUser("13900000088", "oldpass88");
		login("13900000088", "oldpass88");
		ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();

		// short has 5 characters, below the 8-character minimum, and both new entries match, so
		// only the length check can refuse it.
		fill(activity, "oldpass88", "short", "short");
		assertEquals("密码长度不能少于8位", toast());
		// Both entries have 9 characters but differ in the last one, so only the match check can
		// refuse them.
		fill(activity, "oldpass88", "newpass99", "newpass98");
		assertEquals("两次输入的新密码不一致", toast());

		fill(activity, "oldpass88", "newpass99", "newpass99");
		waitFor(activity::isFinishing);
		assertEquals(1, server.calls("BLL.ModifyPwd")); // the refused input sent nothing
		assertEquals("newpass99", server.userByPhone("13900000088").pwd);
		assertEquals("newpass99", app().getUserInfo().getPwd());
	}
}
