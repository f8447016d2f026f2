/*
 * Adds per-type reading and replacing on top of EntityDao.
 */
package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.HeadNewsInfo;

import java.util.List;

/** 头条图片新闻的本地缓存，按位置类型（1 首页，2 资讯）分开保存 */
public class HeadNewsStore extends EntityDao<HeadNewsInfo> {
	public HeadNewsStore(Context context) {
		super(context, HeadNewsInfo.class);
	}

	public List<HeadNewsInfo> queryNews(int type) {
		return query(null, "type=?", new String[] { String.valueOf(type) }, null, null, null, null);
	}

	/** 用新的列表替换该类型的缓存 */
	public void saveNews(List<HeadNewsInfo> news, int type) {
		// Only rows of this type are removed, so saving type 2 keeps type 1; each item's type is
		// set before the insert.
		delete("type=?", new String[] { String.valueOf(type) });
		for (HeadNewsInfo info : news) {
			info.setType(type);
		}
		insertAll(news);
	}
}
