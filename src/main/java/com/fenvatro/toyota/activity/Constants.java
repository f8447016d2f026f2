/*
 * Result codes and prompt texts for the older map page; AppHelper reports RESULT_CODE_0 on
 * success.
 */
package com.fenvatro.toyota.activity;

/**
 * 旧版结果码和提示语（AgentMapActivity）
 */
class Constants {
	static final int RESULT_CODE_0 = 0;
	static final int RESULT_CODE_2 = 2;
	static final int RESULT_CODE_9999 = 9999;

	static final String SETTING_SER_FAILE = "服务器异常，请稍后再试";
	static final String SETTING_SESSION_FAILE = "登录超时，请重新登录";
	static final String SETTING_NET_FAILE = "网络连接失败，请检查网络";
}
