/*
 * Touch listener that hides the registration screen's keyboard and logs the event when a finger
 * first goes down on the view.
 */
package com.fenvatro.toyota.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvatro.toyota.utils.AppLogger;

// 触摸回调，按下时收起键盘。
class ButtonTouchListener implements View.OnTouchListener {
    ButtonTouchListener(RegistActivity activity) { this.activity = activity; }
    final RegistActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppLogger.logInfo(AppLogger.appDirName, "onTouch ACTION_DOWN");
                activity.hideKeyboard();
                break;
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal click and
        // focus handling.
        return false;
    }
}
