/*
 * Click handler that opens the activity's share panel with the shared_content text, a fixed
 * share-page address, an empty third argument and the bundled share icon.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;
import com.umeng.socialize.media.UMImage;

class ShareClickListener2 implements android.view.View.OnClickListener {
	final ActivityShakeActivity activity;

	ShareClickListener2(ActivityShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareHelper
				.show(activity.getString(R.string.shared_content),
						"http://share.example:8000/luckydraw1506/redbaoshare.html",
						"", new UMImage(activity, R.drawable.icon_shared));

	}

}
