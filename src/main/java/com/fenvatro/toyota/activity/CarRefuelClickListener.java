/*
 * Click handler that calls the refuel activity's deleteSelected on any click of its view,
 * whichever view fired.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class CarRefuelClickListener implements View.OnClickListener {
    final CarRefuelActivity activity;

    CarRefuelClickListener(CarRefuelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteSelected();
    }
}
