/*
 * Edits or deletes one car diary entry that arrives as JSON in the extras under contentKey.
 * initActionBar parses that JSON into diary, and initViews binds the views and builds the save and
 * delete callbacks. initActionBarViews then fills in the entry, so it has to run after both. Drop
 * and home close the screen with RESULT_CANCELED, save sends the edited text through
 * ToyotaService.modifyDiary, and delete first goes through a confirmation dialog.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.CarDiaryInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.DateUtils2;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.Date;

public class ModifyDiaryActivity extends BaseActivity implements View.OnClickListener{
	
	TextView timeView;
	EditText contentEdit;
	LinearLayout dropButton;
	LinearLayout deleteButton;
	LinearLayout saveButton;
	RelativeLayout operationLayout;
	
	ResultCallback.BaseCallback<String> saveCallback;
	ResultCallback.BaseCallback<String> deleteCallback;
	
	String content;
	private int titleRes;
	private String diaryJson;
	/**
	 * Parsed from diaryJson; every later step reads or changes this object.
	 */
	CarDiaryInfo diary;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifydiary);
		initActionBar();
		initViews();
		initListeners();
		initActionBarViews();
	}
	
	private void initActionBarViews() {
		// The stored date is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and shown as its hour
		// and minute only.
		timeView.setText(DateUtils2.formatDate(DateUtils2.parseDate(diary.getDiaryDate(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
		contentEdit.setText(diary.getDiaryContent());
	}

	protected void initActionBar() {
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			titleRes = bundle.getInt("title");
			diaryJson = bundle.getString(contentKey);
			diary = JsonUtil.fromJson(CarDiaryInfo.class, diaryJson);
		}
	}

	@Override
	protected void initViews() {
		timeView = (TextView) findViewById(R.id.diary_time);
		contentEdit = (EditText) findViewById(R.id.diary_content);
		dropButton = (LinearLayout) findViewById(R.id.diary_operation_drop);
		deleteButton = (LinearLayout) findViewById(R.id.diary_operation_delete);
		saveButton = (LinearLayout) findViewById(R.id.diary_operation_save);
		operationLayout = (RelativeLayout) findViewById(R.id.operation_layout);
		
		saveCallback = new ModifyDiaryCallback(this);
		deleteCallback = new DeleteDiaryCallback(this);
	}

	@Override
	protected void initListeners() {
		homeButton.setOnClickListener(this);
		dropButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		operationLayout.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		this.setTitle(titleRes);
		setHomeIcon(R.drawable.btn_left_bg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.diary_operation_drop:
			hideKeyboard();
			this.setResult(RESULT_CANCELED, getIntent());
			this.finish();
			break;
	
		case R.id.diary_operation_save:
			String content = contentEdit.getText().toString();
			// Only an empty string is rejected; text made only of spaces is still sent.
			if (content==null || content.equals("")) {
				ToastCompat.makeToastWithResId(this, R.string.nocardiarycontent, ToastCompat.SHORT_DURATION).show();
				return;
			}
			saveDiary(content);
			break;
			
		case R.id.diary_operation_delete:
			hideKeyboard();
			// Deletion starts only from the dialog's listener, after the user confirms.
			showConfirmDialog(R.string.confirm_to_delete, new DeleteDiaryClickListener(this));
			break;
		case R.id.main_actionbar_homeButton:
			hideKeyboard();
			this.setResult(RESULT_CANCELED, getIntent());
			this.finish();
		// The home case has no break and falls through to here, which only breaks, so the effect
		// is the same.
		default:
			break;
		}		
	}
	
	private void saveDiary(String content)
	{
		this.content = content;
		// The flags and the date set below change only the local diary object; the request itself
		// carries just the user id, the diary id and the text.
		diary.setDelete(false);
		diary.setEditMode(false);
		// The date is written as "yyyy-MM-dd", with no time part.
		diary.setDiaryDate(DateUtils2.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
		showProgress(R.string.progress_in_modifydiary);
		ToyotaService.create(this).modifyDiary(app.getUserInfo().getId(), diary.getDiaryID(), content, saveCallback);
	}
}
