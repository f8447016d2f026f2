package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.net.ResultCallback;

class WelcomeSyncCallback extends ResultCallback.BaseCallback {
	final WelcomeLoginCallback callback;
	WelcomeSyncCallback(WelcomeLoginCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResult(Object result) {
		String str = (String)result;
		isSuccess(str);
	}
	
	public Object convert(String response) {
		String str = handleResponse(response);
		return str;
	}

	public void isSuccess(String response) {	
		
	}

	public void onError(String errorCode, String message) {		
		
	}
	
	public String handleResponse(String response) {
		callback.activity.onSyncResult(response);
		// This null reaches onResult as a null String, which isSuccess ignores.
		return null;
	}

}
