/*
 * Gson fills the fields from server JSON, and EntityDao stores the @Column fields in the headnews
 * table; JSON key and column name differ, e.g. C_NEWSTYPE lands in column flagActivity.
 */
package com.fenvatro.toyota.entity;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页/资讯头条图片新闻
 */
@Table(name = "headnews")
public class HeadNewsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	@SerializedName("C_TITLE")
	@Column(name = "title")
	private String title;
	@SerializedName("C_IMGURL")
	@Column(name = "imgUrl")
	private String imgUrl;
	@SerializedName("C_URL")
	@Column(name = "contentUrl")
	private String contentUrl;
	@SerializedName("C_LINKURL")
	@Column(name = "linkUrl")
	private String linkUrl;
	@SerializedName("C_NEWSTYPE")
	@Column(name = "flagActivity")
	private String flagActivity;
	@Column(name = "type")
	private int type;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getFlagActivity() {
		return flagActivity;
	}

	public void setFlagActivity(String flagActivity) {
		this.flagActivity = flagActivity;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
