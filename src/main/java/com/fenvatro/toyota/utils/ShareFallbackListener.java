/*
 * Turns a share result status into a toast on the manager's activity and then closes the share
 * popup; ShareManager builds a fresh one for each email share in postShare.
 */
package com.fenvatro.toyota.utils;

import android.widget.Toast;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareFallbackListener implements SocializeListeners.SnsPostListener {

	final ShareManager manager;
	
	ShareFallbackListener(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void a() {
		
	}

	@Override
	public void a(p platform, int stCode, ay entity) {
		// 200 maps to the success toast, 40000 to the cancelled toast, and every other code to the
		// failure toast.
		if (stCode == 200) {
			Toast.makeText(manager.activity, "分享成功", Toast.LENGTH_SHORT).show();
		} else if(stCode == 40000){
		    Toast.makeText(manager.activity, "取消分享", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(manager.activity, "分享失败", Toast.LENGTH_SHORT).show();
		}
		manager.dismissPopup();
	}
}
