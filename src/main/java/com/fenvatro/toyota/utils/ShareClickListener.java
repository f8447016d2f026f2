/*
 * Routes clicks from the share popup back to ShareManager: each row's view id selects one share
 * method, the cancel button closes the popup, and any other id is ignored.
 */
package com.fenvatro.toyota.utils;

import android.view.View;

import com.fenvatro.toyota.R;

final class ShareClickListener implements View.OnClickListener {

	final ShareManager manager;
	
	ShareClickListener(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
	    // The ids come from the pop_window_share_umeng layout that ShareManager.initPopuWindow
	    // inflates and registers this single listener on, so a row added there also needs a case
	    // here.
	    switch (v.getId()) {
        case R.id.btn_cancel:
        	manager.dismissPopup();
            break;
        case R.id.rl_weixin:
        	manager.shareWeixin();
            break;
        case R.id.rl_weixin_circle:
        	manager.shareWeixinCircle();
            break;
        case R.id.rl_sina_weibo:
        	manager.shareSina();
            break;
        case R.id.rl_QQ:
        	manager.shareQq();
            break;
        case R.id.rl_tencent_weibo:
        	manager.shareTencentWeibo();
            break;
        case R.id.rl_sms:
        	manager.shareSms();
            break;
        case R.id.rl_email:
        	manager.shareEmail();
            break;
        case R.id.ll_QZone:
        	manager.shareQZone();
            break;
        default:
            break;
	    }
	}
}
