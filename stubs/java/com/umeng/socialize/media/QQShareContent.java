// A plain stand-in for umeng social's QQShareContent.
package com.umeng.socialize.media;

public class QQShareContent extends ShareContentBase {
}
