/*
 * Completes a car type save: on success the selected type is written into the car detail info,
 * which is persisted, and the screen finishes returning that type and shows a toast; on error the
 * server's text is shown and the screen stays.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class ModifyCarTypeSaveCallback extends ResultCallback.ObjectCallback {
	ModifyCarTypeSaveCallback(ModifyCarType type) {
		this.activity = type;
	}

	@Override
	public void onResult(Object result) {
		this.activity.dismissProgress();
		this.activity.app.getCarDetailInfo().setCarClass(this.activity.selectedType);
		this.activity.app.saveCarDetailInfo(this.activity.app.getCarDetailInfo());
		this.activity.finishWithResult(this.activity.selectedType);
		ToastCompat.makeToastWithResId(this.activity,
				R.string.success_modify_info, ToastCompat.SHORT_DURATION)
				.show();
	}

	@Override
	public void onError(String code, String text) {
		this.activity.dismissProgress();
		this.activity.showToast(text);
	}

	final ModifyCarType activity;
}
