/*
 * Holds app-wide constants: analytics event labels, two numeric limits, a scale factor, one
 * mutable counter, and favorite content URIs built from one shared base.
 */
package com.fenvatro.toyota.constants;

import android.net.Uri;

public class AppConstants {

	/**
	 * The product is computed in int and only then widened to long: 60*60*24*2500 = 216,000,000,
	 * which fits under the int maximum, so raising a factor far enough would overflow before the
	 * widening.
	 */
	public static final long CACHE_DURATION_MS = 60 * 60 * 24 * 2500;
	public static final long SIZE_LIMIT = 889032704L;
	public static final float SCALE_FACTOR = 0.625f;

	/**
	 * Public, static and not final, so every caller reads and writes one shared value that starts
	 * at 0.
	 */
	public static int counter = 0;

	// 数据统计事件标签
	public static final String LABEL_LAUNCH_APP = "启动APP";
	public static final String LABEL_SHARE_NEWS = "分享新闻资讯";

	public static final String LABEL_ADD_CAR_DIARY = "增加爱车日记";
	public static final String LABEL_ADD_FUEL_RECORD = "增加加油记录";
	public static final String LABEL_ADD_ACCIDENT = "增加事故管理";

	public static final String LABEL_ILLEGAL_QUERY = "使用违章查询";
	public static final String LABEL_SUBSCRIBE_DEALER = "订阅经销商";

	public static final String LABEL_MAINTENANCE_MANUAL = "查看保养手册";
	public static final String LABEL_DRIVING_MANUAL = "查看玩车手册";

	public static final String LABEL_SPARE_PARTS = "查看备件";
	public static final String LABEL_READ_MAGAZINE = "阅读Contoso杂志";

	/**
	 * All three favorite URIs append a path to this base and are parsed once, when the class
	 * loads.
	 */
	private static final String CONTENT_BASE = "content://com.fenvatro.toyota";
	public static final Uri FAVORITE_URI = Uri.parse(CONTENT_BASE + "/favorite");
	public static final Uri FAVORITE_ADD_URI = Uri.parse(CONTENT_BASE + "/favorite/add");
	public static final Uri FAVORITE_DEL_URI = Uri.parse(CONTENT_BASE + "/favorite/del");

}
