/*
 * Reads every agent from AgentDao into the map screen's agents field, then posts
 * AllAgentMapUpdater to the UI thread to draw them.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;

import com.fenvatro.toyota.dao.impl.AgentDao;

class AllAgentMapLoader implements Runnable {
	@Override
	public void run() {
		AgentDao dao = new AgentDao(activity);
		activity.agents = dao.findAll();
		Log.i("AllAgentMapAc", String.valueOf(activity.agents));
		activity.runOnUiThread(new AllAgentMapUpdater(this));
	}

	final AllAgentMapAc activity;

	AllAgentMapLoader(AllAgentMapAc allagentmapac) {
		activity = allagentmapac;
	}
}
