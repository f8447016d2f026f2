/*
 * Drives the violation-query screens end to end under Robolectric against the test server from
 * ServerTestBase: the anonymous form, the result screen, the province/city picker, and the
 * spare-parts list with its detail page. Form rows are filled through pick. It clicks a row,
 * checks which picker activity was started for a result, and feeds a chosen value back as the
 * "content" extra. Result screens are opened with an intent, which is built by the form, built by
 * anonymousQuery, or left empty for a logged-in user. openResult then waits until the city label
 * is filled, which marks the answer as shown. Each test builds fresh activities, so any state
 * carried between screens, such as the prefilled form, has to come from the app itself.
 */
package com.fenvatro.toyota.illegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.AnonymousIllegalQueryActivity;
import com.fenvatro.toyota.activity.IllegalQueryActivity;
import com.fenvatro.toyota.activity.SelectCarInfoActivity;
import com.fenvatro.toyota.activity.SelectCarNumberActivity;
import com.fenvatro.toyota.activity.SelectCarTypeActivity;
import com.fenvatro.toyota.activity.SelectCityActivity;
import com.fenvatro.toyota.activity.SparePartDetail;
import com.fenvatro.toyota.entity.CityInfo;
import com.fenvatro.toyota.entity.ProvinceInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.widgets.BladeView;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The anonymous violation query, its result, the province/city picker and spare parts. */
public class IllegalQueryTest extends ServerTestBase {

	/**
	 * Casts to the custom row type so tests can both click the row and read its getSubtitle value.
	 */
	private static MyCustomIconLayout row(Activity a, int id) {
		return (MyCustomIconLayout) a.findViewById(id);
	}

	/**
	 * Reads a TextView's current text as a String; the id must belong to a TextView or the cast
	 * fails.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the row, checks the picker it opens, and hands back the picked value. */
	private static void pick(Activity a, int rowId, Class<?> picker, String value) {
		// The click must start exactly one activity for result; getNextStartedActivityForResult
		// takes it off the shadow's queue, so the next pick sees only its own.
		row(a, rowId).performClick();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(picker.getName(), started.intent.getComponent().getClassName());
		// Delivers RESULT_OK with the value under "content", the same key the city picker test
		// below reads from its own result.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("content", value));
	}

	private IllegalQueryActivity openResult(Intent intent) {
		// setup runs create, start and resume, and the query is answered after that, so the method
		// waits on the city label instead of reading it at once.
		IllegalQueryActivity a = Robolectric.buildActivity(IllegalQueryActivity.class, intent).setup().get();
		waitFor(() -> text(a, R.id.illegal_info_city).length() > 0);
		return a;
	}

	/**
	 * Fixed province and city with every optional field empty; only the plate varies between
	 * tests, for example "京B99999" for the no-record case.
	 */
	private static Intent anonymousQuery(String plate) {
		return new Intent().putExtra("province", "北京").putExtra("city", "北京").putExtra("carnumber", plate)
				.putExtra("carvin", "").putExtra("carengine", "").putExtra("cartype", "").putExtra("registerno", "");
	}

	// ---- the anonymous query form ----

	@Test
	public void anonymousFormPicksEachFieldQueriesAndIsPrefilledNextTime() {
		AnonymousIllegalQueryActivity form = Robolectric.buildActivity(AnonymousIllegalQueryActivity.class).setup().get();
		// The city picker returns province and city as one space-separated value; the assertion
		// below expects the province extra to be the part before the space.
		pick(form, R.id.icon_custom_carcity, SelectCityActivity.class, "北京 北京");
		pick(form, R.id.icon_custom_carnumber, SelectCarNumberActivity.class, "京A12345");
		pick(form, R.id.icon_custom_carvin, SelectCarInfoActivity.class, "FG123456");
		pick(form, R.id.icon_custom_carengine, SelectCarInfoActivity.class, "123456");
		pick(form, R.id.icon_custom_cartype, SelectCarTypeActivity.class, "锐行 1.6L 手动");
		pick(form, R.id.icon_custom_car_reg_no, SelectCarInfoActivity.class, "110000123");

		// The query button starts the result activity with the picked values as extras, checked
		// here one by one.
		form.findViewById(R.id.btn_query).performClick();
		Intent query = shadowOf(form).getNextStartedActivity();
		assertEquals(IllegalQueryActivity.class.getName(), query.getComponent().getClassName());
		assertEquals("北京", query.getStringExtra("province"));
		assertEquals("京A12345", query.getStringExtra("carnumber"));
		assertEquals("FG123456", query.getStringExtra("carvin"));
		assertEquals("110000123", query.getStringExtra("registerno"));
		// The intent the form started is replayed into a real result activity, and the server
		// answers this plate with two violations.
		IllegalQueryActivity result = openResult(query);
		assertEquals(2, ((ListView) result.findViewById(R.id.illegal_query_listview)).getAdapter().getCount());

		// A new form built after the query shows the earlier picks as row subtitles, so the form
		// must have kept them from the query.
		AnonymousIllegalQueryActivity again = Robolectric.buildActivity(AnonymousIllegalQueryActivity.class).setup().get();
		assertEquals("北京", row(again, R.id.icon_custom_carcity).getSubtitle());
		assertEquals("京A12345", row(again, R.id.icon_custom_carnumber).getSubtitle());
		assertEquals("123456", row(again, R.id.icon_custom_carengine).getSubtitle());
		assertEquals("锐行 1.6L 手动", row(again, R.id.icon_custom_cartype).getSubtitle());
	}

	// ---- the violation result ----

	@Test
	public void resultShowsUnhandledViolationsWithTotalsForAnonymousAndOwnCar() {
		// This plate has a space inside, unlike the form's, and the test still expects the same
		// two violations and totals.
		IllegalQueryActivity anon = openResult(anonymousQuery("京A 12345"));
		assertEquals("北京", text(anon, R.id.illegal_info_city));
		// The totals print one decimal place ("6.0", "400.0"), while the row text below uses whole
		// numbers ("200", "6").
		assertEquals("未处理扣分：6.0", text(anon, R.id.illegal_info_point));
		assertEquals("未处理罚款：400.0", text(anon, R.id.illegal_info_money));
		ListView list = (ListView) anon.findViewById(R.id.illegal_query_listview);
		assertEquals(2, list.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, so its text can be read without
		// laying out the list.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("罚款：200  扣分：6", ((TextView) first.findViewById(R.id.illegal_info)).getText().toString());

		loginSeedUser();
		// With a logged-in user, an empty intent makes the result screen query the user's own car.
		IllegalQueryActivity own = openResult(new Intent());
		assertEquals("未处理扣分：6.0", text(own, R.id.illegal_info_point));
		assertEquals(2, ((ListView) own.findViewById(R.id.illegal_query_listview)).getAdapter().getCount());
	}

	@Test
	public void plateWithoutViolationsShowsNoRecordMessage() {
		IllegalQueryActivity a = openResult(anonymousQuery("京B99999"));
		// With no violations, the city label carries the no-record message and the points label is
		// hidden.
		assertEquals(a.getString(R.string.no_illegal_record), text(a, R.id.illegal_info_city));
		assertEquals(View.GONE, a.findViewById(R.id.illegal_info_point).getVisibility());
	}

	// ---- the province/city picker ----

	@Test
	public void letterIndexJumpsAndPickerReturnsProvinceCity() {
		Intent in = new Intent().putExtra("title", R.string.area).putExtra("content", "");
		// visible() attaches the window so views get a real size; without it the letter bar's
		// height would be 0 and the touch position below could not be computed.
		SelectCityActivity a = Robolectric.buildActivity(SelectCityActivity.class, in).setup().visible().get();
		ListView provinces = (ListView) a.findViewById(R.id.provinces_list);
		BladeView letters = (BladeView) a.findViewById(R.id.citys_bladeview);
		assertTrue(letters.getHeight() > 0);
		// the letter bar lists "#", A..Z: touch "G"
		float y = (7 + 0.5f) * letters.getHeight() / 27;
		long t = SystemClock.uptimeMillis();
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		letters.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
		// Runs the scroll that the touch posted to the main looper, before the first visible
		// position is read.
		shadowOf(a.getMainLooper()).idle();
		// The jump puts the first province under G at the top, and the loop walks forward from
		// there to the wanted one.
		int g = provinces.getFirstVisiblePosition();
		ProvinceInfo guangdong = (ProvinceInfo) provinces.getAdapter().getItem(g);
		assertEquals("g", guangdong.getFirstPY());

		int pos = g;
		while (!"广东".equals(((ProvinceInfo) provinces.getAdapter().getItem(pos)).getName()))
			pos++;
		// Clicking a province shows its city list in the same screen; the picker finishes only on
		// a city click.
		provinces.performItemClick(null, pos, pos);
		ListView cities = (ListView) a.findViewById(R.id.citys_list);
		assertEquals(View.VISIBLE, cities.getVisibility());
		int c = 0;
		while (!"深圳".equals(((CityInfo) cities.getAdapter().getItem(c)).getName()))
			c++;
		cities.performItemClick(null, c, c);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The result is "province city" with one space, the same shape pick feeds to the form.
		assertEquals("广东 深圳", shadowOf(a).getResultIntent().getStringExtra("content"));
	}

	// ---- spare parts ----

	@Test
	public void sparePartsLoadPageByPageAndRowOpensDetail() {
		com.fenvatro.toyota.activity.SparePartsActivity a = Robolectric
				.buildActivity(com.fenvatro.toyota.activity.SparePartsActivity.class).setup().get();
		PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.spare_query_listview);
		ListView list = ptr.getRefreshableView();
		// The count leaves out footer views, so 20 means the first page of parts has arrived.
		waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 20);
		assertTrue(ptr.hasMoreData());
		// the "load more" footer at the end of the list
		list.getAdapter().getView(20, null, list).performClick();
		// The next page brings 5 more for 25 in all, and after that short page hasMoreData reports
		// false.
		waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 25);
		assertFalse(ptr.hasMoreData());

		list.performItemClick(null, 0, 0);
		// Row 0 opens the detail page with its part id as the "id" extra.
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals("SP001", detail.getStringExtra("id"));
		SparePartDetail d = Robolectric.buildActivity(SparePartDetail.class, detail).setup().get();
		// The comments label being filled marks the detail answer as arrived; the description goes
		// into the WebView as HTML data and is read back through the shadow's last
		// loadDataWithBaseURL call.
		waitFor(() -> text(d, R.id.txtTitleComments).length() > 0);
		assertEquals("更新时间：2015-05-01 10:00:00", text(d, R.id.txtTitleComments));
		assertEquals("机油滤清器", text(d, R.id.txtTitle));
		assertTrue(shadowOf((android.webkit.WebView) d.findViewById(R.id.mWebView1)).getLastLoadDataWithBaseURL().data
				.contains("原厂机油滤清器"));
	}
}
