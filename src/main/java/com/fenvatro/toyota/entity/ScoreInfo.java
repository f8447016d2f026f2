/*
 * Points record with an item name, an amount and a timestamp, all kept as strings. It has only
 * getters, so its values come from whatever writes the fields directly, such as a JSON parser.
 */
package com.fenvatro.toyota.entity;

/**
 * 积分记录，字段名即服务器JSON的键
 */
public class ScoreInfo {

	private String scoreName; // 积分项
	private String score; // 积分数
	private String scoreTime; // 时间 yyyy-MM-dd HH:mm:ss

	public String getScoreName() {
		return scoreName;
	}

	public String getScore() {
		return score;
	}

	public String getScoreTime() {
		return scoreTime;
	}
}
