package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.view.View;

import com.fenvatro.toyota.R;

class ActivityShakeClickListener implements View.OnClickListener {
	final ActivityShakeActivity activity;
	
	ActivityShakeClickListener(ActivityShakeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgView_result:
			// The result view's tag must hold a Boolean. A null or other tag throws here.
			if (((Boolean) v.getTag()).booleanValue()) {
				this.activity.initActionBar();
				Intent intent = new Intent(this.activity,
						ActivityShakeUnpack.class);
				intent.putExtra("prize", this.activity.prizeText);
				intent.putExtra("awardType", this.activity.awardType);
				intent.putExtra("activityId", this.activity.activityId);
				this.activity.startActivity(intent);
			}
			break;
		case R.id.imgView_close:
			this.activity.initActionBar();
			break;
		}
	}
}
