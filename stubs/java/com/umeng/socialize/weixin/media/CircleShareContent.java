// A plain stand-in for umeng social's CircleShareContent.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContentBase;

public class CircleShareContent extends ShareContentBase {
}
