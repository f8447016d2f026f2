/*
 * Handles a tap on a car type row by recording the chosen type on the activity, then either
 * handing it straight back or saving it first.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.R;

class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
	CarTypeItemClickListener(ModifyCarType activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemId) {
		this.activity.selectedType = activity.carTypes.get(position).getCarType();
		// With the regist title the choice is only returned; any other title sends it through
		// saveCarType.
		if (this.activity.titleRes == R.string.regist) {
			this.activity.finishWithResult(this.activity.selectedType);
		} else {
			this.activity.saveCarType(this.activity.selectedType);
		}
	}

	final ModifyCarType activity;
}
