/*
 * Reloads a spare-part detail with the same steps as SparePartLoadCallback: JsonUtil parses the
 * body into a SparePartsInfo, showDetail displays it, and success or error ends the pull-down
 * refresh. Changes to how the detail is shown should be made in both classes.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.SparePartsInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

class SparePartReloadCallback extends ResultCallback.BaseCallback {

    SparePartReloadCallback(SparePartDetail activity) {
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
