/*
 * Runnable that calls initTitle on the activity when it runs.
 */
package com.fenvatro.toyota.activity;

class BaseActivityDelayedTask implements Runnable {

	final BaseActivity activity;

	BaseActivityDelayedTask(BaseActivity activity) {
		this.activity = activity;
	}

    @Override
	public void run() {
		activity.initTitle();
	}

}
