package com.fenvatro.toyota.activity;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Runs on every layout pass and sets the banner height from the current screen width.
 */
class NewsBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	NewsBannerLayoutListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		ViewGroup.LayoutParams layoutParams = activity.slideContainer
				.getLayoutParams();
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// banner height is 5/8 of the screen width; set only on a change, or each layout asks for another
		int height = (int) (dm.widthPixels * 0.625F);
		if (layoutParams.height != height) {
			layoutParams.height = height;
			activity.slideContainer.setLayoutParams(layoutParams);
		}
	}
}
