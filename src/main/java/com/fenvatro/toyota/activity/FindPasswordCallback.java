/*
 * Network callback for the password-reset code request: success hides the progress and toasts that
 * the code was sent, and an error hides the progress and shows the message. parseResponse passes
 * the body through unchanged, and isSuccess never reads it.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class FindPasswordCallback extends ResultCallback.BaseCallback {
    final FindPasswordActivity activity;

    FindPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        isSuccess((String) result);
    }

    @Override
    public Object convert(String response) {
        return parseResponse(response);
    }

    public void isSuccess(String response) {
        this.activity.dismissProgress();
        ToastCompat.makeToastWithResId(this.activity,
                R.string.send_code_success, ToastCompat.LONG_DURATION).show();
    }

    @Override
    public void onError(String code, String message) {
        this.activity.dismissProgress();
        this.activity.showToast(message);
    }

    public String parseResponse(String response) {
        return response;
    }
}
