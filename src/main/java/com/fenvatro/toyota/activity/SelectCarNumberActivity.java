/*
 * Lets the user edit a licence plate held as a one-character province prefix plus the remaining
 * number. readIntent splits the incoming plate from the intent extras, and initViews shows the two
 * parts in a TextView and an EditText. The province is picked from a grid keyboard that
 * showKeyboard builds on first use and then toggles; tapping the background or the number field
 * hides it. The save button rejoins the parts, checks them with AppUtils.isLicensePlate and
 * returns the joined string through finishWithResult, while the home button returns
 * RESULT_CANCELED with the starting intent.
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
import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.utils.AppUtils;
import com.fenvatro.toyota.utils.ToastCompat;

public class SelectCarNumberActivity extends BaseActivity implements
		View.OnClickListener {
	RelativeLayout totalLayout;
	TextView provinceText;
	EditText carNumberInput;
	RelativeLayout keyboardLayout;
	private GridView keyboardGrid = null;
	private ProvinceKeyboardAdapter keyboardAdapter;
	private Animation showKeyboardAnim = null;
	Animation hideKeyboardAnim = null;
	private int titleRes;
	private String fullNumber = "";
	private String province = "";
	private String number = "";
	CarDetailInfo carDetailInfo = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifycarnumber);
		// readIntent has to run before setTitle, which uses titleRes, and before initViews, which
		// copies province and number into the views.
		readIntent();
		setTitle(titleRes);
		initActionBarViews();
		initViews();
		initListeners();
	}

	protected void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			titleRes = extras.getInt("title");
			fullNumber = extras.getString(contentKey);
			// first character is the province abbreviation, the rest is the plate number
			if (!fullNumber.equals("") && fullNumber.length() > 1) {
				// Spaces are removed only after the length check. For example, "A B123" becomes
				// "AB123", which splits into province "A" and number "B123".
				fullNumber = fullNumber.replace(" ", "");
				province = fullNumber.substring(0, 1);
				number = fullNumber.substring(1, fullNumber.length());
			}
		} 
	}
	
	protected void initActionBarViews() {
		rightButton1.setVisibility(View.VISIBLE);
		setHomeIcon(R.drawable.btn_left_bg);
		rightButton1.setBackgroundResource(R.drawable.btn_save_bg);
	}
	
	@Override
	protected void initViews() {
		totalLayout = (RelativeLayout) findViewById(R.id.totallayout);
		provinceText = (TextView) findViewById(R.id.tv_carnumber_province);
		carNumberInput = (EditText) findViewById(R.id.edt_carnumber);
		provinceText.setText(province);
		carNumberInput.setText(number);
	}
	
	@Override
	protected void initListeners() {
		totalLayout.setOnClickListener(this);
		carNumberInput.setOnClickListener(this);
		provinceText.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		rightButton1.setOnClickListener(this);
	}
	
	protected void showKeyboard(ProvinceKeyboardAdapter.KeyboardCallback callback) {
		hideKeyboard();
		// The grid, its adapter and both animations are created on the first call only and reused
		// afterwards, so keyboardLayout stays null until the province text is first tapped.
		if (keyboardGrid == null) {
			keyboardLayout = (RelativeLayout) findViewById(R.id.rl_keyborad);
			keyboardGrid = (GridView) findViewById(R.id.key_borad);
			keyboardAdapter = new ProvinceKeyboardAdapter(this);
			keyboardGrid.setAdapter(keyboardAdapter);

			showKeyboardAnim = AnimationUtils.loadAnimation(this,
					R.anim.display_keyboard);
			// With fill-after off, the layout does not keep the animation's end transformation
			// once the animation finishes.
			showKeyboardAnim.setFillAfter(false);
			hideKeyboardAnim = AnimationUtils.loadAnimation(this,
					R.anim.hide_keyboard);
			hideKeyboardAnim.setFillAfter(false);
		}
		// The adapter's listener is replaced on every call, so only the most recently passed
		// callback receives key presses.
		keyboardAdapter.setListener(new DelegatingInputCallback(this, callback));
		// toggles the province keyboard
		if (keyboardLayout.getVisibility() == View.VISIBLE) {
			keyboardLayout.clearAnimation();
			keyboardLayout.setVisibility(View.GONE);
		} else {
			keyboardLayout.clearAnimation();
			keyboardLayout.setVisibility(View.VISIBLE);
			keyboardLayout.startAnimation(showKeyboardAnim);

		}
	}

	/**
	 * Does nothing until showKeyboard has looked up keyboardLayout at least once.
	 */
	protected void hideProvinceKeyboard() {
		if (keyboardLayout != null) {
			keyboardLayout.clearAnimation();
			keyboardLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.totallayout:
			hideProvinceKeyboard();
			break;
		case R.id.edt_carnumber:
			hideProvinceKeyboard();
			break;
		case R.id.tv_carnumber_province:
			showKeyboard(new TextSetCallback(this));
			break;
		case R.id.main_actionbar_homeButton:
			hideKeyboard();
			setResult(RESULT_CANCELED, getIntent());
			finish();
			break;
		case R.id.main_actionbar_btn_right1:
			validateAndSave();
			break;
		default:
			break;
		}

	}
	
	private void validateAndSave() {
		// Reads what the views show at save time rather than the values parsed from the intent,
		// with spaces removed before validation.
		province = provinceText.getText().toString().replace(" ", "");
		number = carNumberInput.getText().toString().replace(" ", "");
		// All three failures show the same toast: an empty province, an empty number, or a joined
		// string that AppUtils.isLicensePlate rejects.
		if (province == null || province.equals("")) {
			ToastCompat.makeToastWithResId(SelectCarNumberActivity.this,
							R.string.input_the_right_information,
							ToastCompat.SHORT_DURATION).show();
		} else if (number == null || number.equals("")) {
			ToastCompat.makeToastWithResId(SelectCarNumberActivity.this,
					R.string.input_the_right_information,
					ToastCompat.SHORT_DURATION).show();
		}
		else if (!AppUtils.isLicensePlate(province + number)) {
			ToastCompat.makeToastWithResId(SelectCarNumberActivity.this,
					R.string.input_the_right_information,
					ToastCompat.SHORT_DURATION).show();
		} else {
			submitCarNumber();
		}

	}

	private void submitCarNumber() {
		// The parts are joined with no separator, so "A" and "12345" are returned as "A12345".
		finishWithResult(new StringBuilder(province).append(number).toString());
	}

	@Override
	protected void initTitle() {
	}
}
