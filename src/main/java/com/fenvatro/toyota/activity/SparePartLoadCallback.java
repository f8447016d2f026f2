/*
 * Loads a spare-part detail. convert parses the response body with JsonUtil into a SparePartsInfo,
 * and onResult passes it to the activity's showDetail. Both success and error end the pull-down
 * refresh, and errors also toast the message on the application context.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.SparePartsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

class SparePartLoadCallback extends ResultCallback.BaseCallback {

    SparePartLoadCallback(SparePartDetail activity) {
        this.activity = activity;
    }
    final SparePartDetail activity;

    @Override
    public void onResult(Object result) {
        SparePartsInfo mSparePartsInfo = (SparePartsInfo) result;
        showSparePart(mSparePartsInfo);
    }

    @Override
    public Object convert(String s) {
        return isSuccess(s);
    }

    public SparePartsInfo isSuccess(String s) {
        SparePartsInfo mSparePartsInfo = JsonUtil.fromJson(SparePartsInfo.class, s);
        return mSparePartsInfo;
    }

    public void showSparePart(SparePartsInfo mSparePartsInfo) {
        activity.showDetail(mSparePartsInfo);
        activity.refreshLayout.onPullDownRefreshComplete();
    }

    @Override
    public void onError(String code, String message) {
        ToastCompat.makeToast(activity.app, message, ToastCompat.SHORT_DURATION).show();
        activity.refreshLayout.onPullDownRefreshComplete();
    }
}
