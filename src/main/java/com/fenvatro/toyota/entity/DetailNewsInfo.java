/*
 * News item bound to server JSON keys through @SerializedName and to DetailNewsInfo table columns
 * through @Column, with two unannotated booleans that start false. Three String flags feed boolean
 * helpers: isActivity compares flagActivity with the "2" constant, and isApplied and isCollected
 * test their flags for "Y". Each helper calls equals on the constant, so a null or missing flag
 * yields false instead of throwing.
 */
package com.fenvatro.toyota.entity;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "DetailNewsInfo")
public class DetailNewsInfo implements Serializable {

	private static final String FLAG_ACTIVITY_NO = "1";
	/**
	 * The value isActivity matches against, and the match is exact: "2" gives true, while "1", "
	 * 2" or null give false.
	 */
	private static final String FLAG_ACTIVITY_YES = "2";

	private static final long serialVersionUID = -233675494295336975L;

	@SerializedName("C_NEWSID")
	@Column(name = "id")
	private String id; // 新闻id

	@SerializedName("C_NEWSTITLE")
	@Column(name = "title")
	private String title; // 新闻标题

	@SerializedName("C_DIGEST")
	@Column(name = "summary")
	private String summary; // 新闻摘要

	@SerializedName("C_CONTENT")
	@Column(name = "content")
	private String content; // 新闻内容

	@SerializedName("C_MAJORIMGURL")
	@Column(name = "imgUrl")
	private String imgUrl; // 新闻图片URL

	@SerializedName("C_SOURCE")
	@Column(name = "source")
	private String source; // 新闻来源

	@SerializedName("C_PUBLISHDATETIME")
	@Column(name = "publishDateTime")
	private String publishDateTime; // 新闻时间

	/**
	 * Unlike the other columns, this one reuses the JSON key name C_AUTHOR as its column name.
	 */
	@SerializedName("C_AUTHOR")
	@Column(name = "C_AUTHOR")
	private String author; // 作者

	/**
	 * Filled from the C_NEWSTYPE key despite the field name; isActivity is the only code here that
	 * interprets it.
	 */
	@SerializedName("C_NEWSTYPE")
	@Column(name = "flagActivity")
	private String flagActivity; // 活动标志，2为活动

	/**
	 * isCollected reads this as a "Y" flag, and the comparison is case-sensitive, so "y" counts as
	 * not collected.
	 */
	@SerializedName("C_ISCOLLECT")
	@Column(name = "flagCollect")
	private String flagCollect;

	@SerializedName("C_URL")
	@Column(name = "contentUrl")
	private String contentUrl; // 详细资讯url

	/**
	 * Follows the same rule as flagCollect and is read by isApplied.
	 */
	@SerializedName("C_ISAPPLY")
	@Column(name = "flagApply")
	private String flagApply;

	private boolean isEditMode;

	private boolean isDelete;

	public String getFlagCollect() {
		return flagCollect;
	}

	public void setFlagCollect(String flagCollect) {
		this.flagCollect = flagCollect;
	}

	public String getFlagApply() {
		return flagApply;
	}

	public void setFlagApply(String flagApply) {
		this.flagApply = flagApply;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPublishDateTime() {
		return publishDateTime;
	}

	public void setPublishDateTime(String publishDateTime) {
		this.publishDateTime = publishDateTime;
	}

	public String getFlagActivity() {
		return flagActivity;
	}

	public void setFlagActivity(String flagActivity) {
		this.flagActivity = flagActivity;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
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

	/**
	 * Returns false when the JSON had no C_NEWSTYPE key, because flagActivity is then null.
	 */
	public boolean isActivity() {
		return FLAG_ACTIVITY_YES.equals(flagActivity) ? true : false;
	}

	public boolean isApplied() {
		return "Y".equals(flagApply) ? true : false;
	}

	public boolean isCollected() {
		return "Y".equals(flagCollect) ? true : false;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	/**
	 * Prints content in full, along with both local boolean flags.
	 */
	@Override
	public String toString() {
		return "DetailNewsInfo [id=" + id + ", title=" + title + ", summary=" + summary + ", content=" + content + ", imgUrl=" + imgUrl
				+ ", source=" + source + ", publishDateTime=" + publishDateTime + ", author=" + author + ", flagActivity=" + flagActivity
				+ ", flagCollect=" + flagCollect + ", contentUrl=" + contentUrl + ", flagApply=" + flagApply + ", isEditMode=" + isEditMode
				+ ", isDelete=" + isDelete + "]";
	}

}
