package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.widgets.WiperSwitch;

// 推送开关按钮回调。
class PushSwitchListener implements WiperSwitch.OnChangedListener {
    /**
     * Push toggle.
     */
    PushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }
    final SettingActivity activity;

    @Override
    public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
        // Each state calls a different method, passing the application context rather than the
        // activity.
        if (checkState) {
            cn.jpush.android.api.d.b(activity.getApplicationContext());
        } else {
            cn.jpush.android.api.d.c(activity.getApplicationContext());
        }
    }

}
