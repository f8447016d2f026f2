package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.ExpandableListView;

class TimeRecordChildClickListener implements
		ExpandableListView.OnChildClickListener {
	final TimeRecordActivity activity;
	TimeRecordChildClickListener(TimeRecordActivity paramTimeRecordActivity) {
		this.activity = paramTimeRecordActivity;
	}

	public boolean onChildClick(ExpandableListView paramExpandableListView,
			View paramView, int paramInt1, int paramInt2, long paramLong) {
		// Returning false leaves child clicks unconsumed, so default handling proceeds.
		return false;
	}
}
