/*
 * EntityDao fixed to CarDetailInfo; all reads and writes come from the base class.
 */
package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.CarDetailInfo;

public class CarDetailDao extends EntityDao<CarDetailInfo> {
	public CarDetailDao(Context context) {
		super(context, CarDetailInfo.class);
	}
}
