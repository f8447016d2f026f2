// A plain stand-in for one of umeng social's sign-in handlers (obfuscated name t).
package com.umeng.socialize.sso;

public class t extends af {
}
