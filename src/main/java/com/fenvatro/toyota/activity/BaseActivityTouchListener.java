/*
 * Hides the soft keyboard when a touch starts on the view, and logs the event.
 */
package com.fenvatro.toyota.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvatro.toyota.utils.AppLogger;

class BaseActivityTouchListener implements View.OnTouchListener {

	final BaseActivity activity;

	BaseActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

    @Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		// 0 is MotionEvent.ACTION_DOWN, and getAction is compared unmasked.
		case 0:
			AppLogger.logInfo(AppLogger.appDirName, "onTouch ACTION_DOWN");
			activity.hideKeyboard();
			break;
		default:
			break;
		}
		// Returning false lets the view still handle the touch.
		return false;
	}

}
