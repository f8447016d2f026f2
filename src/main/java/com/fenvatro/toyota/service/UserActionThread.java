/*
 * Thread that serializes the app's user action info to JSON and sends it once through addCount;
 * UserActionCallback handles the outcome.
 */
package com.fenvatro.toyota.service;

import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;

/**
 * 用户打点分析提交到服务器的线程
 * 
 */
public class UserActionThread extends Thread {
	MyApplication app;

	public UserActionThread(MyApplication app) {
		this.app = app;

	}

	ResultCallback.BaseCallback<String> callback = new UserActionCallback(this);

	@Override
	public void run() {
		super.run();
		app.getDataManager().addCount(
				JsonUtil.toJson(app.getUserActionInfo()), callback);
	}
}
