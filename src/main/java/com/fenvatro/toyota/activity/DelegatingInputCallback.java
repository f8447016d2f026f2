/*
 * Keyboard callback that forwards each province choice to an optional inner callback. When input
 * finishes, it plays the hide animation on the keyboard panel and then hides the panel.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.adapter.ProvinceKeyboardAdapter;

// 键盘回调：转发选择结果，完成时收起键盘。
class DelegatingInputCallback implements ProvinceKeyboardAdapter.KeyboardCallback {
    DelegatingInputCallback(SelectCarNumberActivity activity, ProvinceKeyboardAdapter.KeyboardCallback delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }
    final SelectCarNumberActivity activity;
    private final ProvinceKeyboardAdapter.KeyboardCallback delegate;

    @Override
    public void onProvinceSelected(String province) {
        // The delegate may be null; in that case province choices are dropped.
        if (delegate != null) {
            delegate.onProvinceSelected(province);
        }
    }

    @Override
    public void onFinish() {
        activity.keyboardLayout.clearAnimation();
        activity.keyboardLayout.startAnimation(activity.hideKeyboardAnim);
        activity.keyboardLayout.setVisibility(View.GONE);
    }
}
