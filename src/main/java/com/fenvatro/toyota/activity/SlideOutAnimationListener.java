/*
 * Animation listener for an AgentManageActivity: only the end event acts, setting searchCancel to
 * GONE; start and repeat do nothing.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 取消按钮滑出后隐藏，showSearchBox 以 GONE 判断是否需要再滑入。
 */
class SlideOutAnimationListener implements Animation.AnimationListener {

	final AgentManageActivity activity;

	SlideOutAnimationListener(AgentManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.searchCancel.setVisibility(View.GONE);
	}
}
