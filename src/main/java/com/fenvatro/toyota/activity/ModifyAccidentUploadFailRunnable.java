/*
 * Runnable posted to the UI thread when preparing an accident photo fails; it toasts the
 * upload-failure string using the activity reached through the load runnable.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyAccidentUploadFailRunnable implements Runnable {
    final ModifyAccidentImageLoadRunnable loadRunnable;

    ModifyAccidentUploadFailRunnable(ModifyAccidentImageLoadRunnable loadRunnable) {
        this.loadRunnable = loadRunnable;
    }

    @Override
    public void run() {
        ToastCompat.makeToast(loadRunnable.activity, loadRunnable.activity.getString(R.string.failed_in_uploadAccidentImg), ToastCompat.SHORT_DURATION).show();        
    }

}
