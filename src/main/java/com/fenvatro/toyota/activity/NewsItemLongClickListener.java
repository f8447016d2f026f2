/*
 * A long press on a collected row enters edit mode with that row; returning true consumes the
 * press so no ordinary click follows.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

class NewsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	NewsItemLongClickListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.enterEditMode(position);
		return true;
	}
}
