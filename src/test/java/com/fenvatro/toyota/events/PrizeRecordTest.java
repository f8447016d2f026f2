/*
 * Seeds the server user with one gift award that has no address and with a latest-points record.
 * It then checks the prize record list, the link on the points row, and binding a postal address
 * to the gift through the result the address picker returns.
 */
package com.fenvatro.toyota.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.PostAddressActivity;
import com.fenvatro.toyota.activity.PrizeRecordActivity;
import com.fenvatro.toyota.activity.ScoreInfoActivity;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.User;

public class PrizeRecordTest extends ServerTestBase {

	@Test
	public void recordsShowThePointsRowAndAGiftGetsAPostalAddress() {
		String userId = loginSeedUser().getId();
		JsonObject gift = new JsonObject();
		// The server's state is shared with its request thread, so the seed is written while
		// holding its lock.
		synchronized (server.lock()) {
			User u = server.user(userId);
			for (String[] kv : new String[][] { { "ID", "A1" }, { "Name", "车载充电器" }, { "HITTIME", "2015-06-02 10:00:00" },
					{ "EXPIREDATE", "2099-01-01" }, { "ISCONSUMED", "0" }, { "CARDPASS", "" }, { "C_TITLE", "摇一摇赢好礼" },
					{ "LASTMAILDATE", "2099-01-01" } }) {
				gift.addProperty(kv[0], kv[1]);
			}
			gift.addProperty("AwardType", 0);
			// The gift starts with no address, and the fill-in-address hint is asserted for it
			// below.
			gift.add("ADDRESS", com.google.gson.JsonNull.INSTANCE);
			u.awards.add(gift);
			u.latestPoint = new JsonObject();
			u.latestPoint.addProperty("NAME", "100积分");
			u.latestPoint.addProperty("HITTIME", "2015-06-03 10:00:00");
			u.latestPoint.addProperty("C_TITLE", "幸运大抽奖");
		}

		PrizeRecordActivity a = Robolectric.buildActivity(PrizeRecordActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.list_view)).getRefreshableView();
		// Two rows are expected: the gift at position 0 and the points record at position 1.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("100积分", text(row(list, 1), R.id.title_tv));
		assertEquals("您的礼品还未填写邮寄地址,请尽快填写!", ((TextView) a.findViewById(R.id.address_hint_tv)).getText().toString());
		row(list, 1).findViewById(R.id.text_view_3).performClick();
		assertEquals(ScoreInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// “使用我的邮寄地址”：选一个地址回来并绑定
		row(list, 0).findViewById(R.id.text_view_3).performClick();
		// The gift row starts the address list for a result. That intent builds the picker, and
		// the picker's result intent is passed back through receiveResult, as the system would do
		// on return.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(PostAddressActivity.class.getName(), pick.getComponent().getClassName());
		Activity addresses = Robolectric.buildActivity(PostAddressActivity.class, pick).setup().get();
		ListView addressList = ((PullToRefreshListView) addresses.findViewById(R.id.address_list_view)).getRefreshableView();
		waitFor(() -> addressList.getAdapter().getCount() == 1);
		addressList.performItemClick(null, 0, 0);
		assertTrue(addresses.isFinishing());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());

		waitFor(() -> "绑定地址成功".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (server.lock()) {
			// The bound address is stored as the name, phone and address joined by spaces. gift is
			// the same object that was added to awards, so this read sees the value the server
			// wrote.
			assertEquals("张伟 13800000001 北京市朝阳区望京街道10号院3号楼", gift.get("ADDRESS").getAsString());
		}
		// A freshly built gift row now shows the address in place of the link text.
		assertEquals("北京市朝阳区望京街道10号院3号楼", text(row(list, 0), R.id.text_view_3));
	}

	/**
	 * Builds a new view from the adapter with nothing to recycle, so the row reflects the
	 * adapter's current data and not whatever is on screen.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
