/*
 * Turns a login into a profile request. FacebookShareHandler.a(UMDataListener) passes it as the
 * auth listener when Profile.a() is null. A successful login hands Profile.a() to
 * handler.notifyProfile; failure, cancel or a missing uid each report -100 with null data.
 */
package com.umeng.socialize.facebook.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.Profile;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.j;

class AuthCallback implements SocializeListeners.UMAuthListener
{

	final FacebookShareHandler handler;

	final SocializeListeners.UMDataListener listener;

	AuthCallback(FacebookShareHandler handler, SocializeListeners.UMDataListener listener) {
		this.handler = handler;
		this.listener = listener;
	}

	/**
	 * Nothing happens when login starts; only the outcome is reported.
	 */
	@Override
	public void b(p p) {
	}

	@Override
	public void a(com.umeng.socialize.e.a_2 socializeException, p p) {
        j.c("", "###oauth failed , message :" + socializeException.getMessage());
		socializeException.printStackTrace();
		listener.a(-100, null);
	}

	@Override
	public void a(Bundle value, p p) {

		String id = value.getString("uid");

		// Login succeeds here only with both a non-empty uid in the bundle and a non-null
		// Profile.a(); either one missing is reported as failure.
		if (!TextUtils.isEmpty(id) && Profile.a() != null) {
			handler.notifyProfile(Profile.a(), listener);
		} else {
            j.c("", "###oauth failed...");
			listener.a(-100, null);
		}


	}

	@Override
	public void a(p p) {
        j.c("", "###oauth canceled...");
		listener.a(-100, null);
	}

}
