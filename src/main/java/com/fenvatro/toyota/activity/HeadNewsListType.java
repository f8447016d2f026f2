package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.HeadNewsInfo;

import java.util.List;

/**
 * Typed list descriptor for HeadNewsInfo lists. Its getType() result is passed to JsonUtil.fromJsonList.
 */
class HeadNewsListType extends com.google.gson.reflect.TypeToken<List<HeadNewsInfo>>{
	HeadNewsListType(HeadNewsCallback callback) {
		super();
		this.callback = callback;
	}

	final HeadNewsCallback callback;
}
