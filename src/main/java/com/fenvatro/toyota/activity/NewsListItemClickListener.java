/*
 * Opens the detail screen for a tapped news row.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.entity.DetailNewsInfo;

class NewsListItemClickListener implements AdapterView.OnItemClickListener {
	NewsListItemClickListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter index is one less than the list position, so position 1 opens the adapter's
		// item at index 0.
		DetailNewsInfo newsInfo = activity.newsAdapter.getNewsAt(position - 1);
		activity.openDetail(newsInfo);
	}
}
