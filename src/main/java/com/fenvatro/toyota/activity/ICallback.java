/*
 * Single-method callback through which AppHelper hands a result to its caller.
 */
package com.fenvatro.toyota.activity;

/**
 * 旧版请求回调（AgentMapActivity）
 */
interface ICallback {
	void callback(BaseEntity entity);
}
