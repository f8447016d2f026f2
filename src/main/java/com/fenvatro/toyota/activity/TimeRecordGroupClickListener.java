package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

class TimeRecordGroupClickListener implements
		ExpandableListView.OnGroupClickListener {
	final TimeRecordActivity activity;
	TimeRecordGroupClickListener(TimeRecordActivity paramTimeRecordActivity) {
		this.activity = paramTimeRecordActivity;
	}

	/**
	 * Keeps at most one group open; selectedGroup is the last clicked group, -1 before any click.
	 * Null or empty groups are ignored.
	 */
	public boolean onGroupClick(ExpandableListView parentListView,
			View paramView, int paramInt, long paramLong) {

		List localList = (List) this.activity.groups
				.get(paramInt);
		if ((localList != null) && (localList.size() > 0)) {
			// The first click only expands.
			if (this.activity.selectedGroup == -1)
				((ExpandableListView) this.activity.listView.getRefreshableView())
						.expandGroup(paramInt);
			// Clicking another group collapses the previous one before expanding this one.
			if ((this.activity.selectedGroup != -1)
					&& (this.activity.selectedGroup != paramInt)) {
				((ExpandableListView) this.activity.listView.getRefreshableView())
						.collapseGroup(this.activity.selectedGroup);
				((ExpandableListView) this.activity.listView.getRefreshableView())
						.expandGroup(paramInt);
			} else if (this.activity.selectedGroup == paramInt) {
				if (((ExpandableListView) this.activity.listView.getRefreshableView())
						.isGroupExpanded(paramInt))
					((ExpandableListView) this.activity.listView.getRefreshableView())
							.collapseGroup(paramInt);
				else if (!((ExpandableListView) this.activity.listView.getRefreshableView())
						.isGroupExpanded(paramInt))
					((ExpandableListView) this.activity.listView.getRefreshableView())
							.expandGroup(paramInt);
			}

			this.activity.selectedGroup = paramInt;
		}
		// Returning true consumes the click, so the list's own expand and collapse does not also
		// run.
		return true;
	}
}
