// A plain stand-in for umeng social's service factory (obfuscated name d). The share and
// sign-in servers are not there: every share and sign-in succeeds.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.ax;
import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareMedia;

import java.util.Locale;

public class d {

    /** The service named by descriptor. */
    public static UMSocialService a(String descriptor) {
        return new Service();
    }

    private static final class Service implements UMSocialService {

        private final ax config = new ax();

        @Override
        public ax c() {
            return config;
        }

        @Override
        public void a(ShareMedia media) {
        }

        @Override
        public void a(String text) {
        }

        /** Start at once, then 200 on the main looper. */
        @Override
        public void a(Context context, final p platform,
                final SocializeListeners.SnsPostListener listener) {
            if (listener == null) {
                return;
            }
            listener.a();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.a(platform, 200, new ay());
                }
            });
        }

        /** Start at once, then completion on the main looper with a "uid" for the platform. */
        @Override
        public void a(Context context, final p platform,
                final SocializeListeners.UMAuthListener listener) {
            if (listener == null) {
                return;
            }
            listener.b(platform);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Bundle value = new Bundle();
                    value.putString("uid", "local_" + platform.name().toLowerCase(Locale.US));
                    listener.a(value, platform);
                }
            });
        }
    }
}
