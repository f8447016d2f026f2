package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.TimeRecordInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the List<TimeRecordInfo> type for Gson; the argument is unused.
 */
class TimeRecordTypeToken extends TypeToken<List<TimeRecordInfo>> {
	TimeRecordTypeToken(TimeRecordActivity activity) {
	}
}
