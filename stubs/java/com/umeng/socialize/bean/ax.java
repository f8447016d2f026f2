// A plain stand-in for umeng social's service configuration (obfuscated name ax). This stand-in
// opens no sign-in screens, so it keeps no sign-in handlers.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.af;

public class ax {

    /** Registers a sign-in handler: none is ever started here. */
    public void a(af handler) {
    }

    /** A service setting with no effect here. */
    public void a(boolean flag) {
    }

    /** A service setting with no effect here. */
    public void b(boolean flag) {
    }

    /** A service setting with no effect here. */
    public void p() {
    }

    /** A service setting with no effect here. */
    public void a() {
    }

    /** The sign-in handler waiting for requestCode's result: none, as none is started here. */
    public af a(int requestCode) {
        return null;
    }
}
