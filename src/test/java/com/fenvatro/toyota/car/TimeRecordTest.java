/*
 * Checks the time-record timeline, one group per day with that day's records as children, against
 * the seed user's records on the test server. The first page shows 15 day groups and the next
 * brings the rest. A tap on a group toggles it, and a pull-down goes back to the first page.
 */
package com.fenvatro.toyota.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.TimeRecordActivity;
import com.fenvatro.toyota.entity.TimeRecordInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshExpandableListView;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** The time records timeline, one group a day, pulled page by page. */
public class TimeRecordTest extends CarTestBase {

	private static JsonObject record(String dateTime, String content) {
		JsonObject r = new JsonObject();
		r.addProperty("record_date", dateTime);
		// The short date is the first ten characters of the time, its yyyy-MM-dd part.
		r.addProperty("record_short_date", dateTime.substring(0, 10));
		r.addProperty("record_content", content);
		return r;
	}

	@Test
	public void timelinePagesAndExpandsOneDayAtATime() {
		loginSeedUser();
		// the seed gives four days; a second record on the newest and 16 older days
		List<JsonObject> records = server.user("1001").timeRecords;
		// Index 1 puts it just after the seed's first record.
		records.add(1, record("2015-05-28 08:00:00", "洗了车"));
		// One record a day for 16 days of the same month: i = 1 gives day 29 and i = 16 gives day
		// 14.
		for (int i = 1; i <= 16; i++)
			records.add(record(String.format("2015-04-%02d 09:00:00", 30 - i), "记录" + i));

		TimeRecordActivity a = launch(TimeRecordActivity.class, null);
		PullToRefreshExpandableListView refresh = (PullToRefreshExpandableListView) a.findViewById(R.id.expandlist_timerecord);
		ExpandableListView list = refresh.getRefreshableView();
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 15);
		// The screen has stored 16 under this key once the first page is in.
		assertEquals(16, PrefsUtils.getIntWithDefault("KEY_TIMERECORD_INFO", app(), 0));

		// Selecting the last flat position puts the list at its bottom, so the upward drag loads
		// the next page: 4 + 16 = 20 days.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		drag(refresh, -600);
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 20);

		TimeRecordInfo day = (TimeRecordInfo) list.getExpandableListAdapter().getGroup(0);
		assertEquals("2015-05-28", day.getRecord_short_date());
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// A tap on the group header expands it and a second tap collapses it.
		list.performItemClick(null, 0, 0);
		assertTrue(list.isGroupExpanded(0));
		assertEquals("洗了车", ((TimeRecordInfo) list.getExpandableListAdapter().getChild(0, 0)).getRecord_content());
		list.performItemClick(null, 0, 0);
		assertFalse(list.isGroupExpanded(0));

		// a pull-down restarts at the first page, and the next pages load again
		drag(refresh, 600);
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 15);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		drag(refresh, -600);
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 20);
	}
}
