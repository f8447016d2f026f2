/*
 * Static wrappers over one private SharedPreferences file named by PREFS_NAME, with the key
 * constants that callers store under. Every method gets the preferences through getPrefs. Getters
 * return the stored value or a default: an empty string, 0, false, or the value passed in. Every
 * put or remove commits synchronously before returning.
 */
package com.fenvatro.toyota.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
	// 存储一些默认值的键
	public static final String PHONE_NUM_KEY = "TOYOTA_PHONENUM";
	public static final String PWD_KEY = "TOYOTA_PWD";
	public static final String VERSION_KEY = "VERSION";
	public static final String TICKET_KEY = "TICKET";
	public static final String LONGITUDE_KEY = "KEY_LONGITUDE";
	public static final String LATITUDE_KEY = "KEY_LATITUDE";
	public static final String LOGIN_KEY = "isLogin";
	public static final String IS_REAL_KEY = "KEY_ISREAL";
	public static final String PUSH_MSG_KEY = "isPushMsg";
	public static final String COLLECT_KEY = "KEY_COLLECT";
	public static final String DIARY_INFO_KEY = "KEY_DIARY_INFO";
	public static final String REFUEL_INFO_KEY = "KEY_REFUEL_INFO";
	public static final String ACCIDENT_INFO_KEY = "KEY_ACCIDENT_INFO";
	public static final String TIMERECORD_INFO_KEY = "KEY_TIMERECORD_INFO";
	public static final String AGENT_INFO_KEY = "KEY_AGENT_INFO";
	public static final String SPAREPARTS_INFO_KEY = "KEY_SPAREPARTS_INFO";
	public static final String PUSH_MESSAGE_ID_KEY = "KEY_PUSH_MESSAGE_ID";
	public static final String PUSH_SCORE_LIST_KEY = "KEY_PUSH_SCORE_LIST";
	public static final String PUSH_SCORE_LIST_DATE_KEY = "KEY_PUSH_SCORE_LIST_DATE";
	public static final String SCORE_NUMBER_KEY = "KEY_SCORE_NUMBER";
	
	public static final String USER_ACTION_COUNT_KEY = "KEY_USER_ACTION_COUNT";
	public static final String USER_FIRST_START_KEY = "KEY_USER_FIRST_START";
	
	// 这是用来存储和获取动态配置的sharedpreferences的名
	private static final String PREFS_NAME = "com.fenvatro.toyota";


	// 用于取字符串
	public static String getString(String key, Context context) {

		SharedPreferences settings = getPrefs(context);
		// A missing key gives the empty string, not null.
		String value = settings.getString(key, "");
		return value;
	}
	// 任意定制默认值的字符串
	public static String getStringWithDefault(String key, Context context, String defaultValue) {

		SharedPreferences settings = getPrefs(context);
		String value = settings.getString(key, defaultValue);
		return value;
	}

	// 用于存字符串
	public static void putString(String key, String value,
			Context context) {

		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(key, value);
		// commit writes on the calling thread and blocks until it is done; its boolean result is
		// ignored.
		editor.commit();
	}

	// 用于取Long
	public static Long getLong(String key, Context context) {

		SharedPreferences settings = getPrefs(context);
		// The primitive result is boxed, so a missing key gives 0, never null.
		Long value = settings.getLong(key, 0);
		return value;
	}

	// 任意定制默认值的Long
	public static Long getLongWithDefault(String key, Context context, Long defaultValue) {

		SharedPreferences settings = getPrefs(context);
		// defaultValue is unboxed for this call, so passing null throws NullPointerException.
		Long value = settings.getLong(key, defaultValue);
		return value;
	}
	// 用于存Long
	public static void putLong(String key, Long value,Context context) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		// value is unboxed too, so a null value throws.
		editor.putLong(key, value);
		editor.commit();
	}

	// 用于取int
	public static int getIntWithDefault(String key, Context context, int defaultValue) {

		SharedPreferences settings = getPrefs(context);
		// If the key holds another type, getInt throws ClassCastException instead of returning the
		// default.
		int value = settings.getInt(key, defaultValue);
		return value;
	}

	// 用于存int
	public static void putInt(String key, int value,Context context) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	// 用于存boolean
	public static void putBoolean(String key, Boolean value,
			Context context) {

		SharedPreferences.Editor editor = getPrefs(context).edit();
		// The same unboxing rule applies here: a null value throws.
		editor.putBoolean(key, value);
		editor.commit();
	}

	// 用于取boolean
	public static Boolean getBoolean(String key, Context context) {

		SharedPreferences settings = getPrefs(context);
		Boolean value = settings.getBoolean(key, false);
		return value;
	}

	// 任意定制默认值的Boolean
	public static Boolean getBooleanWithDefault(String key, Context context, boolean defaultValue) {

		SharedPreferences settings = getPrefs(context);
		Boolean value = settings.getBoolean(key, defaultValue);
		return value;
	}

	// 获取动态配置的sharedpreferences实例
	private static SharedPreferences getPrefs(Context context) {
		// Because every method uses this one name, all of them share one store. MODE_PRIVATE
		// limits the file to this app.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	//用于清除sharedpreferences中的数据
	public static void remove(String key, Context context) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.remove(key);
		editor.commit();
	}
}
