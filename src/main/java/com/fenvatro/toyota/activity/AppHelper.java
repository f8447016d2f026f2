/*
 * Helpers for the older agent map page: map checks are fixed answers (always true, always null),
 * and agent data comes from the local table rather than a network request.
 */
package com.fenvatro.toyota.activity;

import android.content.Context;

import com.fenvatro.toyota.dao.impl.AgentDao;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.ToastCompat;

/**
 * 旧版地图页（AgentMapActivity）用到的辅助方法
 */
class AppHelper {

	/**
	 * 地图 SDK 在 MyApplication 启动时已初始化
	 */
	static boolean isMapAvailable() {
		return true;
	}

	/**
	 * 新版 SDK 不再需要地图管理器
	 */
	static Object getMapManager() {
		return null;
	}

	/**
	 * 读取本地经销商表，以 JSON 交给回调
	 */
	static void requestAgentList(Context context, ICallback callback) {
		// Runs on the caller's thread: the whole agent table is read and turned into JSON before
		// the callback gets result code 0.
		String data = JsonUtil.toJson(new AgentDao(context).findAll());
		callback.callback(new JsonRequestResult(Constants.RESULT_CODE_0, data));
	}

	static void showToast(Context context, String msg) {
		ToastCompat.makeToast(context, msg, ToastCompat.SHORT_DURATION).show();
	}
}
