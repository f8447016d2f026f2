// Part of a plain stand-in for umeng social: the base of the per-platform share contents. No
// share is really sent, so the parts are not kept.
package com.umeng.socialize.media;

public abstract class ShareContentBase implements ShareMedia {

    /** The text. */
    public void e(String text) {
    }

    /** The title. */
    public void b(String title) {
    }

    /** The target URL. */
    public void c(String targetUrl) {
    }

    /** The image. */
    public void a(UMImage image) {
    }
}
