package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.DetailNewsInfo;

import java.util.List;

/** 资讯列表第一页的本地缓存 */
public class LocalNewsStore extends EntityDao<DetailNewsInfo> {
	public LocalNewsStore(Context context) {
		super(context, DetailNewsInfo.class);
	}

	public List<DetailNewsInfo> getAll() {
		return findAll();
	}

	/** 用新的列表替换缓存 */
	public void saveNews(List<DetailNewsInfo> news) {
		saveAll(news);
	}
}
