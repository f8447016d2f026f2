/*
 * Drives the event list screen against the test server: it waits for the first page, pulls up
 * through EventsTestUtil.pullUp to get the next page, then taps events by id and checks which
 * screen each event kind starts and with which extras. The private tap helper finds a row by its
 * ActiveInfo id, clicks it and takes the intent that click started, so each tap must be checked
 * before the next one.
 */
package com.fenvatro.toyota.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.ActiveContentActivity;
import com.fenvatro.toyota.activity.ActivityShakeActivity;
import com.fenvatro.toyota.activity.ActivityTOYOTAActivity;
import com.fenvatro.toyota.activity.NewsDetailActivity;
import com.fenvatro.toyota.entity.ActiveInfo;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EventListTest extends ServerTestBase {

	@Test
	public void listLoadsPageByPageAndTapOpensScreenOfEventKind() {
		ActivityTOYOTAActivity a = Robolectric.buildActivity(ActivityTOYOTAActivity.class).setup().get();
		PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.collectListView);
		final ListView list = ptr.getRefreshableView();
		// The first page holds 20 events, and the pull-up below must add exactly 2 more to reach
		// 22.
		waitFor(() -> list.getAdapter().getCount() == 20);

		EventsTestUtil.pullUp(ptr);
		waitFor(() -> list.getAdapter().getCount() == 22);
		// Two list calls, one per page, show that the pull-up fetched a new page and did not just
		// reload the first one.
		assertEquals(2, server.calls("BLL.GetSysActivityList"));

		// 摇一摇活动
		Intent shake = tap(a, list, "2015001");
		assertEquals(ActivityShakeActivity.class.getName(), shake.getComponent().getClassName());
		assertEquals("2015-06-01 00:00:00", shake.getStringExtra("dayBegin"));
		assertEquals("2015001", shake.getStringExtra("activityId"));
		// 类型2：新闻详情
		Intent news = tap(a, list, "2015003");
		assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("N002", ((DetailNewsInfo) news.getSerializableExtra("extr_news")).getId());
		// 其余：活动网页
		Intent page = tap(a, list, "2015002");
		assertEquals(ActiveContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/files/toyota/luckydraw1506/luckydraw.html", page.getStringExtra("activeURL"));
		assertEquals("2", page.getStringExtra("activeState"));
	}

	/**
	 * Searches the adapter positions for the id and passes the position found as both the position
	 * and the row id. It throws AssertionError when no row carries the id, so a missing event
	 * fails here and not later on a null intent.
	 */
	private Intent tap(ActivityTOYOTAActivity a, ListView list, String activityId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (activityId.equals(((ActiveInfo) list.getAdapter().getItem(i)).getId())) {
				list.performItemClick(null, i, i);
				// getNextStartedActivity removes the intent it returns, so each tap sees only its
				// own launch.
				return shadowOf(a).getNextStartedActivity();
			}
		}
		throw new AssertionError("no event " + activityId);
	}
}
