/*
 * Touch listener on the menu's scroll view that puts all seven menu icons back in their normal
 * state when a finger lifts.
 */
package com.fenvatro.toyota.home;

import android.view.MotionEvent;
import android.view.View;

 class IconResetTouchListener implements View.OnTouchListener {
	final MenuFragment fragment;
	IconResetTouchListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			fragment.mainIcon.showNormalState();
			fragment.newsIcon.showNormalState();
			fragment.carCenterIcon.showNormalState();
			fragment.usefulToolsIcon.showNormalState();
			fragment.productionIcon.showNormalState();
			fragment.activityIcon.showNormalState();
			fragment.settingIcon.showNormalState();
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the scroll view still scrolls normally.
		return false;
	}
}
