/*
 * Click handler that calls the collected-news activity's toggleSelectAll on any click of its view.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class CollectActionClickListener implements View.OnClickListener {
    final CarcenterCollectActivity activity;

    CollectActionClickListener(CarcenterCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleSelectAll();
    }
}
