/*
 * Switches NewsActivity to its collect tab when the bound view is tapped.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class NewsBottomClickListener implements View.OnClickListener {
	NewsBottomClickListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onClick(View v) {
		activity.showCollectTab();
	}
}
