/*
 * Scrolls the visible province or city list to the row mapped to a letter picked on the side
 * index, using the activity's letter-to-position maps.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.widgets.BladeView;

class BladeLetterListener implements BladeView.OnLetterChangeListener {

	BladeLetterListener(ModifyCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		// Lowercased before lookup, so the maps must be keyed by lowercase letters; a letter with
		// no entry leaves the list where it is.
		letter = letter.toLowerCase();
		if (this.activity.showingProvinces) {
			if (this.activity.provinceLetterPos.get(letter) != null) {
				this.activity.provinceList.setSelection(this.activity.provinceLetterPos
						.get(letter));
			}
		} else {
			if (this.activity.cityLetterPos.get(letter) != null) {
				this.activity.cityList.setSelection(this.activity.cityLetterPos
						.get(letter));
			}
		}
	}

	final ModifyCityActivity activity;
}
