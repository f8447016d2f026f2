// A plain stand-in for umeng social's QZoneShareContent.
package com.umeng.socialize.media;

public class QZoneShareContent extends ShareContentBase {
}
