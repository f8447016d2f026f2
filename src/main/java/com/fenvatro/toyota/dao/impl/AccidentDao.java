package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.AccidentInfo;

import java.util.List;

public class AccidentDao extends EntityDao<AccidentInfo> {
	public AccidentDao(Context context) {
		super(context, AccidentInfo.class);
	}

	/** 缓存只保留最近一次保存的列表 */
	@Override
	public void saveAll(List<AccidentInfo> list) {
		deleteAll();
		super.saveAll(list);
	}
}
