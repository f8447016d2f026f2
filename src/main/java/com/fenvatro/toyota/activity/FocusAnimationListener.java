/*
 * Animation listener bound to an AccidentTakePictureActivity: only the end event acts, setting the
 * activity's focusImageView to GONE; start and repeat do nothing.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 对焦动画结束后隐藏对焦框
 */
class FocusAnimationListener implements Animation.AnimationListener {
	final AccidentTakePictureActivity activity;

	FocusAnimationListener(AccidentTakePictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.focusImageView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
