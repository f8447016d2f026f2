package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class SparePartsItemClickListener implements
		AdapterView.OnItemClickListener {
		final SparePartsActivity activity;
	
	SparePartsItemClickListener(SparePartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bb = new Bundle();
		// position is used directly as an index into spareParts, so the list must stay in the same
		// order as the rows shown.
		bb.putString("id", activity.spareParts.get(position).getID());
		bb.putString("name", activity.spareParts.get(position).getName());
		activity.navigateWithBundle(SparePartDetail.class, bb, false);
	}

}
