/*
 * Handles the reply to saving a car detail field: titleRes decides which field receives the edited
 * text, then the whole detail object is saved and the activity finishes with that text. Errors
 * close the progress dialog and toast the server message, leaving the screen open.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyCarInfoCallback extends ResultCallback.BaseCallback {
    final ModifyActivity activity;
    
    ModifyCarInfoCallback(ModifyActivity activity) {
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
        // carvinnumber, carenginenumber and car_register_no map to the frame, engine and register
        // numbers. Any other title still saves the unchanged details and finishes.
        switch (activity.titleRes) {
            case R.string.carvinnumber:
                this.activity.app.getCarDetailInfo().setFrame_num(activity.text);
                break;
            case R.string.carenginenumber:
                this.activity.app.getCarDetailInfo().setEngine_num(activity.text);
                break;
            case R.string.car_register_no:
                this.activity.app.getCarDetailInfo().setRegister_no(activity.text);
                break;
        }
        // Saving after the switch persists the in-memory change made just above.
        this.activity.app.saveCarDetailInfo(activity.app.getCarDetailInfo());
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
