/*
 * Click handler that calls the collected-news activity's initActionBarViews on any click;
 * CollectRemoveCallback makes the same call after a removal.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class CollectEditClickListener implements View.OnClickListener {
    final CarcenterCollectActivity activity;

    CollectEditClickListener(CarcenterCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.initActionBarViews();
    }
}
