/*
 * Shows an about page in the inherited web view, passing the app's version name as a query
 * parameter, and sets the screen title from a string resource.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.AppUtils;

public class About2Activity extends BaseWebViewActivity {
	String versionName = "";
	@Override
	protected void initLogic() {
		super.initLogic();
		webView.loadUrl("http://appservice.example:8000/app/about.html?ver="+versionName);
	}
	@Override
	protected void initData() {
		super.initData();
		initActionBar();
		title = getString(R.string.about_us_activity);
	}
	/**
	 * Fills versionName for initLogic; a failed lookup is ignored and leaves it empty, so the page
	 * is requested without a version.
	 */
	private void initActionBar() {
		try {
			versionName = AppUtils.getVersionName(this);
		} catch (Exception e) {
		}
	}
}
