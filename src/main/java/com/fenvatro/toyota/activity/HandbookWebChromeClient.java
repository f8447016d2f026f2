/*
 * WebChromeClient for the product handbook page. Both overrides only call the default
 * implementation, so progress and title events behave as in a plain WebChromeClient.
 */
package com.fenvatro.toyota.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HandbookWebChromeClient extends WebChromeClient {

	final ProductHandbookDetailActivity activity;

	HandbookWebChromeClient(ProductHandbookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
