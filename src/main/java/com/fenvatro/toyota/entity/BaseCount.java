/*
 * Serializable holder for one int count; the package-private field defaults to 0.
 */
package com.fenvatro.toyota.entity;

import java.io.Serializable;

/**
 * 
 * 总的数量
 */
public class BaseCount implements Serializable {
	private static final long serialVersionUID = -5711748123180311974L;
	int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
