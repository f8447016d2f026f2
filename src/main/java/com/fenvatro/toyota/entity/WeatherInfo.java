/*
 * Serializable weather bean holding a city, the current temperature and a temperature range as
 * strings. tempRange has a getter but no setter.
 */
package com.fenvatro.toyota.entity;

import java.io.Serializable;

/**
 * 天气：城市、当前温度、温度范围
 */
public class WeatherInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String city;
	private String currentTemp;
	private String tempRange;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCurrentTemp() {
		return currentTemp;
	}

	public void setCurrentTemp(String currentTemp) {
		this.currentTemp = currentTemp;
	}

	public String getTempRange() {
		return tempRange;
	}

}
