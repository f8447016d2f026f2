/*
 * Login callback for SyncThread. convert parses the response with parseUserInfo. A result marks
 * the thread as logged in, saves the login and requests the user's vehicle data through
 * SyncCallback. An error notifies the thread's lock.
 */
package com.fenvatro.toyota.service;

import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;

class UserInfoCallback extends ResultCallback.BaseCallback<UserInfo> {
	final SyncThread loginService;

	UserInfoCallback(SyncThread loginService) {
		this.loginService = loginService;
	}

	@Override
	public UserInfo convert(String result) {
		return loginService.parseUserInfo(result);
	}

	@Override
	public void onResult(UserInfo result) {
		loginService.loggedIn = true;
		loginService.app.saveLogin(true, result);
		// 登陆成功后获取用户绑定的车辆信息
		loginService.app.getDataManager().getDataTj(
				loginService.app.getUserInfo().getId(), new SyncCallback(this));
	}

	@Override
	public void onError(String code, String error) {
		synchronized (loginService.lock) {
			loginService.lock.notify();
		}
		return;
	}

}
