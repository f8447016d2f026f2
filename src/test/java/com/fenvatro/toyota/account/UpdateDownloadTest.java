/*
 * Makes the fake server offer version 2.0 and runs UpdateChecker against an about screen. The test
 * then confirms the update dialog and checks that an install intent for a downloaded, non-empty
 * package is started. External storage is marked as mounted first.
 */
package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.AboutActivity;
import com.fenvatro.toyota.utils.UpdateChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** From the update dialog, the new package downloads and its install is asked for. */
public class UpdateDownloadTest extends AccountTestBase {

	@Test
	public void updateDialogDownloadsAndInstalls() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server.setUpdateVersion("2.0");
		AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
		new UpdateChecker(host, true).checkUpdate();
		// Checking for the content view tells the update prompt apart from any dialog that lacks
		// it, before the confirm button is clicked.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtViewContent) != null);

		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		// The install intent is recorded by the application's shadow, not by the host activity's,
		// so the wait peeks there.
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

		Intent install = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data is a file address, and its path is the downloaded package, which must
		// be under toyota/apk and non-empty.
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath().endsWith("/toyota/apk/update.apk"));
		assertTrue(apk.length() > 0);
	}
}
