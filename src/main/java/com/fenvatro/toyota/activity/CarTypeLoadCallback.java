/*
 * Loads the car-type list. convert has parseCarTypes fill the activity's carTypes and returns
 * null, so onResult gets no payload, and isSuccess builds the list adapter from the activity field
 * instead.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.adapter.CarTypeAdapter;
import com.fenvatro.toyota.net.ResultCallback;

class CarTypeLoadCallback extends ResultCallback.BaseCallback {
    CarTypeLoadCallback(SelectCarTypeActivity activity) {
        this.activity = activity;
    }
    final SelectCarTypeActivity activity;

    @Override
    public void onResult(Object result) {
        String s = (String) result;
        isSuccess(s);
    }

    @Override
    public Object convert(String s) {
        return requestCarTypes(s);
    }

    // 车型信息加载回调处理。
    public void isSuccess(String s) {
        activity.dismissProgress();
        // If parsing left carTypes null, the list keeps its previous adapter and only the progress
        // dialog is dismissed.
        if (activity.carTypes != null) {
            activity.carTypeAdapter = new CarTypeAdapter(activity, activity.carTypes);
            activity.carTypeListView.setAdapter(activity.carTypeAdapter);
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.dismissProgress();
        activity.showToast(message);
    }

    public String requestCarTypes(String s) {
        activity.parseCarTypes(s);
        return null;
    }
}
