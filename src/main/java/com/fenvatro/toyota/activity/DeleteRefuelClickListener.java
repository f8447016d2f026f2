/*
 * Starts a refuel record delete on click: shows progress, then asks the activity's dataManager to
 * delete the record by its id for the current user, reporting to refreshCallback.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;

class DeleteRefuelClickListener implements View.OnClickListener {
	DeleteRefuelClickListener(ModifyRefuelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.showProgress(R.string.progress_in_delCarRefuelRecord);
		this.activity.dataManager.delRefuelRecord(
				this.activity.refuelInfo.getRefuelRecordID(),
				this.activity.app.getUserInfo().getId(),
				this.activity.refreshCallback);
	}

	final ModifyRefuelActivity activity;
}
