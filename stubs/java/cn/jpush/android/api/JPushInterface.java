// A plain stand-in for JPush's JPushInterface: setting an alias succeeds at once.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {

    /** Reports success (0) to callback on the main looper; callback may be null. */
    public static void setAlias(Context context, final String alias,
            final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, Collections.<String>emptySet());
            }
        });
    }
}
