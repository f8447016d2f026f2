/*
 * Handles the reply to an accident photo upload. convert stores the returned string as the photo
 * URL for the slot named by requestCode. Success shows a toast, and failure clears that slot's
 * photo.
 */
package com.fenvatro.toyota.activity;

import android.util.Log;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.ToastCompat;

class AccidentImageUploadCallback extends com.fenvatro.toyota.net.ResultCallback.BaseCallback {
	final CarAccidentActivity activity;

	AccidentImageUploadCallback(CarAccidentActivity caraccidentactivity) {
		super();
		activity = caraccidentactivity;
	}

	public void onResult(Object obj) {
		isSuccess((String) obj);
	}

	public Object convert(String s) {
		return recordImageUrl(s);
	}

	public void isSuccess(String s) {
		activity.dismissProgress();
		ToastCompat.makeToastWithResId(activity, R.string.success_in_uploadAccidentImg,
				ToastCompat.SHORT_DURATION).show();
	}

	public void onError(String s, String s1) {
		activity.dismissProgress();
		Log.i("aabb", (new StringBuilder("图片上传失败：")).append(s1).toString());
		activity.showToast(R.string.failed_in_uploadAccidentImg);
		// requestCode is read when the reply arrives, so the slot cleared is whichever one the
		// activity holds at that moment.
		activity.clearPhoto(activity.requestCode);
	}

	public String recordImageUrl(String s) {
		activity.setPhotoUrl(s, activity.requestCode);
		return s;
	}
}
