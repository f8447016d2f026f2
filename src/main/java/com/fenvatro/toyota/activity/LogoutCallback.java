/*
 * Ends the settings screen after a logout request, whatever the outcome. On success, convert
 * parses the body into a UserInfo through the activity, the app saves it with saveLogin(true,
 * ...), and a getDataTj request is sent with the user's id and a LogoutRemoteCallback. On error, a
 * UserInfo with an empty id is saved with saveLogin(false, ...). Both paths close the confirmation
 * dialog, finish the activity and toast the same logoff message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

// 登出接口回调。
class LogoutCallback extends ResultCallback.BaseCallback {
    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }
    final SettingActivity activity;


    @Override
    public void onResult(Object result) {
        UserInfo user = (UserInfo) result;
        onLogoutSuccess(user);
    }

    @Override
    public Object convert(String s) {
        return isSuccess(s);
    }

    public UserInfo isSuccess(String s) {
        return activity.parseUserInfo(s);
    }

    public void onLogoutSuccess(UserInfo user) {
        activity.app.saveLogin(true, user);
        activity.app.getDataManager().getDataTj(activity.app.getUserInfo().getId(), new LogoutRemoteCallback(this));
        activity.dismissConfirmDialog();
        activity.finish();
        ToastCompat.makeToastWithResId(activity.app, R.string.logoff_result_ok, ToastCompat.SHORT_DURATION).show();
    }
    // 登出处理。
    @Override
    public void onError(String code, String message) {
        UserInfo user = new UserInfo();
        user.setId("");
        activity.app.saveLogin(false, user);
        activity.dismissConfirmDialog();
        activity.finish();
        ToastCompat.makeToastWithResId(activity.app, R.string.logoff_result_ok, ToastCompat.SHORT_DURATION).show();
    }
}
