/*
 * EntityDao fixed to UserInfo; all work is in the base class.
 */
package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.UserInfo;

public class UserInfoDao extends EntityDao<UserInfo> {
	public UserInfoDao(Context context) {
		super(context, UserInfo.class);
	}
}
