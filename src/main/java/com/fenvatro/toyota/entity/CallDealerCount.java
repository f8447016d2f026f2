/*
 * Serializable pair of a dealer id and a count, with no @Table or @Column, so it is not a database
 * entity; count starts at 0.
 */
package com.fenvatro.toyota.entity;

import java.io.Serializable;

/**
 * 拨打经销商电话的次数
 */
public class CallDealerCount implements Serializable {

	private static final long serialVersionUID = 1L;
	private String dealerId;
	private int count;

	public String getDealerId() {
		return dealerId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
