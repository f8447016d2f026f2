// A plain stand-in for umeng social's SocializeListeners: the share and sign-in listeners.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;

public class SocializeListeners {

    public interface SnsPostListener {
        /** The share starts. */
        void a();

        /** The share ended with stCode (200 is success). */
        void a(p platform, int stCode, ay entity);
    }

    public interface UMAuthListener {
        /** Sign-in starts. */
        void b(p platform);

        /** Sign-in failed. */
        void a(com.umeng.socialize.e.a_2 e, p platform);

        /** Sign-in done; value holds "uid". */
        void a(Bundle value, p platform);

        /** Sign-in cancelled. */
        void a(p platform);
    }
}
