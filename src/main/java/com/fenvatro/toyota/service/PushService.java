/*
 * Service woken by a repeating alarm that fetches pending push messages for the logged-in user.
 * scheduleAlarm registers a repeating elapsed-realtime alarm against a PendingIntent for this
 * service. cancelAlarm cancels an equal PendingIntent, which buildPendingIntent builds with the
 * same request code 1 and the same flags. On each start, onStartCommand asks for messages only
 * when a user with a non-empty phone number is present. PushMessageCallback then posts any message
 * and stops the service.
 */
package com.fenvatro.toyota.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.AppLogger;

public class PushService extends Service {

    private static final String TAG = "PushService";

    /**
     * 5 * 60 * 1000 = 300000 ms, so the alarm fires every five minutes.
     */
    private static final long INTERVAL = 5 * 60 * 1000;
    MyApplication app;
    private ToyotaService apiClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (MyApplication) getApplication();
        apiClient = app.getDataManager();

        AppLogger.logDebug(TAG, "onCreate");
    }

    public static void scheduleAlarm(Context ctxt) {
        AlarmManager mgr = (AlarmManager) ctxt
                .getSystemService(ALARM_SERVICE);
        Intent i = new Intent(ctxt, PushService.class);
        PendingIntent pi = PendingIntent.getService(ctxt, 1, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A trigger time of 0 is already past, so the first delivery is due at once.
        // ELAPSED_REALTIME alarms do not wake a sleeping device.
        mgr.setRepeating(AlarmManager.ELAPSED_REALTIME, 0, INTERVAL, pi);
    }

    public static void cancelAlarm(Context ctxt) {
        AlarmManager mgr = (AlarmManager) ctxt.getSystemService(ALARM_SERVICE);

        mgr.cancel(buildPendingIntent(ctxt));
    }

    static PendingIntent buildPendingIntent(Context ctxt) {
        Intent i = new Intent(ctxt, PushService.class);
        PendingIntent pi = PendingIntent.getService(ctxt, 1, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return pi;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logDebug(TAG, "onStartCommand");
        UserInfo userInfo = app.getUserInfo();
        // 保证用户是登陆状态才去获取推送
        if (userInfo != null) {
            String tel = userInfo.getTelPhone();
            if (!TextUtils.isEmpty(tel)) {
                pullMessage(tel);
                AppLogger.logDebug(TAG, "pull message one time");
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    void pullMessage(String id) {
        apiClient.getMessageForAndroid(id,
                new PushMessageCallback(this));
    }
}
