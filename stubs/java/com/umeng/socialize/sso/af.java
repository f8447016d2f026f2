// A plain stand-in for umeng social's sign-in handler base (obfuscated name af). No sign-in
// screen is opened here.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class af {

    /** Adds the handler to the service: nothing to add here. */
    public void d() {
    }

    /** The result of the handler's sign-in screen (never opened here). */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
