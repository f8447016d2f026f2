/*
 * Shows the personal menu: each MyCustomIconLayout entry reports taps to OnLayoutClick, which
 * opens the matching screen, and the home button closes the activity. While building its views it
 * asks ToyotaService whether a new NEWAWARD record exists for the user and hands the answer to
 * VisibilityCallback. Opening the lottery entry hides the red dot.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

public class PersonalActivity extends BaseActivity implements
		View.OnClickListener, MyCustomIconLayout.IconLayoutListener {
	MyCustomIconLayout myCountLayout;
	MyCustomIconLayout myInfoLayout;
	MyCustomIconLayout carInfoLayout;
	MyCustomIconLayout scoreInfoLayout;
	MyCustomIconLayout postAddressLayout;
	MyCustomIconLayout lotteryLayout;
	ImageView redDotView;
	private ResultCallback<String> newAwardCallback;
	boolean isLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfo);
		setTitle(R.string.personalinfo);
		// initViews runs first because initListeners attaches this activity to the layouts it
		// finds.
		initViews();
		initListeners();
	}

	@Override
	protected void initListeners() {
		myCountLayout.setListener(this);
		myInfoLayout.setListener(this);
		carInfoLayout.setListener(this);
		scoreInfoLayout.setListener(this);
		postAddressLayout.setListener(this);
		lotteryLayout.setListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected void initViews() {
		myCountLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_mycount);
		myInfoLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_myinfo);
		carInfoLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_carinfo);
		scoreInfoLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_scoreinfo);
		postAddressLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_post_address);
		lotteryLayout = (MyCustomIconLayout) findViewById(R.id.icon_custom_lottery);
		redDotView = (ImageView) findViewById(R.id.red_poing_im);
		// Runs once per creation and needs the current user's id from app.getUserInfo().
		newAwardCallback = new VisibilityCallback(this);
		ToyotaService.create(this).isNewRecord(app.getUserInfo().getId(),
				"NEWAWARD", newAwardCallback);
	}

	@Override
	public void onClick(View v) {
		// Only the home button is handled; other views fall through.
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void OnLayoutClick(View v) {
		switch (v.getId()) {
		case R.id.icon_custom_mycount:
			navigateTo(UserCountActivity.class, false);
			break;
		case R.id.icon_custom_myinfo:// 我的资料
			navigateTo(UserInfoActivity.class, false);
			break;
		case R.id.icon_custom_carinfo:// 爱车档案
			navigateTo(CarInfoActivity.class, false);
			break;
		case R.id.icon_custom_scoreinfo:// 积分明细
			navigateTo(ScoreInfoActivity.class, false);
			break;
		case R.id.icon_custom_post_address:// 收货地址
			// Opened with a startFrom extra rather than through navigateTo, so the target receives
			// a value naming this screen.
			Intent intent = new Intent(PersonalActivity.this,
					PostAddressActivity.class);
			intent.putExtra("startFrom", "personalActivity");
			startActivity(intent);
			break;
		case R.id.icon_custom_lottery:// 中奖纪录
			// The dot is hidden only locally, before leaving; nothing here changes the stored
			// record.
			redDotView.setVisibility(View.GONE);
			navigateTo(PrizeRecordActivity.class, false);
			break;
		}
	}


	/**
	 * Left and right image taps belong to the listener interface and are ignored here.
	 */
	@Override
	public void OnLeftImgClick(View v) {


	}

	@Override
	public void OnRightImgClick(View v) {


	}

}
