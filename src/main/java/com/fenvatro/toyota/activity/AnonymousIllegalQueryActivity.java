/*
 * Collects the province, city and five vehicle fields that IllegalQueryActivity needs, and
 * restores the last-used values from preferences on create. Each row is a MyCustomIconLayout whose
 * tap opens a picker activity for a result, tagged with its own request code. onActivityResult
 * sends the returned "content" string back into the matching row's subtitle. The subtitles are the
 * working state: pressing query copies them into the fields, writes every field back to
 * preferences and starts IllegalQueryActivity with them in a bundle. This screen stays open behind
 * it.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

/**
 * Desc		匿名查询违章
 */
public class AnonymousIllegalQueryActivity extends BaseActivity implements View.OnClickListener, MyCustomIconLayout.IconLayoutListener{
	
	/**
	 * One row per input; each row's subtitle holds the value currently shown, and collectCarInfo
	 * reads the values back from there.
	 */
	private MyCustomIconLayout cityLayout,carNumberLayout,carVinLayout,carEngineLayout,carTypeLayout,carRegNoLayout;
	
	private Button queryButton;
	
	/**
	 * showSelectedResult tells results apart by these codes, so each one must stay distinct.
	 */
	private final int REQUEST_CAR_NUMBER = 100, REQUEST_CAR_VIN = 101, REQUEST_CAR_ENGINE = 102,
					  REQUEST_CITY = 106, REQUEST_CAR_TYPE = 103, REQUEST_REG_NO = 105;
	
	/**
	 * All fields start as empty strings. province and city are set only from preferences or the
	 * city picker, never from a row subtitle.
	 */
	String carNumber = "", carVin = "", carEngine = "", city = "", province = "",carType = "",carRegNo = "";
	
	/**
	 * Preference keys shared by onCreate and saveAndQuery; renaming one makes the next launch lose
	 * the saved value.
	 */
	private final String cityKey = "KEY_CITY", provinceKey = "KEY_PROVINCE", carNumberKey = "KEY_CARNUMBER",
						carVinKey = "KEY_CARVIN", carEngineKey = "KEY_CARENGINE", carTypeKey = "KEY_CARTYPE",
						carRegNoKey ="KEY_CARREGISTERNO";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anonymous_illegal_query);
		initViews();
		initListeners();
		// A key that was never saved falls back to an empty string, so on first launch every row
		// starts blank.
		city = PrefsUtils.getStringWithDefault(cityKey, this,"");
		province = PrefsUtils.getStringWithDefault(provinceKey, this,"");
		carNumber = PrefsUtils.getStringWithDefault(carNumberKey, this,"");
		carVin = PrefsUtils.getStringWithDefault(carVinKey, this,"");
		carEngine = PrefsUtils.getStringWithDefault(carEngineKey, this,"");
		carType = PrefsUtils.getStringWithDefault(carTypeKey, this,"");
		carRegNo = PrefsUtils.getStringWithDefault(carRegNoKey, this,"");
		// province is not shown anywhere; it lives only in its field until it is saved and sent.
		cityLayout.setSubtitle(city);
		carNumberLayout.setSubtitle(carNumber);
		carVinLayout.setSubtitle(carVin);
		carEngineLayout.setSubtitle(carEngine);
		carTypeLayout.setSubtitle(carType);
		carRegNoLayout.setSubtitle(carRegNo);
		app.countModelApp("WZCX");
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void initViews() {
		cityLayout = (MyCustomIconLayout)findViewById(R.id.icon_custom_carcity);
		carNumberLayout = (MyCustomIconLayout)findViewById(R.id.icon_custom_carnumber);
		carVinLayout = (MyCustomIconLayout)findViewById(R.id.icon_custom_carvin);
		carEngineLayout = (MyCustomIconLayout)findViewById(R.id.icon_custom_carengine);
		carTypeLayout = (MyCustomIconLayout)findViewById(R.id.icon_custom_cartype);
		carRegNoLayout = (MyCustomIconLayout)findViewById(R.id.icon_custom_car_reg_no);
		queryButton = (Button)findViewById(R.id.btn_query);
		
	}

	@Override
	protected void initListeners() {
		cityLayout.setListener(this);
		// This replaces the listener BaseActivity put on the inherited home button, so its clicks
		// now reach onClick below.
		homeButton.setOnClickListener(this);
		carNumberLayout.setListener(this);
		carVinLayout.setListener(this);
		carEngineLayout.setListener(this);
		carTypeLayout.setListener(this);
		carRegNoLayout.setListener(this);
		queryButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		setHomeIcon(R.drawable.btn_left_bg);
		setTitle(R.string.illegal_activty);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that returns no intent, leaves the row unchanged.
		if(resultCode == RESULT_OK && data != null) {
			showSelectedResult(requestCode, data);
		}
	}
	
	private void showSelectedResult(int requestCode, Intent data) {
		// Reads the key that BaseActivity.finishWithResult writes, since contentKey is "content"
		// in both places.
		String result = data.getExtras().getString(contentKey);
		if(requestCode == REQUEST_CAR_NUMBER) {
			carNumberLayout.setSubtitle(result);
		}else if(requestCode == REQUEST_CITY) {
			// result is "province city"
			String[] cities = result.split(" ");
			// A result without a space gives one element and is ignored, so the old city stays.
			// For "A B C" only "A" and "B" are used.
			if(cities.length >= 2) {
				province = cities[0];
				city = cities[1];
				// Only the city is shown; province is kept in its field for saveAndQuery.
				cityLayout.setSubtitle(city);
			}
		}else if(requestCode == REQUEST_CAR_VIN) {
			carVinLayout.setSubtitle(result);
		}else if(requestCode == REQUEST_CAR_ENGINE) {
			carEngineLayout.setSubtitle(result);
		}else if(requestCode == REQUEST_CAR_TYPE){
			carTypeLayout.setSubtitle(result);
		}else if(requestCode == REQUEST_REG_NO){
			carRegNoLayout.setSubtitle(result);
		}
	}

	@Override
	public void onClick(View view) {
		// Handles the two plain buttons; the rows report through OnLayoutClick instead.
		switch (view.getId()) {
		case R.id.btn_query:
			collectCarInfo();
			break;
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void OnLayoutClick(View view) {
		// Each picker gets the row's current subtitle as its preset "content", so it opens on the
		// value already shown.
		switch (view.getId()) {
		case R.id.icon_custom_carnumber:
			navigateForResultWithTitle(SelectCarNumberActivity.class, REQUEST_CAR_NUMBER,R.string.regist,carNumberLayout.getSubtitle());
			break;
		case R.id.icon_custom_carcity:
			navigateForResultWithTitle(SelectCityActivity.class, REQUEST_CITY,R.string.area,cityLayout.getSubtitle());
			break;
		case R.id.icon_custom_carvin:
			// VIN, engine number and registration number share SelectCarInfoActivity.
			// "car_field_name" tells it which field to edit, and "content" and "title" match the
			// keys used by navigateForResultWithTitle.
			Bundle bundle = new Bundle();
			bundle.putString("car_field_name", "C_FRAMENUMBER");
			bundle.putString("content", carVinLayout.getSubtitle());
			bundle.putInt("title", R.string.carvinnumber);
			navigateForResultWithBundle(SelectCarInfoActivity.class,REQUEST_CAR_VIN, bundle);
			break;
		case R.id.icon_custom_carengine:
			Bundle bundle2 = new Bundle();
			bundle2.putString("car_field_name", "C_ENGINENUMBER");
			bundle2.putString("content", carEngineLayout.getSubtitle());
			bundle2.putInt("title", R.string.carenginenumber);
			navigateForResultWithBundle(SelectCarInfoActivity.class,REQUEST_CAR_ENGINE, bundle2);
			break;
		case R.id.icon_custom_cartype:
			navigateForResultWithTitle(SelectCarTypeActivity.class, REQUEST_CAR_TYPE,R.string.cartype,carTypeLayout.getSubtitle());
			break;
		case R.id.icon_custom_car_reg_no:
			Bundle bundle3 = new Bundle();
			bundle3.putString("car_field_name", "C_REGISTNO");
			bundle3.putString("content", carRegNoLayout.getSubtitle());
			bundle3.putInt("title", R.string.car_register_no);
			navigateForResultWithBundle(SelectCarInfoActivity.class,REQUEST_REG_NO, bundle3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * City and province are not read here: they already sit in their fields from onCreate or the
	 * city picker.
	 */
	private void collectCarInfo() {
		carNumber = carNumberLayout.getSubtitle();
		carVin = carVinLayout.getSubtitle();
		carEngine = carEngineLayout.getSubtitle();
		carType = carTypeLayout.getSubtitle();
		carRegNo = carRegNoLayout.getSubtitle();
		saveAndQuery();
	}
	
	private void saveAndQuery() {
		// Saving happens before navigating, so the next visit restores exactly what was sent.
		PrefsUtils.putString(cityKey, city, this);
		PrefsUtils.putString(provinceKey, province, this);
		PrefsUtils.putString(carNumberKey, carNumber, this);
		PrefsUtils.putString(carVinKey, carVin, this);
		PrefsUtils.putString(carEngineKey, carEngine, this);
		PrefsUtils.putString(carTypeKey, carType, this);
		PrefsUtils.putString(carRegNoKey, carRegNo, this);
		
		Bundle bundle = new Bundle();
		bundle.putString("province", province);
		bundle.putString("city", city);
		bundle.putString("carnumber", carNumber);
		bundle.putString("carvin", carVin);
		bundle.putString("carengine", carEngine);
		bundle.putString("cartype", carType);
		bundle.putString("registerno", carRegNo);
		// false keeps this screen on the back stack so the user can return and edit.
		navigateWithBundle(IllegalQueryActivity.class, bundle, false);
	}

	/**
	 * The row's left and right image callbacks do nothing on this screen.
	 */
	@Override
	public void OnLeftImgClick(View view) {
		
	}

	@Override
	public void OnRightImgClick(View view) {
		
	}
	
	
}
