/*
 * Opens the detail screen for the tapped headline banner, building a DetailNewsInfo from the
 * HeadNewsInfo at the pager's current index.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.entity.HeadNewsInfo;
import com.fenvatro.toyota.listener.PositionListener;

class HeadNewsClickListener implements PositionListener {
	HeadNewsClickListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onPositionChanged(int position) {
		if (null != activity.headNews && !activity.headNews.isEmpty()) {
			// The index comes from slidePager.getCurrentItem(), not from the position argument.
			int index = activity.slidePager.getCurrentItem();
			HeadNewsInfo info = activity.headNews.get(index);
			DetailNewsInfo newsInfo = new DetailNewsInfo();
			// The banner's link URL serves as the detail id.
			newsInfo.setId(info.getLinkUrl());
			newsInfo.setTitle(info.getTitle());
			newsInfo.setContentUrl(info.getContentUrl());
			newsInfo.setFlagActivity(info.getFlagActivity());
			activity.openDetail(newsInfo);
		}
	}
}
