/*
 * Read-only spare-part bean filled by Gson, with ID, name, image URL, HTML content and update
 * time.
 */
package com.fenvatro.toyota.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 备件信息（列表与详情共用），字段即服务器JSON的键
 */
public class SparePartsInfo {

	@SerializedName("ID")
	private String ID; // 备件编号
	@SerializedName("name")
	private String name; // 名称
	@SerializedName("imgUrl")
	private String imgUrl; // 图片地址
	@SerializedName("content")
	private String content; // 介绍（HTML）
	@SerializedName("updateTime")
	private String updateTime; // 更新时间

	public String getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getContent() {
		return content;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
