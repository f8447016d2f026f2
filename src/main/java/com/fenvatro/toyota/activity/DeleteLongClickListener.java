/*
 * A long press on an address row asks before deleting. The confirm button's ConfirmDeleteListener
 * keeps the pressed position, and the cancel button only closes the dialog.
 */
package com.fenvatro.toyota.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class DeleteLongClickListener implements AdapterView.OnItemLongClickListener {

	final PostAddressActivity activity;

	DeleteLongClickListener(PostAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setMessage("确认删除该邮寄地址吗");
		alert.setTitle("提示");
		alert.setPositiveButton("确认", new ConfirmDeleteListener(this, position));
		alert.setNegativeButton("取消", new CancelDialogListener(this));
		alert.create().show();
		// Returning true consumes the long press, so the row's normal item click does not also
		// fire.
		return true;
	}
}
