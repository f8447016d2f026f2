/*
 * Handles the server reply to removing collected news. On success it lowers the saved collection
 * count by the number removed, replaces the shown rows with the activity's remainingItems and
 * resets the action bar; on failure it only hides the progress and toasts an error.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;

class CollectRemoveCallback extends ResultCallback.ObjectCallback {
    final CarcenterCollectActivity activity;

    CollectRemoveCallback(CarcenterCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        CarcenterCollectActivity collectActivity = this.activity;
        // The removed count is the list size before minus the remaining size: 10 shown and 7
        // remaining lowers the count by 3. This must run before items is replaced below.
        collectActivity.collectMode -= this.activity.items
                .size() - this.activity.remainingItems.size();
        PrefsUtils.putInt("KEY_COLLECT", this.activity.collectMode,
                this.activity);
        this.activity.dismissProgress();
        this.activity.items.clear();
        this.activity.items.addAll(this.activity.remainingItems);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.initActionBarViews();
        ToastCompat.makeToastWithResId(this.activity.getBaseContext(),
                R.string.favorite_news_un_ok, ToastCompat.LONG_DURATION)
                .show();
    }

    @Override
    public void onError(String code, String message) {
        this.activity.dismissProgress();
        ToastCompat.makeToastWithResId(this.activity.getBaseContext(),
                R.string.favorite_news_un_error, ToastCompat.LONG_DURATION)
                .show();
    }
}
