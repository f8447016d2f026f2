/*
 * Cancel-button handler for the update prompt. A forced update finishes all activities. Otherwise
 * a MainActivity host still registers its message callback, just as it does when no update is
 * found.
 */
package com.fenvatro.toyota.utils;

import android.view.View;

import com.fenvatro.toyota.activity.MainActivity;

class DismissClickListener implements View.OnClickListener {

    final UpdateChecker updater;

    DismissClickListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {

        if (updater.forceUpdate) {
            updater.app.finishAllActivities();
        } else {
            // 此时也要处理消息回调
            if (updater.activity instanceof MainActivity) {
                ((MainActivity) updater.activity).registerMessageCallback();
            }
        }
    }

}
