/*
 * Handles the server's reply to a shake request. convert hands the raw response through unchanged,
 * and onResult casts it back to String for isSuccess, which reads AwardType and shows the matching
 * result dialog. Both the success and error paths clear the activity's hasShaken flag and dismiss
 * its loading indicator.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

class ShakeAwardCallback extends ResultCallback.BaseCallback {
	final ActivityShakeActivity activity;

	ShakeAwardCallback(ActivityShakeActivity activity) {
		this.activity = activity;
	}

	public String passThrough(String data) {
		return data;
	}

	public void isSuccess(String data) {
		AppLogger.logInfo("ATT", "摇一摇结果 data-->--" + data);
		// Cleared before parsing, so it is reset even when the JSON turns out malformed.
		activity.hasShaken = false;
		try {
			JSONObject dataObject;
			dataObject = new JSONObject(data);
			activity.awardType = dataObject.getInt("AwardType");
			// AwardType 0, 1 or 2 shows the win dialog and stores NAME as prizeText, and 4 shows
			// the miss dialog; any other value, such as 3, shows nothing.
			switch (activity.awardType) {
			case 0:case 1:case 2:
				activity.showResultDialog(
						activity.getString(R.string.congratulation),
						"点击红包拆开哦", R.drawable.shake_win, true);
				activity.prizeText = dataObject.getString("NAME");
				break;
			case 4:
				activity.showResultDialog(activity.getString(R.string.sorry),
						"此次未摇中!", R.drawable.shake_failer,
						false);
				break;
			default:
				break;
			}
			activity.dismissLoading();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String errNo, String errMsg) {
		activity.hasShaken=false;
		activity.dismissLoading();
		activity.showToast(errMsg);
		AppLogger.logInfo("ATT", "摇一摇 Failed code -->--"
				+ errNo);
	}

	@Override
	public void onResult(Object result) {
		isSuccess((String) result);
	}

	@Override
	public Object convert(String response) {
		return passThrough(response);
	}

}
