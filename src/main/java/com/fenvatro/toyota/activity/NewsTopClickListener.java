/*
 * Switches NewsActivity to its news tab when the bound view is tapped.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class NewsTopClickListener implements View.OnClickListener {
	NewsTopClickListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onClick(View v) {
		activity.showNewsTab();
	}
}
