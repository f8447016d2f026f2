// A plain stand-in for one of umeng social's sign-in handlers (obfuscated name o).
package com.umeng.socialize.sso;

public class o extends af {
}
