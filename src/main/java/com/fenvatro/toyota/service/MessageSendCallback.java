/*
 * Callback for one score upload made by MessageSendThread. It removes the head of the app's push
 * score list after a success, or after an error whose code contains 203, 204, 205 or 206. In every
 * case it then notifies the thread's lock so the send loop can go on.
 */
package com.fenvatro.toyota.service;

import com.fenvatro.toyota.net.ResultCallback;

class MessageSendCallback extends ResultCallback.BaseCallback<String> {
	final MessageSendThread sender;

	MessageSendCallback(MessageSendThread sender) {
		this.sender = sender;
	}

	@Override
	public String convert(String result) {
		return null;
	}

	@Override
	public void onResult(String result) {
		onSendSuccess(result);
	}

	@Override
	public void onError(String code, String error) {
		if(code.endsWith("203")||code.contains("203")||code.endsWith("204")||code.contains("204")||code.endsWith("205")||code.contains("205")||
				code.endsWith("206")||code.contains("206")){// 这些错误码下不再重发该条
			sender.app.getPushScoreList().remove(0);
		}
		synchronized (sender.lock) {
			sender.lock.notify();
		}
		return;
	}

	public void onSendSuccess(String result) {
		sender.app.getPushScoreList().remove(0);
		synchronized (sender.lock) {
			sender.lock.notify();
		}

	}
}
