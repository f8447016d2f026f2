/*
 * After a successful request, it calls saveLogin with false and the current user and writes false
 * to the KEY_ISREAL preference. It then reads that preference to choose between the stored
 * password and phone or empty strings, and calls keepAlive with them, passing the activity's
 * loginCallback for the next step. On error it dismisses the progress dialog and toasts the
 * message on the application context.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;
import com.fenvatro.toyota.net.ToyotaService;

class LoginRefreshCallback extends ResultCallback.ObjectCallback {
    LoginRefreshCallback(SettingActivity activity) {
        this.activity = activity;
    }
    final SettingActivity activity;

    @Override
    public void onResult(Object result) {
        activity.app.saveLogin(false, activity.app.getUserInfo());
        PrefsUtils.putBoolean("KEY_ISREAL", false, activity);
        if (PrefsUtils.getBoolean("KEY_ISREAL", activity)) {
            activity.password = activity.app.getUserInfo().getPwd();
            activity.phone = activity.app.getUserInfo().getTelPhone();
        } else {
            activity.password = "";
            activity.phone = "";
        }
        ToyotaService.create(activity).keepAlive(activity.phone, activity.password, activity.loginCallback);
    }

    @Override
    public void onError(String code, String message) {
        activity.dismissProgress();
        ToastCompat.makeToast(activity.app, message, ToastCompat.SHORT_DURATION).show();
    }
}
