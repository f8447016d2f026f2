/*
 * Validates the change-password form and sends the request. onClick copies the three fields onto
 * the activity, then checks them in order, stopping at the first problem with a toast; only when
 * all pass does requestPasswordChange load the stored user and call modifyPwd.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.dao.impl.UserInfoDao;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.ToastCompat;

import java.util.List;

class ModifyPasswordSubmitListener implements View.OnClickListener {

	ModifyPasswordSubmitListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Kept on the activity rather than in locals so they outlive this click;
		// PasswordSaveCallback, for one, reads newPsw on success.
		this.activity.originalPsw = this.activity.originalPswEdit.getText()
				.toString();
		this.activity.newPsw = this.activity.newPswEdit.getText().toString();
		this.activity.confirmPsw = this.activity.confirmPswEdit.getText()
				.toString();

		// 判断原始密码.
		if ((this.activity.originalPsw == null)
				|| this.activity.originalPsw.equals("")) {
			ToastCompat.makeToast(
					this.activity,
					this.activity.getResources().getString(
							R.string.notification_no_originalpsw),
					ToastCompat.SHORT_DURATION).show();
			return;
		} else if ((this.activity.originalPsw != null)
				&& (this.activity.originalPsw.length() < 8)) {
			// Reached for an entry under 8 characters: 7 characters fails, 8 passes; the new
			// password below follows the same rule.
			ToastCompat.makeToast(
					this.activity,
					this.activity.getResources().getString(
							R.string.notification_pswtooshort),
					ToastCompat.SHORT_DURATION).show();
			return;
		}

		// 判断新密码.
		if ((this.activity.newPsw == null) || this.activity.newPsw.equals("")) {
			ToastCompat.makeToast(
					this.activity,
					this.activity.getResources().getString(
							R.string.notification_no_newpsw),
					ToastCompat.SHORT_DURATION).show();
			return;
		} else if ((this.activity.newPsw != null)
				&& (this.activity.newPsw.length() < 8)) {
			ToastCompat.makeToast(
					this.activity,
					this.activity.getResources().getString(
							R.string.notification_pswtooshort),
					ToastCompat.SHORT_DURATION).show();
			return;
		}

		// 判断确认密码.
		if ((this.activity.confirmPsw == null)
				|| this.activity.confirmPsw.equals("")) {
			ToastCompat.makeToast(
					this.activity,
					this.activity.getResources().getString(
							R.string.notification_no_confirmpsw),
					ToastCompat.SHORT_DURATION).show();
			return;
		} else if (!this.activity.newPsw.equals(this.activity.confirmPsw)) {
			// The confirmation is only compared for equality; its length is covered because newPsw
			// already passed the 8-character check.
			ToastCompat.makeToast(
					this.activity,
					this.activity.getResources().getString(
							R.string.notification_confirmfailed),
					ToastCompat.SHORT_DURATION).show();
		} else {
			// 请求密码更改.
			requestPasswordChange();
		}
	}

	private void requestPasswordChange() {
		// The first stored user row, if any, replaces userInfo; with no rows, whatever userInfo
		// the activity already held is used.
		List<UserInfo> list = new UserInfoDao(this.activity).findAll();
		if ((list != null) && (list.size() > 0)) {
			this.activity.userInfo = list.get(0);
		}
		// With no user info at all nothing is sent and no progress dialog appears.
		if (this.activity.userInfo != null) {
			// 显示进度对话框.
			this.activity.showProgress(R.string.modifying);
			ToyotaService.create(this.activity).modifyPwd(
					this.activity.userInfo.getTelPhone(),
					this.activity.originalPsw, this.activity.newPsw,
					this.activity.updateCallback);
		}
	}

	final ModifyPasswordActivity activity;
}
