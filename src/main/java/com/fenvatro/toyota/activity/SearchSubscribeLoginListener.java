/*
 * Button handler for the search-tab subscribe prompt that opens LoginActivity through navigateTo,
 * passing false.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class SearchSubscribeLoginListener  implements android.view.View.OnClickListener {

	final AgentItemActionListener activity;

	SearchSubscribeLoginListener(AgentItemActionListener listener) {
		activity = listener;
	}

    @Override
	public void onClick(View view) {
		activity.activity.navigateTo(LoginActivity.class, false);
	}

}
