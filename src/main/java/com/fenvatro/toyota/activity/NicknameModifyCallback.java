/*
 * Handles the reply after one user-profile field is submitted. convert passes the raw response
 * through unchanged. isSuccess dismisses the progress dialog, toasts success, copies the entered
 * fieldValue into the cached UserInfo field chosen by the screen's title resource, saves the user
 * and returns the value to the caller. Errors dismiss the dialog and toast the message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

// 用户信息提交回调。
class NicknameModifyCallback extends ResultCallback.BaseCallback {
    NicknameModifyCallback(SelectCarInfoActivity activity) {
        this.activity = activity;
    }
    final SelectCarInfoActivity activity;

    @Override
    public void onResult(Object result) {
        String s = (String) result;
        isSuccess(s);
    }

    @Override
    public Object convert(String s) {
        return parseResult(s);
    }

    // 用户信息提交处理。
    public void isSuccess(String s) {
        activity.dismissProgress();
        ToastCompat.makeToastWithResId(activity, R.string.success_modify_info, ToastCompat.SHORT_DURATION).show();
        // Title to field: modifynickname sets nickname, name sets real name, area sets province,
        // and email sets email. Any other title saves the user unchanged.
        switch (activity.titleResId) {
            case R.string.modifynickname:
                activity.app.getUserInfo().setNickName(activity.fieldValue);
                break;
            case R.string.name:
                activity.app.getUserInfo().setRealName(activity.fieldValue);
                break;
            case R.string.area:
                activity.app.getUserInfo().setProvince(activity.fieldValue);
                break;
            case R.string.email:
                activity.app.getUserInfo().setEmail(activity.fieldValue);
                break;

            default:
                break;
        }
        activity.app.saveUserInfo(activity.app.getUserInfo());
        activity.finishWithResult(activity.fieldValue);
    }

    @Override
    public void onError(String code, String message) {
        activity.dismissProgress();
        ToastCompat.makeToast(activity, message, ToastCompat.SHORT_DURATION).show();
    }

    public String parseResult(String s) {
        return s;
    }
}
