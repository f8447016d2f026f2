/*
 * Handles a clicked link by loading it into the same WebView and returning false; the spare part
 * detail activity is kept from construction.
 */
package com.fenvatro.toyota.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the same WebView.
 */
class SparePartWebViewClient extends WebViewClient {
	SparePartWebViewClient(SparePartDetail activity) {
		super();
		this.activity = activity;
	}

	final SparePartDetail activity;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url); // 链接在本页打开
		return false;
	}
}
