/*
 * Logs in the seeded user, opens the feedback screen from the home menu, sends a message with the
 * action bar's right button and checks that the fake server received it and the screen showed a
 * toast.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.FeedbackActivity;

import org.junit.Test;

/** Sending feedback from the menu. */
public class FeedbackTest extends AccountTestBase {

	@Test
	public void feedbackReachesServer() {
		loginSeedUser();
		FeedbackActivity activity = openFromMenu(FeedbackActivity.class, R.id.behindmenu_feedback);
		type(activity, R.id.edt_feedback, "希望增加夜间模式");
		click(activity, R.id.main_actionbar_btn_right1);
		// The wait needs both conditions, server storage of the text and a cleared input, so the
		// toast is read only after the screen has handled the reply.
		waitFor(() -> server.feedback().contains("希望增加夜间模式")
				&& ((EditText) activity.findViewById(R.id.edt_feedback)).length() == 0);
		assertEquals("反馈提交成功，感谢您的支持", toast());
	}
}
