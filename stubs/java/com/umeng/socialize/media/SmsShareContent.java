// A plain stand-in for umeng social's SmsShareContent.
package com.umeng.socialize.media;

public class SmsShareContent extends ShareContentBase {
}
