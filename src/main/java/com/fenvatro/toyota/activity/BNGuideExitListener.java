/*
 * Dialog button handler that only dismisses the dialog; it does not touch the guide screen it
 * holds.
 */
package com.fenvatro.toyota.activity;

import android.content.DialogInterface;

class BNGuideExitListener implements android.content.DialogInterface.OnClickListener {

	final BNGuideActivity activity;

	BNGuideExitListener(BNGuideActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
