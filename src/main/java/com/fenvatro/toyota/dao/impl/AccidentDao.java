/*
 * EntityDao fixed to AccidentInfo; all reads and writes come from the base class.
 */
package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.AccidentInfo;

public class AccidentDao extends EntityDao<AccidentInfo> {
	public AccidentDao(Context context) {
		super(context, AccidentInfo.class);
	}
}
