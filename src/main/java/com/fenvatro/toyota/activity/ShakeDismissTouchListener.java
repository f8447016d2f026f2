/*
 * Touch handler that dismisses the shake activity's prize popup once a finger drags more than 50
 * pixels downward from where it touched, measured in raw screen Y coordinates.
 */
package com.fenvatro.toyota.activity;

import android.view.MotionEvent;
import android.view.View;

class ShakeDismissTouchListener implements View.OnTouchListener {
	float downY;
	final ActivityShakeActivity activity;

	ShakeDismissTouchListener(ActivityShakeActivity activity) {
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
		// Returning true consumes every event, ACTION_DOWN included, so the view keeps receiving
		// the MOVE events that this check needs.
		return true;
	}

}
