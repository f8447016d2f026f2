/*
 * Web chrome client bound to the spare-part detail screen; it overrides the page-progress callback
 * for that screen's web view.
 */
package com.fenvatro.toyota.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    WebProgressClient(SparePartDetail activity) {
        this.activity = activity;
    }

    final SparePartDetail activity;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
