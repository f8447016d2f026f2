// A plain stand-in for one of umeng social's sign-in handlers (obfuscated name f).
package com.umeng.socialize.sso;

import android.app.Activity;

public class f extends af {

    /** appId and appKey identify the app to the platform: not used here. */
    public f(Activity activity, String appId, String appKey) {
    }
}
