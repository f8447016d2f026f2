/*
 * Adds the loaded agents as map markers on the UI thread, unless the screen is finishing or
 * nothing was loaded.
 */
package com.fenvatro.toyota.activity;

class AllAgentMapUpdater implements Runnable {
	@Override
	public void run() {
		if (!(activity.activity.isFinishing())
				&& activity.activity.agents != null)
			activity.activity.addMarkers(activity.activity.agents);
	}

	final AllAgentMapLoader activity;

	AllAgentMapUpdater(AllAgentMapLoader agentMapLoader) {
		activity = agentMapLoader;
	}
}
