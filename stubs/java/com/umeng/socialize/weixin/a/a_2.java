// A plain stand-in for umeng social's WeChat handler (obfuscated name a_2).
package com.umeng.socialize.weixin.a;

import android.app.Activity;

import com.umeng.socialize.sso.af;

public class a_2 extends af {

    /** appId and appSecret identify the app to WeChat: not used here. */
    public a_2(Activity activity, String appId, String appSecret) {
    }

    /** Whether this handler shares to the circle (timeline): no effect here. */
    public void d(boolean toCircle) {
    }
}
