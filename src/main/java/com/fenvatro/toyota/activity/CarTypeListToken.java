/*
 * Gson type token that captures List<CarTypeInfo>, so the generic element type is available when
 * the car-type JSON is parsed.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.CarTypeInfo;

import java.util.List;

class CarTypeListToken extends com.google.gson.reflect.TypeToken<List<CarTypeInfo>> {

    CarTypeListToken(SelectCarTypeActivity activity) {
        this.activity = activity;
    }

    final SelectCarTypeActivity activity;
}
