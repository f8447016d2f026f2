/*
 * Splits a share into two steps on s. b() has the handler build shareContent and returns null, and
 * a(Object) casts that result to Void before performShare opens the dialog.
 */
package com.umeng.socialize.facebook.share;

import com.facebook.share.widget.u;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.common.s;
import com.umeng.socialize.utils.j;

class ShareTask extends s {

	final FacebookShareHandler handler;

	ShareTask(FacebookShareHandler handler) {
		this.handler = handler;
	}

	@Override
	protected void a(Object result) {
		performShare((Void) result);
	}

	@Override
	protected Object b() {
		return prepareContent();
	}

	protected Void prepareContent() {
		handler.prepareShareContent();
		return null;
	}

	protected void performShare(Void result) {
		// A null shareContent gets this message and then falls to the 40002 branch below.
		if (handler.shareContent == null) {
            j.c("", "### share content error ,  please check log...");
		}

		// The dialog opens only when shareContent exists and u.a accepts its class; otherwise only
		// postListener receives 40002.
		if (handler.shareContent != null && u.a(handler.shareContent.getClass())) {

			if (handler.fragmentRef != null) {
				handler.shareDialog = new u(handler.fragmentRef.get());
			} else {
				handler.shareDialog = new u(handler.activityRef.get());
			}

			// Registers the callback before the dialog opens, so ShareCallback receives the result
			// through callbackManager.
			handler.registerShareCallback(handler.shareDialog);

			handler.shareDialog.b(handler.shareContent);

		} else {
			handler.postListener.a(p.FACEBOOK, 40002, handler.shareEntity);
            j.b("", "###分享失败，具体参考Log跟线上文档FB支持的分享类型...");
		}
	}


}
