/*
 * Opens the address edit screen for a tapped address row. It reads the row position from the
 * clicked view's tag and copies that address's id, name, phone, address and default flag into
 * intent extras.
 */
package com.fenvatro.toyota.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvatro.toyota.activity.PostAddressAddEditActivity;
import com.fenvatro.toyota.entity.PostAddress;

class EditAddressClickListener implements View.OnClickListener {
	
	final PostAddressAdapter adapter;

	EditAddressClickListener(PostAddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer position that PostAddressAdapter.getView sets on the arrow view
		// on every bind.
		int position = (Integer) v.getTag();
		PostAddress address = adapter.addressList.get(position);
		Intent intent = new Intent(adapter.context, PostAddressAddEditActivity.class);
		intent.putExtra("addressId", address.getAddressId());
		intent.putExtra("post_name", address.getName());
		intent.putExtra("post_tel", address.getTel());
		intent.putExtra("post_detial", address.getAddress());
		intent.putExtra("isDefault", address.getIsDefault());
		intent.putExtra("type_address", 1);
		adapter.context.startActivity(intent);
	}
}
