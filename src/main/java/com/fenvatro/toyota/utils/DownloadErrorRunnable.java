/*
 * Runs on the UpdateChecker handler after a download error. It dismisses the download dialog and
 * builds a message dialog: the invalid SD card text for code 101, and the generic download error
 * text for any other code.
 */
package com.fenvatro.toyota.utils;

import com.fenvatro.toyota.R;

class DownloadErrorRunnable implements Runnable {

    final DownloadCallback listener;
    private final int errorCode;

    DownloadErrorRunnable(DownloadCallback listener, int error) {
        this.listener = listener;
        this.errorCode = error;
    }

    @Override
    public void run() {
        listener.updater.downloadDialog.dismiss();

        // 101: SD卡不可用
        if (errorCode == 101) {
            listener.updater.showChecking(listener.updater.getString(R.string.invalid_sdcard));
        } else {
            listener.updater.showChecking(listener.updater.getString(R.string.download_error));
        }
    }
}
