/*
 * Keeps links tapped inside the detail WebView loading in that same WebView rather than handing
 * them to another app.
 */
package com.fenvatro.toyota.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailWebViewClient extends WebViewClient {
	NewsDetailWebViewClient(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final NewsDetailActivity activity;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url); // 此代码，加载html
		return false;// 返回false
	}
}
