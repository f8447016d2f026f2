/*
 * Save click: strips every space from the input and stores the result in activity.text. It then
 * either toasts an input hint when nothing remains, or hides the keyboard and calls saveValue.
 */
package com.fenvatro.toyota.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifySaveClickListener implements View.OnClickListener {
    final ModifyActivity activity;
    
    ModifySaveClickListener(ModifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // For example, " a b " becomes "ab", while tabs and other whitespace are kept. The reply
        // callbacks later read this same field.
        activity.text = activity.editText.getText().toString().replace(" ", "");
        // 验证内容
        if (TextUtils.isEmpty(activity.text)) {
            ToastCompat.makeToastWithResId(activity, R.string.input_the_right_information, ToastCompat.SHORT_DURATION).show();
        }
        else {
            activity.hideKeyboard();
            activity.saveValue(activity.text);
        }
    }

}
