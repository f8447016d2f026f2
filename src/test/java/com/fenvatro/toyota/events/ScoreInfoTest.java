/*
 * Seeds 21 score entries, then checks the first page of the score log, the current score, loading
 * the next page from the footer, and the rules page.
 */
package com.fenvatro.toyota.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.ScoreInfoActivity;
import com.fenvatro.toyota.activity.ScoreInstructionActivity;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.User;

public class ScoreInfoTest extends ServerTestBase {

	@Test
	public void scoreLogLoadsPageByPageWithTheCurrentScoreAndTheRulesPageOpens() {
		String userId = loginSeedUser().getId();
		synchronized (server.lock()) {
			User u = server.user(userId);
			// Each entry is worth 2 points, and %02d turns the days 1 to 21 into dates from
			// 2015-04-01 to 2015-04-21.
			for (int i = 1; i <= 21; i++) {
				JsonObject row = new JsonObject();
				row.addProperty("scoreName", "启动APP");
				row.addProperty("score", "2");
				row.addProperty("scoreTime", String.format("2015-04-%02d 09:00:00", i));
				u.scoreLog.add(row);
			}
		}
		ScoreInfoActivity a = Robolectric.buildActivity(ScoreInfoActivity.class).setup().get();
		final ListView list = ((PullToRefreshListView) a.findViewById(R.id.scoreListView)).getRefreshableView();
		final TextView score = (TextView) a.findViewById(R.id.score_info);
		// A page holds 20 rows, and the test waits for both the rows and the score text.
		waitFor(() -> rows(list) == 20 && "我的积分：120".equals(score.getText().toString()));
		// Position 1 of the wrapping adapter is read as the first log row. Its date, 2015-05-20,
		// is later than all 21 entries seeded here, so that row does not come from them.
		TextView first = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.score_time);
		assertEquals("2015-05-20", first.getText().toString());

		// 点底部“加载更多”
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// 23 rows means the first page of 20 plus 3 on the second page, which was fetched by a
		// second GetScoreByUserID call.
		waitFor(() -> rows(list) == 23);
		assertEquals(2, server.calls("BLL.GetScoreByUserID"));

		a.findViewById(R.id.main_actionbar_btn_right1).performClick();
		Intent rules = shadowOf(a).getNextStartedActivity();
		assertEquals(ScoreInstructionActivity.class.getName(), rules.getComponent().getClassName());
		ScoreInstructionActivity r = Robolectric.buildActivity(ScoreInstructionActivity.class, rules).setup().get();
		assertEquals("http://app-service.example:8000/APP/description.html",
				shadowOf((WebView) r.findViewById(R.id.production_webview)).getLastLoadedUrl());
		assertEquals(r.getString(R.string.scoreinstruction),
				((TextView) r.findViewById(R.id.main_actionbar_title)).getText().toString());
	}

	/**
	 * Counts only the wrapped adapter's rows, leaving out the header and footer views the list
	 * adds.
	 */
	private static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}
}
