/*
 * Edits one text value chosen by the caller: the intent supplies a title string resource, the
 * initial text, a car id and a car field name. The title resource decides both the input length
 * limit and which user attribute saveField sends. saveField reloads the stored user from
 * UserInfoDao, copies it, changes one field and calls dataManager.modifyUserInfo with
 * saveCallback, checking the email or nickname format first where needed. commitInput instead
 * returns the value to the caller through saveInput and finishWithResult.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.dao.impl.UserInfoDao;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.List;

public class SelectCarInfoActivity extends BaseActivity {

    /**
     * Holds a string resource id, not text; the id serves both as the page title and as the switch
     * key in saveField and configureInputFilter.
     */
    public static final String TITLE_KEY = "title"; // 页面标题
    public static final String CONTENT_KEY = "content"; // 值
    public static final String CAR_ID_KEY = "car_id"; // 车辆ID
    public static final String CAR_FIELD_NAME_KEY = "car_field_name";

    // 根view
    private LinearLayout rootLayout;

    EditText editText;

    private String carId;
    private String carFieldName;
    private String initialContent;
    /**
     * Is 0 when the extra is missing, because getInt defaults to 0; then no input filter applies
     * and saveField does nothing.
     */
    int titleResId;

    private ResultCallback.BaseCallback<String> saveCallback;
    private ResultCallback.BaseCallback<String> loadCallback;

    String fieldValue;
    private UserInfo currentUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);

        // initActionBar must run first because it fills titleResId and initialContent, which
        // setTitle and configureInputFilter read; initViews must come before initListeners and
        // configureInputFilter, which use rootLayout and editText.
        initActionBar();
        this.setTitle(titleResId);

        initViews();
        initListeners();
        configureInputFilter(titleResId);
        currentUser = app.getUserInfo();
    }

    protected void initActionBar() {
        Intent intent = this.getIntent();
        if (null != intent) {
            // 上个页面传递的值
            Bundle extras = intent.getExtras();
            titleResId = extras.getInt(TITLE_KEY);
            initialContent = extras.getString(CONTENT_KEY);
            carId = extras.getString(CAR_ID_KEY);
            carFieldName = extras.getString(CAR_FIELD_NAME_KEY);
        }
    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(new BackClickListener2(SelectCarInfoActivity.this));
        rightButton1.setOnClickListener(new ConfirmInputListener(this));
        homeButton.setOnClickListener(new CancelClickListener2(this));
    }

    /**
     * Resource ids other than name, area, email and nickname fall to default and send nothing. An
     * invalid email or nickname only shows a toast, so no progress dialog appears and no request
     * is made.
     */
    void saveField(String value) {
        switch (titleResId) {
            case R.string.name:
                // Each save re-reads the first stored user so the newest local copy is sent; when
                // the DAO returns null or an empty list, the user taken from the app in onCreate
                // is used.
                List<UserInfo> ulist = new UserInfoDao(SelectCarInfoActivity.this).findAll();
                if (ulist != null && ulist.size() > 0) {
                    this.currentUser = ulist.get(0);
                }

                // A copy is changed, so setting the new value leaves currentUser itself unchanged;
                // a null currentUser yields a null copy, and then nothing is sent.
                UserInfo uinfo = copyUserInfo(currentUser);
                if (uinfo != null) {
                    showProgress(R.string.modify_ing);
                    uinfo.setRealName(value);
                    dataManager.modifyUserInfo(uinfo, saveCallback);
                }
                break;
            case R.string.area:
                List<UserInfo> ulist2 = new UserInfoDao(SelectCarInfoActivity.this).findAll();
                if (ulist2 != null && ulist2.size() > 0) {
                    this.currentUser = ulist2.get(0);
                }

                UserInfo uinfo2 = copyUserInfo(currentUser);
                if (uinfo2 != null) {
                    showProgress(R.string.modify_ing);
                    uinfo2.setProvince(value);
                    dataManager.modifyUserInfo(uinfo2, saveCallback);
                }
                break;
            case R.string.email:
                if (AppUtils.isEmail(value)) {
                    List<UserInfo> ulist3 = new UserInfoDao(SelectCarInfoActivity.this).findAll();
                    if (ulist3 != null && ulist3.size() > 0) {
                        this.currentUser = ulist3.get(0);
                    }

                    UserInfo uinfo3 = copyUserInfo(currentUser);
                    if (uinfo3 != null) {
                        showProgress(R.string.modify_ing);
                        uinfo3.setEmail(value);
                        dataManager.modifyUserInfo(uinfo3, saveCallback);
                    }
                } else {
                    ToastCompat.makeToastWithResId(this,
                            R.string.input_the_right_information, ToastCompat.SHORT_DURATION)
                            .show();
                }
                break;
            case R.string.modifynickname:
                if (AppUtils.isValidName(value)) {
                    List<UserInfo> ulist4 = new UserInfoDao(SelectCarInfoActivity.this).findAll();
                    if (ulist4 != null && ulist4.size() > 0) {
                        this.currentUser = ulist4.get(0);
                    }

                    UserInfo uinfo4 = copyUserInfo(currentUser);
                    if (uinfo4 != null) {
                        showProgress(R.string.modify_ing);
                        uinfo4.setNickName(value);
                        dataManager.modifyUserInfo(uinfo4, saveCallback);
                    }
                } else {
                    ToastCompat.makeToastWithResId(this,
                            R.string.input_the_right_information, ToastCompat.SHORT_DURATION)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    void saveInput(String value) {
        finishWithResult(value);
    }

    /**
     * 提交输入值
     */
    protected void commitInput(String value) {
        saveInput(value);
    }

    /**
     * Copies exactly eight fields: id, nickname, real name, sex, province, city, email and phone.
     * Any other UserInfo field stays at its default in the copy, and a null input returns null.
     */
    private UserInfo copyUserInfo(UserInfo userInfo) {
        UserInfo copyInfo = null;
        if (null == userInfo) {
            return copyInfo;
        }
        copyInfo = new UserInfo();
        copyInfo.setId(userInfo.getId());
        copyInfo.setNickName(userInfo.getNickName());
        copyInfo.setRealName(userInfo.getRealName());
        copyInfo.setSex(userInfo.getSex());
        copyInfo.setProvince(userInfo.getProvince());
        copyInfo.setCity(userInfo.getCity());
        copyInfo.setEmail(userInfo.getEmail());
        copyInfo.setTelPhone(userInfo.getTelPhone());
        return copyInfo;
    }

    @Override
    protected void initViews() {
        rootLayout = (LinearLayout) this.findViewById(R.id.totallayout);
        editText = (EditText) this.findViewById(R.id.edt_modify);
        // The one saveCallback serves all four save branches in saveField.
        saveCallback = new NicknameModifyCallback(this);
        loadCallback = new CarInfoModifyCallback(this);
    }

    /**
     * Names and nicknames are limited to 15 characters and email to 25; area and unknown ids keep
     * the default filters. setText runs after the filters, so the initial text is cut too: a
     * 20-character name shows only its first 15.
     */
    public void configureInputFilter(int resId) {
        switch (resId) {
            case R.string.name:
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(15)
                });
                break;
            case R.string.email:
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(25)
                });
                break;
            case R.string.modifynickname:
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(15)
                });
                break;
            default:
                break;
        }

        editText.setText(initialContent);
    }

    @Override
    protected void initTitle() {
        rightButton1.setBackgroundResource(R.drawable.btn_save_bg);
        rightButton1.setVisibility(View.VISIBLE);
        this.setHomeIcon(R.drawable.btn_left_bg);
    }

    /**
     * Starts the target with the given extras and waits for a result; the answer comes back to
     * onActivityResult with the same requestCode.
     */
    protected void startActivityWithExtras(Class<?> targetClass, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, targetClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
