package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.SparePartsInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the List<SparePartsInfo> type for Gson; the argument is unused.
 */
class SparePartsTypeToken extends TypeToken<List<SparePartsInfo>> {
	SparePartsTypeToken(SparePartsListCallback callback) {}
}
