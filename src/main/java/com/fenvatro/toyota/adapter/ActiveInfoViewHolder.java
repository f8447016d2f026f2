package com.fenvatro.toyota.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 优惠活动列表的子列表视图持有者
 */
class ActiveInfoViewHolder {

	// 存储活动状态的
	ImageView stateView;
	// 存储优惠图片的
	ImageView imageView;
	// 存储优惠内容的
	TextView contentView;
	// 存储优惠时间的
	TextView timeView;
}
