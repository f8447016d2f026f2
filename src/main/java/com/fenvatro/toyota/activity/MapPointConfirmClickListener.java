/*
 * Confirm handler for the map point picker that returns the address shown in locationTipView as
 * the activity's result and then closes the activity.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class MapPointConfirmClickListener implements View.OnClickListener {
    final ChoseMapPointActivity activity;

    MapPointConfirmClickListener(ChoseMapPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithResult(this.activity.locationTipView.getText().
                toString());
        this.activity.finish();
    }
}
