/*
 * Cancel button of the car-info input screen: it hides the keyboard, returns RESULT_CANCELED with
 * the intent that started the screen, and closes it.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    CancelClickListener2(SelectCarInfoActivity activity) {
        this.activity = activity;
    }

    final SelectCarInfoActivity activity;

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }
}
