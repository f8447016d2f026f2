// A plain stand-in for umeng social's TencentWbShareContent.
package com.umeng.socialize.media;

public class TencentWbShareContent extends ShareContentBase {
}
