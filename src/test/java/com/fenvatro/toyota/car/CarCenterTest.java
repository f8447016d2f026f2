/*
 * Stores a collect count and a diary time in preferences, opens the car centre, and checks each
 * row's subtitle and the screen each row starts. Rows with nothing stored read 无 or 0条.
 */
package com.fenvatro.toyota.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.CarCenterActivity;
import com.fenvatro.toyota.activity.CarDiaryActivity;
import com.fenvatro.toyota.activity.CarRefuelActivity;
import com.fenvatro.toyota.activity.CarcenterCollectActivity;
import com.fenvatro.toyota.activity.TimeRecordActivity;
import com.fenvatro.toyota.utils.PrefsUtils;

import org.junit.Test;

import java.util.Calendar;

/** The car centre shows the counts and last-update dates its screens store, and opens them. */
public class CarCenterTest extends CarTestBase {

	/**
	 * Taps the row and checks the class of the intent it started; getNextStartedActivity consumes
	 * that intent, so each call sees only its own tap.
	 */
	private void opens(CarCenterActivity c, int row, Class<?> screen) {
		c.findViewById(row).performClick();
		assertEquals(screen.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsCountsAndDatesAndOpensEachScreen() {
		Calendar march5 = Calendar.getInstance();
		march5.set(2015, Calendar.MARCH, 5, 10, 0);
		// Stored before launch, since the subtitles are read right after setup with no wait.
		PrefsUtils.putInt("KEY_COLLECT", 3, app());
		PrefsUtils.putLong("KEY_DIARY_INFO", march5.getTimeInMillis(), app());

		CarCenterActivity c = launch(CarCenterActivity.class, null);
		assertEquals("3条", subtitle(c, R.id.icon_custom_collect));
		// The stored time shows as zero-padded month and day followed by 更新.
		assertEquals("03月05日更新", subtitle(c, R.id.icon_custom_diary));
		assertEquals("无", subtitle(c, R.id.icon_custom_oil));
		assertEquals("0条", subtitle(c, R.id.icon_custom_timerecord));

		opens(c, R.id.icon_custom_collect, CarcenterCollectActivity.class);
		opens(c, R.id.icon_custom_diary, CarDiaryActivity.class);
		opens(c, R.id.icon_custom_oil, CarRefuelActivity.class);
		opens(c, R.id.icon_custom_timerecord, TimeRecordActivity.class);
	}
}
