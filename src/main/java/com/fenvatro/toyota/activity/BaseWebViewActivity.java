/*
 * Base for screens that show a page in the WebView of a shared layout. onCreate sets that layout
 * and then calls initData, initViews, initListeners and initLogic in that order; initData,
 * initLogic and initListeners are empty hooks for subclasses. Back handling, by key or through
 * finish(), first steps back through the WebView's history and closes the activity only when no
 * history is left.
 */
package com.fenvatro.toyota.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvatro.toyota.R;

/**
 * Desc		内嵌网页页面基类
 */
public class BaseWebViewActivity extends BaseActivity {
	
	protected WebView webView;
	
	/**
	 * initTitle shows title; url and title are package fields for subclasses to fill.
	 */
	String url,title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_handbookdetail);
		initData();
		initViews();
		initListeners();
		initLogic();
	}
	
	protected void initData() {
		
	}

	@Override
	protected void initViews() {
		webView = (WebView)findViewById(R.id.production_webview);
		initWebView();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initWebView() {
		// 0 is the scrollbar style constant SCROLLBARS_INSIDE_OVERLAY.
		webView.setScrollBarStyle(0);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		// From API 11 the view draws in a software layer; older versions set the transparent
		// background once more instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}else {
			webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}
		webView.getSettings().setSupportZoom(true); 
		webView.getSettings().setSupportMultipleWindows(true);//多窗口
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示 
		webView.setWebViewClient(new WebViewUrlClient(this));
	}
	
	protected void initLogic() {
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initTitle() {
		setActionBarTitle(title);
		setHomeIcon(R.drawable.btn_left_bg);
	}
	
	
	
	@Override
	public void finish() {
		// Every finish() call becomes a history step while one exists. ActiveContentActivity also
		// shows its right button again at that point.
		if (webView.canGoBack()) {
			webView.goBack(); 
			if(this instanceof ActiveContentActivity){
				rightButton.setVisibility(View.VISIBLE);
			}
		} else {
			((ViewGroup) getWindow().getDecorView()).removeAllViews();
			super.finish(); 
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key with history is consumed; any other key goes on to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			if(this instanceof ActiveContentActivity){
				rightButton.setVisibility(View.VISIBLE);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
