/*
 * Passes the outcome of a Facebook login to handler.authListener, each tagged p.FACEBOOK. Success
 * becomes the bundle from buildTokenBundle, an error is wrapped in an e.a_2 with its message, and
 * cancel is passed on.
 */
package com.umeng.socialize.facebook.share;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.utils.j;

class LoginCallback implements FacebookCallback<LoginResult> {

	final FacebookShareHandler handler;

	LoginCallback(FacebookShareHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(LoginResult result) {

		Bundle bundle = handler.buildTokenBundle(result);

		// authListener is assigned before this callback is registered, so it is set when any of
		// these methods run.
		handler.authListener.a(bundle, p.FACEBOOK);

	}

	@Override
	public void onError(FacebookException error) {

        j.c("", "授权FB出错，错误信息 : " + error.getMessage());

		handler.authListener.a(new com.umeng.socialize.e.a_2(error.getMessage()), p.FACEBOOK);
	}

	@Override
	public void onCancel() {

        j.c("", "### 取消FB授权");

		handler.authListener.a(p.FACEBOOK);

	}
}
