/*
 * Shows one handbook or the magazine in a WebView, chosen by the "type" string resource id sent by
 * the handbook menu. readIntent runs before initViews because configureWebView switches on type to
 * pick the page and record the visit through app. initTitle also uses type as the title resource.
 * The home button and the hardware back key step back through WebView history before closing,
 * except that for the magazine the home button returns to the start page. The right button is
 * shown only for the magazine and reloads the page.
 */
package com.fenvatro.toyota.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.constants.AppConstants;

/**
 * 产品手册的详细类
 * */
public class ProductHandbookDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * -1 matches no switch case. Bundle.getInt returns 0 for a missing key, which also matches no
	 * case, so no page loads.
	 */
	private int type = -1;
	private String carCareUrl = "http://handbook.example:8000/manual/bysc.htm";
	private String carPlayUrl = "http://handbook.example:8000/manual/wcsc.htm";
	private String magazineUrl = "http://magazine.example/";
	private String lampUrl = "http://handbook.example:8000/manual/zsdsc.htm";
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_handbookdetail);
		readIntent();
		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			type = bundle.getInt("type");
		}
	}

	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.production_webview);
		configureWebView();
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void configureWebView() {
		// 0 is View.SCROLLBARS_INSIDE_OVERLAY.
		webView.setScrollBarStyle(0);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		// From API 11 the view draws in a software layer. Older devices instead get a fully
		// transparent ARGB background again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} else {
			webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}

		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		switch (type) {
		case R.string.carcare_activty:
			// The care manual loads only for a logged-in user; otherwise checkLogin asks the user to
			// log in and the view stays blank. The user id is appended as a bare query string.
			if (checkLogin() && app.getUserInfo() != null) {
				webView.loadUrl(carCareUrl + "?" + app.getUserInfo().getId());
				app.addPushMessage("查看保养手册");
				app.countModelApp("BYSC");
			}
			break;
		case R.string.carplay_activty:

			// The play, lamp and magazine pages load without a login check, unlike the care
			// manual.
			webView.loadUrl(carPlayUrl);
			app.addPushMessage("查看玩车手册");
			app.countModelApp("WCSC");
			break;
		case R.string.lamp_activty:
			webView.loadUrl(lampUrl);
			app.countModelApp("ZSDSC");
			break;
		case R.string.magazine_activty:
			webView.loadUrl(magazineUrl);
			app.addPushMessage(AppConstants.LABEL_READ_MAGAZINE);
			app.countModelApp("FTZZ");
			break;
		}
	}

	@Override
	protected void initListeners() {
		webView.setWebViewClient(new HandbookWebViewClient(this));
		webView.setWebChromeClient(new HandbookWebChromeClient(this));
		homeButton.setOnClickListener(this);
		rightButton1.setOnClickListener(this);

	}

	@Override
	protected void initTitle() {
		setTitle(type);
		setHomeIcon(R.drawable.btn_left_bg);
		if (type == R.string.magazine_activty) {
			rightButton1.setVisibility(View.VISIBLE);
			rightButton1.setBackgroundResource(R.drawable.actionbar_btn_bg);
			rightButton1.setImageResource(R.drawable.btn_refresh_bg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_actionbar_homeButton:
			// For the magazine, home loads the start page again when any other page is showing,
			// and it finishes only when the start page is already showing.
			if (type == R.string.magazine_activty) {
				if (!magazineUrl.equals(webView.getUrl())) {
					webView.loadUrl(magazineUrl);
				} else {
					this.finish();
				}
			} else {
				// For other types, home steps back one page in WebView history, and finishes once
				// there is no history left.
				if (webView.canGoBack()) {
					webView.goBack();
				} else
					this.finish();
			}
			break;
		case R.id.main_actionbar_btn_right1:
			webView.reload();
			break;
		}

	}

	/**
	 * 点击返回上一页面而不是退出浏览器
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the home button, the back key uses WebView history for every type, the magazine
		// included.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
