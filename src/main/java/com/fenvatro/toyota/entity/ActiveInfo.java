/*
 * Activity record that Gson fills from server JSON, with each field bound to an uppercase key
 * through @SerializedName. It has no @Table or @Column, so only the JSON binding applies. Most
 * values, including times, flags and counts, stay Strings, while state is an int and type is a
 * double, so callers parse or compare them as given. toString joins every field into one line.
 */
package com.fenvatro.toyota.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveInfo implements Serializable {

	/**
	 * Fixed so that Java serialization of an ActiveInfo stays readable after compatible field
	 * additions.
	 */
	private static final long serialVersionUID = 6153423438659433718L;
	@SerializedName("C_ACTIVITYID")
	private String id; // 活动id
	/**
	 * An int that stays 0 when the key is absent from the JSON.
	 */
	@SerializedName("C_STATE")
	private int state;
	@SerializedName("C_MAJORIMGURL")
	private String imageURL; // 大图url
	/**
	 * Gson matches keys literally and case-sensitively, so this key must stay exactly as the
	 * server writes it.
	 */
	@SerializedName("C_BEGIONTIME")
	private String startTime; // 活动开始时间
	@SerializedName("C_ENDTIME")
	private String endIime; // 活动结束时间
	@SerializedName("C_TITLE")
	private String activeTitle; // 活动标题
	@SerializedName("C_DIGEST")
	private String activeDigest; // 活动描述
	@SerializedName("C_WEBVIEWURL")
	private String goURL; // 活动跳转url
	/**
	 * Kept as text; any show/hide decision is a string comparison made by callers.
	 */
	@SerializedName("C_ISAPPSHOW")
	private String isAppShow; // App是否显示
	/**
	 * A count stored as a String, so any arithmetic needs parsing first.
	 */
	@SerializedName("C_TOTALPEOPLENUM")
	private String totalPepoleNum;
	@SerializedName("C_CONTENT")
	private String activeContent; // 活动内容
	@SerializedName("C_PUBLISHDATETIME")
	private String publishTime; // 活动发布时间
	/**
	 * Declared double, so an integer type value such as 3 reads back as 3.0.
	 */
	@SerializedName("C_TYPE")
	private double type; // 活动类型
	@SerializedName("C_NEWURL")
	private String newurl; // 跳转详细url

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndIime() {
		return endIime;
	}

	public void setEndIime(String endIime) {
		this.endIime = endIime;
	}

	public String getActiveTitle() {
		return activeTitle;
	}

	public void setActiveTitle(String activeTitle) {
		this.activeTitle = activeTitle;
	}

	public String getActiveDigest() {
		return activeDigest;
	}

	public void setActiveDigest(String activeDigest) {
		this.activeDigest = activeDigest;
	}

	public String getGoURL() {
		return goURL;
	}

	public void setGoURL(String goURL) {
		this.goURL = goURL;
	}

	public String getIsAppShow() {
		return isAppShow;
	}

	public void setIsAppShow(String isAppShow) {
		this.isAppShow = isAppShow;
	}

	public String getTotalPepoleNum() {
		return totalPepoleNum;
	}

	public void setTotalPepoleNum(String totalPepoleNum) {
		this.totalPepoleNum = totalPepoleNum;
	}

	public String getActiveContent() {
		return activeContent;
	}

	public void setActiveContent(String activeContent) {
		this.activeContent = activeContent;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public double getType() {
		return type;
	}

	public void setType(double type) {
		this.type = type;
	}

	public String getNewurl() {
		return newurl;
	}

	public void setNewurl(String newurl) {
		this.newurl = newurl;
	}

	/**
	 * Includes activeContent in full, so the result can be as long as the content itself.
	 */
	@Override
	public String toString() {
		return "ActiveInfo [id=" + id + ", state=" + state + ", imageURL=" + imageURL + ", startTime=" + startTime + ", endIime="
				+ endIime + ", activeTitle=" + activeTitle + ", activeDigest=" + activeDigest + ", goURL=" + goURL + ", isAppShow="
				+ isAppShow + ", totalPepoleNum=" + totalPepoleNum + ", activeContent=" + activeContent + ", publishTime=" + publishTime
				+ ", type=" + type + ", newurl=" + newurl + "]";
	}

}
