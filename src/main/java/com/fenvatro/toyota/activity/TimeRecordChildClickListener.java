package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.ExpandableListView;

class TimeRecordChildClickListener implements
		ExpandableListView.OnChildClickListener {
	final TimeRecordActivity activity;
	TimeRecordChildClickListener(TimeRecordActivity activity) {
		this.activity = activity;
	}

	public boolean onChildClick(ExpandableListView parent,
			View view, int groupPosition, int childPosition, long id) {
		// Returning false leaves child clicks unconsumed, so default handling proceeds.
		return false;
	}
}
