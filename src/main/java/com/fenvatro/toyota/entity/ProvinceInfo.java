/*
 * Province bean holding a name, the two pinyin strings allPY and firstPY, and its list of cities.
 */
package com.fenvatro.toyota.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份：名称、拼音、拼音首字母及下属城市
 */
public class ProvinceInfo {

	private String name;
	private String allPY;
	private String firstPY;
	/**
	 * Created empty and never replaced, so getCities never returns null. There is no setter, so
	 * callers add cities to the returned list itself.
	 */
	private List<CityInfo> cities = new ArrayList<CityInfo>();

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

	public List<CityInfo> getCities() {
		return cities;
	}
}
