/*
 * Gson type token whose getType() describes List<CarTypeInfo> for generic JSON parsing.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.CarTypeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CarTypeListType extends TypeToken<List<CarTypeInfo>> {
	CarTypeListType(ModifyCarType type) {
		this.activity = type;
	}

	final ModifyCarType activity;
}
