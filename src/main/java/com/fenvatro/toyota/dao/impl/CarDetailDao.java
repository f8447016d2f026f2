package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.CarDetailInfo;

import java.util.List;

public class CarDetailDao extends EntityDao<CarDetailInfo> {
	public CarDetailDao(Context context) {
		super(context, CarDetailInfo.class);
	}

	/** 只保存当前用户的爱车：替换原有记录 */
	@Override
	public void saveAll(List<CarDetailInfo> list) {
		deleteAll();
		super.saveAll(list);
	}
}
