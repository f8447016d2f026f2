/*
 * Handles the modify-accident reply: convert passes the body to parseAccidentResult and yields
 * null. onResult then closes the progress dialog, shows a toast, hides the keyboard and finishes
 * with RESULT_OK, returning the accident as JSON under "json". Errors close the progress dialog
 * and toast the failure string, leaving the activity open.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyAccidentModifyCallback extends ResultCallback.BaseCallback {
    final ModifyAccidentActivity activity;
    
    ModifyAccidentModifyCallback(ModifyAccidentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(Object result) {
        isSuccess((String) result);
    }
    
    @Override
    public Object convert(String bodyString) {
       return modifyAccident(bodyString);
    }
    
    public void isSuccess(String s) {
        activity.dismissProgress();
        ToastCompat.makeToastWithResId(activity, R.string.success_in_modifyAccident, ToastCompat.SHORT_DURATION).show();
        activity.hideKeyboard();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The accident is serialized as it stands after parseAccidentResult ran during convert.
        bundle.putString("json", JsonUtil.toJson(activity.accident));
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(String errCode, String errMsg) {
        activity.dismissProgress();
        activity.showToast(activity.getResources().getString(R.string.failed_in_modifyAccident));
    }
    
    public String modifyAccident(String result) {
        activity.parseAccidentResult(result);
       return null;
    }
}
