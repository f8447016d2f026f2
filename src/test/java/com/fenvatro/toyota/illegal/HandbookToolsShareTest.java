/*
 * Covers the handbook pages, the counts and launches on the useful tools screen, the share popup
 * on two screens, and the module usage counter with the score it earns. The helpers tap a view and
 * take the intent it started, build the handbook detail screen from such an intent, and read
 * private fields by reflection to reach the share listener. The care manual is checked before and
 * after loginSeedUser, so the order of those steps matters.
 */
package com.fenvatro.toyota.illegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.ActiveContentActivity;
import com.fenvatro.toyota.activity.ActivityShakeActivity;
import com.fenvatro.toyota.activity.AgentManageActivity;
import com.fenvatro.toyota.activity.AnonymousIllegalQueryActivity;
import com.fenvatro.toyota.activity.CarAccidentActivity;
import com.fenvatro.toyota.activity.ProductHandbookActivity;
import com.fenvatro.toyota.activity.ProductHandbookDetailActivity;
import com.fenvatro.toyota.activity.SparePartsActivity;
import com.fenvatro.toyota.activity.UsefulToolsActivity;
import com.fenvatro.toyota.entity.ModelAppCount;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.service.UserActionThread;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Handbooks, useful tools, the share popup and the usage counters. */
public class HandbookToolsShareTest extends ServerTestBase {

	private static final String CARE = "http://handbook.example:8000/manual/bysc.htm";

	/**
	 * Returns null when no toast has been shown yet, and otherwise the toast text as a String.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	/** Taps the row and returns the screen it starts. */
	private static Intent tap(Activity a, int rowId) {
		a.findViewById(rowId).performClick();
		// getNextStartedActivity removes the intent it returns, so each tap returns only its own
		// launch, or null if the click started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	private static WebView openPage(Intent intent) {
		ProductHandbookDetailActivity d = Robolectric.buildActivity(ProductHandbookDetailActivity.class, intent)
				.setup().get();
		return (WebView) d.findViewById(R.id.production_webview);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		// getDeclaredField finds only fields declared on the object's own runtime class, not
		// inherited ones, and throws NoSuchFieldException for any other name; the cast to T is
		// unchecked.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	// ---- handbooks ----

	@Test
	public void handbookMenuOpensEachPageAndCareManualNeedsLogin() {
		ProductHandbookActivity menu = Robolectric.buildActivity(ProductHandbookActivity.class).setup().get();
		assertEquals("http://handbook.example:8000/manual/wcsc.htm",
				shadowOf(openPage(tap(menu, R.id.icon_carplay_handbook))).getLastLoadedUrl());
		assertEquals("http://handbook.example:8000/manual/zsdsc.htm",
				shadowOf(openPage(tap(menu, R.id.icon_custom_lamb))).getLastLoadedUrl());

		Intent care = tap(menu, R.id.icon_carcare_handbook);
		// The type extra carries the string resource id itself, compared as an int.
		assertEquals(R.string.carcare_activty, care.getIntExtra("type", 0));
		// With no user logged in, the care manual loads nothing and shows the permission toast.
		assertNull(shadowOf(openPage(care)).getLastLoadedUrl());
		assertEquals(app().getString(R.string.account_permission_msg), toast());
		UserInfo user = loginSeedUser();
		// After login, the same intent loads the manual with the user id appended as the query
		// string.
		assertEquals(CARE + "?" + user.getId(), shadowOf(openPage(care)).getLastLoadedUrl());

		Intent magazine = tap(menu, R.id.icon_magazine);
		ProductHandbookDetailActivity m = Robolectric.buildActivity(ProductHandbookDetailActivity.class, magazine)
				.setup().get();
		WebView web = (WebView) m.findViewById(R.id.production_webview);
		assertEquals("http://magazine.example/", shadowOf(web).getLastLoadedUrl());
		View refresh = m.findViewById(R.id.main_actionbar_btn_right1);
		assertEquals(View.VISIBLE, refresh.getVisibility());
		refresh.performClick();
		// The refresh button reloads the current page once instead of loading a new URL.
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	// ---- useful tools ----

	@Test
	public void usefulToolsShowsCountsNearTheHostAndRowsOpenTheirScreens() {
		// the fix the home screen stores: Beijing
		PrefsUtils.putString("KEY_LATITUDE", "39.95", app());
		// These stored coordinates are what the counts request sends, as the gpsLongitude check
		// below confirms.
		PrefsUtils.putString("KEY_LONGITUDE", "116.42", app());
		// The accident subtitle is expected to show this stored value as 3条.
		PrefsUtils.putInt("KEY_ACCIDENT_INFO", 3, app());
		UsefulToolsActivity a = Robolectric.buildActivity(UsefulToolsActivity.class).setup().get();
		MyCustomIconLayout agents = (MyCustomIconLayout) a.findViewById(R.id.icon_agent_query);
		// Waits until the agent subtitle is filled in before checking it and the spare-parts
		// subtitle.
		waitFor(() -> !agents.getSubtitle().isEmpty());
		assertEquals("4家", agents.getSubtitle());
		assertEquals("25个备件",
				((MyCustomIconLayout) a.findViewById(R.id.icon_spareparts_query)).getSubtitle());
		assertEquals("3条", ((MyCustomIconLayout) a.findViewById(R.id.icon_custom_accident)).getSubtitle());
		assertEquals("116.42", server.lastArguments("BLL.GetToolsCount").get("gpsLongitude").getAsString());

		assertEquals(AgentManageActivity.class.getName(), tap(a, R.id.icon_agent_query).getComponent().getClassName());
		assertEquals(AnonymousIllegalQueryActivity.class.getName(),
				tap(a, R.id.icon_illegal_query).getComponent().getClassName());
		assertEquals(SparePartsActivity.class.getName(),
				tap(a, R.id.icon_spareparts_query).getComponent().getClassName());
		assertEquals(CarAccidentActivity.class.getName(),
				tap(a, R.id.icon_custom_accident).getComponent().getClassName());
	}

	// ---- the share popup ----

	private static void shareTo(Activity a, int targetId) {
		// Opens the popup from the action bar's right button and clicks one target. It then idles
		// the main looper so that work posted by the click runs before the popup is checked as
		// dismissed.
		a.findViewById(R.id.main_actionbar_btn_right).performClick();
		PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(targetId).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertFalse(popup.isShowing());
	}

	@Test
	public void sharePopupFromShakeAndEventScreensReportsTheResult() throws Exception {
		// The shake screen is opened without a login, and a fixed window is enough because only
		// sharing is checked.
		Intent shake = new Intent().putExtra("dayBegin", "2015-06-01 09:00:00")
				.putExtra("dayOver", "2015-06-30 21:00:00").putExtra("activityId", "2015001");
		ActivityShakeActivity s = Robolectric.buildActivity(ActivityShakeActivity.class, shake).setup().get();
		shareTo(s, R.id.rl_weixin);
		assertEquals("分享成功", toast());

		loginSeedUser();
		Intent event = new Intent().putExtra("activeURL", server.baseUrl() + "/files/toyota/luckydraw1506/luckydraw.html")
				.putExtra("activeTitle", "幸运大抽奖").putExtra("activeState", "2").putExtra("activityId", "2015002");
		ActiveContentActivity e = Robolectric.buildActivity(ActiveContentActivity.class, event).setup().get();
		shareTo(e, R.id.rl_sina_weibo);
		assertEquals("分享成功", toast());

		// what the share service reports when the user backs out, or the share fails
		SocializeListeners.SnsPostListener listener = field(field(e, "shareHelper"), "shareListener");
		// Called with code 40000 the listener is expected to toast 取消分享, and called with 5027 it
		// is expected to toast 分享失败.
		listener.a(p.SINA, 40000, new ay());
		assertEquals("取消分享", toast());
		listener.a(p.SINA, 5027, new ay());
		assertEquals("分享失败", toast());
	}

	// ---- usage statistics and the action score ----

	@Test
	public void usingAScreenCountsItsModuleAndEarnsTheActionScore() throws Exception {
		UserInfo user = loginSeedUser();
		int before = server.score(user.getId());
		Robolectric.buildActivity(SparePartsActivity.class).setup();
		// Opening the spare parts screen on its own is expected to raise the user's score by 2,
		// reported to the server with optKey 查看备件.
		waitFor(() -> server.score(user.getId()) == before + 2);
		assertEquals("查看备件", server.lastArguments("BLL.OptScore").get("optKey").getAsString());

		// On the device, the visit is counted once under the module key BJJL.
		ModelAppCount count = app().getUserActionInfo().getModelAppCountList().get(0);
		assertEquals("BJJL", count.getModelKey());
		assertEquals(1, count.getCount());
		// the upload the main screen starts when the app closes
		new UserActionThread(app()).start();
		waitFor(() -> !server.usageCounts().isEmpty());
		JsonElement sent = server.usageCounts().get(0).getAsJsonArray("modelAppCountList").get(0);
		assertEquals("BJJL", ((JsonObject) sent).get("modelKey").getAsString());
		assertEquals(1, ((JsonObject) sent).get("count").getAsInt());
	}
}
