/*
 * Runs activity.performSearch when Enter is pressed down; key-up events and other keys do nothing.
 */
package com.fenvatro.toyota.activity;

import android.view.KeyEvent;
import android.view.View;

class AgentKeyListener implements View.OnKeyListener{

	final AgentManageActivity activity;

	AgentKeyListener(AgentManageActivity agentmanageactivity) {
		activity = agentmanageactivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_ENTER :
					activity.performSearch();
					break;
			}
		}
		// Returning false lets the view handle the key as usual.
		return false;
	}

}
