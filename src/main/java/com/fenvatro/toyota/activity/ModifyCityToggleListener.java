/*
 * Handles a click that steps back: from the city list it returns to the province list, and from
 * the province list it closes the screen.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class ModifyCityToggleListener implements View.OnClickListener {

	ModifyCityToggleListener(ModifyCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!this.activity.showingProvinces) {
			this.activity.showingProvinces = true;
			this.activity.cityList.setVisibility(View.GONE);
			this.activity.provinceList.setVisibility(View.VISIBLE);
		} else {
			this.activity.finish();
		}
	}

	final ModifyCityActivity activity;
}
