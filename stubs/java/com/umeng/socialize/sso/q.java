// A plain stand-in for one of umeng social's sign-in handlers (obfuscated name q).
package com.umeng.socialize.sso;

public class q extends af {
}
