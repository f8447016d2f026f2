package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.ToastCompat;

class UserPortraitCallback extends ResultCallback.BaseCallback {
	final UserCountActivity activity;
	UserPortraitCallback(UserCountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		String str = (String)result;
		isSuccess(str);
	}

	public Object convert(String response) {
		String str = passThrough(response);
		return str;
	}

	public void isSuccess(String response) {
		activity.dismissProgress();
		ToastCompat.makeToast(activity, activity.getString(R.string.portrait_upload_ok), ToastCompat.SHORT_DURATION).show();
		
		// The raw response becomes the face image address, and the user info is saved with it so
		// the new portrait persists.
		activity.app.getUserInfo().setFaceImgAddr(response);
		activity.app.saveUserInfo(activity.app.getUserInfo());
	}

	public void onError(String errorCode, String message) {
		activity.dismissProgress();
		ToastCompat.makeToast(activity, activity.getString(R.string.portrait_upload_failed), ToastCompat.SHORT_DURATION).show();
	}
	
	public String passThrough(String response) {
		return response;
	}
}
