package com.fenvatro.toyota.listener;

/**
 * 点击事件的接口
 * 
 */
public interface ClickListener {
	/**
	 * 点击事件
	 */
	public void onClick();

	/**
	 * 点击某一个Item
	 * 
	 */
	public void onClickItem(int position);
}
