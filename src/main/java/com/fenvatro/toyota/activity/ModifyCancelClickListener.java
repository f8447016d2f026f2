/*
 * Cancel click: hides the keyboard, then finishes with RESULT_CANCELED and hands back the same
 * intent that started the activity.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.view.View;

class ModifyCancelClickListener implements View.OnClickListener {
    final ModifyActivity activity;

    ModifyCancelClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }
}
