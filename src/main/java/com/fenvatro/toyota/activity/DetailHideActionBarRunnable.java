/*
 * Runnable that hides the support action bar of the CarAccidentDetailActivity it holds.
 */
package com.fenvatro.toyota.activity;

class DetailHideActionBarRunnable implements Runnable {
	final CarAccidentDetailActivity activity;

	DetailHideActionBarRunnable(CarAccidentDetailActivity caraccidentdetailactivity) {
		activity = caraccidentdetailactivity;
	}

	public void run() {
		activity.getSupportActionBar().hide();
	}
}
