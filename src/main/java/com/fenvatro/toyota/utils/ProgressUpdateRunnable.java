/*
 * Runs on the UpdateChecker handler to show download progress. The value gets a percent sign
 * appended, so 42.5 becomes "42.5%", and is formatted into the download dialog's message.
 */
package com.fenvatro.toyota.utils;

import com.fenvatro.toyota.R;

class ProgressUpdateRunnable implements Runnable {

    final DownloadCallback listener;
    private final double progress;

    ProgressUpdateRunnable(DownloadCallback downloadCallback, double value) {
        this.listener = downloadCallback;
        this.progress = value;
    }

    @Override
    public void run() {
        String text = listener.updater.activity.getString(R.string.downloading_progress, new StringBuilder(String.valueOf(progress)).append("%")
                .toString());
        listener.updater.downloadDialog.setMessage(text);
    }
}
