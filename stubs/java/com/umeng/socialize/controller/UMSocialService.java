// A plain stand-in for umeng social's UMSocialService: the share and sign-in service.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.ax;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareMedia;

public interface UMSocialService {

    /** The service's configuration. */
    ax c();

    /** What the next share carries. */
    void a(ShareMedia media);

    /** The text of the next share. */
    void a(String text);

    /** Shares to platform; listener (may be null) gets the start and the result. */
    void a(Context context, p platform, SocializeListeners.SnsPostListener listener);

    /** Signs in to platform; listener gets the start and the result. */
    void a(Context context, p platform, SocializeListeners.UMAuthListener listener);
}
