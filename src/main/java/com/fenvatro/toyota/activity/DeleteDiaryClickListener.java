/*
 * Starts a diary delete on click: shows a progress dialog, then sends the current user's id and
 * the diary's id to the server, with the activity's deleteCallback receiving the reply.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ToyotaService;

class DeleteDiaryClickListener implements View.OnClickListener {
	DeleteDiaryClickListener(ModifyDiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showProgress(R.string.progress_in_delcardiary);
		ToyotaService.create(this.activity).delDiary(
				this.activity.app.getUserInfo().getId(),
				this.activity.diary.getDiaryID(),
				this.activity.deleteCallback);
	}

	final ModifyDiaryActivity activity;
}
