/*
 * Serializable bean for the logged-in user, annotated with table userinfo and one @Column per
 * field whose name equals the field name. Ten of the twelve fields have a getter and setter, while
 * carType and userTicket can only be read. SyncThread builds one from JSON and then writes the
 * request password into pwd.
 */
package com.fenvatro.toyota.entity;

import com.fenvatro.toyota.annotation.Column;
import com.fenvatro.toyota.annotation.Table;

import java.io.Serializable;

/**
 * 登录用户
 */
@Table(name = "userinfo")
public class UserInfo implements Serializable {

	/**
	 * A fixed value keeps previously serialized instances readable after compatible edits such as
	 * adding a field.
	 */
	private static final long serialVersionUID = 1L;
	@Column(name = "id")
	private String id;
	@Column(name = "telPhone")
	private String telPhone;
	/**
	 * SyncThread sends this value back to keepAlive when logging in again, so it must stay in the
	 * form that request expects.
	 */
	@Column(name = "pwd")
	private String pwd;
	@Column(name = "email")
	private String email;
	@Column(name = "nickName")
	private String nickName;
	@Column(name = "realName")
	private String realName;
	@Column(name = "sex")
	private String sex;
	@Column(name = "province")
	private String province;
	@Column(name = "city")
	private String city;
	@Column(name = "faceImgAddr")
	private String faceImgAddr;
	/**
	 * With no setter, this field and userTicket can only be filled by code that writes fields
	 * directly, such as a JSON parser.
	 */
	@Column(name = "carType")
	private String carType;
	@Column(name = "userTicket")
	private String userTicket;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFaceImgAddr() {
		return faceImgAddr;
	}

	public void setFaceImgAddr(String faceImgAddr) {
		this.faceImgAddr = faceImgAddr;
	}

	public String getCarType() {
		return carType;
	}

	public String getUserTicket() {
		return userTicket;
	}

}
