package com.fenvatro.toyota.listener;

import android.os.Bundle;

/**
 * ui页面跳转接口
 */
public interface PageNavigator {
	/**
	 * 页面跳转参数
	 * 
	 * @param clz
	 *            要跳转的Activity
	 * @param bundle
	 *            要跳转页面携带的参数
	 * @param finisfPrePage
	 *            是否要finish掉原来的页面
	 */
	public void openPageWithBundle(Class<?> clz, Bundle bundle, boolean finisfPrePage);

	/**
	 * 跳转页面不携带参数
	 * 
	 * @param clz
	 *            要跳转的Activity
	 * @param finisfPrePage
	 *            是否要finish掉原来的页面
	 */
	public void openPage(Class<?> clz, boolean finisfPrePage);

}
