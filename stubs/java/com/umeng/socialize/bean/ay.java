// A plain stand-in for umeng social's share entity (obfuscated name ay): handed to share
// listeners with the result.
package com.umeng.socialize.bean;

public class ay {
}
