// A plain stand-in for umeng social's SinaShareContent.
package com.umeng.socialize.media;

public class SinaShareContent extends ShareContentBase {
}
