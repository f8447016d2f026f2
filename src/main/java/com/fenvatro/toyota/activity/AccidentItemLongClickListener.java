/*
 * Starts edit mode at the long-pressed row unless edit mode is already on.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

class AccidentItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final CarAccidentActivity activity;

	AccidentItemLongClickListener(CarAccidentActivity caraccidentactivity) {
		activity = caraccidentactivity;
	}

	public boolean onItemLongClick(AdapterView adapterview, View view, int i,
			long l) {
		if (!activity.editing)
			activity.enterEditMode(i);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
