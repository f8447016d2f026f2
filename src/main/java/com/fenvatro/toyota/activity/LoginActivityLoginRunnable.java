/*
 * Runnable that only closes the login activity's progress dialog when run.
 */
package com.fenvatro.toyota.activity;

class LoginActivityLoginRunnable implements Runnable {
	final LoginActivity activity;
	
	LoginActivityLoginRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissProgress();
	}
}
