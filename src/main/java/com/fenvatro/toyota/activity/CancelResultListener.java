/*
 * Cancel button of the car-type screen: it returns RESULT_CANCELED together with the intent that
 * started the screen, then finishes.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.view.View;

// 取消选择车型界面按钮回调。
class CancelResultListener implements View.OnClickListener {

    CancelResultListener(SelectCarTypeActivity activity) {
        this.activity = activity;
    }

    final SelectCarTypeActivity activity;
    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }
}
