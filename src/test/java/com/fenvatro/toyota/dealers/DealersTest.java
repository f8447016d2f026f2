/*
 * Runs the dealer screens against the test server, the application's preferences and its dealer
 * table. Most tests set the host position, open AgentManageActivity with openNearby() and wait for
 * it to store that position. They then drive its nearby and my-dealers tabs, name search,
 * subscribe, call and map buttons through expanded row views. Started screens are not launched
 * automatically: a test takes the intent with getNextStartedActivity and builds the next screen
 * from it. The last three tests cover the all-dealers map, picking a point on a map, and seeding
 * the dealer table from assets.
 */
package com.fenvatro.toyota.dealers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.AgentManageActivity;
import com.fenvatro.toyota.activity.AllAgentMapAc;
import com.fenvatro.toyota.activity.BNGuideActivity;
import com.fenvatro.toyota.activity.ChoseMapPointActivity;
import com.fenvatro.toyota.activity.LoginActivity;
import com.fenvatro.toyota.activity.RoutPlanActivity;
import com.fenvatro.toyota.activity.WelcomeActivity;
import com.fenvatro.toyota.dao.impl.AgentDao;
import com.fenvatro.toyota.entity.AgentInfo;
import com.fenvatro.toyota.entity.CallDealerCount;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.utils.AgentLoader;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** Dealers: the three list tabs, calls, subscriptions, route, navigation and the maps. */
public class DealersTest extends ServerTestBase {

	/** Host position: Beijing, between the seeded Wangjing, Yayuncun and Guomao dealers. */
	private static final double LAT = 39.95, LNG = 116.42;

	private AgentManageActivity openList() {
		// Builds, creates, starts and resumes the screen with no intent and returns it without
		// waiting for any load.
		return Robolectric.buildActivity(AgentManageActivity.class).setup().get();
	}

	/** Opens the dealer screen once the host's fix is stored (the screen itself stores it). */
	private AgentManageActivity openNearby() {
		// Set before the build, so the position is there when the screen starts.
		setLocation(LAT, LNG);
		AgentManageActivity a = openList();
		// An empty default means the latitude is not yet stored; waitFor polls until the screen
		// writes it.
		waitFor(() -> !PrefsUtils.getStringWithDefault("KEY_LATITUDE", app(), "").isEmpty());
		return a;
	}

	private static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	private static List<AgentInfo> rows(Activity a, int id) {
		ListView l = list(a, id);
		ListAdapter ad = l.getAdapter();
		List<AgentInfo> out = new ArrayList<AgentInfo>();
		// Only adapter positions between the header views and the footer views hold dealers, so
		// both are skipped.
		for (int i = l.getHeaderViewsCount(); i < ad.getCount() - l.getFooterViewsCount(); i++)
			out.add((AgentInfo) ad.getItem(i));
		return out;
	}

	/** The row view at pos, expanded by a tap as the user does. */
	private static View row(Activity a, int id, int pos) {
		ListView l = list(a, id);
		// getView builds a detached row view for that position, offset past the headers, and taps
		// on it run the row's own click listeners.
		View v = l.getAdapter().getView(pos + l.getHeaderViewsCount(), null, l);
		v.findViewById(R.id.layout_totallayout).performClick();
		return v;
	}

	private static String toast() {
		// The latest toast as a String, or null when none has been shown.
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	private void tapNearbyTab(AgentManageActivity a) {
		a.findViewById(R.id.layout_agent_nearby).performClick();
		// Waits until the tab's list has at least one dealer row.
		waitFor(() -> !rows(a, R.id.listview_agent_result).isEmpty());
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		// Reads a private field declared on the object's own class by reflection; a field declared
		// on a superclass would not be found.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	// ---- nearby tab ----

	@Test
	public void nearbyTabShowsNoGpsThenNearestDealersPageByPage() throws Exception {
		// 25 more dealers around the host, so the 10 km list takes two pages of 20
		JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_SEED)),
				StandardCharsets.UTF_8), JsonObject.class);
		JsonArray dealers = seed.getAsJsonArray("dealers");
		for (int i = 0; i < 25; i++) {
			// Each copy of the first seeded dealer gets its own ID and name and sits 0.001 degrees
			// of latitude further north per index, so distance order matches index order.
			JsonObject d = dealers.get(0).getAsJsonObject().deepCopy();
			d.addProperty("C_distributorid", "T" + i);
			d.addProperty("C_name", "测试经销商" + i);
			d.addProperty("C_latitude", String.valueOf(LAT + 0.001 * i));
			d.addProperty("C_longitude", String.valueOf(LNG));
			dealers.add(d);
		}
		File f = File.createTempFile("seed", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		// The running server is stopped and a new one started from the temporary seed, and its URL
		// goes into the api.url system property before any screen is opened.
		server.stop();
		server = ApiServer.start(0, f.getPath());
		System.setProperty("api.url", server.url());

		AgentManageActivity a = openNearby();
		assertEquals(a.getString(R.string.no_gps_service), toast());

		tapNearbyTab(a);
		List<AgentInfo> page1 = rows(a, R.id.listview_agent_result);
		// Sorted by distance: T0 at the host's own latitude comes first, and the 20th copy closes
		// the first page.
		assertEquals(20, page1.size());
		assertEquals("测试经销商0", page1.get(0).getAgentName());
		assertEquals("测试经销商19", page1.get(19).getAgentName());

		// a one-page search and 取消 leave the nearby list's next page to load
		((EditText) a.findViewById(R.id.edt_agent_search)).setText("上海");
		a.findViewById(R.id.img_agent_search_icon).performClick();
		waitFor(() -> rows(a, R.id.listview_agent_keysearch_result).size() == 2);
		a.findViewById(R.id.btn_agent_search_cancel).performClick();

		// the list's footer loads the next page
		ListView l = list(a, R.id.listview_agent_result);
		// The last adapter position is the footer, and clicking its freshly built view asks for
		// the next page.
		l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick();
		waitFor(() -> rows(a, R.id.listview_agent_result).size() > 20);
		List<AgentInfo> all = rows(a, R.id.listview_agent_result);
		// Page two continues with the 21st copy and brings the seeded Guomao dealer, but none of
		// the Shanghai dealers the earlier search found.
		assertEquals("测试经销商20", all.get(20).getAgentName());
		assertTrue(all.stream().anyMatch(d -> d.getAgentName().equals("北京示例汽车国贸店")));
		assertFalse(all.stream().anyMatch(d -> d.getAgentName().startsWith("上海")));
	}

	// ---- my dealers tab ----

	@Test
	public void myDealersTabShowsSubscribedDealers() {
		loginSeedUser();
		AgentManageActivity a = openNearby();
		a.findViewById(R.id.layout_agent_order).performClick();
		waitFor(() -> !rows(a, R.id.listview_agent_result).isEmpty());
		List<AgentInfo> mine = rows(a, R.id.listview_agent_result);
		// The seed user is subscribed only to the Wangjing dealer.
		assertEquals(1, mine.size());
		assertEquals("北京示例汽车望京店", mine.get(0).getAgentName());
		assertTrue(mine.get(0).isSubscribe());
	}

	@Test
	public void myDealersTabWithoutSubscriptionsSaysSo() {
		// A seeded user with no subscriptions, for whom the tab shows the no_subscribe toast.
		login("13900000002", "abc12345");
		AgentManageActivity a = openNearby();
		a.findViewById(R.id.layout_agent_order).performClick();
		String msg = a.getString(R.string.no_subscribe);
		waitFor(() -> msg.equals(toast()));
	}

	// ---- search ----

	@Test
	public void searchByNameListsMatchesAndRefusesBlank() {
		AgentManageActivity a = openNearby();
		EditText edit = (EditText) a.findViewById(R.id.edt_agent_search);
		edit.setText("  ");
		a.findViewById(R.id.img_agent_search_icon).performClick();
		// A text of spaces counts as empty and is refused with a toast.
		assertEquals(a.getString(R.string.input_subscribe_name), toast());

		edit.setText("上海市");
		a.findViewById(R.id.img_agent_search_icon).performClick();
		waitFor(() -> rows(a, R.id.listview_agent_keysearch_result).size() == 2);
		assertTrue(rows(a, R.id.listview_agent_keysearch_result).get(0).getAgentName().startsWith("上海"));
		TextView result = (TextView) a.findViewById(R.id.textview_agent_search_result);
		// The label joins the search_result string, the count 2 and the result_unit string.
		assertEquals(a.getString(R.string.search_result) + 2 + a.getString(R.string.result_unit),
				result.getText().toString());

		// a tab tapped over the results shows that tab's list, and back then leaves the screen
		a.findViewById(R.id.layout_agent_nearby).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.listview_agent_keysearch_result).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.listview_agent_result).getVisibility());
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	// ---- subscribe / unsubscribe ----

	@Test
	public void subscribeFromNearbyThenUnsubscribeFromMyDealers() {
		loginSeedUser();
		AgentManageActivity a = openNearby();
		tapNearbyTab(a);
		String name = rows(a, R.id.listview_agent_result).get(0).getAgentName();
		// The Yayuncun dealer is nearest to the host, so it heads the nearby list.
		assertEquals("北京示例汽车亚运村店", name);
		row(a, R.id.listview_agent_result, 0).findViewById(R.id.btn_agent_order).performClick();
		String ok = a.getString(R.string.success_in_subscribe);
		waitFor(() -> ok.equals(toast()));

		a.findViewById(R.id.layout_agent_order).performClick();
		// My dealers now lists the seeded Wangjing subscription and the new one; the test does not
		// rely on their order and finds the row by name.
		waitFor(() -> rows(a, R.id.listview_agent_result).size() == 2);
		int pos = rows(a, R.id.listview_agent_result).get(0).getAgentName().equals(name) ? 0 : 1;
		row(a, R.id.listview_agent_result, pos).findViewById(R.id.btn_agent_order).performClick();
		String cancelled = a.getString(R.string.success_in_cancel_subscribe);
		waitFor(() -> cancelled.equals(toast()));
		// One row is left, and it is not the dealer just cancelled.
		assertEquals(1, rows(a, R.id.listview_agent_result).size());
		assertFalse(rows(a, R.id.listview_agent_result).get(0).getAgentName().equals(name));
	}

	@Test
	public void subscribeWithoutRealUserOffersLogin() {
		// With no login, the subscribe tap asks in a confirm dialog, and its confirm button starts
		// LoginActivity.
		AgentManageActivity a = openNearby();
		tapNearbyTab(a);
		row(a, R.id.listview_agent_result, 0).findViewById(R.id.btn_agent_order).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_confirm).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	// ---- call a dealer ----

	@Test
	public void callServiceAndAssistNumbersDialsAndCounts() {
		AgentManageActivity a = openNearby();
		tapNearbyTab(a);
		AgentInfo d = rows(a, R.id.listview_agent_result).get(0);
		View v = row(a, R.id.listview_agent_result, 0);
		v.findViewById(R.id.btn_agent_server_tel).performClick();
		// Each call button starts ACTION_DIAL with a tel: URI of that row's own number, so nothing
		// is dialled directly.
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + d.getServiceTel(), dial.getData().toString());
		v.findViewById(R.id.btn_agent_assist_tel).performClick();
		assertEquals("tel:" + d.getAssistTel(), shadowOf(a).getNextStartedActivity().getData().toString());

		// Both taps count against the same dealer in the application's user-action record, so its
		// entry reaches 2.
		CallDealerCount count = app().getUserActionInfo().getCallDealerCountList().get(0);
		assertEquals(d.getAgent_id(), count.getDealerId());
		assertEquals(2, count.getCount());
	}

	// ---- route and navigation ----

	@Test
	public void routeScreenPlansRouteAndStartsNavigation() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AgentManageActivity a = openNearby();
		tapNearbyTab(a);
		AgentInfo d = rows(a, R.id.listview_agent_result).get(0);
		row(a, R.id.listview_agent_result, 0).findViewById(R.id.btn_agent_map).performClick();
		Intent route = shadowOf(a).getNextStartedActivity();
		// RoutPlanActivity is built from the intent the map button started, so it gets the dealer
		// that row carried.
		RoutPlanActivity r = Robolectric.buildActivity(RoutPlanActivity.class, route).setup().get();
		// The overlay views are looked up until they exist, since the route screen adds them after
		// setup.
		waitFor(() -> r.findViewById(R.id.routplan_overlay_name) != null);
		assertEquals(d.getAgentName(), ((TextView) r.findViewById(R.id.routplan_overlay_name)).getText().toString());
		assertEquals(d.getAdderss(), ((TextView) r.findViewById(R.id.routplan_overlay_address)).getText().toString());

		r.findViewById(R.id.routplan_overlay_navagation).performClick();
		waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
		Intent guide = shadowOf(r).getNextStartedActivity();
		assertEquals(BNGuideActivity.class.getName(), guide.getComponent().getClassName());
		// The navigation start node sits at the host position, to within 1e-6 degrees.
		BNRoutePlanNode start = (BNRoutePlanNode) guide.getSerializableExtra(RoutPlanActivity.ROUTE_PLAN_NODE_KEY);
		assertEquals(LNG, start.getLongitude(), 1e-6);
		assertEquals(LAT, start.getLatitude(), 1e-6);
		BNGuideActivity g = Robolectric.buildActivity(BNGuideActivity.class, guide).setup().get();
		// The guide screen stays open after setup with the route intent.
		assertFalse(g.isFinishing());
	}

	// ---- all-dealers map ----

	@Test
	public void allDealersMapHasOneMarkerPerSeededDealer() throws Exception {
		// Fills the dealer table from assets; the map is expected to show one marker for each of
		// its 8 rows.
		AgentLoader.loadAgentsFromAssets(app());
		AgentManageActivity a = openList();
		a.findViewById(R.id.main_actionbar_btn_right).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		AllAgentMapAc m = Robolectric.buildActivity(AllAgentMapAc.class, next).setup().get();
		// The markers list is read once by reflection, so waitFor watches that same list object
		// grow to 8.
		List<Marker> markers = field(m, "markers");
		waitFor(() -> markers.size() == 8);
		// Calling the click handler on marker 6 fills the pop view with that dealer's name.
		m.onMarkerClick(markers.get(6));
		assertEquals("广州示例汽车天河店", ((TextView) m.findViewById(R.id.pop)).getText().toString());
	}

	// ---- pick a map point ----

	@Test
	public void tapOnMapFillsAddressAndConfirmReturnsIt() {
		PrefsUtils.putString("KEY_LATITUDE", String.valueOf(LAT), app());
		PrefsUtils.putString("KEY_LONGITUDE", String.valueOf(LNG), app());
		// visible() attaches the screen to a window, so the map view is laid out and has the width
		// and height the tap below uses.
		ChoseMapPointActivity c = Robolectric.buildActivity(ChoseMapPointActivity.class).setup().visible().get();
		TextView tip = (TextView) c.findViewById(R.id.location_tip_content);
		waitFor(() -> tip.getText().length() > 0);
		String first = tip.getText().toString();

		View map = c.findViewById(R.id.bmapView);
		// A tap a quarter of the way in from the top left, down then up 50 ms later.
		float x = map.getWidth() / 4f, y = map.getHeight() / 4f;
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The tip text moving away from its first value shows the tap was handled.
		waitFor(() -> !tip.getText().toString().equals(first));
		String picked = tip.getText().toString();

		c.findViewById(R.id.main_actionbar_btn_right1).performClick();
		// Confirm finishes with RESULT_OK and hands back the tip text as the content extra.
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertEquals(picked, shadowOf(c).getResultIntent().getStringExtra("content"));
	}

	// ---- dealer table seeded once at start ----

	@Test
	public void welcomeSeedsDealerTableOnce() {
		// Only setup is needed, and the welcome screen fills the dealer table asynchronously, so
		// the test polls for its 8 rows.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		AgentDao dao = new AgentDao(app());
		waitFor(() -> dao.findAll().size() == 8);
		assertNotNull(dao.findAll().get(0).getAdderss());
		// Loading the assets again leaves 8 rows, so a second load adds no duplicates.
		AgentLoader.loadAgentsFromAssets(app());
		assertEquals(8, dao.findAll().size());
	}
}
