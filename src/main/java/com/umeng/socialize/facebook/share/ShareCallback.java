/*
 * Reports the share dialog's outcome to both handler.postListener and handler.controller for
 * SnsPostListener, passing handler.shareEntity each time. Success passes 200, cancel 40000 and
 * error 40002.
 */
package com.umeng.socialize.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareCallback implements FacebookCallback<Sharer.Result> {

	final FacebookShareHandler handler;

	ShareCallback(FacebookShareHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(Sharer.Result result) {
		handler.postListener.a(p.FACEBOOK, 200, handler.shareEntity);
		handler.controller.a(SocializeListeners.SnsPostListener.class, p.FACEBOOK, 200, handler.shareEntity);
	}

	@Override
	public void onCancel() {
		handler.postListener.a(p.FACEBOOK, 40000, handler.shareEntity);
		handler.controller.a(SocializeListeners.SnsPostListener.class, p.FACEBOOK, 40000, handler.shareEntity);
	}

	@Override
	public void onError(FacebookException error) {

		// A null error is still reported with 40002; only the stack trace is skipped.
		if (error != null) {
			error.printStackTrace();
		}

		handler.postListener.a(p.FACEBOOK, 40002, handler.shareEntity);

		handler.controller.a(SocializeListeners.SnsPostListener.class, p.FACEBOOK, 40002, handler.shareEntity);

	}
}
