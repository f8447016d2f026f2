// A plain stand-in for umeng social's UMImage: an image to share (a resource or a URL/path).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements ShareMedia {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
