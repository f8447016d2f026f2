package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.CarDiaryInfo;

import java.util.List;

public class DiaryDao extends EntityDao<CarDiaryInfo> {
	public DiaryDao(Context context) {
		super(context, CarDiaryInfo.class);
	}

	/** 缓存只保留最近一次保存的列表 */
	@Override
	public void saveAll(List<CarDiaryInfo> list) {
		deleteAll();
		super.saveAll(list);
	}
}
