/*
 * Gson TypeToken that captures List<ImageInfo> at runtime, for deserializing an image list for
 * CarAccidentDetailActivity.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.ImageInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ImageInfoListToken extends TypeToken<List<ImageInfo>> {
	final CarAccidentDetailActivity activity;

	ImageInfoListToken(CarAccidentDetailActivity caraccidentdetailactivity) {
		super();
		activity = caraccidentdetailactivity;
	}
}
