package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.utils.AgentLoader;

class WelcomeInitRunnable implements Runnable {
	final WelcomeActivity activity;
	WelcomeInitRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Loads agent data from the app assets.
	 */
	public void run() {
		AgentLoader.loadAgentsFromAssets(this.activity);
	}
}
