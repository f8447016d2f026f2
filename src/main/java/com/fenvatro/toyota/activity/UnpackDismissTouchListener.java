/*
 * Touch handler that closes the unpack activity's prize popup when the finger moves more than 50
 * pixels down from its raw-screen starting Y.
 */
package com.fenvatro.toyota.activity;

import android.view.MotionEvent;
import android.view.View;

class UnpackDismissTouchListener implements View.OnTouchListener {
	float downY;
	final ActivityShakeUnpack activity;

	UnpackDismissTouchListener(ActivityShakeUnpack activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float y = event.getRawY();
			if (y - downY > 50) {
				activity.prizePopup.dismiss();
			}
			break;

		default:
			break;
		}
		// True is returned for every event; consuming ACTION_DOWN is what keeps the later MOVE
		// events coming to this view.
		return true;
	}

}
