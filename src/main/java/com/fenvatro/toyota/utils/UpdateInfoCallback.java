/*
 * Handles the update-info response for UpdateChecker. convert parses the JSON into UpdateInfo. A
 * result that reports an update sets forceUpdate and opens the update dialog. No update, a null
 * result or an error instead dismisses the checking dialog and shows a toast unless the check is
 * manual. In each of those cases a MainActivity host registers its message callback.
 */
package com.fenvatro.toyota.utils;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.MainActivity;
import com.fenvatro.toyota.entity.UpdateInfo;
import com.fenvatro.toyota.net.ResultCallback;

class UpdateInfoCallback extends ResultCallback.BaseCallback<UpdateInfo> {
    final UpdateChecker updater;

    UpdateInfoCallback(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public UpdateInfo convert(String result) {
        return JsonUtil.fromJson(UpdateInfo.class, result);
    }

    @Override
    public void onResult(UpdateInfo result) {
        onUpdateInfo(result);
    }

    @Override
    public void onError(String code, String error) {
        if (!updater.manualCheck) {
            ToastCompat
                    .makeToast(updater.activity, error, ToastCompat.SHORT_DURATION)
                    .show();
            updater.dismissChecking();
        }
        // 无论是何种方式显示消息，都要处理消息回调
        if (updater.activity instanceof MainActivity) {
            ((MainActivity) updater.activity).registerMessageCallback();
        }
    }

    public void onUpdateInfo(UpdateInfo info) {
        updater.dismissChecking();

        // A null info, for example from a failed parse, is handled as no update.
        if (info != null && info.isUpdate(updater.activity)) {

            updater.forceUpdate = info.isUpdateForce();
            StringBuffer buff = new StringBuffer();

            // The text is built from two carriage returns, the update-available string, two
            // newlines, two more carriage returns and then the release notes. Null notes are
            // skipped so the word "null" is not appended.
            buff.append("\r" + "\r" + updater.getString(R.string.check_update_yes));
            buff.append("\n");
            buff.append("\n");
            buff.append("\r" + "\r");
            if (null != info.getUpdateInfo()) {
                buff.append(info.getUpdateInfo());
            }

            updater.showUpdateDialog(info.getVersionUrl(), buff.toString());

        } else {
            // 如果不是手动更新，则显示无更新
            if (!updater.manualCheck) {
                ToastCompat.makeToastWithResId(updater.activity,
                        R.string.update_result_no, ToastCompat.SHORT_DURATION).show();
            }

            // 无论是何种方式显示消息，都要处理消息回调
            if (updater.activity instanceof MainActivity) {
                ((MainActivity) updater.activity).registerMessageCallback();
            }

        }

    }

}
