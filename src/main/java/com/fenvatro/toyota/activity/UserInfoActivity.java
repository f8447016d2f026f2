/*
 * Personal-info screen. initViews fills the name, gender, city, phone and email rows from
 * app.getUserInfo(). Row taps open editor screens for a result, each with its own request code, a
 * title and the row's current subtitle. onActivityResult passes only RESULT_OK replies that carry
 * data on to handleResult. handleResult picks the row by request code and sets its subtitle to the
 * text returned under contentKey. The phone row has no tap case, and its result branch changes
 * nothing.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

/**
 * 用户信息.
 *
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, MyCustomIconLayout.IconLayoutListener {

    // 姓名
    MyCustomIconLayout nameLayout;

    // 性别
    MyCustomIconLayout genderLayout;

    // 所在地区
    MyCustomIconLayout cityLayout;

    // 手机号码.
    MyCustomIconLayout phoneLayout;

    // 邮箱.
    MyCustomIconLayout emailLayout;

    /**
     * Request codes 100 to 104 tell which editor replied. They must stay distinct, because
     * handleResult picks the row by code alone.
     */
    private int nameRequestCode = 100;

    private int genderRequestCode = 101;

    private int cityRequestCode = 102;

    private int phoneRequestCode = 103;

    private int emailRequestCode = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        initViews();
        // initListeners must run after initViews, because it attaches to the layouts that
        // initViews finds.
        initListeners();
    }

    @Override
    protected void initViews() {

        nameLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_name);
        genderLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_gender);
        cityLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_cityarea);
        phoneLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_phonenumber);
        emailLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_email);

        nameLayout.setSubtitle(app.getUserInfo().getRealName());
        genderLayout.setSubtitle(app.getUserInfo().getSex());
        cityLayout.setSubtitle(app.getUserInfo().getCity());
        phoneLayout.setSubtitle(app.getUserInfo().getTelPhone());
        emailLayout.setSubtitle(app.getUserInfo().getEmail());
    }

    @Override
    protected void initListeners() {

        homeButton.setOnClickListener(this);
        nameLayout.setListener(this);
        genderLayout.setListener(this);
        cityLayout.setListener(this);
        phoneLayout.setListener(this);
        emailLayout.setListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.main_actionbar_homeButton:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or a reply with no Intent, leaves every row as it was.
        if (resultCode == RESULT_OK && data != null) {
            handleResult(requestCode, data);
        }
    }

    /**
     * 跳转页面返回获取结果.
     */
    private void handleResult(int requestCode, Intent data) {
        Bundle bundle = data.getExtras();
        // The reply text is read under the inherited contentKey, so each editor has to return its
        // value under that same key.
        String content = (String) bundle.getString(contentKey);
        // A request code outside 100 to 104 matches no branch and is ignored.
        if (requestCode == nameRequestCode) {
            // 姓名
            nameLayout.setSubtitle(content);
        } else if (requestCode == genderRequestCode) {
            // 性别
            genderLayout.setSubtitle(content);
        } else if (requestCode == cityRequestCode) {
            // 区域
            cityLayout.setSubtitle(content);
        } else if (requestCode == phoneRequestCode) {
            // 手机号码.
        } else if (requestCode == emailRequestCode) {
            // 邮箱..
            emailLayout.setSubtitle(content);
        }
    }

    @Override
    public void OnLayoutClick(View view) {

        switch (view.getId()) {

            case R.id.icon_custom_name:
                // 姓名
                navigateForResultWithTitle(ModifyActivity.class, nameRequestCode, R.string.name, nameLayout.getSubtitle());
                break;
            case R.id.icon_custom_gender:
                // 性别
                navigateForResultWithTitle(ModifyGenderAndOilActivity.class, genderRequestCode, R.string.gender, genderLayout.getSubtitle());
                break;
            case R.id.icon_custom_cityarea:
                // 区域
                navigateForResultWithTitle(ModifyCityActivity.class, cityRequestCode, R.string.area, cityLayout.getSubtitle());
                break;
            case R.id.icon_custom_email:
                // 邮箱
                navigateForResultWithTitle(ModifyActivity.class, emailRequestCode, R.string.email, emailLayout.getSubtitle());
                break;
        }
    }

    @Override
    public void OnLeftImgClick(View view) {

    }

    @Override
    public void OnRightImgClick(View view) {

    }

    @Override
    protected void initTitle() {
        setTitle(R.string.myinfo);
        setHomeIcon(R.drawable.btn_left_bg);
    }
}
