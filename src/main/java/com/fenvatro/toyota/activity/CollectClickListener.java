/*
 * After a login check, disables favoriteButton and then starts the favorite request through
 * onFavoriteClick, so further taps are ignored meanwhile.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
	CollectClickListener(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.checkLogin()) {
			activity.favoriteButton.setEnabled(false);
			activity.onFavoriteClick();
		}
	}
}
