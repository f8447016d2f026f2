/*
 * Edits a single text value, either one user profile field or one car field, chosen by the intent
 * extras. The title extra is a string resource id that picks the field, the input length limit and
 * the screen title, and the content extra pre-fills the edit box. saveValue sends the value to the
 * car path when car_id is set and to the profile path otherwise. Both paths go through dataManager
 * with callbacks built in initViews. Profile saves send a copy of the user with one field changed.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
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

public class ModifyActivity extends BaseActivity {
	/**
	 * Intent extra keys a caller uses to start this screen.
	 */
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_CAR_ID = "car_id";
	public static final String EXTRA_CAR_FIELD_NAME = "car_field_name";
	int titleRes;
	private String content;
	/**
	 * When non-empty, saves go to dataManager.modifyUserCar for this car instead of the user
	 * profile.
	 */
	private String carId;
	private String carFieldName;
	private LinearLayout totalLayout;
	String text;
	EditText editText;
	
	private ResultCallback.BaseCallback<String> saveCallback;
	private ResultCallback.BaseCallback<String> carSaveCallback;// 编辑车信息时回调
	private UserInfo currentUser=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify);
		initActionBar();
		setTitle(titleRes);
		initViews();
		initListeners();
		setupInput(titleRes);
		currentUser=app.getUserInfo();
	}

	protected void initActionBar() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			titleRes = extras.getInt(EXTRA_TITLE);
			content = extras.getString(EXTRA_CONTENT);
			carId = extras.getString(EXTRA_CAR_ID);
			carFieldName = extras.getString(EXTRA_CAR_FIELD_NAME);
		}
	}

	@Override
	protected void initListeners() {
		totalLayout.setOnClickListener(new ModifyClickListener(this));
		rightButton1.setOnClickListener(new ModifySaveClickListener(this));
		homeButton.setOnClickListener(new ModifyCancelClickListener(this));
	}

	/**
	 * currentUser is refreshed from the first row in the local UserInfoDao and falls back to
	 * app.getUserInfo() when that is empty. Only the nickname and email are validated; name and area
	 * are sent as typed.
	 */
	void saveByTitle(String stringValue) {
		// Matches titleRes against string resource ids; any other title saves nothing.
		switch (titleRes) {
		case R.string.modifynickname:
			if (AppUtils.isValidName(stringValue)) {
				List<UserInfo> searchResults = new UserInfoDao(this).findAll();
				if (searchResults != null && searchResults.size() > 0) {
					currentUser=searchResults.get(0);
				}
				// The change is made on a copy, so currentUser itself keeps its old nickname until
				// the server reply is handled.
				UserInfo user = copyUser(currentUser);
				if (user != null) {
					showProgress(R.string.modify_ing);
					user.setNickName(stringValue);
					dataManager.modifyUserInfo(user, saveCallback);
				}
			} else {
				ToastCompat.makeToastWithResId(ModifyActivity.this,
						R.string.input_the_right_information,
						ToastCompat.SHORT_DURATION).show();
			}
			break;
		case R.string.name:
			List<UserInfo> searchResults = new UserInfoDao(this).findAll();
			if (searchResults != null && searchResults.size() > 0) {
				currentUser=searchResults.get(0);
			}
			UserInfo user = copyUser(currentUser);
			if (user != null) {
				showProgress(R.string.modify_ing);
				user.setRealName(stringValue);
				dataManager.modifyUserInfo(user, saveCallback);
			}
			break;
		case R.string.area:
			List<UserInfo> searchResults1 = new UserInfoDao(this).findAll();
			if (searchResults1 != null && searchResults1.size() > 0) {
				currentUser=searchResults1.get(0);
			}
			UserInfo user1 = copyUser(currentUser);
			if (user1 != null) {
				showProgress(R.string.modify_ing);
				user1.setProvince(stringValue);
				dataManager.modifyUserInfo(user1, saveCallback);
			}
			break;
		case R.string.email:
			if (AppUtils.isEmail(stringValue)) {
				List<UserInfo> searchResults2 = new UserInfoDao(this).findAll();
				if (searchResults2 != null && searchResults2.size() > 0) {
					currentUser=searchResults2.get(0);
				}
				UserInfo user2 = copyUser(currentUser);
				if (user2 != null) {
					showProgress(R.string.modify_ing);
					user2.setEmail(stringValue);
					dataManager.modifyUserInfo(user2, saveCallback);
				}
			} else {
				ToastCompat.makeToastWithResId(ModifyActivity.this,
						R.string.input_the_right_information,
						ToastCompat.SHORT_DURATION).show();
			}
			break;
		default:
			break;
		}
	}

	void saveCarField(String stringValue) {
		// Relies on currentUser, which onCreate sets from app.getUserInfo().
		String userId = currentUser.getId();
		String carId = this.carId;
		String field = this.carFieldName;
		String fieldValue = stringValue;
		showProgress(R.string.modify_ing);
		// The field name comes from the car_field_name extra, so one screen can edit any car
		// field.
		dataManager.modifyUserCar(userId, carId, field, fieldValue,
				carSaveCallback);
	}

	/**
	 * An empty or null carId selects the profile path.
	 */
	protected void saveValue(String stringValue) {
		if (TextUtils.isEmpty(carId)) {
			saveByTitle(stringValue);
		} else {
			saveCarField(stringValue);
		}
	}

	/**
	 * Returns null for null input. Otherwise it copies only id, nickname, real name, sex,
	 * province, city, email and phone into a new UserInfo.
	 */
	private UserInfo copyUser(UserInfo searchResult) {
		if (searchResult == null) {
			return null;
		} else {
			UserInfo newUser = new UserInfo();
			newUser.setId(searchResult.getId());
			newUser.setNickName(searchResult.getNickName());
			newUser.setRealName(searchResult.getRealName());
			newUser.setSex(searchResult.getSex());
			newUser.setProvince(searchResult.getProvince());
			newUser.setCity(searchResult.getCity());
			newUser.setEmail(searchResult.getEmail());
			newUser.setTelPhone(searchResult.getTelPhone());
			return newUser;
		}
	}

	@Override
	protected void initViews() {
		totalLayout = (LinearLayout) findViewById(R.id.totallayout);
		editText = (EditText) findViewById(R.id.edt_modify);
		saveCallback = new ModifyNicknameCallback(this);
		carSaveCallback = new ModifyCarInfoCallback(this);
	}

	/**
	 * Nickname and name are limited to 15 characters and email to 25; area and any other title get
	 * no length filter.
	 */
	public void setupInput(int title) {
		switch (title) {
		case R.string.modifynickname:
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					15) });
			break;
		case R.string.name:
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					15) });
			break;
		case R.string.email:
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					25) });
			break;
		default:
			break;
		}
		// Runs after the filter is set, so a longer content value passes through it when filled
		// in.
		editText.setText(content);
	}

	@Override
	protected void initTitle() {
		rightButton1.setBackgroundResource(R.drawable.btn_save_bg);
		rightButton1.setVisibility(View.VISIBLE);
		setHomeIcon(R.drawable.btn_left_bg);
	}

	/**
	 * Adds the given bundle as extras and starts the target class for a result under requestCode.
	 */
	protected void startActivityWith(Class<?> class1, int requestCode,
			Bundle bundle) {
		Intent intent = new Intent(this, class1);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, requestCode);
	}
}
