/*
 * Dialog button handler that writes false to the "Network_Alert" preference and then dismisses the
 * dialog.
 */
package com.fenvatro.toyota.activity;

import android.content.DialogInterface;

import com.fenvatro.toyota.utils.PrefsUtils;

class BNGuideNetworkAlertListener implements
		android.content.DialogInterface.OnClickListener {

	final BNGuideActivity activity;

	BNGuideNetworkAlertListener(BNGuideActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
		PrefsUtils.putBoolean("Network_Alert", false,
				activity);
		dialog.dismiss();
	}

}
