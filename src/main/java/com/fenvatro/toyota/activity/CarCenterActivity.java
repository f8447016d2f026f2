/*
 * Menu screen with four icon rows that open the favourites, diary, refuel and time-record screens,
 * each row showing a summary read from shared preferences. The summaries are re-read in onResume,
 * so values stored by those screens show up on return, such as the diary time that
 * CarDiaryActivity records after an edit.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.DateUtils2;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

import java.util.Date;

public class CarCenterActivity extends BaseActivity implements View.OnClickListener,MyCustomIconLayout.IconLayoutListener {

	MyCustomIconLayout 				collectLayout;
	MyCustomIconLayout 				diaryLayout;
	MyCustomIconLayout				refuelLayout;
	MyCustomIconLayout 		    	timeRecordLayout;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carcenter);
		initViews();
		initListeners();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Both counts default to 0, and the two times come back as 0 when never stored; 0 selects
		// fixed text instead of a formatted value.
		int collectCount = PrefsUtils.getIntWithDefault("KEY_COLLECT", this, 0);
		int timeRecordCount = PrefsUtils.getIntWithDefault("KEY_TIMERECORD_INFO", this, 0);
		long diaryTime       = PrefsUtils.getLong("KEY_DIARY_INFO", this);
		long refuelTime       = PrefsUtils.getLong("KEY_REFUEL_INFO", this);
		
		// A stored time is shown as its month and day inside the last_update string.
		String refuelString = refuelTime==0?"\u65e0":getString(R.string.last_update,DateUtils2.formatDate(new Date(refuelTime), "MM\u6708dd\u65e5"));
    	refuelLayout.setSubtitle(refuelString);
		
		String diaryString = diaryTime==0?"\u65e0":getString(R.string.last_update,DateUtils2.formatDate(new Date(diaryTime), "MM\u6708dd\u65e5"));
    	diaryLayout.setSubtitle(diaryString);
    	
    	// A zero count uses fixed text; otherwise the count fills the news_unit string, so 5 gives
    	// that string with 5 in it.
    	String collectString =collectCount==0?"0\u6761":getString(R.string.news_unit,collectCount);
    	collectLayout.setSubtitle(collectString);
    	
    	String timeString =timeRecordCount==0?"0\u6761":getString(R.string.news_unit,timeRecordCount);
    	timeRecordLayout.setSubtitle(timeString);
		
	}

	@Override
	protected void initViews() 
	{
		collectLayout = (MyCustomIconLayout) this.findViewById(R.id.icon_custom_collect);
		diaryLayout = (MyCustomIconLayout) this.findViewById(R.id.icon_custom_diary);
		refuelLayout = (MyCustomIconLayout) this.findViewById(R.id.icon_custom_oil);
		timeRecordLayout = (MyCustomIconLayout) this.findViewById(R.id.icon_custom_timerecord);
		
	}

	@Override
	protected void initListeners()
	{
		collectLayout.setListener(this);
		diaryLayout.setListener(this);
		refuelLayout.setListener(this);
		timeRecordLayout.setListener(this);
		homeButton.setOnClickListener(this);	
		
	}

	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) 
		{
		case R.id.main_actionbar_homeButton:
			    this.finish();
				break;
		}
	}

	@Override
	protected void initTitle() 
	{
		setTitle(R.string.carcenter_activity);
	}

	/**
	 * Row taps arrive through the icon layout listener rather than onClick; each case opens the
	 * matching screen.
	 */
	@Override
	public void OnLayoutClick(View layout) 
	{
		switch (layout.getId())
		{
		case R.id.icon_custom_collect:
			navigateTo(CarcenterCollectActivity.class, false);
			break;
		case R.id.icon_custom_diary:
			navigateTo(CarDiaryActivity.class, false);
			break;
		case R.id.icon_custom_oil:
			navigateTo(CarRefuelActivity.class, false);	
			break;
		case R.id.icon_custom_timerecord:
			navigateTo(TimeRecordActivity.class, false);	
			break;
		default:
			break;
		}
		
	}

	@Override
	public void OnLeftImgClick(View layout) {
		
	}

	@Override
	public void OnRightImgClick(View layout) {
		
	}

	

}
