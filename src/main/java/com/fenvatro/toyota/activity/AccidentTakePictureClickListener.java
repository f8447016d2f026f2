/*
 * Forwards every click on the view it is attached to into the activity's nextFlashMode, holding no
 * state of its own.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class AccidentTakePictureClickListener implements View.OnClickListener {
    final AccidentTakePictureActivity activity;

    AccidentTakePictureClickListener(AccidentTakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.nextFlashMode();
    }
}
