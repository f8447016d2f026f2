/*
 * Plain holder with no @Table or @Column, so EntityDao and TableManager cannot store it; id is a
 * primitive int that starts at 0.
 */
package com.fenvatro.toyota.entity;

/**
 * 城市：省内序号、名称、拼音及拼音首字母
 */
public class CityInfo {

	private int id;
	private String name;
	private String allPY;
	private String firstPY;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAllPY() {
		return allPY;
	}

	public void setAllPY(String allPY) {
		this.allPY = allPY;
	}

	public String getFirstPY() {
		return firstPY;
	}

	public void setFirstPY(String firstPY) {
		this.firstPY = firstPY;
	}
}
