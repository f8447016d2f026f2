/*
 * Opens the add-address screen. When the screen was started from the prize record list, it also
 * passes prizeId and a flag that the edit screen uses to add the address to that prize. Otherwise
 * it navigates without extras.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {

	final PostAddressActivity activity;

	AddAddressClickListener(PostAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.startFrom.equals("prizeRecordActivity")) {
			Intent intent = new Intent(activity, PostAddressAddEditActivity.class);
			intent.putExtra("From_prizeRecordActivity", true);
			intent.putExtra("prizeId", activity.prizeId);
			activity.startActivity(intent);
		} else {
			activity.navigateTo(PostAddressAddEditActivity.class, false);
		}
	}
}
