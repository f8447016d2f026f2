/*
 * Receives ApkDownloader events for UpdateChecker. Progress scale and error events are posted to
 * the checker's handler, so dialog changes run on its thread. A finished download, reported as a
 * file path, dismisses the dialog, starts the install and, for a forced update, finishes all
 * activities.
 */
package com.fenvatro.toyota.utils;

import com.fenvatro.toyota.listener.ValueListener;

class DownloadCallback implements ValueListener {
    final UpdateChecker updater;

    DownloadCallback(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public void onProgressChanged(int vauel) {

    }

    @Override
    public void onScaleChanged(double value) {
        updater.handler.post(new ProgressUpdateRunnable(this, value));
    }

    @Override
    public void onTextChanged(String path) {
        updater.downloadDialog.dismiss();
        AppUtils.installApk(updater.activity, path);

        if (updater.forceUpdate) {
            updater.app.finishAllActivities();
        }
    }

    @Override
    public void onIndexSelected(int error) {
        updater.handler.post(new DownloadErrorRunnable(this, error));
    }
}
