// A plain stand-in for JPush's push API class (obfuscated name d): the push service itself is
// not there, so these calls change nothing.
package cn.jpush.android.api;

import android.content.Context;

public class d {

    /** Debug logging on or off. */
    public static void a(boolean debug) {
    }

    /** Starts the push service. */
    public static void a(Context context) {
    }

    /** Resumes push messages. */
    public static void b(Context context) {
    }

    /** Stops push messages. */
    public static void c(Context context) {
    }
}
