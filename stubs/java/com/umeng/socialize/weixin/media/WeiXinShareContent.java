// A plain stand-in for umeng social's WeiXinShareContent.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContentBase;

public class WeiXinShareContent extends ShareContentBase {
}
