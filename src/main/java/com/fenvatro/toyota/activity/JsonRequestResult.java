/*
 * Immutable pair of a result code and a JSON string, passed by AppHelper.requestAgentList to its
 * ICallback.
 */
package com.fenvatro.toyota.activity;

/**
 * 旧版请求结果：结果码和 JSON 数据
 */
class JsonRequestResult extends BaseEntity {
	private final int resultCode;
	private final String data;

	JsonRequestResult(int resultCode, String data) {
		this.resultCode = resultCode;
		this.data = data;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getData() {
		return data;
	}
}
