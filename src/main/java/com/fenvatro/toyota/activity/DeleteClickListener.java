/*
 * Asks for confirmation before deleting the selected collected items; the deletion itself runs
 * only from the dialog's DeleteConfirmListener.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;

class DeleteClickListener implements View.OnClickListener {
	DeleteClickListener(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsActivity activity;

	@Override
	public void onClick(View v) {
		activity.showConfirmDialog(R.string.confirm_to_delete,
				new DeleteConfirmListener(this));
	}
}
