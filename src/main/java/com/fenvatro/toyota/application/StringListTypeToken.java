package com.fenvatro.toyota.application;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the saved push-score list.
 */
class StringListTypeToken extends TypeToken<List<String>> {
	StringListTypeToken(MyApplication app) {
	}
}
