/*
 * Completes an oil type save: on success it writes the option at selectedIndex as the car's oil
 * type, persists the car details and finishes returning it with a toast; on error it toasts the
 * server's message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class OilTypeSaveCallback extends ResultCallback.ObjectCallback {
	OilTypeSaveCallback(ModifyGenderAndOilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		// Requires selectedIndex to be a valid position in options, such as one set by a row tap.
		String text = this.activity.options
				.get(this.activity.selectedIndex);
		this.activity.app.getCarDetailInfo().setOilType(text);
		this.activity.app.saveCarDetailInfo(this.activity.app
				.getCarDetailInfo());
		this.activity.finishWithResult(text);
		this.activity.dismissProgress();
		ToastCompat.makeToastWithResId(this.activity,
				R.string.success_modify_info, ToastCompat.SHORT_DURATION)
				.show();
	}

	@Override
	public void onError(String code, String text) {
		this.activity.dismissProgress();
		ToastCompat.makeToast(this.activity, text,
				ToastCompat.SHORT_DURATION).show();
	}

	final ModifyGenderAndOilActivity activity;
}
