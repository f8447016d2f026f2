/*
 * Login callback used at the end of the find-password flow. convert builds a UserInfo from the
 * body through the activity's parseUserInfo. On success it toasts, saves the login, starts a data
 * sync whose reply goes to LoginSyncCallback and finishes the activity; on failure it toasts and
 * posts FinishActivityTask so the activity closes 1500 ms later.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class LoginCallback extends ResultCallback.BaseCallback {

    final FindPasswordActivity activity;

    LoginCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        onLoginSuccess((UserInfo) result);
    }

    @Override
    public Object convert(String response) {
        return isSuccess(response);
    }

    public void onLoginSuccess(UserInfo userInfo) {
        this.activity.dismissProgress();
        ToastCompat.makeToastWithResId(this.activity, R.string.login_result_ok,
                ToastCompat.SHORT_DURATION).show();

        // The user must be saved first, since the sync reads the id from getUserInfo.
        this.activity.app.saveLogin(true, userInfo);

        this.activity.dataManager.getDataTj(this.activity.app.getUserInfo().getId(), new LoginSyncCallback(this));

        // The activity finishes without waiting for the sync.
        this.activity.finish();
    }

    @Override
    public void onError(String code, String message) {
        this.activity.dismissProgress();
        ToastCompat.makeToastWithResId(this.activity, R.string.login_failed,
                ToastCompat.SHORT_DURATION).show();
        // Unlike the success path, finishing is delayed by 1500 ms after the failure toast.
        this.activity.handler.postDelayed(new FinishActivityTask(this), 1500L);
    }

    public UserInfo isSuccess(String response) {
        return this.activity.parseUserInfo(response);
    }
}
