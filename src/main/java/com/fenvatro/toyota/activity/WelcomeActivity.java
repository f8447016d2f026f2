/*
 * onCreate builds loginCallback first, then starts a WelcomeInitRunnable in the background and
 * posts a WelcomeLoginRunnable after SPLASH_DELAY (1000 ms). parseUserInfo, onSyncResult and
 * navigateNext are package-private, so those runnables and callbacks can call them.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;

/**
 * 启动页：导入经销商数据，自动登录（已注册用户用保存的手机号和密码，否则匿名），然后进入首页
 */
public class WelcomeActivity extends BaseActivity {
	/** 启动页显示的时间 */
	private static final int SPLASH_DELAY = 1000;

	String telPhone;
	String password;
	ResultCallback loginCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		loginCallback = new WelcomeLoginCallback(this);
		app.runInBackground(new WelcomeInitRunnable(this));
		handler.postDelayed(new WelcomeLoginRunnable(this), SPLASH_DELAY);
	}

	@Override
	protected void initTitle() {
		// Hides the action bar so the splash page has no title bar.
		getSupportActionBar().hide();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

	/** 解析登录返回的用户，保存登录用的密码 */
	UserInfo parseUserInfo(String response) {
		UserInfo userInfo = JsonUtil.fromJson(UserInfo.class, response);
		userInfo.setPwd(password);
		return userInfo;
	}

	/** 登录后保存各项记录的统计 */
	void onSyncResult(String response) {
		saveCollectInfo(response);
	}

	/** 进入首页 */
	void navigateNext() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing here drops the splash from the back stack, so Back from the home page does not
		// return to it.
		finish();
	}
}
