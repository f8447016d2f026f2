/*
 * Saves a checkbox state into preferences under illegalQuery: checked stores -1 and unchecked
 * stores 1, so this listener writes only those two values.
 */
package com.fenvatro.toyota.activity;

import android.widget.CompoundButton;

import com.fenvatro.toyota.utils.PrefsUtils;

class IllegalQueryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final IllegalQueryActivity activity;

    IllegalQueryCheckListener(IllegalQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            PrefsUtils.putInt("illegalQuery", -1, this.activity);
        } else {
            PrefsUtils.putInt("illegalQuery", 1, this.activity);
        }
    }
}
