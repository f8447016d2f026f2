package com.fenvatro.toyota.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvatro.toyota.activity.WelcomeActivity;
import com.fenvatro.toyota.service.PushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/** The message poll turns a server message into one notification that opens the app. */
public class PushPollTest extends AccountTestBase {

	@Test
	public void serverMessageBecomesNotification() {
		loginSeedUser();
		server.setPushMessage("您的爱车该保养了");
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
		// the alarm set at start fires the service
		Robolectric.buildService(PushService.class, new Intent(app(), PushService.class)).create().startCommand(0, 1);
		waitFor(() -> notifications.size() == 1);

		Notification n = notifications.getAllNotifications().get(0);
		assertEquals("您的爱车该保养了", shadowOf(n).getContentText());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());

		// the next poll answers that there is none: no second notification
		PushService again = Robolectric.buildService(PushService.class).create().startCommand(0, 2).get();
		waitFor(() -> shadowOf(again).isStoppedBySelf());
		assertEquals(1, notifications.size());
	}
}
