/*
 * Handles taps on refuel list rows: in edit mode a tap toggles the row's delete mark, otherwise
 * the tapped record is turned into JSON and sent to the modify screen, which is opened for a
 * result.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.JsonUtil;

class CarRefuelItemClickListener implements AdapterView.OnItemClickListener {
    final CarRefuelActivity activity;

    CarRefuelItemClickListener(CarRefuelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.editMode) {
            this.activity.toggleDelete(position);
            return;
        }
        // The position indexes refuelRecords directly and is stored on the activity before leaving
        // for the modify screen.
        this.activity.editingIndex = position;
        String str = JsonUtil.toJson(this.activity.refuelRecords.get(position));
        this.activity.navigateForResultWithTitle(ModifyRefuelActivity.class, this.activity.modifyRequestCode, R.string.carcenter_oil, str);
    }
}
