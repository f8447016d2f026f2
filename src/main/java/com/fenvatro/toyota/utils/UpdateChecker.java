/*
 * Drives the update flow for one activity. checkUpdate requests update info, building a checking
 * dialog first unless the check is manual. UpdateInfoCallback then calls showUpdateDialog or
 * reports that there is no update. InstallClickListener calls showDownloadDialog, which starts an
 * ApkDownloader; its DownloadCallback posts progress, errors and completion through handler.
 * forceUpdate comes from the update info and decides whether cancelling or completing ends all
 * activities.
 */
package com.fenvatro.toyota.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.widgets.MessageDialog;

public class UpdateChecker {

    Activity activity;
    protected MessageDialog checkingDialog;
    MessageDialog downloadDialog;

    MyApplication app;
    private ToyotaService apiClient;

    /**
     * Bound to the looper of the thread that constructs the checker; download events are posted
     * here so dialog changes run on that thread.
     */
    Handler handler = new Handler();
    boolean forceUpdate;
    ApkDownloader downloader;
    boolean manualCheck = false;

    public UpdateChecker(Activity act, boolean manual) {
        this.activity = act;
        app = (MyApplication) act.getApplication();
        apiClient = app.getDataManager();
        this.manualCheck = manual;
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // 版本更新
        if (!manualCheck) { // 自动的时候，弹出检查对话框
            showChecking(getString(R.string.check_update_ing));
        }

        apiClient
                .getUpdateInfo(new UpdateInfoCallback(this));

    }

    /**
     * 下载对话框
     * 
     * @param url
     */
    void showDownloadDialog(String url) {
        downloadDialog = new MessageDialog.Builder(activity)
                .setTheme(R.style.dialog)
                .setNegativeButton(R.string.cancel,
                        new CancelDownloadListener(this))
                .setMessage(
                        activity.getString(R.string.downloading_progress, "0.0%"))
                .create();
        // Not cancellable, so the back key cannot close the dialog while the download runs; only
        // its button or the download callbacks end it.
        downloadDialog.setCancelable(false);

        // 下载apk
        downloader = new ApkDownloader(url, new DownloadCallback(this));
        downloader.start();
    }

    /**
     * 显示更新内容
     * 
     * @param updateInfo
     *            更新内容
     */
    final void showUpdateDialog(final String apkPath, String updateInfo) {
        // Skipped for a finishing activity, because a window cannot be shown for it.
        if (activity.isFinishing()) {
            return;
        }

        View dialogUpdate = LayoutInflater.from(activity).inflate(
                R.layout.dialog_update_layout, null);

        TextView txtView = (TextView) dialogUpdate
                .findViewById(R.id.txtViewContent);
        txtView.setText(updateInfo);

        MessageDialog.Builder builder = new MessageDialog.Builder(activity)
                .setTheme(R.style.dialog)
                .setContentView(dialogUpdate)
                .setPositiveButton(R.string.ok,
                        new InstallClickListener(this, apkPath))
                .setNegativeButton(R.string.cancel,
                        new DismissClickListener(this));
        MessageDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);
        // A forced update cannot be dismissed with the back key, so the user must choose a button.
        dialog.setCancelable(!forceUpdate);
    }

    String getString(int id) {
        return activity.getString(id);
    }

    final void dismissChecking() {
        // Still null if showChecking never ran, for example during a manual check, hence the null
        // test.
        if (checkingDialog != null && checkingDialog.isShowing()) {
            checkingDialog.dismiss();
        }
    }

    final void showChecking(String text) {
        if (activity.isFinishing()) {
            return;
        }
        checkingDialog = new MessageDialog.Builder(activity)
                .setTheme(R.style.dialog).setMessage(text).create();
    }
}
