// A plain stand-in for one of umeng social's sign-in handlers (obfuscated name v).
package com.umeng.socialize.sso;

import android.app.Activity;

public class v extends af {

    /** appId and appKey identify the app to the platform: not used here. */
    public v(Activity activity, String appId, String appKey) {
    }
}
