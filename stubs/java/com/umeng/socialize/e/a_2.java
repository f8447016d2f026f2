// A plain stand-in for umeng social's exception (obfuscated name a_2), reported to sign-in
// listeners on errors.
package com.umeng.socialize.e;

public class a_2 extends RuntimeException {

    private static final long serialVersionUID = 1L;
}
