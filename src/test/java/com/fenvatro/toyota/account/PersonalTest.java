/*
 * Sets a new-award flag on the server's record for the seeded user, opens the personal centre from
 * the menu, waits for the red dot and checks that tapping the lottery icon hides it.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.PersonalActivity;

import org.junit.Test;

/** The personal centre shows the new-award dot when the server says so. */
public class PersonalTest extends AccountTestBase {

	@Test
	public void newAwardShowsTheRedDot() {
		server.user(loginSeedUser().getId()).newAward = true;
		PersonalActivity activity = openFromMenu(PersonalActivity.class, R.id.behindmenu_usericon);
		View dot = activity.findViewById(R.id.red_poing_im);
		waitFor(() -> dot.getVisibility() == View.VISIBLE);

		click(activity, R.id.icon_custom_lottery);
		// GONE rather than INVISIBLE, so the dot no longer takes up layout space.
		assertEquals(View.GONE, dot.getVisibility());
	}
}
