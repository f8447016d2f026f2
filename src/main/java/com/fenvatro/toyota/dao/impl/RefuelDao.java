/*
 * EntityDao fixed to RefuelInfo; all work is in the base class.
 */
package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.RefuelInfo;

public class RefuelDao extends EntityDao<RefuelInfo> {
	public RefuelDao(Context context) {
		super(context, RefuelInfo.class);
	}
}
