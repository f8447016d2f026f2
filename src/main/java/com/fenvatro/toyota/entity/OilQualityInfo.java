/*
 * Bean carrying a single fuel grade label as free text.
 */
package com.fenvatro.toyota.entity;

/**
 * 燃油标号，如"92#汽油"
 */
public class OilQualityInfo {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
