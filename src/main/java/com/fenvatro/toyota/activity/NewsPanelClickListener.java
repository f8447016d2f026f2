/*
 * Calls NewsActivity.toggleSelectAll when the bound view is tapped.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class NewsPanelClickListener implements View.OnClickListener {
	NewsPanelClickListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onClick(View v) {
		activity.toggleSelectAll();
	}
}
