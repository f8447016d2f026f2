/*
 * Builds the about, about-page, share and promote activities with Robolectric and checks what each
 * one shows or starts right after setup. The click and app() helpers come through AccountTestBase.
 * Each test builds its own activity and reads only that activity's views or started intents.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.About2Activity;
import com.fenvatro.toyota.activity.AboutActivity;
import com.fenvatro.toyota.activity.ActivityShakeActivity;
import com.fenvatro.toyota.activity.PromoteActivity;
import com.fenvatro.toyota.activity.SharedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The about, shared and promote screens open with their content. */
public class AboutScreensTest extends AccountTestBase {

	@Test
	public void aboutShowsTheVersion() {
		// setup() runs the activity through create, start and resume, so the version text is
		// already filled in when the test reads it.
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("Android V1.0",
				((TextView) activity.findViewById(R.id.textview_about_version)).getText().toString());
	}

	@Test
	public void about2LoadsTheAboutPageWithTheVersion() {
		About2Activity activity = Robolectric.buildActivity(About2Activity.class).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.production_webview);
		// The WebView shadow records the last address given to loadUrl without fetching it, so the
		// test checks the address and its version query, not any page content.
		assertEquals("http://appservice.example:8000/app/about.html?ver=1.0", shadowOf(web).getLastLoadedUrl());
		assertEquals("关于我们", ((TextView) activity.findViewById(R.id.main_actionbar_title)).getText().toString());
	}

	@Test
	public void sharedOpensTheSharePanel() {
		SharedActivity activity = Robolectric.buildActivity(SharedActivity.class).setup().get();
		click(activity, R.id.btn_shared);
		// The share panel is a PopupWindow tracked by the application's shadow; isShowing confirms
		// the click showed it and did not only build it.
		assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void promoteImageOpensTheShakeGame() {
		// Supplies the promotion's time window and id as extras; the test later checks that
		// activityId and dayOver are passed on to the shake game unchanged.
		Intent intent = new Intent().putExtra("dayBegin", "2015-06-01 00:00:00")
				.putExtra("dayOver", "2015-06-30 23:59:59").putExtra("activityId", "7");
		PromoteActivity activity = Robolectric.buildActivity(PromoteActivity.class, intent).setup().get();
		click(activity, R.id.imgView_promote);

		// getNextStartedActivity removes the recorded intent from the shadow's queue, so calling
		// it a second time would not return this intent again.
		Intent shake = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityShakeActivity.class.getName(), shake.getComponent().getClassName());
		assertEquals("7", shake.getStringExtra("activityId"));
		assertEquals("2015-06-30 23:59:59", shake.getStringExtra("dayOver"));
	}
}
