/*
 * Cancel-button handler for the download dialog. It cancels the APK download and, for a forced
 * update, finishes all activities.
 */
package com.fenvatro.toyota.utils;

import android.view.View;

class CancelDownloadListener implements View.OnClickListener {
    final UpdateChecker updater;

    CancelDownloadListener(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        updater.downloader.cancel();

        if (updater.forceUpdate) {
            updater.app.finishAllActivities();
        }
    }
}
