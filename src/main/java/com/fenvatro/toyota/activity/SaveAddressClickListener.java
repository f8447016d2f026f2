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
		// Nothing is sent unless validateInput() passes. The trimmed field values are stored on the
		// activity first because the requests read them from there.
		if (activity.validateInput()) {
			activity.name = activity.nameEditText.getText().toString().trim();
			activity.tel = activity.telEditText.getText().toString().trim();
			activity.detail = activity.addressEditText.getText().toString().trim();

			// Type 0 calls an add request, with fromPrizeRecord choosing addAwardAddress. Any other
			// type updates addressId, sending isDefault as a decimal string, e.g. 2 becomes "2".
			if (activity.addressType == 0) {
				activity.showProgress(R.string.saving_post);
				String userId = activity.app.getUserInfo().getId();
				if (activity.fromPrizeRecord) {
					ToyotaService.create(activity)
							.addAwardAddress(activity.detail, "0", activity.name, activity.tel, userId,
                                    activity.prizeId, activity.saveCallbackTwo);
				} else {
					ToyotaService.create(activity).addUserAddress(activity.detail, "0", activity.name, activity.tel,
                            userId, activity.saveCallbackOne);
				}
			} else {
				activity.showProgress(R.string.saving_post);
				String userId = activity.app.getUserInfo().getId();
				ToyotaService.create(activity).updateUserAddress(activity.addressId, activity.detail,
                        Integer.toString(activity.isDefault), activity.name, activity.tel, userId,
                        activity.saveCallbackOne);
			}
		}
	}
}
