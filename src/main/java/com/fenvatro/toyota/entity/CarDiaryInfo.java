/*
 * Diary entry bound to server JSON keys through @SerializedName and to car_diary table columns
 * through @Column, with two unannotated booleans that start false. The content and date column
 * names differ from their field names, so table queries must use diary_content and diarydate.
 */
package com.fenvatro.toyota.entity;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "car_diary")
public class CarDiaryInfo implements Serializable {

	private static final long serialVersionUID = -7752374283402458072L;
	@SerializedName("C_DIARYID")
	@Column(name = "diaryID")
	private String diaryID; // 车日记信息ID

	@SerializedName("C_USERID")
	@Column(name = "userID")
	private String userID;

	@SerializedName("C_CONTENT")
	@Column(name = "diary_content")
	private String diaryContent; // 车日记内容

	/**
	 * The date stays the server's String; no parsing is done here.
	 */
	@SerializedName("C_DATETIME")
	@Column(name = "diarydate")
	private String diaryDate; // 车日记日期

	/**
	 * A plain flag that starts false; within this class only setEditMode writes it.
	 */
	private boolean isEditMode;

	private boolean isDelete;

	public String getDiaryID() {
		return diaryID;
	}

	public void setDiaryID(String diaryID) {
		this.diaryID = diaryID;
	}

	public String getDiaryContent() {
		return diaryContent;
	}

	public void setDiaryContent(String diaryContent) {
		this.diaryContent = diaryContent;
	}

	public String getDiaryDate() {
		return diaryDate;
	}

	public void setDiaryDate(String diaryDate) {
		this.diaryDate = diaryDate;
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

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

}
