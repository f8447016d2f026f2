package com.fenvatro.toyota.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.WelcomeActivity;

import java.util.Date;

public class NotifyManager {

	/**
	 * 显示通知
	 * 
	 * @param context
	 * @param iconId
	 * @param messageId
	 */
	public static void showNotificationByResId(Context context, int iconId, int messageId) {
		String message = context.getString(messageId);

		showNotification(context, iconId, message);
	}

	/**
	 * 显示通知
	 * 
	 * @param context
	 * @param iconId
	 * @param message
	 */
	public static void showNotification(Context context, int iconId, String message) {
		Notification notification = null;
		if (Build.VERSION.SDK_INT >= 11) {
			notification = new Notification.Builder(context)
					.setSmallIcon(iconId)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(message)
					.setAutoCancel(true)
					.setVibrate(new long[] { 0, 500 })
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setContentIntent(buildLaunchIntent(context)).build();
		} else {
			long when = 0;
			notification = new Notification(iconId, message, when);
			notification.contentIntent = buildLaunchIntent(context);

			// Auto-cancel the notification when the user clicks on it
			notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

			notification.vibrate = new long[] { 0, 500 };
			notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		}

		// Get a unique id
		int id = PrefsUtils.getIntWithDefault("KEY_PUSH_MESSAGE_ID", context, R.string.app_name);

		// Get a reference to the NotificationManager
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Trigger the notification ...
		notificationManager.notify(id, notification);

		// Save the ID in preferences
		if (id + 1 < Integer.MAX_VALUE) {
			PrefsUtils.putInt("KEY_PUSH_MESSAGE_ID", id + 1, context);
		} else {
			PrefsUtils.putInt("KEY_PUSH_MESSAGE_ID", R.string.app_name, context);
		}

	}

	/**
	 * 构造启动Intent
	 * 
	 * @param context
	 * @return
	 */
	public static PendingIntent buildLaunchIntent(Context context) {
		return buildActivityIntent(context, WelcomeActivity.class);
	}

	/**
	 * 构造Activity的 Intent
	 * 
	 * @param context
	 * @param cls
	 * @return
	 */
	private static PendingIntent buildActivityIntent(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * 取消通知
	 */
	public static void cancelNotification(Context ctxt) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) ctxt.getSystemService(ns);

		mNotificationManager.cancelAll();

	}

	public static void showProgressNotification(Context context, String text) {
		ProgressNotification notification = new ProgressNotification(R.drawable.ic_launcher, "");

		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		notification.setLatestEventInfo(context, context.getText(R.string.app_name),
				text,
				buildLaunchIntent(context));

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Get a unique id
		int id = PrefsUtils.getIntWithDefault("KEY_PUSH_MESSAGE_ID", context, R.string.app_name);

		notificationManager.notify(id, notification);

		// Save the ID in preferences
		if (id + 1 < Integer.MAX_VALUE) {
			PrefsUtils.putInt("KEY_PUSH_MESSAGE_ID", id + 1, context);
		} else {
			PrefsUtils.putInt("KEY_PUSH_MESSAGE_ID", R.string.app_name, context);
		}
	}

	/**
	 * 自定义布局的notification
	 * 
	 * 
	 */
	public static class ProgressNotification extends Notification {
		public ProgressNotification() {
			super();
		}

		public ProgressNotification(int icon, CharSequence tickerText) {
			super(icon, tickerText, System.currentTimeMillis());
		}

		public ProgressNotification(int icon, CharSequence tickerText, long when) {
			super(icon, tickerText, when);
		}

		/**
		 * Sets the notification's contentView and contentIntent members;
		 * the title is not used.
		 * 
		 * @param context
		 *        The context that will be used to inflate the notification.
		 * @param contentTitle
		 *        Not used.
		 * @param contentText
		 *        The progress text shown in the layout.
		 * @param contentIntent
		 *        The intent to launch when the user selects this notification.
		 */
		public void setLatestEventInfo(Context context, CharSequence contentTitle, CharSequence contentText, PendingIntent contentIntent) {
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.abs__action_bar_home);
			contentView.setTextViewText(R.id.notification_text, contentText);
			this.contentView = contentView;
			this.contentIntent = contentIntent;
		}
	}

	/**
	 * a notification with time
	 * 
	 * 
	 */
	public static class TimeNotification extends Notification {
		/**
		 * 是否显示时间
		 */
		public boolean showTime = false;

		public TimeNotification() {
			super();
		}

		public TimeNotification(int icon, CharSequence tickerText) {
			super(icon, tickerText, System.currentTimeMillis());
		}

		public TimeNotification(int icon, CharSequence tickerText, long when) {
			super(icon, tickerText, when);
		}

		public void setLatestEventInfo(Context context, CharSequence contentTitle, CharSequence contentText, PendingIntent contentIntent) {
			RemoteViews views = new RemoteViews(context.getPackageName(), 1);
			if (showTime) {
				Date d = new Date(when);

				String text = null;
				boolean isToday = DateUtils.isToday(when);
				if (isToday) {
					text = DateFormat.getTimeFormat(context).format(d);
				} else {
					text = DateFormat.getDateFormat(context).format(d);
				}
			}
			this.contentView = views;
			this.contentIntent = contentIntent;
		}
	}
}
