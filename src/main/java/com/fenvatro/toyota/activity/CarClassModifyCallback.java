/*
 * Handles the server reply to a car-type change. On success it writes the chosen selectedType into
 * the cached car details, persists them, returns the type to the caller and toasts success. On
 * error it dismisses the progress dialog and shows the server message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

// 车型更改接口回调。
class CarClassModifyCallback extends ResultCallback.ObjectCallback {
    CarClassModifyCallback(SelectCarTypeActivity activity) {
        this.activity = activity;
    }

    final SelectCarTypeActivity activity;
    @Override
    public void onResult(Object result) {
        activity.dismissProgress();
        activity.app.getCarDetailInfo().setCarClass(activity.selectedType);
        activity.app.saveCarDetailInfo(activity.app.getCarDetailInfo());
        activity.finishWithResult(activity.selectedType);
        ToastCompat.makeToastWithResId(activity, R.string.success_modify_info, ToastCompat.SHORT_DURATION).show();
    }

    @Override
    public void onError(String code, String message) {
        activity.dismissProgress();
        activity.showToast(message);
    }
}
