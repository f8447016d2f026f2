/*
 * Handles a tap on a collected news row: in edit mode it toggles that row's selection, otherwise
 * it opens NewsDetailActivity for the item.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	NewsItemClickListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.editMode) {
			activity.toggleCollectSelect(position);
		} else {
			Intent intent = new Intent(activity.getBaseContext(),
					NewsDetailActivity.class);
			// The item is taken from collectNews at the same position and passed under the key
			// extr_news.
			intent.putExtra("extr_news",
					activity.collectNews.get(position));
			activity.startActivity(intent);
		}
	}
}
