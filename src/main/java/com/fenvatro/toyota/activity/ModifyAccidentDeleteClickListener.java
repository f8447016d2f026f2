/*
 * On click, shows the delete progress message and asks the service to delete the current accident
 * for the logged-in user's id.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ToyotaService;

class ModifyAccidentDeleteClickListener implements View.OnClickListener {
    final ModifyAccidentActivity activity;
    
    ModifyAccidentDeleteClickListener(ModifyAccidentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showProgress(R.string.progress_in_delAccident);
        ToyotaService service = ToyotaService.create(activity);
        // The reply goes to whatever callback is assigned to the activity's loadCallback field.
        service.delAccidentEventByEventId(activity.app.getUserInfo().getId(), activity.accident.getAccidentID(), activity.loadCallback);
    }
    
}
