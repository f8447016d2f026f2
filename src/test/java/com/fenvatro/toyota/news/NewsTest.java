/*
 * Plays the news screens as a user would against the test server: the list with its banner and
 * paging, the detail page with its favourite, apply and share buttons, and the favourites lists
 * with multi-select delete. Requests made outside the UI, to set up or check server state, go
 * through call. call sends one request with the app's own data manager and waits until its
 * callback has stored the answer as a string, which isFavourite and favourites then read. Lists
 * are counted with rows, which ignores header and footer views, and are paged with loadMore, which
 * clicks the footer that footer finds. Most steps pair a toast text or a row count with
 * server.calls, so they also check how many requests each step made.
 */
package com.fenvatro.toyota.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.CarcenterCollectActivity;
import com.fenvatro.toyota.activity.NewsActivity;
import com.fenvatro.toyota.activity.NewsDetailActivity;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.home.MainFragment;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.refresh.widgets.RefreshIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** News list, article detail, favourites, applies and sharing, as a user plays them. */
public class NewsTest extends ServerTestBase {

	@Test
	public void newsListWithBannerLoadsMoreUntilNoMoreDataAndIsCached() {
		NewsActivity a = Robolectric.buildActivity(NewsActivity.class).setup().get();
		PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.newsPTRL);
		ViewPager banner = (ViewPager) a.findViewById(R.id.main_news_slide_page);
		// Waits for both the first page and the banner before asserting on either.
		waitFor(() -> rows(ptr) == 20 && banner.getAdapter().getCount() > 0);
		assertEquals(4, banner.getAdapter().getCount());

		// 滑到底部点“查看更多”：第二页（共 25 条）
		loadMore(ptr);
		waitFor(() -> rows(ptr) == 25);
		// After the short second page, the footer shows the no-more-data hint.
		assertEquals("没有更多数据了", footer(ptr).getHintText().toString());
		// Snapshot of the list request count: once no more data is flagged, a further load more
		// must not send another list request.
		int calls = server.calls("BLL.GetNewsList");
		loadMore(ptr);
		assertEquals(calls, server.calls("BLL.GetNewsList"));

		// 再次打开：显示缓存的第一页，不再请求
		NewsActivity b = Robolectric.buildActivity(NewsActivity.class).setup().get();
		// A second activity shows 20 rows right after setup, before the looper is idled, so the
		// first page comes from a local cache; idling afterwards shows that no request follows
		// either.
		assertEquals(20, rows((PullToRefreshListView) b.findViewById(R.id.newsPTRL)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(calls, server.calls("BLL.GetNewsList"));
	}

	@Test
	public void listRowAndBannerSlideOpenTheDetailWhichLoadsTheArticle() {
		NewsActivity a = Robolectric.buildActivity(NewsActivity.class).setup().get();
		PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.newsPTRL);
		ViewPager banner = (ViewPager) a.findViewById(R.id.main_news_slide_page);
		waitFor(() -> rows(ptr) == 20 && banner.getAdapter().getCount() > 0);

		// The test expects list position 1 to carry N001, and the row passes the news as the
		// serializable "extr_news" extra.
		ptr.getRefreshableView().performItemClick(null, 1, 1);
		Intent row = shadowOf(a).getNextStartedActivity();
		assertEquals("N001", ((DetailNewsInfo) row.getSerializableExtra("extr_news")).getId());

		((MainFragment.NewsSlideAdapter) banner.getAdapter()).pages.get(0).findViewWithTag(android.widget.ImageView.class)
				.performClick();
		Intent slide = shadowOf(a).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), slide.getComponent().getClassName());

		// The row's intent is reused. The detail page loads the article as a URL ending in
		// /files/news/N001.html, with exactly one GetNewsByID request.
		NewsDetailActivity d = Robolectric.buildActivity(NewsDetailActivity.class, row).setup().get();
		WebView web = (WebView) d.findViewById(R.id.mWebView1);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/news/N001.html"));
		assertEquals(1, server.calls("BLL.GetNewsByID"));
	}

	@Test
	public void favouriteThenRemoveItAlreadyFavouriteAndGuestAskedToLogIn() {
		NewsDetailActivity guest = openDetail("N001");
		// A guest gets the login toast, and no AddCollect request is sent at all.
		guest.findViewById(R.id.btnFavorites).performClick();
		assertEquals("该功能需要登录后才能使用", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls("BLL.AddCollect"));

		UserInfo user = loginSeedUser();
		NewsDetailActivity d = openDetail("N001");
		View fav = d.findViewById(R.id.btnFavorites);
		fav.performClick();
		// Waiting for the button to be enabled again is how the test knows the click's request has
		// finished.
		waitFor(() -> fav.isEnabled());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(isFavourite("N001"));

		// A second click on a favourite removes it, which isFavourite then confirms on the server.
		fav.performClick();
		waitFor(() -> fav.isEnabled());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertFalse(isFavourite("N001"));

		// 别处已收藏（服务器答 301）：仍显示为已收藏
		call(cb -> app().getDataManager().addCollect(user.getId(), "N001", cb));
		fav.performClick();
		waitFor(() -> fav.isEnabled());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, server.calls("BLL.AddCollect"));
	}

	@Test
	public void applyToAnEventThenCancelAndAlreadyApplied() {
		UserInfo user = loginSeedUser();
		NewsDetailActivity d = openDetail("N002");
		View apply = d.findViewById(R.id.main_actionbar_btn_right);
		// N002 is opened with the event flag, and the right action bar button must be visible for
		// it.
		assertEquals(View.VISIBLE, apply.getVisibility());
		apply.performClick();
		waitFor(() -> apply.isEnabled());
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

		apply.performClick();
		waitFor(() -> apply.isEnabled());
		assertEquals("已取消报名", ShadowToast.getTextOfLatestToast());
		// Cancelling sends one DelApply. Later AddApply reaches 3: the first click, the direct
		// addApply, then the last click.
		assertEquals(1, server.calls("BLL.DelApply"));

		call(cb -> app().getDataManager().addApply(user.getId(), "N002", cb));
		apply.performClick();
		waitFor(() -> apply.isEnabled());
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, server.calls("BLL.AddApply"));
	}

	@Test
	public void favouritesTabPagesSelectsDeletesAndReloadsAfterAChangeElsewhere() {
		UserInfo user = loginSeedUser();
		// Adds 21 favourites, N003 to N023; String.format("N%03d", 3) gives "N003", and id is a
		// fresh local on each pass, so each lambda sends its own id.
		for (int i = 3; i <= 23; i++) {
			String id = String.format("N%03d", i);
			call(cb -> app().getDataManager().addCollect(user.getId(), id, cb));
		}
		NewsActivity a = Robolectric.buildActivity(NewsActivity.class).setup().get();
		a.findViewById(R.id.layout_news_favourite).performClick();
		PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.collectListView);
		waitFor(() -> rows(ptr) == 20);
		loadMore(ptr);
		// The tab pages 20 rows and then 22 in all, one more than the 21 added above.
		waitFor(() -> rows(ptr) == 22);
		assertEquals("没有更多数据了", footer(ptr).getHintText().toString());

		// 长按第一条进入编辑，再点第二条，删除并确认
		ListView list = ptr.getRefreshableView();
		// Calls the long-click listener directly to enter edit mode on row 0, then row 1 is
		// clicked.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		list.performItemClick(null, 1, 1);
		a.findViewById(R.id.delete_operation_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		// The count drops from 22 to 20, two rows, and the server's list agrees.
		waitFor(() -> rows(ptr) == 20);
		assertEquals(20, favourites(user));

		// 车主中心的收藏：全选并删除
		ActivityController<CarcenterCollectActivity> c = Robolectric.buildActivity(CarcenterCollectActivity.class).setup();
		PullToRefreshListView cl = (PullToRefreshListView) c.get().findViewById(R.id.collectListView);
		waitFor(() -> rows(cl) == 20);
		// 在详情里取消一条收藏后回到本页：重新加载
		NewsDetailActivity d = openDetail("N002");
		d.findViewById(R.id.btnFavorites).performClick();
		waitFor(() -> favourites(user) == 19);
		// Removing N002 on the detail page drops the server count to 19, and pause then resume
		// must reload the list to match.
		c.pause().resume();
		waitFor(() -> rows(cl) == 19);

		cl.getRefreshableView().getOnItemLongClickListener().onItemLongClick(cl.getRefreshableView(), null, 0, 0);
		// Selects all before deleting, which leaves no rows and no favourites on the server.
		c.get().findViewById(R.id.main_actionbar_btn_right1).performClick();
		c.get().findViewById(R.id.delete_operation_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> rows(cl) == 0);
		assertEquals(0, favourites(user));
	}

	@Test
	public void shareOpensTheChooserWithTitleAndLinkAndCountsForTheScore() {
		loginSeedUser();
		NewsDetailActivity d = openDetail("N001");
		d.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT, and its text is the article title
		// followed by the link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("夏季用车指南：空调使用的五个误区") && text.endsWith("/files/news/N001.html"));
		// Sharing must also queue the share label in the app's push score list.
		assertTrue(app().getPushScoreList().contains("分享新闻资讯"));
	}

	// ---- helpers

	private NewsDetailActivity openDetail(String id) {
		// Mirrors what the list passes, flag "2" for N002 and "1" otherwise, and waits for a
		// loaded URL so the page's request is done before a test clicks.
		DetailNewsInfo news = new DetailNewsInfo();
		news.setId(id);
		// as the list passes it: N002 is an event article
		news.setFlagActivity("N002".equals(id) ? "2" : "1");
		Intent intent = new Intent(app(), NewsDetailActivity.class).putExtra("extr_news", news);
		NewsDetailActivity d = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		WebView web = (WebView) d.findViewById(R.id.mWebView1);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		return d;
	}

	private static int rows(PullToRefreshListView ptr) {
		ListAdapter adapter = ptr.getRefreshableView().getAdapter();
		// Headers or footers make the list wrap its adapter; unwrapping counts data rows only, so
		// 20 news plus a footer gives 20 here and 21 from the list.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter.getCount();
	}

	/** The list's "load more" footer. */
	private static RefreshIndicator footer(PullToRefreshListView ptr) {
		ListView list = ptr.getRefreshableView();
		// Selects the last item, then measures and lays out with a very tall exact height so every
		// row, footer included, becomes a child; without the layout the children would not exist.
		list.setSelection(list.getCount() - 1);
		// a list tall enough to show its end
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 100000);
		// The footer sits at the end, so the search runs from the last child; no match fails the
		// test.
		for (int i = list.getChildCount() - 1; i >= 0; i--) {
			if (list.getChildAt(i) instanceof RefreshIndicator) {
				return (RefreshIndicator) list.getChildAt(i);
			}
		}
		throw new AssertionError("no footer");
	}

	/** Scrolls to the end and taps the footer, as a user loading more does. */
	private static void loadMore(PullToRefreshListView ptr) {
		footer(ptr).performClick();
		// Idling runs the work the click posted, and the new page still needs a waitFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean isFavourite(String id) {
		final String[] content = new String[1];
		call(cb -> app().getDataManager().getNewsById(id, cb), content);
		// content[0] holds the raw string of the news answer; the check looks for
		// "C_ISCOLLECT":"Y" in it.
		return content[0].contains("\"C_ISCOLLECT\":\"Y\"");
	}

	private int favourites(UserInfo user) {
		final String[] content = new String[1];
		call(cb -> app().getDataManager().getCollectionList("1", "100", user.getId(), cb), content);
		// An error answer counts as no favourites. Otherwise occurrences are counted by splitting:
		// three "C_NEWSID" inside a string split it into four pieces, which gives 3.
		if (content[0].startsWith("error")) {
			return 0;
		}
		return content[0].split("C_NEWSID").length - 1;
	}

	/**
	 * Wraps one data-manager call so that call can supply the callback.
	 */
	interface Request {
		void send(ResultCallback<Object> cb);
	}

	private void call(Request request) {
		// Sends a request and drops its answer, waiting only for it to arrive.
		call(request, new String[1]);
	}

	/** Sends one request through the app's own client and waits for its answer. */
	private void call(Request request, String[] content) {
		request.send(new ResultCallback.ObjectCallback() {
			@Override
			public void onResult(Object result) {
				// String.valueOf turns a null result into "null", so the wait below still ends.
				content[0] = String.valueOf(result);
			}

			@Override
			public void onError(String code, String message) {
				// Errors are stored as "error " plus the code, so the wait also ends on failure,
				// and favourites checks for this prefix.
				content[0] = "error " + code;
			}
		});
		waitFor(() -> content[0] != null);
	}
}
