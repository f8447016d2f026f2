/*
 * Routes taps on the accident list: in edit mode a tap toggles the row's delete mark, otherwise
 * the row is opened for modification.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.JsonUtil;

class AccidentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CarAccidentActivity activity;

	AccidentItemClickListener(CarAccidentActivity caraccidentactivity) {
		activity = caraccidentactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (activity.editing)
			activity.toggleItemDelete(i);
		else {
			// The position is kept in editPosition, and the record goes to ModifyAccidentActivity
			// as JSON, with pendingRequest as the request code.
			activity.editPosition = i;
			String s = JsonUtil
					.toJson(activity.accidents.get(i));
			activity.navigateForResultWithTitle(ModifyAccidentActivity.class,
					activity.pendingRequest, R.string.carcenter_accident, s);
		}
	}
}
