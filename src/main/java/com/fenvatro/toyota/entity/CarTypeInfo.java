/*
 * Car model record bound to JSON keys and car_type columns; it is not Serializable. The names
 * cross over: carType comes from C_CARCLASS and carClass from C_CARCARD, so when mapping, check
 * the key rather than the field name.
 */
package com.fenvatro.toyota.entity;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;
import com.google.gson.annotations.SerializedName;

@Table(name = "car_type")
public class CarTypeInfo {

	@SerializedName("C_CARCLASS")
	@Column(name = "carType")
	private String carType; // 车型

	@SerializedName("C_CARCARD")
	@Column(name = "carClass")
	private String carClass; // 车型描述

	@SerializedName("C_IMGURL")
	@Column(name = "imgUrl")
	private String imgUrl; // 图片地址

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarClass() {
		return carClass;
	}

	public void setCarClass(String carClass) {
		this.carClass = carClass;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
