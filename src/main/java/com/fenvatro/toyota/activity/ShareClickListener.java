/*
 * Shares the current article as text: the title, or the summary when the title is empty, followed
 * directly by the content URL with no separator.
 */
package com.fenvatro.toyota.activity;

import android.text.TextUtils;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
	ShareClickListener(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public void onClick(View v) {
		if (null != activity.newsInfo) {
			// Stays empty when both title and summary are empty.
			String title = "";
			if (!TextUtils.isEmpty(activity.newsInfo.getTitle())) {
				title = activity.newsInfo.getTitle();
			} else if (!TextUtils.isEmpty(activity.newsInfo.getSummary()))
				title = activity.newsInfo.getSummary();
			String shareContent = title + activity.newsInfo.getContentUrl();
			activity.shareText(shareContent);
		}
	}
}
