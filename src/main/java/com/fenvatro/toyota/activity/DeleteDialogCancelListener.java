/*
 * Click handler handed to the delete confirmation dialog; a click resets the collected-news action
 * bar through the listener that created it.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class DeleteDialogCancelListener implements View.OnClickListener {
    final CollectDeleteClickListener activity;

    DeleteDialogCancelListener(CollectDeleteClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.activity.initActionBar();
    }
}
