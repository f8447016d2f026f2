package com.fenvatro.toyota.activity;

import java.util.TimerTask;

class ActivityShakeTimerTask extends TimerTask {
	final ActivityShakeActivity activity;
	ActivityShakeTimerTask(ActivityShakeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Runs on the Timer thread, so it only posts message 1000 and leaves UI updates to the
		// handler.
		this.activity.handler2.sendEmptyMessage(1000);
	}

}
