/*
 * Click handler that opens the activity's confirm-delete dialog, passing a
 * DeleteDialogCancelListener built around this listener, through which it reaches the activity.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;

class CollectDeleteClickListener implements View.OnClickListener {
    final CarcenterCollectActivity activity;

    CollectDeleteClickListener(CarcenterCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showConfirmDialog(R.string.confirm_to_delete, new DeleteDialogCancelListener(this));
    }
}
