package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;
import com.umeng.socialize.media.UMImage;

class ActiveShareClickListener implements View.OnClickListener {
	
	final ActiveContentActivity activity;
	ActiveShareClickListener(ActiveContentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Shares the fixed activity page link with the shared_content text and the icon_shared
		// image.
		activity.shareHelper.show(activity.getString(R.string.shared_content),
				"http://share.example:8000/app/luckydraw1506/activityshare.html", "",
				new UMImage(activity, R.drawable.icon_shared));
	}
}
