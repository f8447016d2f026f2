/*
 * Keyboard callback that puts the province picked on the keyboard into the plate-number screen's
 * province text.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.adapter.ProvinceKeyboardAdapter;

// 键盘回调：显示选中的省份。
class TextSetCallback implements ProvinceKeyboardAdapter.KeyboardCallback {
    TextSetCallback(SelectCarNumberActivity activity) {
        this.activity = activity;
    }

    final SelectCarNumberActivity activity;

    @Override
    public void onProvinceSelected(String province) {
        // setText replaces the text, so each choice overwrites the previous province instead of
        // adding to it.
        activity.provinceText.setText(province);
    }

    @Override
    public void onFinish() {
    }
}
