/*
 * Gson type token whose getType() describes List<OilQualityInfo>, letting OilQualityCallback parse
 * a JSON array of oil types.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.OilQualityInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OilQualityListType extends TypeToken<List<OilQualityInfo>> {

	OilQualityListType(OilQualityCallback callback) {
		this.owner = callback;
	}

	final OilQualityCallback owner;
}
