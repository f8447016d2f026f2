/*
 * Gson TypeToken that captures List<CarDetailInfo> so CarInfoLoadCallback can deserialize a JSON
 * array into that type.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.CarDetailInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CarDetailListToken extends TypeToken<List<CarDetailInfo>> {
	final CarInfoLoadCallback parent;

	CarDetailListToken(CarInfoLoadCallback carinfoloadcallback) {
		super();
		parent = carinfoloadcallback;
	}
}
