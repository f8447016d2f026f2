/*
 * Baidu navigation init listener that turns the key-check status into a message in the activity's
 * pendingText, then posts an AuthResultRunnable to the UI thread.
 */
package com.fenvatro.toyota.activity;

import com.baidu.navisdk.adapter.BaiduNaviManager;

// 百度导航的初始化回调
class NaviInitCallback implements BaiduNaviManager.NaviInitListener {
		NaviInitCallback(RoutPlanActivity activity) {
			this.activity = activity;
		}

		final RoutPlanActivity activity;

    @Override
    public void onAuthResult(int status, String msg) {
        // Status 0 counts as success; any other status adds the SDK message to the failure text.
        if (0 == status) {
            activity.pendingText = "key校验成功!";
        } else {
            activity.pendingText = "key校验失败, " + msg;
        }
        activity.runOnUiThread(new AuthResultRunnable(this));
    }

    @Override
    public void initStart() {
    }

    @Override
    public void initSuccess() {
    }

    @Override
    public void initFailed() {
    }
}
