/*
 * Runnable that dismisses the activity's dialog through dismissDialog when it runs.
 */
package com.fenvatro.toyota.activity;

class BaseActivityStartTask implements Runnable {

	final BaseActivity activity;

	BaseActivityStartTask(BaseActivity activity) {
		this.activity = activity;
	}

    @Override
	public void run() {
		activity.dismissDialog();
	}

}
