package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.DetailNewsInfo;

import java.util.List;

/**
 * Typed list descriptor for DetailNewsInfo lists. Its getType() result is passed to
 * JsonUtil.fromJsonList.
 */
class NewsListType extends com.google.gson.reflect.TypeToken<List<DetailNewsInfo>>{
	NewsListType(NewsListCallback2 callback) {
		super();
		this.callback = callback;
	}

	final NewsListCallback2 callback;
}
