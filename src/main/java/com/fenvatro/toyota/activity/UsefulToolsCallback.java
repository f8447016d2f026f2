package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.net.ResultCallback;

class UsefulToolsCallback extends ResultCallback.BaseCallback {
	final UsefulToolsActivity activity;
	
	UsefulToolsCallback(UsefulToolsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {
		String str = (String) result;
		isSuccess(str);
	}

	@Override
	public Object convert(String response) {
		String str = extractResult(response);
		return str;
	}

	public void isSuccess(String str) {
		activity.dismissProgress();
		if(str != null && !str.equals("")){			
			String[] count = str.split(",");
			// Example: "12,345" shows "12家" and "345个备件". A null or empty reply, or one with fewer
			// than two fields, leaves both subtitles as they were.
			if(count.length > 1){
				activity.agentQueryLayout.setSubtitle(count[0]+"家");
				activity.sparePartsLayout.setSubtitle(count[1]+"个备件");
			}
		}
	}

	@Override
	public void onError(String errorCode, String message) {
		// The progress is dismissed on the error path as well as on success.
		activity.dismissProgress();
		activity.showToast(message);
	}

	public String extractResult(String response) {
		return response;
	}
}
