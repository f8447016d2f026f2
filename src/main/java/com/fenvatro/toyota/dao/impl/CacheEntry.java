/*
 * Holds one value; getData ignores its index and returns that value.
 */
package com.fenvatro.toyota.dao.impl;

/** 一条缓存数据 */
public abstract class CacheEntry<T> {
	private T data;

	/** 返回缓存的数据，参数为数据的序号（只有一条） */
	public T getData(int index) {
		return data;
	}
}
