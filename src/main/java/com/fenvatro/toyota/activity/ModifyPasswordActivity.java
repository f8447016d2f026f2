/*
 * Shows the change-password form: onCreate sets the layout and title, initViews looks up the
 * original, new and confirm fields and creates PasswordSaveCallback, and initListeners gives the
 * back and save buttons listener objects built with this activity.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;

public class ModifyPasswordActivity extends BaseActivity {
    UserInfo userInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypassword);
        setTitle(R.string.modifypassword);
        initViews();
        // Listeners are attached after initViews, so the edit fields and updateCallback already
        // exist when either button can fire.
        initListeners();
    }

    @Override
    protected void initListeners() {
        homeButton.setOnClickListener(new ModifyPasswordCancelListener(this));
        rightButton1.setOnClickListener(new ModifyPasswordSubmitListener(this));
    }

    @Override
    protected void initViews() {
        originalPswEdit = (EditText) findViewById(R.id.edt_original_psw);
        newPswEdit = (EditText) findViewById(R.id.edt_new_psw);
        confirmPswEdit = (EditText) findViewById(R.id.edt_confirm_new_psw);
        updateCallback = new PasswordSaveCallback(this);
    }
    EditText originalPswEdit;
    EditText newPswEdit;
    EditText confirmPswEdit;

    String originalPsw;
    String newPsw;
    String confirmPsw;
    ResultCallback.ObjectCallback updateCallback;

    @Override
    protected void initTitle() {
        setHomeIcon(R.drawable.btn_left_bg);
        rightButton1.setBackgroundResource(R.drawable.btn_save_bg);
        rightButton1.setVisibility(View.VISIBLE);
    }
}
