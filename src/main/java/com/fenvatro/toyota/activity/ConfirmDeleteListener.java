/*
 * Positive button of the delete-address dialog. It stores the pressed position in selectedIndex
 * before sending the delete request, because PostAddressDeleteCallback removes the row at
 * selectedIndex when the reply arrives.
 */
package com.fenvatro.toyota.activity;

import android.content.DialogInterface;

import com.fenvatro.toyota.entity.PostAddress;
import com.fenvatro.toyota.net.ToyotaService;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {

	final DeleteLongClickListener listener;
	private final int position;

	ConfirmDeleteListener(DeleteLongClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PostAddress address = (PostAddress) listener.activity.addressList.get(position);
		listener.activity.selectedIndex = position;
		// The reply goes to the activity's deleteAddressCallback.
		ToyotaService.create(listener.activity).deleteUserAddress(address.getAddressId(),
                listener.activity.deleteAddressCallback);
	}
}
