/*
 * Confirm-button handler for the update prompt. It passes the stored apkPath to
 * showDownloadDialog, which opens the progress dialog and starts the download.
 */
package com.fenvatro.toyota.utils;

import android.view.View;

class InstallClickListener implements View.OnClickListener {
    final UpdateChecker updater;
    private final String apkPath;

    InstallClickListener(UpdateChecker updater, String apkPath) {
        this.updater = updater;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(View v) {
        updater.showDownloadDialog(apkPath);
    }
}
