/*
 * EntityDao for DetailNewsInfo; saveAll replaces every stored row with the given list.
 */
package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.DetailNewsInfo;

/** 资讯列表第一页的本地缓存 */
public class LocalNewsStore extends EntityDao<DetailNewsInfo> {
	public LocalNewsStore(Context context) {
		super(context, DetailNewsInfo.class);
	}
}
