package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.RefuelInfo;

import java.util.List;

public class RefuelDao extends EntityDao<RefuelInfo> {
	public RefuelDao(Context context) {
		super(context, RefuelInfo.class);
	}

	/** 缓存只保留最近一次保存的列表 */
	@Override
	public void saveAll(List<RefuelInfo> list) {
		deleteAll();
		super.saveAll(list);
	}
}
