/*
 * Shows a short toast on the manager's activity when an authorization request through
 * ShareManager's login service returns, and judges success only by a non-empty "uid" in the
 * returned Bundle.
 */
package com.fenvatro.toyota.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class AuthResultListener implements SocializeListeners.UMAuthListener {
	
	final ShareManager manager;
	
	AuthResultListener(ShareManager manager){
		this.manager = manager;
	}

	@Override
	public void a(com.umeng.socialize.e.a_2 e, p platform) {

	}

	@Override
	public void a(Bundle value, p platform) {
		// TextUtils.isEmpty also treats a missing key as empty, so a null Bundle, an absent uid
		// and an empty uid all lead to the failure toast.
		if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
			Toast.makeText(manager.activity, "授权成功.", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(manager.activity, "授权失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void a(p platform) {

	}

	@Override
	public void b(p platform) {

	}
}
