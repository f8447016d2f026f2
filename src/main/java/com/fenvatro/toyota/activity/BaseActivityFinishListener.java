/*
 * Click handler that finishes the activity it holds, for any view it is attached to.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

class BaseActivityFinishListener implements View.OnClickListener {

	final BaseActivity activity;

	BaseActivityFinishListener(BaseActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(View view) {
		activity.finish();
	}

}
