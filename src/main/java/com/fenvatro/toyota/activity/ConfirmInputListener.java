/*
 * Confirm button of the input screen: it removes every space from the entered text, stores the
 * result in fieldValue for the result callbacks to read, hides the keyboard and submits the value.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

// 输入确定按钮回调。
class ConfirmInputListener implements View.OnClickListener {
    ConfirmInputListener(SelectCarInfoActivity activity) {
        this.activity = activity;
    }

    final SelectCarInfoActivity activity;

    @Override
    public void onClick(View v) {
        activity.fieldValue = activity.editText.getText().toString().replace(" ", "");
        activity.hideKeyboard();
        activity.commitInput(activity.fieldValue);
    }
}
