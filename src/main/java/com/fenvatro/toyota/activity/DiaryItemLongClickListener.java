/*
 * Enters delete mode at the long-pressed row unless it is already on.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

class DiaryItemLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {
	final CarDiaryActivity activity;

	DiaryItemLongClickListener(CarDiaryActivity cardiaryactivity) {
		activity = cardiaryactivity;
	}

	public boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		if (!activity.inDeleteMode)
			activity.enterDeleteMode(i);
		// Returning true consumes the event, so no item click follows.
		return true;
	}
}
