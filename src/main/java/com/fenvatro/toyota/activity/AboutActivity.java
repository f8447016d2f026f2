/*
 * Displays an about screen whose text view shows "Android V" followed by the app's version name,
 * and closes the screen when the action bar home button is tapped.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.AppUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
	TextView  versionView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews or its lookup finds nothing, and initViews must
		// run before initActionBar writes into versionView.
		setContentView(R.layout.activity_aboutus);
		initViews();
		initListeners();
		initActionBar();
	}
	private void initActionBar(){
		try {
			// A failed version lookup is swallowed, leaving whatever text the layout defines.
			String versionName = AppUtils.getVersionName(this);
			String release = "Android V" + versionName;
			versionView.setText("" + release);
		} catch (Exception e) {
		}
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.main_actionbar_homeButton:
			finish();
			break;
		default:
			break;
		}
	}


	@Override
	protected void initViews() {
		versionView = (TextView) findViewById(R.id.textview_about_version);
	}


	@Override
	protected void initListeners() {
		homeButton.setOnClickListener(this);
	}


	@Override
	protected void initTitle() {
		setHomeIcon(R.drawable.btn_left_bg);
		setTitle(R.string.about_us_activity);
	}
}
