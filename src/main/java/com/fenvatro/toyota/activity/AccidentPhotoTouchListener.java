package com.fenvatro.toyota.activity;

import android.view.MotionEvent;
import android.view.View;

class AccidentPhotoTouchListener implements View.OnTouchListener {
	final AccidentTakePictureActivity activity;
	
	AccidentPhotoTouchListener(AccidentTakePictureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.activity.pageIndex = (int) event.getRawX();
			break;
		case MotionEvent.ACTION_UP:
			int i = (int) event.getRawX();
			// Example: a press at 100 and a release at 110 give 10, which counts as a tap. A
			// release at 130 gives 30, so no focus happens.
			if (Math.abs(i - this.activity.pageIndex) < 15) {
				this.activity.showFocusAnimation(event);
				this.activity.focusOnTouch(event);
			}
			break;
		}
		// Every event still goes to the activity's own handler, and its result decides whether the
		// touch is consumed.
		return this.activity
				.onTouchEvent(event);
	}
}
