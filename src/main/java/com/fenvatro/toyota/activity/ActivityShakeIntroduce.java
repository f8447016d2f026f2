/*
 * Shows the draw's introduction page: a web-view screen that sets its title and, after the base
 * setup in initLogic, loads a fixed remote page.
 */
package com.fenvatro.toyota.activity;

import android.os.Bundle;

import com.fenvatro.toyota.R;

public class ActivityShakeIntroduce extends BaseWebViewActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initListeners();
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.red_package_introduce);
	}
	
	@Override
	protected void initLogic() {
		super.initLogic();
		webView.loadUrl("http://service.example:8000/luckydraw1506/redplay.html");
	}
}
