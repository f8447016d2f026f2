/*
 * Confirm-dialog button handler that opens LoginActivity through the agent screen's navigateTo,
 * passing false.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class CancelSubscribeLoginListener implements
		android.view.View.OnClickListener {

	final AgentItemActionListener activity;

	CancelSubscribeLoginListener(AgentItemActionListener listener) {
		activity = listener;
	}

    @Override
	public void onClick(View view) {
		activity.activity.navigateTo(LoginActivity.class, false);
	}

}
