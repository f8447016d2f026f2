// Part of a plain stand-in for umeng social: the common type of what a share carries (images and
// per-platform contents).
package com.umeng.socialize.media;

public interface ShareMedia {
}
