/*
 * Subclasses Gson's TypeToken so that its getType() yields List<ImageInfo>, which AccidentAdapter
 * passes when it parses a record's image JSON.
 */
package com.fenvatro.toyota.adapter;

import com.fenvatro.toyota.entity.ImageInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 图片列表类型确定
 */
class ImageInfoListTypeToken extends
		TypeToken<List<ImageInfo>> {
	final AccidentAdapter adapter;

	ImageInfoListTypeToken(AccidentAdapter accidentAdapter) {
		super();
		adapter = accidentAdapter;
	}
}
