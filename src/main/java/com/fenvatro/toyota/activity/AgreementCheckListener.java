/*
 * Enables the registration submit button only while the user-agreement box is checked; unchecking
 * it shows a long toast reminder, disables the button and greys it out.
 */
package com.fenvatro.toyota.activity;

import android.widget.CompoundButton;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.ToastCompat;

// 注册协议勾选按钮回调。
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    AgreementCheckListener(RegistActivity activity) { this.activity = activity; }
    final RegistActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            ToastCompat.makeToast(activity, "请勾选用户协议", ToastCompat.LONG_DURATION).show();
            activity.submitButton.setEnabled(false);
            // The unchecked branch sets a flat color, while the checked branch restores the
            // drawable background, so both branches must change together if the button style
            // changes.
            activity.submitButton.setBackgroundColor(activity.getResources().getColor(R.color.regist_gray));
        } else {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setBackgroundResource(R.drawable.commom_button_bg);
        }
    }
}
