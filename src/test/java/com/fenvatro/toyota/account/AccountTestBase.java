package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenvatro.toyota.ServerTestBase;
import com.fenvatro.toyota.activity.MainActivity;
import com.fenvatro.toyota.activity.WelcomeActivity;
import com.fenvatro.toyota.utils.PrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A user's typing and taps on the account screens. */
abstract class AccountTestBase extends ServerTestBase {

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Starts the app from its launcher (splash, login as stored), taps a view of the home screen's
	 * side menu and opens the screen it starts.
	 */
	<T extends Activity> T openFromMenu(Class<T> cls, int id) {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent home = shadowOf(welcome).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		main.findViewById(id).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	boolean isReal() {
		return PrefsUtils.getBoolean("KEY_ISREAL", app());
	}
}
