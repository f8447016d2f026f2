/*
 * Lets the user pick a car type from a list fetched from the server and saves it for the first car
 * stored by CarDetailDao. onCreate reads the extras and sets up the list, the click listeners and
 * the save callback, then starts the load behind a progress indicator. parseCarTypes turns a JSON
 * reply into carTypes. saveCarType sends the chosen class through dataManager.modifyUserCar under
 * the field "C_CARCLASS".
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.CarTypeAdapter;
import com.fenvatro.toyota.dao.impl.CarDetailDao;
import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.entity.CarTypeInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ModifyCarType extends BaseActivity {

	ListView carTypeList;
	List<CarTypeInfo> carTypes;
	CarDetailInfo carDetail = null;
	CarTypeAdapter carTypeAdapter;
	String carType;
	String selectedType;

	int titleRes;
	ResultCallback.ObjectCallback requestCallback;
	ResultCallback.BaseCallback<String> loadCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifycartype);

		initActionBar();
		setTitle(R.string.cartype);
		initViews();
		initListeners();
		initActionBarViews();
		
	}
	
	private void initActionBarViews()
	{
		// The category request is sent with three empty arguments, and its reply goes to
		// loadCallback.
		showProgress(R.string.progress_in_load_cartype);
		loadCallback = new ModifyCarTypeCallback(this);
		dataManager.getCarCateList("", "", "", loadCallback);
	}

	protected void parseCarTypes(String json) {
		// A null or empty reply leaves carTypes as it was: either the empty list from initViews or
		// the last parsed result.
		if (!TextUtils.isEmpty(json)) {
			carTypes = JsonUtil.fromJsonList(new CarTypeListType(this).getType(),
					json);
		}
	}
	
	protected void initActionBar()
	{
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			titleRes = bundle.getInt("title");
			carType = bundle.getString(contentKey);			
		}
	}

	@Override
	protected void initViews() {
		carTypeList = (ListView) findViewById(R.id.carTypeListview);
		carTypes = new ArrayList<CarTypeInfo>();

		requestCallback = new ModifyCarTypeSaveCallback(this);
	}

	@Override
	protected void initListeners() {
		carTypeList.setOnItemClickListener(new CarTypeItemClickListener(this));
		homeButton.setOnClickListener(new CancelClickListener(this));
	}
	
	protected void saveCarType(String carClass) {
		CarDetailDao carDetailDao = new CarDetailDao(this);
		List<CarDetailInfo> carList = carDetailDao.findAll();
		// Only the first stored car is changed. If none is found and carDetail is still null, no
		// progress is shown and no request is sent.
		if (carList != null && carList.size() > 0)
			carDetail = carList.get(0);

		if (carDetail != null) {
			showProgress(R.string.modify_ing);
			dataManager.modifyUserCar(app.getUserInfo().getId(), carDetail.getId(),
					"C_CARCLASS", carClass, requestCallback);
		}
	}

	@Override
	protected void initTitle() {
		setHomeIcon(R.drawable.btn_left_bg);
	}
}
