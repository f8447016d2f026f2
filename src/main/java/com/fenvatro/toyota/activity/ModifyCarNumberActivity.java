/*
 * Edits the license plate of the first car stored by CarDetailDao. The plate arrives in the extras
 * under contentKey and is split into a one-character province part, shown in a TextView, and the
 * rest, shown in an EditText. Tapping the province view toggles a grid keyboard that is built the
 * first time it is needed, and taps elsewhere hide it. The save button checks both parts and the
 * joined plate, then sends the new value through dataManager.modifyUserCar with requestCallback.
 * onCreate must call initActionBar before initViews, because initViews writes province and number
 * into the views.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.ProvinceKeyboardAdapter;
import com.fenvatro.toyota.dao.impl.CarDetailDao;
import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppUtils;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.List;

public class ModifyCarNumberActivity extends BaseActivity implements View.OnClickListener{

	RelativeLayout totalLayout;
	TextView provinceView;
	EditText carNumberEdit;

	private GridView keyboardGrid = null;
	private Animation showAnim = null;
	Animation hideAnim = null;
	RelativeLayout keyboardLayout;
	private ProvinceKeyboardAdapter keyboardAdapter;

	private String carNumberRaw = "";
	/**
	 * Both stay empty unless the incoming plate has more than one character; checkInput later
	 * overwrites them with the values read back from the views.
	 */
	String province = "", number = "";

	private int titleRes;

	ResultCallback.ObjectCallback requestCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifycarnumber);
		
		initActionBar();
		// Must follow initActionBar, which reads titleRes from the "title" extra.
		setTitle(titleRes);
		initActionBarViews();
		
		initViews();
		initListeners();

	}

	protected void initActionBar() {
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			titleRes = bundle.getInt("title");
			carNumberRaw = bundle.getString(contentKey);
			// 第一个字符是省份简称，其余为号码
			if (!carNumberRaw.equals("") && carNumberRaw.length() > 1)
			{
				// The empty and length tests run before spaces are removed. Example: "A B12"
				// becomes "AB12", which gives province "A" and number "B12".
				carNumberRaw = carNumberRaw.replace(" ", "");
				province = carNumberRaw.substring(0, 1);
				number = carNumberRaw.substring(1, carNumberRaw.length());
			}
		}
	}
	
	protected void initActionBarViews() {
		rightButton1.setVisibility(View.VISIBLE);
		setHomeIcon(R.drawable.btn_left_bg);
		rightButton1.setBackgroundResource(R.drawable.btn_save_bg);	
	}

	@Override
	protected void initTitle() {		
		
	}

	@Override
	protected void initViews() {

		totalLayout = (RelativeLayout) findViewById(R.id.totallayout);
		provinceView = (TextView) findViewById(R.id.tv_carnumber_province);
		carNumberEdit = (EditText) findViewById(R.id.edt_carnumber);

		provinceView.setText(province);
		carNumberEdit.setText(number);

		// Created once here and reused for every save request.
		requestCallback = new ModifyCarNumberCallback(this);
	}

	@Override
	protected void initListeners() {
		totalLayout.setOnClickListener(this);
		carNumberEdit.setOnClickListener(this);
		provinceView.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		rightButton1.setOnClickListener(this);
	}

	/**
	 * The layout, grid, adapter and both animations are looked up or loaded only on the first
	 * call; later calls reuse them.
	 */
	protected void showKeyboard(ProvinceKeyboardAdapter.KeyboardCallback listener) {
		// 先隐藏输入法键盘
		hideKeyboard();

		if (keyboardGrid == null) {
			keyboardLayout = (RelativeLayout) findViewById(R.id.rl_keyborad);
			keyboardGrid = (GridView) findViewById(R.id.key_borad);

			keyboardAdapter = new ProvinceKeyboardAdapter(this);
			keyboardGrid.setAdapter(keyboardAdapter);

			showAnim = AnimationUtils.loadAnimation(this,
					R.anim.display_keyboard);
			showAnim.setFillAfter(false);// 动画结束后不保持状态

			hideAnim = AnimationUtils.loadAnimation(this, R.anim.hide_keyboard);
			hideAnim.setFillAfter(false);// 动画结束后不保持状态
		}
		// A new wrapper is set on every call, so key presses reach the listener passed most
		// recently.
		keyboardAdapter.setListener(new ModifyCarNumberCallback2(this, listener));

		// Works as a toggle: an open keyboard is hidden at once with no animation, and a closed
		// one is shown and plays showAnim.
		if (keyboardLayout.getVisibility() == View.VISIBLE) {
			keyboardLayout.clearAnimation();
			keyboardLayout.setVisibility(View.GONE);
		} else {
			keyboardLayout.clearAnimation();
			keyboardLayout.setVisibility(View.VISIBLE);
			keyboardLayout.startAnimation(showAnim);
		}
	}

	/**
	 * keyboardLayout is only looked up inside showKeyboard, so before the first call there is
	 * nothing to hide.
	 */
	protected void hideCarNumberKeyboard() {
		if (keyboardLayout != null) {
			keyboardLayout.clearAnimation();
			keyboardLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.totallayout:
			hideCarNumberKeyboard();
			break;

		case R.id.tv_carnumber_province:
			showKeyboard(new ModifyCarNumberTextCallback(this));
			break;

		case R.id.edt_carnumber:
			hideCarNumberKeyboard();
			break;

		case R.id.main_actionbar_homeButton:
			hideKeyboard();
			// Leaving through home returns RESULT_CANCELED together with the intent that started
			// this screen.
			this.setResult(RESULT_CANCELED, getIntent());
			this.finish();
			
			break;

		case R.id.main_actionbar_btn_right1:
			checkInput();
			break;

		default:
			break;
		}
	}

	private void checkInput() {
		// Spaces are stripped from both parts. Each part must be non-empty and their concatenation
		// must pass AppUtils.isLicensePlate, and every failure shows the same toast.
		province = provinceView.getText().toString().replace(" ", "");
		number = carNumberEdit.getText().toString().replace(" ", "");

		if (province == null || province.equals("")) {
			ToastCompat.makeToastWithResId(this,
					R.string.input_the_right_information,
					ToastCompat.SHORT_DURATION).show();
			return;
		}

		if (number == null || number.equals("")) {
			ToastCompat.makeToastWithResId(this,
					R.string.input_the_right_information,
					ToastCompat.SHORT_DURATION).show();
			return;
		}

		String car = province + number;
		if (AppUtils.isLicensePlate(car)) {
			saveCarNumber();
		} else {
			ToastCompat.makeToastWithResId(this,
					R.string.input_the_right_information,
					ToastCompat.SHORT_DURATION).show();
		}
	}

	/**
	 * Set by saveCarNumber from the first row the DAO returns; while it is null, a save sends
	 * nothing and shows no progress.
	 */
	CarDetailInfo carDetail = null;

	private void saveCarNumber() {
		CarDetailDao carDetailDao = new CarDetailDao(this);
		List<CarDetailInfo> carList = carDetailDao.findAll();
		if (carList != null && carList.size() > 0)
			carDetail = carList.get(0);

		if (carDetail != null) {
			// The plate is stored with no space between its parts, so "A" and "B12" become "AB12".
			carDetail.setCarNumber(province + number);
			showProgress(R.string.modify_ing);
			String carNumberNew = carDetail.getCarNumber();
			// "C_CARNUMBER" names the field that modifyUserCar changes for this user and car id,
			// and the reply goes to requestCallback.
			dataManager.modifyUserCar(app.getUserInfo().getId(),
					carDetail.getId(), "C_CARNUMBER", carNumberNew,
					requestCallback);
		}
	}
}
