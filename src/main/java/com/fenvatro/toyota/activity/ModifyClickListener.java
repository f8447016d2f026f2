/*
 * Click listener whose only effect is hiding the edit screen's keyboard; it saves nothing and
 * keeps the screen open.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class ModifyClickListener implements View.OnClickListener {
    final ModifyActivity activity;
    
    ModifyClickListener(ModifyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }

}
