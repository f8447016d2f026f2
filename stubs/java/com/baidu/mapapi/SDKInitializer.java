// A plain stand-in for Baidu's map SDKInitializer: there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
