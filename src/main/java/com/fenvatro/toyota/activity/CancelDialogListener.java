/*
 * Negative button of the delete-address dialog that DeleteLongClickListener builds; it only
 * dismisses the dialog.
 */
package com.fenvatro.toyota.activity;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

	final DeleteLongClickListener listener;

	CancelDialogListener(DeleteLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
