/*
 * Keeps link clicks inside the WebView: URLs containing "nativeui/award" open PrizeRecordActivity
 * instead, and other URLs load in place.
 */
package com.fenvatro.toyota.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient{

	final BaseWebViewActivity activity;

	WebViewUrlClient(BaseWebViewActivity baseWebViewActivity) {
		activity = baseWebViewActivity;
	}

    @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("nativeui/award")) {
			activity.navigateTo(PrizeRecordActivity.class, false);
		} else {
			view.loadUrl(url);
			if (activity instanceof ActiveContentActivity){
				activity.rightButton.setVisibility(View.GONE);
			}
		}
		// Returning true tells the WebView the URL was handled here, so it does not load it a
		// second time.
		return true;
	}

}
