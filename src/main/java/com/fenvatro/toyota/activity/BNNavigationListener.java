/*
 * Closes the guide screen when Baidu navigation reports that guidance has ended; other navigation
 * actions are received and ignored.
 */
package com.fenvatro.toyota.activity;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class BNNavigationListener implements BNRouteGuideManager.OnNavigationListener {


	final BNGuideActivity activity;

	BNNavigationListener(BNGuideActivity activity) {
		this.activity = activity;
	}

    @Override
	public void notifyOtherAction(int actionType, int firstValue, int secondValue, Object data) {
	}

    @Override
	public void onNaviGuideEnd() {
		activity.finish();
	}

}
