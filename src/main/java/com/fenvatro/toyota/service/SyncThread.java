/*
 * Background thread that keeps asking the data manager to log in again until it is stopped or
 * loggedIn becomes true. Each round sends the saved phone and password, or empty strings when the
 * KEY_ISREAL flag is off or no user is stored. It then waits on lock for at most 10 seconds before
 * retrying.
 */
package com.fenvatro.toyota.service;

import com.fenvatro.toyota.activity.MainActivity;
import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;

/**
 * 未登录时在后台重新登录，成功后同步用户的记录统计
 */
public class SyncThread extends Thread {
	/** 等待登录结果的时间 */
	private static final int REQUEST_TIMEOUT = 10000;

	MyApplication app;
	boolean loggedIn = false;
	/**
	 * Guards stopped and loggedIn. wait releases it, so setStopped or a notify from the same
	 * package can wake the loop early.
	 */
	final Object lock = new Object();
	private final MainActivity activity;
	private boolean stopped = false;
	private String password;

	public SyncThread(MainActivity activity) {
		this.activity = activity;
		this.app = (MyApplication) activity.getApplication();
	}

	public void setStopped(boolean stopped) {
		synchronized (lock) {
			this.stopped = stopped;
			lock.notifyAll();
		}
	}

	@Override
	public void run() {
		synchronized (lock) {
			while (!stopped && !loggedIn) {
				String telPhone = "";
				password = "";
				if (PrefsUtils.getBoolean("KEY_ISREAL", app) && app.getUserInfo() != null) {
					telPhone = app.getUserInfo().getTelPhone();
					password = app.getUserInfo().getPwd();
				}
				app.getDataManager().keepAlive(telPhone, password, new UserInfoCallback(this));
				try {
					lock.wait(REQUEST_TIMEOUT);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	UserInfo parseUserInfo(String result) {
		UserInfo userInfo = JsonUtil.fromJson(UserInfo.class, result);
		// Puts the password sent in the latest request into the parsed user.
		userInfo.setPwd(password);
		return userInfo;
	}

	void handleCarInfo(String result) {
		activity.saveRecordCounts(result);
	}
}
