/*
 * Shows one news item, passed in as a serializable DetailNewsInfo under EXTRA_NEWS, by loading its
 * content URL into a WebView. onCreate looks up the views, configures the WebView and starts a
 * pull refresh; loadNewsDetail requests the item by id, and showNews sets up the page and button
 * visibility. The favourite and apply buttons each send an add or a delete request, chosen by the
 * favorited and applied flags. setFavoriteState and setAppliedState keep those flags in step with
 * the button images.
 */
package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshScrollView;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.ToastCompat;

public class NewsDetailActivity extends BaseActivity {
	/**
	 * The key NewsActivity.openDetail uses when it starts this screen.
	 */
	public static final String EXTRA_NEWS = "extr_news";
	private View bottomBar;
	private View shareButton;
	private TextView titleView2;
	private TextView contentView;
	private TextView commentTitleView;
	private ImageView imageView;
	private WebView webView;

	PullToRefreshScrollView scrollView;

	ImageButton favoriteButton;

	DetailNewsInfo newsInfo;

	private Bitmap placeholderBitmap;
	private String loadedUrl;
	/**
	 * Mirror the current user's state for this item; the click handlers read them to choose
	 * between add and delete.
	 */
	boolean applied = false;
	boolean favorited = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);

		// Views must be looked up first, because initActionBar configures webView, which is null
		// until then.
		initActionBarViews();
		initActionBar();

		newsInfo = (DetailNewsInfo) getIntent().getSerializableExtra(EXTRA_NEWS);
		com.umeng.socialize.utils.j.a("NewsDetailActivity", "" + newsInfo);

		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

		// The refresh starts as soon as the screen opens, without waiting for the user to pull.
		scrollView.doPullRefreshing(true, 0);
	}

	void initActionBar() {
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setHorizontalScrollBarEnabled(false);// 水平不显示
		webView.setVerticalScrollBarEnabled(false); // 垂直不显示
		// Page events go to NewsDetailWebViewClient, which holds this activity.
		webView.setWebViewClient(new NewsDetailWebViewClient(this));
	}

	void initActionBarViews() {
		bottomBar = findViewById(R.id.panel_bottom_actionbar);

		scrollView = (PullToRefreshScrollView) findViewById(R.id.newsPTRL1);
		scrollView.setLastUpdatedLabel("");
		scrollView.setOnRefreshListener(new NewsDetailRefreshListener(this));

		titleView2 = (TextView) findViewById(R.id.txtTitle);
		contentView = (TextView) findViewById(R.id.txtContent);

		commentTitleView = (TextView) findViewById(R.id.txtTitleComments);
		imageView = (ImageView) findViewById(R.id.imgViewNewsDetail);
		imageView.setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.mWebView1);
		shareButton = findViewById(R.id.btnShare);
		shareButton.setOnClickListener(new ShareClickListener(this));
		favoriteButton = (ImageButton) findViewById(R.id.btnFavorites);
		favoriteButton.setOnClickListener(new CollectClickListener(this));
		// homeButton and rightButton come from BaseActivity; here they serve as the back and apply
		// buttons.
		homeButton.setImageResource(R.drawable.btn_left_bg);
		homeButton.setOnClickListener(new BackClickListener(this));
		rightButton.setImageResource(R.drawable.btn_apply_bg);
		rightButton.setOnClickListener(new ApplyClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * apply current activity if not registered; cancel user's registration if
	 * already registered.
	 */
	final void onApplyClick() {
		UserInfo userInfo = app.getUserInfo();
		// The toast shows before the request goes out; applied is not changed here.
		if (!applied) {
			ToastCompat.makeToastWithResId(getBaseContext(), R.string.posting_request_apply,
					ToastCompat.LONG_DURATION).show();
			dataManager.addApply(userInfo.getId(), newsInfo.getId(), new ApplyCallback(this));
		} else {
			ToastCompat.makeToastWithResId(getBaseContext(),
					R.string.posting_request_apply_cancel, ToastCompat.LONG_DURATION).show();
			dataManager.delApply(userInfo.getId(), newsInfo.getId(), new UnapplyCallback(
					this));
		}
	}

	/**
	 * Stores the flag and swaps the button image, so the next click sends the opposite request.
	 */
	void setFavoriteState(boolean favorite) {
		favorited = favorite;
		favoriteButton.setBackgroundResource(favorited ? R.drawable.ic_favorites_pressed : R.drawable.ic_favorites);
	}

	void setAppliedState(boolean registered) {
		applied = registered;
		rightButton.setImageResource(applied ? R.drawable.ic_apply_pressed : R.drawable.ic_apply);
	}

	final void onFavoriteClick() {
		UserInfo userInfo = app.getUserInfo();
		// Needs the current user's id; favorited itself is left for setFavoriteState to change.
		if (!favorited) {
			AppLogger.logDebug(pageName, "doFavorite  newsid : " + newsInfo.getId() + " userid:"
					+ userInfo.getId());
			ToastCompat.makeToastWithResId(getBaseContext(), R.string.posting_request_favorite,
					ToastCompat.LONG_DURATION).show();
			dataManager.addCollect(userInfo.getId(), newsInfo.getId(), new FavoriteDetailCallback(this));
		} else {
			ToastCompat.makeToastWithResId(getBaseContext(),
					R.string.posting_request_favorite_cancel, ToastCompat.LONG_DURATION).show();
			dataManager.delCollect(userInfo.getId(), newsInfo.getId(), new UnfavoriteDetailCallback(
					this));
		}
	}

	void loadNewsDetail(DetailNewsInfo news) {
		AppLogger.logDebug(pageName, "get news id : " + news.getId());
		// The original item travels with the callback alongside the request by id.
		dataManager.getNewsById(news.getId(), new DetailNewsCallback(this, news));
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initTitle() {
		setTitle(R.string.news_activity);
	}

	/**
	 * When reload is true the favourite button shows, and so does the apply button for a logged-in
	 * user viewing an activity item; when it is false both are hidden. Sharing needs a non-empty
	 * title, and the bottom bar shows only for logged-in users. The title and comment header views
	 * are always hidden.
	 */
	void showNews(DetailNewsInfo news, boolean reload) {
		titleView2.setVisibility(View.GONE);
		commentTitleView.setVisibility(View.GONE);

		webView.loadUrl(news.getContentUrl());
		
		if (reload) {
			favoriteButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(app.isLoggedIn() && news.isActivity() ? View.VISIBLE : View.INVISIBLE);
		 } else {
			favoriteButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
		}
		shareButton.setVisibility(TextUtils.isEmpty(news.getTitle()) ? View.INVISIBLE : View.VISIBLE);
		
		bottomBar.setVisibility(app.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
	}
}
