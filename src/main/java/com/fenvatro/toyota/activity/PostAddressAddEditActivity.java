/*
 * Provides a form that creates or edits a postal address with name, phone and detail fields. The
 * "type_address" extra picks the mode: in edit mode onCreate reads the existing values and
 * addressId, and initViews then prefills the fields, so the extras must be read first. The save
 * button is handled by a listener object built with this activity, and two save callbacks are
 * prepared for it. validateInput checks that all three fields are filled and that the phone number
 * passes either of two formats, showing a toast for the first failure it finds.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppUtils;
import com.fenvatro.toyota.utils.ToastCompat;

public class PostAddressAddEditActivity extends BaseActivity {

	EditText nameEditText;
	EditText telEditText;
	EditText addressEditText;
	private Button saveButton;

	ResultCallback.BaseCallback<String> saveCallbackOne;
	ResultCallback.BaseCallback<String> saveCallbackTwo;

	/**
	 * These are the values of the "type_address" extra. initViews prefills only when the value
	 * equals TYPE_EDIT, but initTitle shows the edit title for anything other than TYPE_ADD, so a
	 * value of 2 gives empty fields under the edit title.
	 */
	private final int TYPE_ADD = 0;
	private final int TYPE_EDIT = 1;

	int addressType;

	String name;
	String tel;
	String detail;
	String addressId;
	/**
	 * Defaults to 0 when the extra is missing, and it is only read in edit mode.
	 */
	int isDefault;
	/**
	 * fromPrizeRecord and prizeId are read in both modes, unlike the edit-only fields.
	 */
	boolean fromPrizeRecord;

	String prizeId; // 从奖品表进入本页面 领奖使用

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_address_add);

		Intent intent = getIntent();
		addressType = intent.getIntExtra("type_address", TYPE_ADD);
		// ==== for 编辑
		if (addressType == TYPE_EDIT) {
			name = intent.getStringExtra("post_name");
			tel = intent.getStringExtra("post_tel");
			// Extra keys are matched exactly, so the sender must use this same spelling.
			detail = intent.getStringExtra("post_detial");
			addressId = intent.getStringExtra("addressId");
			isDefault = intent.getIntExtra("isDefault", 0);
		}

		// === for prizerecord
		fromPrizeRecord = intent.getBooleanExtra("From_prizeRecordActivity",
				false);
		prizeId = intent.getStringExtra("prizeId");

		initViews();
		initListeners();
	}

	@Override
	protected void initViews() {

		nameEditText = (EditText) findViewById(R.id.post_name_et);
		telEditText = (EditText) findViewById(R.id.post_tel_et);
		addressEditText = (EditText) findViewById(R.id.address_detial_et);
		saveButton = (Button) findViewById(R.id.btn_save);

		if (addressType == TYPE_EDIT) {
			nameEditText.setText(name);
			telEditText.setText(tel);
			addressEditText.setText(detail);
		}

		saveCallbackOne = new SaveAddressCallbackOne(this);
		saveCallbackTwo = new SaveAddressCallbackTwo(this);
	}

	@Override
	protected void initListeners() {

		saveButton.setOnClickListener(new SaveAddressClickListener(this));
	}

	@Override
	protected void initTitle() {
		if (addressType == TYPE_ADD) {
			setTitle(R.string.post_address_add);
		} else {
			setTitle(R.string.post_address_edith);
		}
	}

	/**
	 * Fields are checked in the order name, phone, address, and only the first empty one produces
	 * a toast. A non-empty phone number that fails isMobileNumber is tried again with
	 * isPhoneNumber, and it is accepted if either check passes.
	 */
	protected boolean validateInput() {
		boolean isValidate = false;

		// Trimming makes a field of only spaces count as empty.
		if (nameEditText.getText().toString().trim().equals("")) {
			ToastCompat.makeToastWithResId(this, R.string.name_not_null,
					ToastCompat.LONG_DURATION).show();
		} else if (telEditText.getText().toString().trim().equals("")) {
			ToastCompat.makeToastWithResId(this, R.string.tel_not_null,
					ToastCompat.LONG_DURATION).show();
		} else if (addressEditText.getText().toString().trim().equals("")) {
			ToastCompat.makeToastWithResId(this, R.string.address_not_null,
					ToastCompat.LONG_DURATION).show();
		} else {
			if (!AppUtils
					.isMobileNumber(telEditText.getText().toString().trim())) {
				if (!AppUtils.isPhoneNumber(telEditText.getText().toString()
						.trim())) {
					ToastCompat.makeToastWithResId(this,
							R.string.input_correct_telnumber, ToastCompat.LONG_DURATION).show();
				} else {
					isValidate = true;
				}
			} else {
				isValidate = true;
			}
		}
		return isValidate;
	}
}
