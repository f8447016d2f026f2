package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;

class SparePartsDetailClickListener implements View.OnClickListener {
	final SparePartsActivity activity;
	SparePartsDetailClickListener(SparePartsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Bundle bb = new Bundle();
		// Opens SparePartDetail with only "flag" set, without the "id" and "name" an item click
		// passes.
		bb.putBoolean("flag", true);
		activity.navigateWithBundle(SparePartDetail.class, bb, false);
	}
}
