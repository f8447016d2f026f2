/*
 * Turns push messaging on or off from the settings switch. It calls the JPush library with the
 * application context, schedules or cancels the PushService alarm, and saves the new state under
 * isPushMsg.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.service.PushService;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.widgets.WiperSwitch;

// 推送开关按钮回调。
class PushSwitchListener implements WiperSwitch.OnCheckedChangeListener {
    PushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }
    final SettingActivity activity;

    @Override
    public void onCheckedChanged(WiperSwitch wiperSwitch, boolean checkState) {
        if (checkState) {
            cn.jpush.android.api.d.b(activity.getApplicationContext());
            PushService.scheduleAlarm(activity.getApplicationContext());
        } else {
            cn.jpush.android.api.d.c(activity.getApplicationContext());
            PushService.cancelAlarm(activity.getApplicationContext());
        }
        // The state is saved on both branches, so the stored flag follows every switch change.
        PrefsUtils.putBoolean("isPushMsg", checkState, activity);
    }

}
