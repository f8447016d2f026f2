package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

class TimeRecordGroupClickListener implements
		ExpandableListView.OnGroupClickListener {
	final TimeRecordActivity activity;
	TimeRecordGroupClickListener(TimeRecordActivity activity) {
		this.activity = activity;
	}

	public boolean onGroupClick(ExpandableListView parentListView,
			View view, int groupPosition, long id) {

		// groups must hold a List for each group position.
		List children = (List) this.activity.groups
				.get(groupPosition);
		if ((children != null) && (children.size() > 0)) {
			if (this.activity.selectedGroup == -1)
				this.activity.listView.getRefreshableView()
						.expandGroup(groupPosition);
			// Example: with selectedGroup 2, tapping 5 collapses group 2, expands group 5 and sets
			// selectedGroup to 5.
			if ((this.activity.selectedGroup != -1)
					&& (this.activity.selectedGroup != groupPosition)) {
				this.activity.listView.getRefreshableView()
						.collapseGroup(this.activity.selectedGroup);
				this.activity.listView.getRefreshableView()
						.expandGroup(groupPosition);
			} else if (this.activity.selectedGroup == groupPosition) {
				if (this.activity.listView.getRefreshableView()
						.isGroupExpanded(groupPosition))
					this.activity.listView.getRefreshableView()
							.collapseGroup(groupPosition);
				else if (!this.activity.listView.getRefreshableView()
						.isGroupExpanded(groupPosition))
					this.activity.listView.getRefreshableView()
							.expandGroup(groupPosition);
			}

			this.activity.selectedGroup = groupPosition;
		}
		// Returning true, even for empty groups, consumes the click, so the list's own expand and
		// collapse never run.
		return true;
	}
}
