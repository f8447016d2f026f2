/*
 * Date helpers that build a new SimpleDateFormat with Locale.CHINA on each call, so no formatter
 * is shared between calls.
 */
package com.fenvatro.toyota.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils2 {

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** yyyy-MM-dd */
	public static String formatDate(Date date) {
		return formatDate(date, "yyyy-MM-dd");
	}

	/** 解析失败时返回 null */
	public static Date parseDate(String text, String pattern) {
		try {
			// The default parser is lenient, so a month of 13 rolls into the next year instead of
			// returning null.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
