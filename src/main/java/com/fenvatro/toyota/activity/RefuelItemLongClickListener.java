/*
 * Enters edit mode at the long-pressed row unless editMode is already set.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

class RefuelItemLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {
	final CarRefuelActivity activity;

	RefuelItemLongClickListener(CarRefuelActivity carrefuelactivity) {
		activity = carrefuelactivity;
	}

	public boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		if (!activity.editMode)
			activity.enterEditMode(i);
		// Returning true consumes the event, so no item click follows.
		return true;
	}
}
