/*
 * Bean for one winners-list row, pairing a phone number with a prize name held in the field gifi.
 */
package com.fenvatro.toyota.entity;

/**
 * 中奖名单中的一条：手机号与奖品
 */
public class PrizeName {

	private String tel;
	private String gifi; // 奖品名称

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getGifi() {
		return gifi;
	}

	public void setGifi(String gifi) {
		this.gifi = gifi;
	}
}
