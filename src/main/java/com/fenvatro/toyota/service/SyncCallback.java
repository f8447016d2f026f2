/*
 * Callback for the vehicle-data request made after login. Its work happens in convert, which
 * passes the raw response to handleCarInfo on the login SyncThread; onResult and onError do
 * nothing.
 */
package com.fenvatro.toyota.service;

import com.fenvatro.toyota.net.ResultCallback;

/**
 * 同步车辆信息与服务器端,同步成功执行回调
 * 
 */
class SyncCallback extends ResultCallback.BaseCallback<String> {
	final UserInfoCallback parent;

	SyncCallback(UserInfoCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String result) {
	}

	@Override
	public void onError(String code, String error) {

	}

	@Override
	public String convert(String result) {
		return handleSync(result);
	}

	public String handleSync(String result) {
		parent.loginService.handleCarInfo(result);
		return null;
	}
}
