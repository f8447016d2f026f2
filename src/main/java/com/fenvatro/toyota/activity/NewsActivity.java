/*
 * Shows two tabs on one screen: a news list topped by a paging banner of head stories, and the
 * user's collected news, which has a multi-select delete mode. LocalNewsStore and HeadNewsStore
 * rows are read in onCreate, and loadInitialData fetches from the network only what those stores
 * lacked. onResume and tab switches start a pull refresh when the news cache key has expired, or
 * the first time the collect tab is shown. In edit mode, editMode, allSelected, each item's delete
 * flag and the adapter's page counter change together. A content observer on the favourite URI is
 * registered in initNewsViews and unregistered in onDestroy.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.NewsAdapter;
import com.fenvatro.toyota.dao.impl.HeadNewsStore;
import com.fenvatro.toyota.dao.impl.LocalNewsStore;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.entity.HeadNewsInfo;
import com.fenvatro.toyota.constants.AppConstants;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.home.MainFragment.NewsSlideAdapter;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.DensityUtils;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;
import com.fenvatro.toyota.widgets.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {
	RelativeLayout newsTabLayout;
	TextView newsTextView;
	ImageView newsImageView;

	RelativeLayout favouriteTabLayout;
	TextView favouriteTextView;
	ImageView favouriteImageView;

	FrameLayout slideContainer;
	ViewPager slidePager;
	private NewsSlideAdapter slideAdapter;
	private ArrayList<View> slideViews;
	private TextView slideTitleView;
	private ViewGroup slideIndicatorLayout = null;
	/**
	 * One dot per banner slide, sized in showHeadSlides so its length matches the pager's page
	 * count.
	 */
	private ImageView pointImages[] = null;

	private FrameLayout listContainer;
	private View slideHeaderView;
	private PageIndicator slideController;

	PullToRefreshListView newsListView;
	NewsAdapter newsAdapter;

	PullToRefreshListView collectListView;
	NewsAdapter collectAdapter;
	RelativeLayout containerLayout;
	RelativeLayout deleteOperationLayout;
	ImageView deleteOperationImage;
	/**
	 * Replaced in onCreate by every row from the local store before the news adapter receives it.
	 */
	List<DetailNewsInfo> localNews = new ArrayList<DetailNewsInfo>();
	List<HeadNewsInfo> headNews = new ArrayList<HeadNewsInfo>();
	LocalNewsStore localNewsStore;
	HeadNewsStore headNewsStore;

	int newsPage = 1;
	int collectPage = 1;
	boolean hasMoreNews = true;
	/**
	 * 0 for the news tab and 1 for the collect tab; onResume and the back key branch on it.
	 */
	int currentTab = 0;
	/**
	 * Set when leaving the collect tab hid the edit button, so showCollectTab can show it again.
	 */
	boolean tabSwitched;

	/**
	 * list refresh cache key
	 */
	protected final String newsCacheKey = refreshKey + 3;
	/**
	 * Separate keys let the two lists keep their own expiry and last-updated labels in helper.
	 */
	protected final String collectCacheKey = refreshKey + 4;

	// --------------------
	// variables for collect
	List<DetailNewsInfo> visibleCollects;
	/**
	 * Backing list of collectAdapter; edit and delete flags are set on its items, and
	 * deleteSelectedCollects reads them.
	 */
	List<DetailNewsInfo> collectNews = new ArrayList<DetailNewsInfo>();
	boolean editMode = false;
	int collectRefreshPage = 1;
	int collectCount = 0;
	/**
	 * True when the title button's next press marks every item, false when it clears them;
	 * toggleSelectAll flips it.
	 */
	private boolean allSelected = true;
	boolean collectFirstLoad = true;

	int favouritePage = 1;

	boolean hasMoreCollects = true;

	private ContentObserver favouriteObserver = new NewsObserver(this, new Handler());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_news_layout);

		// Stored rows are read before any view is built, so the adapters and banner can show them
		// at once.
		localNewsStore = new LocalNewsStore(this);
		headNewsStore = new HeadNewsStore(this);
		localNews = localNewsStore.findAll();
		headNews = headNewsStore.queryNews(2);


		// Inflated with no parent because it is added to the list as a header view rather than to
		// the layout.
		slideHeaderView = LayoutInflater.from(this).inflate(R.layout.mian_slidingnewslayout,
				null);
		newsListView = (PullToRefreshListView) findViewById(R.id.newsPTRL);
		newsListView.setOnRefreshListener(new NewsRefreshListener(this));

		// Starts empty; showHeadSlides fills it and notifies the adapter, so the pager shows
		// nothing until head news exists.
		slideViews = new ArrayList<View>();
		slidePager = (ViewPager) slideHeaderView.findViewById(R.id.main_news_slide_page);
		slideAdapter = new NewsSlideAdapter(slideViews);
		slidePager.setAdapter(slideAdapter);
		slidePager.setOnPageChangeListener(new PageSelectListener());

		slideTitleView = (TextView) slideHeaderView.findViewById(R.id.main_newsSlideTitle);
		slideIndicatorLayout = (ViewGroup) slideHeaderView.findViewById(R.id.main_circle_images_layout);
		slideController = new PageIndicator(this);
		slideController.setListener(new HeadNewsClickListener(this));

		newsAdapter = new NewsAdapter(localNews, NewsActivity.this);
		newsListView.setScrollLoadEnabled(true);
		// The header is added before setAdapter, which ListView on older platform versions
		// requires; false keeps the banner from being selectable as a list row.
		newsListView.getRefreshableView().addHeaderView(slideHeaderView, null, false);
		newsListView.getRefreshableView().setAdapter(newsAdapter);
		newsListView.getRefreshableView().setOnItemClickListener(new NewsListItemClickListener(this));

		slideContainer = (FrameLayout) slideHeaderView.findViewById(R.id.linearlayout_images_slide);
		slideContainer.getViewTreeObserver().addOnGlobalLayoutListener(new NewsBannerLayoutListener(this));

		// initNewsViews also builds the collect list and title-button listeners, so it must run
		// before onResume touches collectListView.
		initNewsViews();
		showHeadSlides();

		// Network loads run last, after both lists and the banner are wired to receive results.
		loadInitialData();
		app.countModelApp("XWZX");
	}

	private void initNewsViews() {
		newsImageView = (ImageView) findViewById(R.id.img_news);
		newsTabLayout = (RelativeLayout) findViewById(R.id.layout_news);
		newsTextView = (TextView) findViewById(R.id.textview_news);
		newsTabLayout.setOnClickListener(new NewsTopClickListener(this));

		listContainer = (FrameLayout) findViewById(R.id.frameListContainer);
		favouriteImageView = (ImageView) findViewById(R.id.img_news_favourite);
		favouriteTabLayout = (RelativeLayout) findViewById(R.id.layout_news_favourite);
		favouriteTextView = (TextView) findViewById(R.id.textview_news_favourite);
		favouriteTabLayout.setOnClickListener(new NewsBottomClickListener(this));

		initViews();
		initListeners();

		// Falls back to 0 when no count is stored in preferences.
		collectCount = PrefsUtils.getIntWithDefault("KEY_COLLECT", this, 0);
		// true also delivers changes for URIs below FAVORITE_URI.
		getContentResolver().registerContentObserver(AppConstants.FAVORITE_URI, true, favouriteObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume reloads only the visible tab.
		if (currentTab == 0) {
			loadNewsCache();
		} else if (currentTab == 1) {
			loadCollects();
		}
	}

	private void loadNewsCache() {
		if (helper.isTimeExpired(newsCacheKey)) {
			newsListView.doPullRefreshing(true, 0);
		}
		// The label is updated whether or not a reload began, so it always shows the time stored
		// for the key.
		newsListView.setLastUpdatedLabel(helper.getRelativeTime(newsCacheKey));
	}

	private void loadCollects() {
		// Only the first show of the collect tab forces a refresh; after that, loading waits for
		// the user to pull or scroll.
		if (collectFirstLoad) {
			collectFirstLoad = false;
			collectListView.doPullRefreshing(true, 0);
		}
		collectListView.setLastUpdatedLabel(helper.getRelativeTime(collectCacheKey));
	}

	void loadInitialData() {
		// Page 1 is requested as a refresh only when the local store had no news.
		if (localNews.isEmpty()) {
			loadNewsPage(1, true);
		}

		if (headNews.isEmpty()) {
			loadHeadNews();
		}
	}

	/**
	 * open {@code NewsDetailActivity} for given news
	 */
	void openDetail(DetailNewsInfo news) {
		Intent intent = new Intent(this, NewsDetailActivity.class);
		intent.putExtra(NewsDetailActivity.EXTRA_NEWS, news);
		startActivity(intent);
	}

	final void loadHeadNews() {
		dataManager.getFocusImages(1, 6, 2, new HeadNewsCallback(this));
	}

	void loadNewsPage(int page, boolean refresh) {
		AppLogger.logDebug(pageName, "get news list page = " + page);
		// Pages hold 20 items; the page number and refresh flag travel with the callback.
		dataManager.getNewsList(page, 20, new NewsListCallback2(this, refresh, page));
	}

	final void loadCollectPage(int page, boolean refresh) {
		AppLogger.logDebug(pageName, "get news list");
		// The user id is read from app.getUserInfo(), so a user must be present; page and page
		// size 20 are sent as strings.
		dataManager.getCollectionList(String.valueOf(page), "20", app.getUserInfo().getId(), new NewsListCallback(this, refresh, page));
	}

	/**
	 * Rebuilds the banner from headNews with one slide and one dot per item, capped at 6. With 9
	 * head items, count becomes 6, so six slides and six dots are added and slide 0 with its title
	 * is shown. When headNews is empty it returns at once and leaves any earlier slides in place.
	 */
	final void showHeadSlides() {
		if (headNews.isEmpty()) {
			return;
		}
		int count = headNews.size();
		if (count > 6) {
			count = 6;
		}
		pointImages = new ImageView[count];
		slideController.setDotCount(count);

		// Clearing first keeps repeated calls from stacking slides and dots.
		slideViews.clear();
		slideIndicatorLayout.removeAllViews();
		for (int index = 0; index < count; ++index) {
			View view = slideController.createItemView();
			// Only item views holding an ImageView tagged with ImageView.class get a picture;
			// others are added without one.
			ImageView webImg = (ImageView) view.findViewWithTag(ImageView.class);
			if (webImg != null) {
				app.displayImage(webImg, headNews.get(index).getImgUrl());
			}
			slideViews.add(view);

			pointImages[index] = slideController.createDot(index);
			// 7 dp is converted to pixels for the screen density and used for both paddings around
			// each dot.
			int pad = DensityUtils.dip2px(this, 7.0F);
			slideIndicatorLayout.addView(slideController.wrapWithPadding(pointImages[index], pad, pad));
		}
		
		// Starting on slide 0 keeps the title, the dot and the pager page in step.
		slideController.setSelectedIndex(0);
		slideTitleView.setText(headNews.get(0).getTitle());
		slideAdapter.notifyDataSetChanged();
		slidePager.setCurrentItem(0);
	}

	@Override
	protected void initViews() {
		collectListView = (PullToRefreshListView) findViewById(R.id.collectListView);
		// Hidden until showCollectTab reveals it.
		collectListView.setVisibility(View.INVISIBLE);
		collectListView.setOnRefreshListener(new NewsListRefreshListener(this));

		collectAdapter = new NewsAdapter(collectNews, this);
		collectListView.setPullRefreshEnabled(true);
		collectListView.setScrollLoadEnabled(true);
		collectListView.getRefreshableView().setAdapter(collectAdapter);

		deleteOperationLayout = (RelativeLayout) findViewById(R.id.delete_operation_layout);
		deleteOperationImage = (ImageView) findViewById(R.id.delete_operation_img);
	}

	@Override
	protected void initListeners() {
		collectListView.getRefreshableView().setOnItemClickListener(new NewsItemClickListener(this));
		collectListView.getRefreshableView().setOnItemLongClickListener(new NewsItemLongClickListener(this));
		deleteOperationImage.setOnClickListener(new DeleteClickListener(this));
		deleteOperationLayout.setOnClickListener(new NewsButtonClickListener(this));
		rightButton1.setOnClickListener(new NewsPanelClickListener(this));
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.news_activity);
	}

	/**
	 * Splits collectNews into the ids of marked items and the unmarked items kept in
	 * visibleCollects, then sends all the ids in one request.
	 */
	protected void deleteSelectedCollects() {
		// ids of the items marked for deletion, each prefixed with '|'
		String result = "";
		visibleCollects = new ArrayList<DetailNewsInfo>();
		for (int i = 0; i < collectNews.size(); i++) {
			DetailNewsInfo favorite = collectNews.get(i);
			if (favorite.isDelete()) {
				result += ("|" + favorite.getId());
			} else {
				visibleCollects.add(collectNews.get(i));
			}
		}

		// A length above 1 means at least one "|id" was appended. With ids 5 and 9 marked, result
		// is "|5|9" and substring(1) sends "5|9"; with none marked, a toast asks for a selection
		// instead.
		if (result.length() > 1) {
			showProgress(R.string.progress_in_delcollect);
			result = result.substring(1);
			dataManager.delListCollect(app.getUserInfo().getId(), result, new UnfavoriteCallback(this));
		} else {
			ToastCompat.makeToastWithResId(this, R.string.select_atleast_one,
					ToastCompat.SHORT_DURATION).show();
		}
	}

	/**
	 * Turns pull and scroll loading back on, hides the select button and delete bar, and clears
	 * both flags on every item so the adapter draws plain rows.
	 */
	final void exitEditMode() {
		editMode = false;
		collectListView.setScrollLoadEnabled(true);
		collectListView.setPullRefreshEnabled(true);
		rightButton1.setVisibility(View.GONE);
		deleteOperationLayout.setVisibility(View.GONE);

		for (int i = 0; i < collectNews.size(); i++) {
			collectNews.get(i).setEditMode(false);
			collectNews.get(i).setDelete(false);
		}
		collectAdapter.notifyDataSetChanged();
	}

	/**
	 * Starts multi-select from a long-pressed row. Refresh and load-more are turned off so the
	 * list cannot change under the selection, every item enters edit mode, and only the row at
	 * position is marked. The adapter counter is reset and then advanced once for that mark: if
	 * nextPage returns true the button shows the clear state, otherwise the select-all state.
	 */
	void enterEditMode(int position) {
		rightButton1.setVisibility(View.VISIBLE);
		collectListView.setScrollLoadEnabled(false);
		collectListView.setPullRefreshEnabled(false);
		editMode = true;
		collectAdapter.resetPage();
		for (int i = 0; i < collectNews.size(); i++) {
			collectNews.get(i).setEditMode(true);
			if (position == i) {
				collectNews.get(i).setDelete(true);
				
				if (collectAdapter.nextPage()) {
					allSelected = false;
					rightButton1.setBackgroundResource(R.drawable.btn_select_nothing_bg);
				} else {
					allSelected = true;
					rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
				}
			}
		}
		collectAdapter.notifyDataSetChanged();
		deleteOperationLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Flips the mark on one item and keeps the counter and button in step. Marking advances the
	 * counter and switches to the clear state when nextPage returns true; unmarking steps the
	 * counter back and restores select-all.
	 */
	void toggleCollectSelect(int index) {
		final DetailNewsInfo item = collectNews.get(index);
		item.setDelete(!item.isDelete());
		if (item.isDelete()) {
			if (collectAdapter.nextPage()) {
				allSelected = false;
				rightButton1.setBackgroundResource(R.drawable.btn_select_nothing_bg);
			}
		} else {
			allSelected = true;
			rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
			collectAdapter.prevPage();
		}
		collectAdapter.notifyDataSetChanged();
	}

	/**
	 * Styles the news tab as active and shows its list; if the edit button was visible it is
	 * hidden, and tabSwitched records that it should come back.
	 */
	final void showNewsTab() {
		newsTabLayout.setBackgroundResource(R.color.refuel_red);
		newsImageView.setVisibility(View.VISIBLE);
		newsTextView.setTextColor(getResources().getColor(R.color.white));
		favouriteTextView.setTextColor(getResources().getColor(R.color.black));
		favouriteTabLayout.setBackgroundResource(R.color.hint_color);
		favouriteImageView.setVisibility(View.GONE);
		newsListView.setVisibility(View.VISIBLE);
		collectListView.setVisibility(View.INVISIBLE);
		if (rightButton1.getVisibility() == View.VISIBLE) {
			rightButton1.setVisibility(View.GONE);
			tabSwitched = true;
		}
		currentTab = 0;

		loadNewsCache();
	}

	/**
	 * Styles the collect tab as active, brings the edit button back only when tabSwitched was set,
	 * then loads collects.
	 */
	final void showCollectTab() {
		favouriteTabLayout.setBackgroundResource(R.color.refuel_red);
		favouriteImageView.setVisibility(View.VISIBLE);
		favouriteTextView.setTextColor(getResources().getColor(R.color.white));
		newsTextView.setTextColor(getResources().getColor(R.color.black));
		newsTabLayout.setBackgroundResource(R.color.hint_color);
		newsImageView.setVisibility(View.GONE);
		newsListView.setVisibility(View.GONE);
		if (tabSwitched) {
			rightButton1.setVisibility(View.VISIBLE);
			tabSwitched = false;
		}
		collectListView.setVisibility(View.VISIBLE);
		currentTab = 1;

		loadCollects();
	}

	/**
	 * When allSelected is true, every item is marked and the counter jumps to its last value;
	 * otherwise every mark is cleared and the counter is reset. The flag flips either way, so
	 * presses alternate.
	 */
	final void toggleSelectAll() {
		if (allSelected) {
			allSelected = false;
			for (int i = 0; i < collectNews.size(); ++i) {
				collectNews.get(i).setDelete(true);
			}
			collectAdapter.toLastPage();
			rightButton1.setBackgroundResource(R.drawable.btn_select_nothing_bg);
		} else {
			allSelected = true;
			for (int index = 0; index < collectNews.size(); index++) {
				collectNews.get(index).setDelete(false);
			}
			collectAdapter.resetPage();
			rightButton1.setBackgroundResource(R.drawable.btn_select_all_bg);
		}
		collectAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(favouriteObserver);
	}

	/**
	 * Keeps the title and dots in step with the visible banner page; page indexes come from the
	 * slides showHeadSlides built, one per head item up to 6.
	 */
	private class PageSelectListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int index) {
			AppLogger.logInfo(AppLogger.appDirName, "onPageSelected +index = "
					+ index);
			slideController.setSelectedIndex(index);
			slideTitleView.setText(headNews.get(index).getTitle());
			// Each pass marks the selected dot and resets any other dot to normal, so exactly one
			// dot ends up selected.
			for (int i = 0; i < pointImages.length; i++) {
				int temp = index;
				pointImages[temp].setBackgroundResource(R.drawable.news_point_select);
				if (temp != i) {
					pointImages[i]
							.setBackgroundResource(R.drawable.news_point_normal);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	/**
	 * Back while editing collects only leaves edit mode and consumes the key; every other case,
	 * including back on the news tab, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (editMode && currentTab == 1) {
				exitEditMode();
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
