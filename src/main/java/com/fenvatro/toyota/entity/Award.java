/*
 * Prize or coupon record kept as plain private fields with getters, setters and a toString that
 * prints all of them. It has no @SerializedName or @Column annotations and does not implement
 * Serializable, unlike most entities in this package. Gson, if used, would therefore bind each
 * field by its own name, and the class cannot go through Java serialization.
 */
package com.fenvatro.toyota.entity;

/**
 * 
 * 奖项类
 */
public class Award {

	private String id;
	private String hitTime; // 中奖时间
	private String address; // 奖品领取地址
	/**
	 * Kept as a String rather than a boolean; this class does no interpretation of it.
	 */
	private String isConsumed; // 是否领取
	/**
	 * An int type code that is 0 until it is set.
	 */
	private int awardType; // 奖品类型
	private String expireDate; // 截止时间
	private String title; // 优惠劵标题
	private String cardCode; // 优惠劵号码
	private String cTitle; // 优惠劵二级标题
	/**
	 * Also a String flag; any comparison against expireDate is left to callers.
	 */
	private String isExpired; // 优惠劵是否过期
	private String expiredtips; // 优惠劵过期提示语
	private String lastMailTime;

	public String getLastMailTime() {
		return lastMailTime;
	}

	public void setLastMailTime(String lastMailTime) {
		this.lastMailTime = lastMailTime;
	}

	public String getHitTime() {
		return hitTime;
	}

	public void setHitTime(String hitTime) {
		this.hitTime = hitTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIsConsumed() {
		return isConsumed;
	}

	public void setIsConsumed(String isConsumed) {
		this.isConsumed = isConsumed;
	}

	public int getAwardType() {
		return awardType;
	}

	public void setAwardType(int awardType) {
		this.awardType = awardType;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getcTitle() {
		return cTitle;
	}

	public void setcTitle(String cTitle) {
		this.cTitle = cTitle;
	}

	public String getIsExpired() {
		return isExpired;
	}

	public void setIsExpired(String isExpired) {
		this.isExpired = isExpired;
	}

	public String getExpiredtips() {
		return expiredtips;
	}

	public void setExpiredtips(String expiredtips) {
		this.expiredtips = expiredtips;
	}

	/**
	 * Prints all twelve fields in declaration order on one line.
	 */
	@Override
	public String toString() {
		return "Award [id=" + id + ", hitTime=" + hitTime + ", address=" + address + ", isConsumed=" + isConsumed + ", awardType=" + awardType
				+ ", expireDate=" + expireDate + ", title=" + title + ", cardCode=" + cardCode + ", cTitle=" + cTitle + ", isExpired=" + isExpired
				+ ", expiredtips=" + expiredtips + ", lastMailTime=" + lastMailTime + "]";
	}

}
