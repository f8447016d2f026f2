// A plain stand-in for one of umeng social's sign-in handlers (obfuscated name c).
package com.umeng.socialize.sso;

public class c extends af {
}
