/*
 * Click handler that opens the shake introduction screen through the owning activity's navigateTo,
 * passing false.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class IntroduceClickListener implements android.view.View.OnClickListener {
	final ActivityShakeActivity activity;

	IntroduceClickListener(ActivityShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.navigateTo(ActivityShakeIntroduce.class, false);
	}

}
