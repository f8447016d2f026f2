/*
 * Click handler for the car-info input screen that only hides the soft keyboard; unlike the cancel
 * handler, it neither sets a result nor finishes the screen.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    BackClickListener2(SelectCarInfoActivity activity) {
        this.activity = activity;
    }

    final SelectCarInfoActivity activity;

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
