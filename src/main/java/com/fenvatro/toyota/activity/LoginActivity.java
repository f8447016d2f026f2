/*
 * Logs in with phone and password: login() reads the fields, shows a progress dialog, schedules a
 * LoginActivityLoginRunnable on loginHandler after LOGIN_TIMEOUT (30 s), then calls
 * dataManager.keepAlive with a LoginActivityLoginCallback. Both are given this activity and can
 * call parseUser. onDestroy clears loginHandler so the delayed runnable cannot fire after the
 * activity is gone.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;

/**
 * 登录：手机号和密码登录，成功后保存用户并标记为注册用户
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/** 登录进度框最长显示的时间，与请求超时相同 */
	private static final int LOGIN_TIMEOUT = 30000;

	EditText phoneEdit;
	EditText passwordEdit;
	Button loginButton;

	/** 极光推送的别名，用登录的手机号 */
	String alias = "";
	String phone;
	String password;
	Handler loginHandler = new LoginActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		initListeners();
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.acc_login_title);
		setHomeIcon(R.drawable.btn_left_bg);
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.edt_login_phone);
		passwordEdit = (EditText) findViewById(R.id.edt_login_password);
		loginButton = (Button) findViewById(R.id.btn_login);
	}

	@Override
	protected void initListeners() {
		homeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		case R.id.btn_login:
			login();
			break;
		}
	}

	private void login() {
		hideKeyboard();
		phone = phoneEdit.getText().toString().trim();
		// Only the phone is trimmed; the password is sent exactly as typed.
		password = passwordEdit.getText().toString();
		// The alias is reset on each attempt to the phone just read.
		alias = phone;
		showProgress(R.string.progress_in_login);
		// The timeout is posted before the request starts, so it is pending even if keepAlive
		// answers at once.
		loginHandler.postDelayed(new LoginActivityLoginRunnable(this), LOGIN_TIMEOUT);
		dataManager.keepAlive(phone, password, new LoginActivityLoginCallback(this));
	}

	/** 解析登录返回的用户，保存登录用的手机号和密码，下次启动用它们自动登录 */
	UserInfo parseUser(String response) {
		UserInfo userInfo = JsonUtil.fromJson(UserInfo.class, response);
		userInfo.setTelPhone(phone);
		userInfo.setPwd(password);
		PrefsUtils.putBoolean("KEY_ISREAL", true, this);
		return userInfo;
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending runnable and message, the 30 s timeout included.
		loginHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
