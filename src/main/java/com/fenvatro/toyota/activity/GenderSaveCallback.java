/*
 * Completes a save from the gender and oil options screen: on success it reads the option at
 * selectedIndex, writes it as the user's sex when the title is gender, persists the user info and
 * finishes returning the text; on error it toasts the server message.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class GenderSaveCallback extends ResultCallback.ObjectCallback {
	GenderSaveCallback(ModifyGenderAndOilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		String text = this.activity.options
				.get(this.activity.selectedIndex);
		// Any other title leaves the user info unchanged, but it is still saved and the text still
		// returned.
		switch (this.activity.title) {
		case R.string.gender:
			this.activity.app.getUserInfo().setSex(text);
			break;
		default:
			break;
		}
		
		this.activity.app.saveUserInfo(this.activity.app
				.getUserInfo());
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
