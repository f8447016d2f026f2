/*
 * Resets a forgotten password in three steps on one screen: send a code for the entered phone,
 * check the phone and code, then submit a new password. Each step shows a progress dialog and
 * hands its request to dataManager with its own callback object, which is given this activity;
 * parseUserInfo turns a login reply into a user. The first page's slide-out and the second page's
 * slide-in each carry a listener, and the animating flag blocks every tap while a slide runs.
 * Submit reuses the phone and code captured at the second step.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;

/**
 * 找回密码，三页：1 手机号和验证码；2 新密码；3 重置完成，随后用新密码登录
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
	/** 验证码用途：找回密码 */
	static final int SEND_TYPE_FIND_PASSWORD = 2;

	View firstPage;
	View secondPage;
	View thirdPage;
	Animation firstPageAnimation;
	Animation secondPageAnimation;
	int currentPage = 1;
	boolean slideFinished = false;
	boolean animating = false;

	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	Button sendCodeButton;
	Button nextButton;
	Button submitButton;

	String phone;
	String verifyCode;
	String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);
		initViews();
		initListeners();
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.acc_find_password_title);
		setHomeIcon(R.drawable.btn_left_bg);
	}

	@Override
	protected void initViews() {
		firstPage = findViewById(R.id.layout_findpsw_first);
		secondPage = findViewById(R.id.layout_findpsw_second);
		thirdPage = findViewById(R.id.layout_findpsw_third);
		phoneEdit = (EditText) findViewById(R.id.edt_findpsw_phone);
		codeEdit = (EditText) findViewById(R.id.edt_findpsw_code);
		passwordEdit = (EditText) findViewById(R.id.edt_findpsw_password);
		sendCodeButton = (Button) findViewById(R.id.btn_findpsw_send_code);
		nextButton = (Button) findViewById(R.id.btn_findpsw_next);
		submitButton = (Button) findViewById(R.id.btn_findpsw_submit);

		// 第一页向左滑出，第二页从右滑入
		firstPageAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f);
		// Moves the first page one parent width to the left (x from 0 to -1 times the parent
		// width, y unchanged) over 250 ms.
		firstPageAnimation.setDuration(250);
		firstPageAnimation.setAnimationListener(new OffToLeftAnimationListener(this));
		secondPageAnimation = AnimationUtils.loadAnimation(this, R.anim.layout_in_from_right);
		secondPageAnimation.setAnimationListener(new OffToRightAnimationListener(this));
	}

	@Override
	protected void initListeners() {
		homeButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A tap during a page slide, the back button included, is dropped, so no request starts
		// mid-transition.
		if (animating) {
			return;
		}
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		case R.id.btn_findpsw_send_code:
			phone = phoneEdit.getText().toString().trim();
			showProgress(R.string.acc_sending_code);
			dataManager.sendCode(phone, SEND_TYPE_FIND_PASSWORD, new FindPasswordCallback(this));
			break;
		case R.id.btn_findpsw_next:
			phone = phoneEdit.getText().toString().trim();
			verifyCode = codeEdit.getText().toString().trim();
			showProgress(R.string.acc_checking_code);
			dataManager.checkCode(phone, verifyCode, new FindPasswordSlideCallback(this));
			break;
		case R.id.btn_findpsw_submit:
			// The password is not trimmed, so spaces typed at either end are part of it; phone and
			// verifyCode are not read again but keep their values from the next step, so submit
			// relies on that step having run.
			password = passwordEdit.getText().toString();
			showProgress(R.string.acc_resetting_password);
			dataManager.forgetPwd(phone, password, verifyCode, new FindPasswordStepCallback(this));
			break;
		}
	}

	/** 解析登录返回的用户，保存手机号和新密码，并标记为注册用户 */
	UserInfo parseUserInfo(String response) {
		// The parsed phone and password are overwritten with the ones typed here, and KEY_ISREAL
		// is set, which SettingActivity reads to show the logout button.
		UserInfo userInfo = JsonUtil.fromJson(UserInfo.class, response);
		userInfo.setTelPhone(phone);
		userInfo.setPwd(password);
		PrefsUtils.putBoolean("KEY_ISREAL", true, this);
		return userInfo;
	}
}
