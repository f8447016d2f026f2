/*
 * Handles the reply to a photo upload: convert stores the body as the photo URL for the slot in
 * photoRequestCode, and onResult then closes the progress dialog and toasts success. On error the
 * same slot is cleared after the failure toast.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyAccidentUploadCallback extends ResultCallback.BaseCallback {
    final ModifyAccidentActivity activity;

    ModifyAccidentUploadCallback(ModifyAccidentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(Object result) {
        isSuccess((String) result);
    }
    
    @Override
    public Object convert(String bodyString) {
        return uploadImage(bodyString);
    }
    
    public void isSuccess(String s) {
        activity.dismissProgress();
        ToastCompat.makeToastWithResId(activity, R.string.success_in_uploadAccidentImg, ToastCompat.SHORT_DURATION).show();
    }

    @Override
    public void onError(String errCode, String errMsg) {
        activity.dismissProgress();
        activity.showToast(R.string.failed_in_uploadAccidentImg);
        activity.clearPhoto(activity.photoRequestCode);
    }
    
    public String uploadImage(String result) {
        // photoRequestCode is read when the reply arrives, so it must still name the slot that
        // started this upload.
        activity.setPhotoUrl(result, activity.photoRequestCode);
        return result; 
    }

}
