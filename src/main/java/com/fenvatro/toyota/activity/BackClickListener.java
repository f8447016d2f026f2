/*
 * Closes the news detail screen by finishing NewsDetailActivity when the bound view is tapped.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	BackClickListener(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
