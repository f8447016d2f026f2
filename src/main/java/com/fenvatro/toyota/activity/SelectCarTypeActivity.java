/*
 * Shows a list of car types loaded through the data manager and returns a selection to the caller.
 * onCreate reads the intent, sets up the list and its listeners, then calls loadCarTypes, which
 * shows a progress indicator and requests the list with three empty arguments through a
 * CarTypeLoadCallback. parseCarTypes turns a JSON response into carTypes. onCarTypeSelected ends
 * the activity by passing selectedType to finishWithResult, and the home button is handled by a
 * CancelResultListener.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.CarTypeAdapter;
import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.entity.CarTypeInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCarTypeActivity extends BaseActivity {
	int titleRes;
	String selectedType;
	String carTypeName;
	ListView carTypeListView;
	CarTypeAdapter carTypeAdapter;
	List<CarTypeInfo> carTypes;
	CarDetailInfo carDetail = null;
	ResultCallback.BaseCallback<String> loadCallback;
	ResultCallback.ObjectCallback carTypeCallback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifycartype);
		readIntent();
		setTitle(R.string.cartype);
		initViews();
		initListeners();
		// Loading starts last, because the callback and list view it relies on are created in
		// initViews and initListeners.
		loadCarTypes();
	}
	
	private void loadCarTypes() {
		showProgress(R.string.progress_in_load_cartype);
		loadCallback = new CarTypeLoadCallback(this);
		dataManager.getCarCateList("", "", "", loadCallback);
	}
	
	protected void parseCarTypes(String json) {
		// A null or empty response leaves carTypes unchanged, which before any successful parse is
		// the empty list from initViews.
		if(!TextUtils.isEmpty(json)) {
			carTypes = JsonUtil.fromJsonList(new CarTypeListToken(this).getType(), json);
		}
	}

	protected void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			titleRes = extras.getInt("title");
			carTypeName = extras.getString(contentKey);
		}
	}

	@Override
	protected void initViews() {
		carTypeListView = (ListView) findViewById(R.id.carTypeListview);
		// Starts as an empty list so carTypes is non-null before any response arrives.
		carTypes = new ArrayList<CarTypeInfo>();
		carTypeCallback = new CarClassModifyCallback(this);
	}
	
	@Override
	protected void initListeners() {
		carTypeListView.setOnItemClickListener(new CarTypeItemClickListener2(this));
		homeButton.setOnClickListener(new CancelResultListener(this));
	}

	protected void onCarTypeSelected(String id) {
		finishWithResult(selectedType);
	}

	@Override
	protected void initTitle() {
		setHomeIcon(R.drawable.btn_left_bg);
	}
}
