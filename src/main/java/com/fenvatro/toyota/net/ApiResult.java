/*
 * Package-private envelope for a server reply. It keeps the code, message and content as raw
 * strings and leaves content unparsed.
 */
package com.fenvatro.toyota.net;

/** 服务器返回的 code、message、content */
class ApiResult {
	private String code;
	private String message;
	private String content;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
