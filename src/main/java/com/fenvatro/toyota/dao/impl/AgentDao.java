/*
 * EntityDao fixed to AgentInfo; AppHelper reads the whole table through it.
 */
package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.AgentInfo;

public class AgentDao extends EntityDao<AgentInfo> {
	public AgentDao(Context context) {
		super(context, AgentInfo.class);
	}
}
