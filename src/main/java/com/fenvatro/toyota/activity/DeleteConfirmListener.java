/*
 * Deletes the selected collected items once the user confirms, reaching NewsActivity through the
 * DeleteClickListener that created it.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
	DeleteConfirmListener(DeleteClickListener deleteClickListener) {
		super();
		outer = deleteClickListener;
	}

	final DeleteClickListener outer;

	@Override
	public void onClick(View v) {
		outer.activity.deleteSelectedCollects();
	}
}
