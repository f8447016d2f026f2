/*
 * Accident record whose fields Gson fills from server JSON through @SerializedName keys, while
 * @Column names map the same fields to the car_accidentInfo table. Two booleans with neither
 * annotation sit beside them and default to false. The class is Serializable with a fixed
 * serialVersionUID, so serialized copies stay readable after compatible field additions.
 */
package com.fenvatro.toyota.entity;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "car_accidentInfo")
public class AccidentInfo implements Serializable {
	private static final long serialVersionUID = -7230286466173430586L;
	@SerializedName("C_EVENTID")
	@Column(name = "accidentID")
	private String accidentID; // 事故id
	@SerializedName("C_USERID")
	@Column(name = "userID")
	private String userID; // 用户ID
	/**
	 * The time stays the raw server String; no parsing or format check happens here.
	 */
	@SerializedName("C_HAPPENTIME")
	@Column(name = "dateTime")
	private String dateTime; // 发生时间
	@SerializedName("C_ADDRESS")
	@Column(name = "address")
	private String address; // 地址
	@SerializedName("C_DESCRIPTION")
	@Column(name = "description")
	private String description; // 描述

	/**
	 * The whole image ID list is held as one String, under both the JSON key and the column.
	 */
	@SerializedName("AccidentEventImgList")
	@Column(name = "imgList")
	private String imgList; // 图片ID列表

	private boolean isEditMode;

	private boolean isDelete;

	public String getAccidentID() {
		return accidentID;
	}

	public void setAccidentID(String accidentID) {
		this.accidentID = accidentID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImgList() {
		return imgList;
	}

	public void setImgList(String imgList) {
		this.imgList = imgList;
	}

	/**
	 * Static accessor that returns the fixed serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public boolean isEditMode() {
		return isEditMode;
	}

	public void setEditMode(boolean isEditMode) {
		this.isEditMode = isEditMode;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

}
