/*
 * Holds one car's details for both Gson and EntityDao: each field has a C_-prefixed JSON key and a
 * column in the cardetail table, and the two names differ, e.g. C_ENGINENUMBER is stored as
 * engine_num. All fields are strings, so they come back from the TEXT columns unchanged.
 */
package com.fenvatro.toyota.entity;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户的爱车
 */
@Table(name = "cardetail")
public class CarDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * id is the car's own id from C_CARID; the table's _id key is separate and set by SQLite.
	 */
	@SerializedName("C_CARID")
	@Column(name = "id")
	private String id;
	/**
	 * userid can be set but has no getter; EntityDao still writes and reads it by reflection.
	 */
	@SerializedName("C_USERID")
	@Column(name = "userid")
	private String userid;
	@SerializedName("C_CARNUMBER")
	@Column(name = "carNumber")
	private String carNumber;
	@SerializedName("C_CARCLASS")
	@Column(name = "carClass")
	private String carClass;
	@SerializedName("C_ENGINENUMBER")
	@Column(name = "engine_num")
	private String engine_num;
	@SerializedName("C_FRAMENUMBER")
	@Column(name = "frame_num")
	private String frame_num;
	@SerializedName("C_OILTYPE")
	@Column(name = "oilType")
	private String oilType;
	@SerializedName("C_REGISTNO")
	@Column(name = "register_no")
	private String register_no;
	@SerializedName("C_COLOR")
	@Column(name = "color")
	private String color;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarClass() {
		return carClass;
	}

	public void setCarClass(String carClass) {
		this.carClass = carClass;
	}

	public String getEngine_num() {
		return engine_num;
	}

	public void setEngine_num(String engine_num) {
		this.engine_num = engine_num;
	}

	public String getFrame_num() {
		return frame_num;
	}

	public void setFrame_num(String frame_num) {
		this.frame_num = frame_num;
	}

	public String getOilType() {
		return oilType;
	}

	public void setOilType(String oilType) {
		this.oilType = oilType;
	}

	public String getRegister_no() {
		return register_no;
	}

	public void setRegister_no(String register_no) {
		this.register_no = register_no;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

}
