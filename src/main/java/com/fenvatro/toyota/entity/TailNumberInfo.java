/*
 * Serializable bean pairing today's restricted tail number with a long time value. curTime has a
 * getter but no setter.
 */
package com.fenvatro.toyota.entity;

import java.io.Serializable;

/**
 * 今日限行尾号及取得的时间
 */
public class TailNumberInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tailNumber;
	private long curTime;

	public String getTailNumber() {
		return tailNumber;
	}

	public void setTailNumber(String tailNumber) {
		this.tailNumber = tailNumber;
	}

	public long getCurTime() {
		return curTime;
	}

}
