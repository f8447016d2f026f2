/*
 * Runs one of two server queries and shows the results in this screen's list. With the KEY_ISREAL
 * preference set it queries by the logged-in user's id; otherwise it queries by vehicle fields
 * passed as intent extras. Both queries use the IllegalQueryCallback built in initActionBarViews,
 * which must run first. A tip dialog opens on start when the stored illegalQuery value is 0 or 1,
 * and the right icon reopens it; its checkbox changes go to IllegalQueryCheckListener.
 */
package com.fenvatro.toyota.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.IllegalQueryAdapter;
import com.fenvatro.toyota.entity.IllegalQueryInfo;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.widgets.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class IllegalQueryActivity extends BaseActivity implements
		View.OnClickListener {

	LinearLayout queryLayout;
	LinearLayout noCarIdLayout;

	ListView resultListView;

	IllegalQueryAdapter resultAdapter;
	List<IllegalQueryInfo> results;
	Button completeButton;
	TextView cityText, pointText, moneyText;

	String cityName;
	float unhandledPoints = 0f;
	float unhandledFines = 0f;
	ResultCallback.BaseCallback<List<IllegalQueryInfo>> queryCallback;
	private AlertDialog tipDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illegalquery);
		initViews();
		initListeners();
		if (PrefsUtils
				.getBoolean("KEY_ISREAL", this)) {
			// The callback is created in both branches before querying, so queryCallback is never
			// null when a request starts.
			initActionBarViews();
			queryByCarInfo();
		} else {
			initActionBarViews();
			Intent intent = getIntent();
			if (null != intent) {
				Bundle bundle = intent.getExtras();
				String city = bundle.getString("province");
				String place = bundle.getString("city");
				String carNum = bundle.getString("carnumber");
				String carVIN = bundle.getString("carvin");
				String carEngine = bundle.getString("carengine");
				String cartype = bundle.getString("cartype");
				String registerno = bundle.getString("registerno");
				// Car type goes first; queryViolations maps positions back to the service's
				// argument order.
				queryViolations(cartype, city, place, carNum, carVIN, carEngine, registerno);
			}
		}
		app.countModelApp("WZCX");
		initActionBar();
	}
	
	private void initActionBar(){
		// The default is 0, so the dialog shows on start unless another value such as -1 has been
		// stored.
		int illegalQuery = PrefsUtils.getIntWithDefault("illegalQuery", this, 0);
		if (illegalQuery == 0 || illegalQuery == 1) {
			showTipDialog(illegalQuery);
		}
	}
	
	private void showTipDialog(int illegalQuery){
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.dialog_illegal_query, null);
		CheckBox showLayout = (CheckBox) v.findViewById(R.id.show_checkbox);
		// The box starts checked only for -1. The start-up path passes only 0 or 1, so there it is
		// always unchecked.
		if (illegalQuery == -1) {
			showLayout.setChecked(true);
		}else{
			showLayout.setChecked(false);
		}
		Button closeButton = (Button) v.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(this);
		// The listener is attached after setChecked, so setting the initial state does not trigger
		// it.
		showLayout.setOnCheckedChangeListener(new IllegalQueryCheckListener(this));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(v);
		// Each call replaces the stored dialog; the close button in onClick cancels only this
		// latest one.
		tipDialog = builder.create();
		tipDialog.show();
	}
	
	private void queryViolations( String... param) {
		showProgress(R.string.checking);
		// Index 0, the car type, is passed last. Indices 2 to 6 are city, plate number, VIN,
		// engine and register number, so at least seven arguments are required.
		ToyotaService.create(this).getIllegalByAnonymous(param[2], param[3], param[4],
				param[5], param[6], param[0], queryCallback);
	}

	private void initActionBarViews() {
		queryCallback = new IllegalQueryCallback(this);
	}
	
	private void showConfirmDialog(String vin) {
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_carinfo_confirm_layout,
				null);
		TextView content = (TextView) v.findViewById(R.id.txtViewContent);
		content.setText(vin);
		MessageDialog dialog = new MessageDialog.Builder(this)
				.setTheme(R.style.dialog).setContentView(v)
				.setPositiveButton(R.string.ok, new IllegalQueryLoginClickListener(this, vin))
				.setNegativeButton(R.string.cancel, null)
				.setMessage(getString(R.string.invalid_network_setting))
				.create();
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(!blockCancel);
	}
	
	private boolean blockCancel = true;
	
	private void queryByCarInfo() {

		showProgress(R.string.checking);
		// Queries by user id only; the vehicle fields come from the server side.
		ToyotaService.create(this).getIllegal(app.getUserInfo().getId(), queryCallback);
	}

	@Override
	protected void initViews() {
		queryLayout = (LinearLayout) findViewById(R.id.illegal_querylayout);
		noCarIdLayout = (LinearLayout) findViewById(R.id.illegal_nocarid_layout);

		resultListView = (ListView) findViewById(R.id.illegal_query_listview);
		completeButton = (Button) findViewById(R.id.illegalquery_btn_complete);
		cityText = (TextView) findViewById(R.id.illegal_info_city);
		pointText = (TextView) findViewById(R.id.illegal_info_point);
		moneyText = (TextView) findViewById(R.id.illegal_info_money);
		results = new ArrayList<IllegalQueryInfo>();
		resultAdapter = new IllegalQueryAdapter( this,
				results);
		resultListView.setAdapter(resultAdapter);

	}

	@Override
	protected void initListeners() {
		super.homeButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		super.rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.illegalquery_btn_complete:
			navigateTo(CarInfoActivity.class, true);
			break;
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		// The close button lives in the tip dialog's layout and is given this listener in
		// showTipDialog.
		case R.id.close_btn:
			tipDialog.cancel();
			break;
		case R.id.main_actionbar_btn_right:
			// The value is read again so the checkbox reflects the latest stored choice.
			showTipDialog(PrefsUtils.getIntWithDefault("illegalQuery", this, 0));
			break;
		}
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.illegal_activty);
		setHomeIcon(R.drawable.btn_left_bg);
		setRightIcon(R.drawable.btn_score_instruction);
	}

}
