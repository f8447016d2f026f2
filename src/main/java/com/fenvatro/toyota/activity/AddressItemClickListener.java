package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatro.toyota.entity.PostAddress;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final PostAddressActivity activity;

	AddressItemClickListener(PostAddressActivity activity) {
		this.activity = activity;
	}

	/**
	 * What a tap does depends on startFrom. From the prize record screen it returns the chosen
	 * address to the caller. From the personal screen it opens the edit screen. A null or other
	 * value does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.startFrom != null && activity.startFrom.equals("prizeRecordActivity")) {
			// Without a prizeId the tap is ignored and this screen stays open.
			if (activity.prizeId != null) {
				Intent intent = new Intent();
				intent.putExtra("address", ((PostAddress) activity.addressList.get(position)).getAddress());
				intent.putExtra("addressId", ((PostAddress) activity.addressList.get(position)).getAddressId());
				intent.putExtra("prizeId", activity.prizeId);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} else if (activity.startFrom != null && activity.startFrom.equals("personalActivity")) {
			PostAddress address = (PostAddress) activity.addressList.get(position);
			Intent intent = new Intent(activity, PostAddressAddEditActivity.class);
			intent.putExtra("addressId", address.getAddressId());
			intent.putExtra("post_name", address.getName());
			intent.putExtra("post_tel", address.getTel());
			intent.putExtra("post_detial", address.getAddress());
			intent.putExtra("isDefault", address.getIsDefault());
			intent.putExtra("type_address", 1);
			activity.startActivity(intent);
		}
	}
}
