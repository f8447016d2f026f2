/*
 * Handles the reply to saving a user profile field: titleRes decides whether the edited text
 * becomes the nickname, real name, province or email. The whole UserInfo is then saved and the
 * activity finishes with the text. Errors close the progress dialog and toast the server message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyNicknameCallback extends ResultCallback.BaseCallback {
    final ModifyActivity activity;
    
    ModifyNicknameCallback(ModifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(Object result) {
        isSuccess((String) result);
    }
    
    @Override
    public Object convert(String bodyString) {
       return passThrough(bodyString);
    }
    
    public void isSuccess(String s) {
        activity.dismissProgress();
        ToastCompat.makeToastWithResId(activity, R.string.success_modify_info, ToastCompat.SHORT_DURATION).show();
        // The area title writes the province field. Titles outside these four change nothing, yet
        // still save and finish.
        switch (activity.titleRes) {
            case R.string.modifynickname:
                this.activity.app.getUserInfo().setNickName(activity.text);
                break;
            case R.string.name:
                this.activity.app.getUserInfo().setRealName(activity.text);
                break;
            case R.string.area:
                this.activity.app.getUserInfo().setProvince(activity.text);
                break;
            case R.string.email:
                this.activity.app.getUserInfo().setEmail(activity.text);
                break;
        }
        // Saving after the switch persists the in-memory change made just above.
        this.activity.app.saveUserInfo(activity.app.getUserInfo());
        activity.finishWithResult(activity.text);
    }

    @Override
    public void onError(String errCode, String errMsg) {
        activity.dismissProgress();
        ToastCompat.makeToast(activity, errMsg, ToastCompat.SHORT_DURATION).show();
    }
    
    public String passThrough(String result) {
       return result;
    }
}
