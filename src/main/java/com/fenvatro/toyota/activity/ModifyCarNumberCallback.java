/*
 * Handles the reply to changing the plate: on success the province prefix and number are joined,
 * stored in the car details, saved and returned. On error the progress dialog closes and the
 * server message is toasted.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyCarNumberCallback extends ResultCallback.ObjectCallback {
    final ModifyCarNumberActivity activity;
    
    ModifyCarNumberCallback(ModifyCarNumberActivity activity) {
        this.activity = activity;
    }
    

    @Override
    public void onResult(Object result) {
        activity.dismissProgress();
        ToastCompat.makeToastWithResId(activity, R.string.success_modify_info, ToastCompat.SHORT_DURATION).show();
        // For example, province "A" and number "12345" give "A12345"; the same joined string is
        // returned at finish.
        activity.app.getCarDetailInfo().setCarNumber(activity.province + activity.number);
        activity.app.saveCarDetailInfo(activity.app.getCarDetailInfo());
        activity.finishWithResult(activity.province + activity.number);
    }

    @Override
    public void onError(String errCode, String errMsg) {
        activity.dismissProgress();
        ToastCompat.makeToast(activity, errMsg, ToastCompat.SHORT_DURATION).show();
    }

}
