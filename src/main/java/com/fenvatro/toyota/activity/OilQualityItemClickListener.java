/*
 * Records the tapped row as the activity's selectedIndex and redraws the options list; it saves
 * nothing itself, and the save callbacks later read this index.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

class OilQualityItemClickListener implements AdapterView.OnItemClickListener {

	OilQualityItemClickListener(ModifyGenderAndOilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long itemId) {
		this.activity.selectedIndex = position;
		this.activity.adapter.notifyDataSetChanged();
	}

	final ModifyGenderAndOilActivity activity;
}
