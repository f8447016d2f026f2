/*
 * Hides the soft keyboard through NewsActivity when the bound view is tapped.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class NewsButtonClickListener implements View.OnClickListener {
	NewsButtonClickListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
	}
}
