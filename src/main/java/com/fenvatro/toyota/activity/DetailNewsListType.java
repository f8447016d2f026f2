package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.DetailNewsInfo;

import java.util.List;

/**
 * Gson type token for a list of DetailNewsInfo, holding a reference to the NewsListCallback that
 * created it.
 */
class DetailNewsListType extends com.google.gson.reflect.TypeToken<List<DetailNewsInfo>> {
	DetailNewsListType(NewsListCallback callback2) {
		super();
		callback = callback2;
	}

	final NewsListCallback callback;
}
