package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ToyotaService;

class SaveAddressClickListener implements View.OnClickListener {

	final PostAddressAddEditActivity activity;

	SaveAddressClickListener(PostAddressAddEditActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent unless validate() passes. The trimmed field values are stored on the
		// activity first because the requests read them from there.
		if (activity.validate()) {
			activity.name = activity.nameEdit.getText().toString().trim();
			activity.tel = activity.telEdit.getText().toString().trim();
			activity.detail = activity.detailEdit.getText().toString().trim();

			// Mode 0 calls an add request, with isEdit choosing addAddressWithDefault. Any other
			// mode updates addressKey, sending position as a decimal string, e.g. 2 becomes "2".
			if (activity.mode == 0) {
				activity.showProgress(R.string.saving_post);
				String userId = activity.app.getLoginUser().getId();
				if (activity.isEdit) {
					ToyotaService.create(activity)
							.addAddressWithDefault(activity.detail, "0", activity.name, activity.tel, userId,
                                    activity.addressId, activity.oldAddressId);
				} else {
					ToyotaService.create(activity).addAddress(activity.detail, "0", activity.name, activity.tel,
                            userId, activity.callback);
				}
			} else {
				activity.showProgress(R.string.saving_post);
				String userId = activity.app.getLoginUser().getId();
				ToyotaService.create(activity).updateAddress(activity.addressKey, activity.detail,
                        Integer.toString(activity.position), activity.name, activity.tel, userId,
                        activity.callback);
			}
		}
	}
}
