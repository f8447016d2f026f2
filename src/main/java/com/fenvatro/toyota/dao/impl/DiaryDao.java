/*
 * EntityDao fixed to CarDiaryInfo; all reads and writes come from the base class.
 */
package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.CarDiaryInfo;

public class DiaryDao extends EntityDao<CarDiaryInfo> {
	public DiaryDao(Context context) {
		super(context, CarDiaryInfo.class);
	}
}
