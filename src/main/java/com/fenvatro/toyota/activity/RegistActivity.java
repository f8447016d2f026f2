/*
 * Registers a new account: the send button requests a code of type SEND_TYPE_REGIST for the
 * entered phone, and submit checks the code with a RegistLoginCallback that is given this
 * activity. countingDown decides whether a send tap is honoured at all. Each button gets its own
 * ButtonTouchListener, and the agreement box has its own listener. parseUserInfo turns the server
 * reply into the user to be saved.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;

/**
 * 注册：发送验证码（60秒倒计时），校验验证码后注册并登录；须勾选用户协议才能提交
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {
	/** 验证码用途：注册 */
	static final int SEND_TYPE_REGIST = 1;

	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	CheckBox agreementBox;
	Button sendCodeButton;
	Button submitButton;

	boolean countingDown = false;
	Handler countdownHandler = new CountdownHandler(this);
	String phone;
	String code;
	String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		initViews();
		initListeners();
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.regist);
		setHomeIcon(R.drawable.btn_left_bg);
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.edt_regist_phone);
		codeEdit = (EditText) findViewById(R.id.edt_regist_code);
		passwordEdit = (EditText) findViewById(R.id.edt_regist_password);
		agreementBox = (CheckBox) findViewById(R.id.chk_regist_agreement);
		sendCodeButton = (Button) findViewById(R.id.btn_send_code);
		submitButton = (Button) findViewById(R.id.btn_regist_submit);
	}

	@Override
	protected void initListeners() {
		homeButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sendCodeButton.setOnTouchListener(new ButtonTouchListener(this));
		submitButton.setOnTouchListener(new ButtonTouchListener(this));
		agreementBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		case R.id.btn_send_code:
			// 倒计时结束前不能再次发送
			if (!countingDown) {
				// The phone is read at tap time; submit reads it again, so the phone on screen at
				// submit is the one that gets checked.
				phone = phoneEdit.getText().toString().trim();
				showProgress(R.string.acc_sending_code);
				dataManager.sendCode(phone, SEND_TYPE_REGIST, new SendCodeCallback(this));
			}
			break;
		case R.id.btn_regist_submit:
			phone = phoneEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();
			// The password is taken untrimmed, while phone and code are trimmed.
			password = passwordEdit.getText().toString();
			showProgress(R.string.acc_checking_code);
			dataManager.checkCode(phone, code, new RegistLoginCallback(this));
			break;
		}
	}

	/** 解析注册返回的用户，保存手机号和密码，并标记为注册用户 */
	UserInfo parseUserInfo(String response) {
		// Like the login pages, this overwrites the parsed phone and password with the ones typed
		// here and sets KEY_ISREAL to true.
		UserInfo userInfo = JsonUtil.fromJson(UserInfo.class, response);
		userInfo.setTelPhone(phone);
		userInfo.setPwd(password);
		PrefsUtils.putBoolean("KEY_ISREAL", true, this);
		return userInfo;
	}
}
