/*
 * Read-only time-record entry with a full timestamp, a date-only string and its text. The getters
 * keep the underscore field names as they are.
 */
package com.fenvatro.toyota.entity;

/**
 * 时光记录的一条记录
 */
public class TimeRecordInfo {

	private String record_date; // 记录时间 yyyy-MM-dd HH:mm:ss
	private String record_short_date; // 记录日期 yyyy-MM-dd
	private String record_content; // 记录内容

	public String getRecord_date() {
		return record_date;
	}

	public String getRecord_short_date() {
		return record_short_date;
	}

	public String getRecord_content() {
		return record_content;
	}
}
