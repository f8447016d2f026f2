/*
 * Handles the delete-accident reply: on success it hides the keyboard, closes the progress dialog,
 * shows a toast and finishes with RESULT_OK and an isDeleted=true extra. On error it hides the
 * keyboard, closes the progress dialog and toasts the failure string.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyAccidentDeleteCallback extends ResultCallback.BaseCallback {
    final ModifyAccidentActivity activity;
    
    ModifyAccidentDeleteCallback(ModifyAccidentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(Object result) {
        isSuccess((String) result);
    }
    
    @Override
    public Object convert(String bodyString) {
       return deleteAccident(bodyString);
    }
    
    public void isSuccess(String s) {
        activity.hideKeyboard();
        activity.dismissProgress();
        ToastCompat.makeToastWithResId(activity, R.string.success_in_delAccident, ToastCompat.SHORT_DURATION).show();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDeleted", true);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(String errCode, String errMsg) {
        activity.hideKeyboard();
        activity.dismissProgress();
        // The activity is not finished here, unlike on the success path.
        activity.showToast(R.string.failed_in_delAccident);
    }
    
    /**
     * The response body is discarded; reaching onResult is what counts as success.
     */
    public String deleteAccident(String result) {
       return null;
    }
}
