/*
 * Mailing-address bean holding the recipient, phone, full address, owning user ID and a default
 * flag, each set through a plain setter.
 */
package com.fenvatro.toyota.entity;

/**
 * 邮寄地址
 */
public class PostAddress {

	private String addressId;
	private String name; // 收件人
	private String tel; // 联系电话
	private String address; // 详细地址
	private String userId;
	/**
	 * Kept as an int rather than a boolean, so callers compare it against numeric values.
	 */
	private int isDefault; // 是否默认地址

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
}
