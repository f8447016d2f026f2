package com.fenvatro.toyota.dao.impl;

import android.content.Context;

import com.fenvatro.toyota.entity.UserInfo;

import java.util.List;

public class UserInfoDao extends EntityDao<UserInfo> {
	public UserInfoDao(Context context) {
		super(context, UserInfo.class);
	}

	/** 只保存当前登录的用户：替换原有记录 */
	@Override
	public void saveAll(List<UserInfo> list) {
		deleteAll();
		super.saveAll(list);
	}
}
