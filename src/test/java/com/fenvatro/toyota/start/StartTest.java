/*
 * Covers app start-up against the test server: the launcher's splash and login, the home screen's
 * bar, banner, side menu, update and promotion checks, and the score and usage reports.
 * startFromLauncher builds the launcher activity, advances the main looper by one second, waits
 * until the launcher has started its next screen, and returns that intent, taking it off the
 * shadow queue. Most tests then open MainActivity themselves through home, since Robolectric does
 * not follow started intents. Server state is set before launch with loginSeedUser, setLocation or
 * the server's switches. Afterwards it is checked through server.calls, server.lastArguments and
 * the app's stored preferences.
 */
package com.fenvatro.toyota.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.LoginActivity;
import com.fenvatro.toyota.activity.MainActivity;
import com.fenvatro.toyota.activity.NewsActivity;
import com.fenvatro.toyota.activity.PromoteActivity;
import com.fenvatro.toyota.activity.WelcomeActivity;
import com.fenvatro.toyota.dao.impl.HeadNewsStore;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartTest extends ServerTestBase {

	/** Opens the launcher and returns the first screen it starts, after the splash and the login. */
	private Intent startFromLauncher() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// idleFor runs tasks posted up to one second ahead; answers from the server still need the
		// waitFor that follows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent, so a test that needs two started activities
		// reads the queue itself instead.
		return shadowOf(welcome).getNextStartedActivity();
	}

	private MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private TextView text(MainActivity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	@Test
	public void anonymousStartStoresTicketAndCountsAndShowsHome() {
		Intent next = startFromLauncher();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The ticket stored under "TICKET" must map on the server to the same user id the app
		// holds.
		String ticket = PrefsUtils.getStringWithDefault("TICKET", app(), "");
		assertEquals(server.userOfTicket(ticket).id, app().getUserInfo().getId());
		// KEY_DIARY_INFO must become a positive long, and KEY_ISREAL stays false for a start with
		// no stored real user.
		waitFor(() -> PrefsUtils.getLongWithDefault("KEY_DIARY_INFO", app(), 0L) > 0);
		assertFalse(PrefsUtils.getBoolean("KEY_ISREAL", app()));

		MainActivity main = home();
		assertFalse(main.getSlidingMenu().j());
		// The home layout must hold both the news tool entry and the side menu's news row.
		assertNotNull(main.findViewById(R.id.main_tools_news_layout));
		assertNotNull(main.findViewById(R.id.icon_custom_news));
	}

	@Test
	public void storedRealUserLogsInAgainAndRefusedLoginClearsIt() {
		loginSeedUser();
		startFromLauncher();
		// Expects two KeepAlive calls, with the stored phone number sent as "telephone", and
		// KEY_ISREAL true afterwards.
		assertEquals(2, server.calls("SYS.KeepAlive"));
		assertEquals("13800000001", server.lastArguments("SYS.KeepAlive").get("telephone").getAsString());
		assertTrue(PrefsUtils.getBoolean("KEY_ISREAL", app()));

		UserInfo user = app().getUserInfo();
		// saveLogin(true, user) stores the changed password as a real login, so the next launch
		// retries with it.
		user.setPwd("wrong");
		app().saveLogin(true, user);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		// started activities come back last first: the login screen, then home
		assertEquals(MainActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		// After a refused login, KEY_ISREAL is false and the stored ticket is back to "".
		assertFalse(PrefsUtils.getBoolean("KEY_ISREAL", app()));
		assertEquals("", PrefsUtils.getStringWithDefault("TICKET", app(), ""));
	}

	@Test
	public void homeBarShowsWeatherAndTailNumberForTheHostLocation() {
		// The location is set before launch. The home bar fills city and tail number for it, and
		// the latitude is stored as the exact string "39.9042".
		setLocation(39.9042, 116.4074);
		startFromLauncher();
		MainActivity main = home();
		waitFor(() -> text(main, R.id.main_actionbar_city).length() > 0
				&& text(main, R.id.main_actionbar_numbertext).length() > 0);
		assertEquals("北京", text(main, R.id.main_actionbar_city).getText().toString());
		assertTrue(text(main, R.id.main_actionbar_temperaturerange).getText().length() > 0);
		assertEquals("39.9042", PrefsUtils.getStringWithDefault("KEY_LATITUDE", app(), ""));
	}

	@Test
	public void headNewsSlidesComeFromTheServerAndAreCached() {
		startFromLauncher();
		MainActivity main = home();
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_news_slide_page);
		waitFor(() -> pager.getAdapter().getCount() > 0);
		assertEquals(4, pager.getAdapter().getCount()); // the seed's home banner has 4 slides
		assertTrue(text(main, R.id.main_newsSlideTitle).getText().length() > 0);
		// The banner must also be written to HeadNewsStore, where queryNews(1) finds it non-empty.
		assertFalse(new HeadNewsStore(app()).queryNews(1).isEmpty());
	}

	@Test
	public void sideMenuTogglesAndShowsScoreAndOpensEntries() {
		loginSeedUser();
		startFromLauncher();
		MainActivity main = home();
		main.findViewById(R.id.main_actionbar_homeButton).performClick();
		assertTrue(main.getSlidingMenu().j());
		String scoreLabel = main.getString(R.string.scoreInfo);
		// The pattern takes the label followed by a score from 120 to 129, such as the label then
		// "125"; the label text is used inside the regex as it stands.
		waitFor(() -> text(main, R.id.behindmenu_score).getText().toString().matches(scoreLabel + "12\\d"));
		// The side menu's news row starts NewsActivity.
		main.findViewById(R.id.icon_custom_news).performClick();
		assertEquals(NewsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.main_actionbar_homeButton).performClick();
		assertFalse(main.getSlidingMenu().j());
	}

	@Test
	public void newerVersionShowsUpdateDialogAndSameVersionNothing() {
		startFromLauncher();
		home();
		// A ShowSplash call shows that the start-up checks have run, and with the same version no
		// dialog follows.
		waitFor(() -> server.calls("BLL.Splash.ShowSplash") > 0);
		assertNull(ShadowDialog.getLatestDialog());

		// Once the server reports 9.9, a new home screen shows the update dialog with the
		// check_update_yes text.
		server.setUpdateVersion("9.9");
		MainActivity main = home();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.txtViewContent)).getText().toString()
				.contains(main.getString(R.string.check_update_yes)));
	}

	@Test
	public void promotionOpensWhenTheServerSaysSo() {
		// With the splash switch on, the home screen starts PromoteActivity on its own.
		server.setSplash(true);
		startFromLauncher();
		MainActivity main = home();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(PromoteActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void actionScoresAndUsageCountsReachTheServer() {
		UserInfo user = loginSeedUser();
		int before = server.score(user.getId());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Setup alone must raise the user's score, sent as an OptScore call whose optKey is the
		// launch label.
		waitFor(() -> server.score(user.getId()) > before);
		assertEquals("启动APP", server.lastArguments("BLL.OptScore").get("optKey").getAsString());
		waitFor(() -> !"0".equals(app().getScoreNumber())); // the menu's score reply, before closing

		// Pausing, stopping and destroying the home screen sends the usage counts, and the first
		// report must contain "startUpCount".
		controller.pause().stop().destroy();
		waitFor(() -> !server.usageCounts().isEmpty());
		assertTrue(server.usageCounts().get(0).toString().contains("startUpCount"));

		// launched again in the same process: the new launch's label is sent too
		int sent = server.calls("BLL.OptScore");
		// Opening home again in the same process sends at least one more OptScore call.
		home();
		waitFor(() -> server.calls("BLL.OptScore") > sent);
	}

	@Test
	public void resumeWhileLoggedOutLogsInAgainInTheBackground() {
		// The next KeepAlive fails with 500, so the launcher leaves the app logged out. Opening
		// home must then log in again without user action and store a non-empty ticket.
		server.failNext("SYS.KeepAlive", "500", "服务器忙");
		startFromLauncher();
		assertFalse(app().isLoggedIn());
		home();
		waitFor(() -> app().isLoggedIn());
		assertNotNull(app().getUserInfo());
		assertTrue(server.calls("SYS.KeepAlive") > 0);
		assertTrue(PrefsUtils.getStringWithDefault("TICKET", app(), "").length() > 0);
	}
}
