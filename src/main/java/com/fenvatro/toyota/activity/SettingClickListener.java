/*
 * Settings button handler that opens the logout confirmation through the activity.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

// 设置按钮回调。
class SettingClickListener implements View.OnClickListener {
		SettingClickListener(SettingActivity activity) {
			this.activity = activity;
		}
		final SettingActivity activity;

		@Override
		public void onClick(View v) {
			activity.showLogoutConfirm();
		}
	}
