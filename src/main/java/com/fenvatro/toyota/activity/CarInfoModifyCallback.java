/*
 * Handles the reply after one car-detail field is submitted from the input screen. convert passes
 * the raw response string through unchanged, and onResult hands it to isSuccess. isSuccess uses
 * the screen's title resource to pick which field of the cached car details gets the entered
 * fieldValue, then persists the details and returns the value to the caller. Errors dismiss the
 * progress dialog and toast the message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

// 车辆信息提交回调。
class CarInfoModifyCallback extends ResultCallback.BaseCallback {
    CarInfoModifyCallback(SelectCarInfoActivity activity) {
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

    // 车辆信息提交处理。
    public void isSuccess(String s) {
        activity.dismissProgress();
        ToastCompat.makeToastWithResId(activity, R.string.success_modify_info, ToastCompat.SHORT_DURATION).show();
        // The title resource tells which field the screen was opened to edit: VIN, engine number
        // or registration number. Any other title leaves the car details unchanged, but they are
        // still saved and the value is still returned.
        switch (activity.titleResId) {
            case R.string.carvinnumber:
                activity.app.getCarDetailInfo().setFrame_num(activity.fieldValue);
                break;
            case R.string.carenginenumber:
                activity.app.getCarDetailInfo().setEngine_num(activity.fieldValue);
                break;
            case R.string.car_register_no:
                activity.app.getCarDetailInfo().setRegister_no(activity.fieldValue);
                break;
            default:
                break;
        }
        activity.app.saveCarDetailInfo(activity.app.getCarDetailInfo());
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
