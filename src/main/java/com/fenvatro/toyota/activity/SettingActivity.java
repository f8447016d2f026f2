/*
 * Shows the push switch and, for registered users, a logout button. The switch starts from the
 * isPushMsg preference (true when unset) and reports to a PushSwitchListener; the logout button
 * goes to a SettingClickListener, and showLogoutConfirm calls showConfirmDialog with this activity
 * as the listener. onClick's default branch then sends the saved TICKET to dataManager.loginOff
 * with a LoginRefreshCallback.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

/**
 * 设置：推送开关；注册用户可退出登录（退出后匿名登录）
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	MyCustomIconLayout pushLayout;
	Button logoutButton;

	String password;
	String phone;
	ResultCallback loginCallback = new LogoutCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		initListeners();
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.acc_setting_title);
		setHomeIcon(R.drawable.btn_left_bg);
	}

	@Override
	protected void initViews() {
		pushLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_push);
		logoutButton = (Button) findViewById(R.id.btn_logout);
		pushLayout.setWiperChecked(PrefsUtils.getBooleanWithDefault("isPushMsg", this, true));
		// 只有注册用户才能退出登录
		logoutButton.setVisibility(PrefsUtils.getBoolean("KEY_ISREAL", this) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void initListeners() {
		homeButton.setOnClickListener(this);
		pushLayout.setWiperListener(new PushSwitchListener(this));
		logoutButton.setOnClickListener(new SettingClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		// Every click routed here except the home button starts logging off, since there is no
		// separate case for the confirm action.
		default:
			// 确认退出：注销票据，之后匿名登录
			showProgress(R.string.acc_logging_off);
			dataManager.loginOff(PrefsUtils.getString("TICKET", this), new LoginRefreshCallback(this));
			break;
		}
	}

	void showLogoutConfirm() {
		showConfirmDialog(R.string.acc_logout_confirm, this);
	}

	/** 解析匿名登录返回的用户 */
	UserInfo parseUserInfo(String response) {
		UserInfo userInfo = JsonUtil.fromJson(UserInfo.class, response);
		// Copies this activity's phone and password fields onto the parsed user; unlike the login
		// pages, KEY_ISREAL is left unchanged.
		userInfo.setTelPhone(phone);
		userInfo.setPwd(password);
		return userInfo;
	}
}
