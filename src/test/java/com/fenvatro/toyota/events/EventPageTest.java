/*
 * Opens the event web page screen with the same extras a list tap passes, then checks the signed
 * URL it loads, the share button, and how the page's link handler sends one link to a native
 * screen and loads the others in place.
 */
package com.fenvatro.toyota.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.ActiveContentActivity;
import com.fenvatro.toyota.activity.PrizeRecordActivity;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.utils.Md5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EventPageTest extends ServerTestBase {

	@Test
	public void pageLoadsWithTokenAndAwardLinkOpensPrizeRecords() {
		UserInfo user = loginSeedUser();
		String url = server.baseUrl() + "/files/toyota/luckydraw1506/luckydraw.html";
		// 与活动列表点击时传入的相同
		Intent intent = new Intent(app(), ActiveContentActivity.class)
				.putExtra("activeURL", url).putExtra("activeTitle", "幸运大抽奖")
				.putExtra("activeState", "2").putExtra("activityId", "2015002");
		ActiveContentActivity a = Robolectric.buildActivity(ActiveContentActivity.class, intent).setup().get();
		WebView web = (WebView) a.findViewById(R.id.production_webview);

		String loaded = shadowOf(web).getLastLoadedUrl();
		// The test does not control the timestamp, so its 14 digits are cut out of the loaded URL
		// and reused to rebuild the expected token, which is the MD5 of the user's ticket followed
		// by that time. If the URL has no such digits, replaceAll returns the whole URL unchanged
		// and the assertion fails.
		String time = loaded.replaceAll(".*currentTime=(\\d{14}).*", "$1");
		assertEquals(url + "?activityId=2015002&userId=" + user.getId() + "&token="
				+ Md5Utils.md5(user.getUserTicket() + time) + "&currentTime=" + time + "&activityStatus=2", loaded);
		// 抽奖页面才有分享按钮
		View share = a.findViewById(R.id.main_actionbar_btn_right);
		assertEquals(View.VISIBLE, share.getVisibility());

		// 页内的中奖记录链接打开原生页面，其余链接在页内打开
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://nativeui/award/record");
		assertEquals(PrizeRecordActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Any other link loads inside the same WebView, and leaving the draw page hides the share
		// button again.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/files/rule.html");
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/rule.html"));
		assertEquals(View.GONE, share.getVisibility());
	}
}
