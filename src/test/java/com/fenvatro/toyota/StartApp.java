/*
 * Boots the app as a device would under Robolectric. It gives the host a GPS fix, creates the
 * manifest's launcher activity and lets its timed work run until it starts the next screen. It
 * then creates that screen and prints the visible text of both.
 */
package com.fenvatro.toyota;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Runs the app in its host: the replacement server, a location, the manifest's launcher activity and
 * its real flow (welcome, auto-login, home); prints what the screen shows.
 * Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends ServerTestBase {

	@Test
	public void start() {
		setLocation(39.9042, 116.4074);
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity welcome = Robolectric.buildActivity(classOf(launch.getComponent().getClassName()), launch)
				.setup().get();
		print("launcher", welcome);
		// Advances the main looper clock a second so work the launcher posted with a delay of up
		// to a second runs before polling for the started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		// Robolectric only records the started intent, so the next activity is built from it by
		// hand.
		Activity home = Robolectric.buildActivity(classOf(next.getComponent().getClassName()), next)
				.setup().get();
		waitFor(() -> ((TextView) home.findViewById(R.id.main_actionbar_city)).getText().length() > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		print("home", home);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(String name) {
		try {
			return (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private static void print(String label, Activity activity) {
		System.out.println("=== " + label + ": " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "");
	}

	/**
	 * Prints the text of each shown, non-empty TextView, indented two spaces deeper per level; a
	 * hidden view is skipped together with all its children.
	 */
	private static void print(View view, String indent) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
