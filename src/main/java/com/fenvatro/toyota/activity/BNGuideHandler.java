/*
 * Main-thread handler for the guide screen: message 1 adds the customized layer, message 2 hides
 * it through BNRouteGuideManager, and other codes are ignored.
 */
package com.fenvatro.toyota.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class BNGuideHandler extends Handler {

	final BNGuideActivity activity;

	BNGuideHandler(BNGuideActivity activity, Looper mainLooper) {
		super(mainLooper);
		this.activity = activity;
	}


    @Override
	public void handleMessage(Message msg) {
		if (msg.what == 1)
			activity.addCustomizedLayer();
		else if (msg.what == 2)
			BNRouteGuideManager.getInstance().showCustomizedLayer(false);
	}


}
