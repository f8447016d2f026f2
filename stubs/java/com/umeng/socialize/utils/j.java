// A stand-in for umeng social's logger (obfuscated name j).
package com.umeng.socialize.utils;

import android.util.Log;

public class j {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
