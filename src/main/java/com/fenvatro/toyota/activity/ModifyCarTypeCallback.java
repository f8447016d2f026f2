/*
 * Loads the car type list: convert passes the raw reply to the activity's parseCarTypes, and on
 * success a new CarTypeAdapter over the activity's carTypes is bound to carTypeList.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.adapter.CarTypeAdapter;
import com.fenvatro.toyota.net.ResultCallback;

class ModifyCarTypeCallback extends ResultCallback.BaseCallback {

	ModifyCarTypeCallback(ModifyCarType type) {
		this.activity = type;
	}

	@Override
	public void onResult(Object response) {
		isSuccess((String) response);
	}

	@Override
	public void onError(String code, String error) {
		this.activity.dismissProgress();
		this.activity.showToast(error);
	}

	@Override
	public Object convert(String text) {
		return parseText(text);
	}

	public void isSuccess(String response) {
		this.activity.dismissProgress();
		// A null carTypes binds no new adapter, though the progress dialog is still dismissed.
		if (this.activity.carTypes != null) {
			this.activity.carTypeAdapter = new CarTypeAdapter(this.activity,
					this.activity.carTypes);
			this.activity.carTypeList.setAdapter(this.activity.carTypeAdapter);
		}
	}

	public String parseText(String text) {
		this.activity.parseCarTypes(text);
		return null;
	}

	final ModifyCarType activity;
}
