// A plain stand-in for umeng social's share platform enum (obfuscated name p).
package com.umeng.socialize.bean;

public enum p {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ,
    QZONE,
    TENCENT,
    SMS,
    EMAIL
}
