/*
 * Shows one spare part in one of two modes, chosen by the boolean "flag" extra. In the real/fake
 * mode, a JavaScript-enabled WebView loads a fixed page and the pull-to-refresh scroll view is
 * hidden. Otherwise, a pull refresh is started, and its listener and callbacks fetch the part and
 * pass it to showDetail, which loads the image and renders the content in a second WebView.
 * initTitle and showDetail also branch on the mode, hiding the title and image or the update-time
 * line.
 */
package com.fenvatro.toyota.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.SparePartsInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshScrollView;

public class SparePartDetail extends BaseActivity {
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_NAME = "name";
	public static final String EXTRA_FLAG = "flag";

	private ImageView imageView;
	String id;
	private TextView titleView;
	private TextView contentView;
	private TextView commentsView;
	private WebView webView;
	WebView contentWebView;
	private String name;
	boolean realFakeFlag = false;
	PullToRefreshScrollView refreshLayout;
	private String detailUrl = "http://service.example:8000/parts/zjbj.htm";
	private String htmlContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		initViews();
		initListeners();
		// If reading the extras throws, onCreate returns before the web views are configured and
		// before any loading starts.
		try {
			id = getIntent().getStringExtra(EXTRA_ID);
			name = getIntent().getStringExtra(EXTRA_NAME);
			realFakeFlag = getIntent().getBooleanExtra(EXTRA_FLAG, false);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		initWebViews();
		// the real/fake mode shows a web page instead of the part detail
		if (realFakeFlag) {
			webView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			webView.loadUrl(detailUrl);
		} else {
			// In detail mode a pull-down refresh loads the part; the web page is not loaded.
			refreshLayout.doPullRefreshing(true, 0);
		}

	}

	void showDetail(SparePartsInfo spareParts) {
		bitmapLoader.display(imageView, spareParts.getImgUrl());
		// Null content leaves the content WebView as it was, while the image and update time are
		// still set.
		if (spareParts.getContent() != null) {
			htmlContent = Html.fromHtml(spareParts.getContent()).toString();
			contentWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
		}
		// Only detail mode shows the update-time line, built as the update_time string followed
		// directly by the part's update time.
		if (!realFakeFlag) {
			commentsView.setVisibility(View.VISIBLE);
			commentsView.setText(new StringBuilder(getString(R.string.update_time)).append(
					spareParts.getUpdateTime()).toString());
		} else {
			commentsView.setVisibility(View.GONE);
		}

	}

	/**
	 * Requests a part by the given code, with a SparePartLoadCallback that keeps a reference to
	 * this activity.
	 */
	void loadDetail(String code) {
		app.getDataManager().getSparePartsById(code, new SparePartLoadCallback(this));
	}

	final void loadFirstPage() {
		// Always requests id "1", using a different data-manager call and callback from
		// loadDetail.
		app.getDataManager().getSparePartsRealAndKeById("1", new SparePartReloadCallback(this));
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.txtTitle);
		commentsView = (TextView) findViewById(R.id.txtTitleComments);
		contentView = (TextView) findViewById(R.id.txtContent);
		imageView = (ImageView) findViewById(R.id.imgViewNewsDetail);
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.newsPTRL1);
		contentWebView = (WebView) findViewById(R.id.mWebView1);
		webView = (WebView) findViewById(R.id.mWebView);
		findViewById(R.id.panel_bottom_actionbar)
				.setVisibility(View.GONE);
	}

	private void initWebViews() {
		// Style 0 is View.SCROLLBARS_INSIDE_OVERLAY.
		webView.setScrollBarStyle(0);
		webView.getSettings().setJavaScriptEnabled(true);
		// setLayerType exists only from API 11, hence the version check. Both branches give a
		// fully transparent background.
		if (Build.VERSION.SDK_INT >= 11) {
			webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} else {
			webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}

		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		// The content WebView gets zoom and multiple-window support here, but JavaScript is
		// enabled only on webView.
		WebSettings settings = contentWebView.getSettings();
		settings.setSupportZoom(true);
		settings.setSupportMultipleWindows(true);

		if (Build.VERSION.SDK_INT >= 11) {
			contentWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
			contentWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} else {
			contentWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}

		contentWebView.requestFocus();
		contentWebView.setWebChromeClient(new WebProgressClient(this));
		contentWebView.setWebViewClient(new SparePartWebViewClient(this));
	}
	@Override
	protected void initListeners() {
		// The last-updated label starts empty.
		refreshLayout.setLastUpdatedLabel("");
		refreshLayout.setOnRefreshListener(new SparePartRefreshListener(this));
	}

	@Override
	protected void initTitle() {
		// Relies on realFakeFlag and name already holding the intent extras.
		if (realFakeFlag) {
			setActionBarTitle(getString(R.string.spare_part_real_fake));
			titleView.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
		} else {
			setActionBarTitle(name);
			titleView.setText(name);
		}
		setHomeIcon(R.drawable.btn_left_bg);
	}
}
