/*
 * Home screen fragment with a banner pager of up to six head-news slides, dot indicators and a set
 * of shortcut tiles. onCreate loads cached news from HeadNewsStore. onCreateView builds the views,
 * shows the cache through refreshSlides and then requests fresh news; the callback for that
 * request refills headNews and calls refreshSlides again. The package-private fields are shared
 * with the helper classes in this package, which read and write them directly. onResume refetches
 * only after refreshChecker reports that the time recorded under logTag has expired, and shortcut
 * taps are routed through the attaching activity as a PageNavigator.
 */
package com.fenvatro.toyota.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.ActivityTOYOTAActivity;
import com.fenvatro.toyota.activity.AgentManageActivity;
import com.fenvatro.toyota.activity.AnonymousIllegalQueryActivity;
import com.fenvatro.toyota.activity.CarAccidentActivity;
import com.fenvatro.toyota.activity.CarRefuelActivity;
import com.fenvatro.toyota.activity.IllegalQueryActivity;
import com.fenvatro.toyota.activity.NewsActivity;
import com.fenvatro.toyota.activity.NewsDetailActivity;
import com.fenvatro.toyota.activity.ProductHandbookDetailActivity;
import com.fenvatro.toyota.activity.SparePartsActivity;
import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.dao.impl.HeadNewsStore;
import com.fenvatro.toyota.entity.DetailNewsInfo;
import com.fenvatro.toyota.entity.HeadNewsInfo;
import com.fenvatro.toyota.listener.PageNavigator;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.DensityUtils;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.RelativeTimeUtils;
import com.fenvatro.toyota.widgets.MessageDialog;
import com.fenvatro.toyota.widgets.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Also the key under which HeadNewsLoadCallback records the refresh time and onResume checks
	 * it.
	 */
	static final String logTag = MainFragment.class.getSimpleName();

	private View rootView;
	private PageNavigator host;//used to jump others page;
	private LinearLayout newsLayout, magazineLayout, oilLayout, accidentLayout, agentLayout,
	illegalLayout, spareLayout, careLayout, carPlayLayout;
	private ViewGroup indicatorLayout = null;

	private ImageView[] pointViews;
	/**
	 * The same list instance is handed to NewsSlideAdapter, so refreshSlides changes the adapter's
	 * pages by clearing and refilling it.
	 */
	private List<View> pageViews = new ArrayList<View>();
	private PageIndicator indicatorHelper;
	private TextView titleView;
	private NewsSlideAdapter pagerAdapter;
	/**
	 * Slide i is built from element i, so the pager index, the title and HeadNewsClickListener all
	 * look up the same entry.
	 */
	List<HeadNewsInfo> headNews = new ArrayList<HeadNewsInfo>();
	ViewPager newsPager;
	HeadNewsStore newsDao;
	RelativeTimeUtils refreshChecker;
	
	private MyApplication application;
	private MessageDialog loadingDialog;
	/**
	 * Written by HeadNewsClickListener just before each lookup and read by ActivityLaunchCallback
	 * when the reply arrives.
	 */
	int requestType;//1: shake activity; 2: web activity content
	ResultCallback.BaseCallback<String> headNewsCallback;
	
	@Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	try{
    		// If the activity is not a PageNavigator, host stays null and the failure is only
    		// written to the log file.
    		host = (PageNavigator)activity;
        }catch(Exception e){
        	AppLogger.writeInfoToFile(AppLogger.appDirName, "MainFragment onAttach Exception :: "+e.toString());
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsDao = new HeadNewsStore(getActivity());
		// Key 1 matches the key HeadNewsLoadCallback saves under, so the pager can show the last
		// fetched list before the network answers.
		headNews = newsDao.queryNews(1);
		refreshChecker = new RelativeTimeUtils(getActivity());
		AppLogger.logInfo(AppLogger.appDirName, "main fragment onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		AppLogger.logInfo(AppLogger.appDirName, "main fragment onCreateView");
		rootView = inflater.inflate(R.layout.fragment_main, container, false);
		newsPager = (ViewPager) rootView.findViewById(R.id.main_news_slide_page);
		titleView = (TextView)rootView.findViewById(R.id.main_newsSlideTitle);
		indicatorLayout = (ViewGroup) rootView.findViewById(R.id.main_circle_images_layout);
		indicatorHelper = new PageIndicator(getActivity());
		headNewsCallback = new ActivityLaunchCallback(this);
		pagerAdapter = new NewsSlideAdapter(pageViews);
		indicatorHelper.setListener(new HeadNewsClickListener(this));
		
		newsLayout = (LinearLayout) rootView.findViewById(R.id.main_tools_news_layout);
    	magazineLayout = (LinearLayout) rootView.findViewById(R.id.main_magazine_layout);
    	oilLayout = (LinearLayout) rootView.findViewById(R.id.main_tools_oil_layout);
    	accidentLayout = (LinearLayout) rootView.findViewById(R.id.main_tools_accident_layout);
    	agentLayout = (LinearLayout) rootView.findViewById(R.id.main_tools_agent_layout);
    	illegalLayout = (LinearLayout) rootView.findViewById(R.id.main_tools_illegal_layout);
    	spareLayout = (LinearLayout) rootView.findViewById(R.id.main_tools_spare_layout);
    	careLayout = (LinearLayout) rootView.findViewById(R.id.main_tools_carcare_layout);
    	carPlayLayout = (LinearLayout) rootView.findViewById(R.id.main_tools_carplay_layout);
    	
    	newsLayout.setOnClickListener(this);
    	magazineLayout.setOnClickListener(this);
    	oilLayout.setOnClickListener(this);
    	accidentLayout.setOnClickListener(this);
    	agentLayout.setOnClickListener(this);
    	illegalLayout.setOnClickListener(this);
    	spareLayout.setOnClickListener(this);
    	careLayout.setOnClickListener(this);
    	carPlayLayout.setOnClickListener(this);
		
		if (application == null) {
			application = (MyApplication) getActivity().getApplication();
		}
		
		FrameLayout slideLayout = (FrameLayout)rootView.findViewById(R.id.linearlayout_images_slide);
		ViewGroup.LayoutParams params = slideLayout.getLayoutParams();
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics metric = new DisplayMetrics();
		display.getMetrics(metric);
		// Banner height is 0.625 of the screen width, a 16:10 box; a screen 1080 px wide gives 675
		// px.
		params.height = (int)(metric.widthPixels * 0.625f);
		slideLayout.setLayoutParams(params);
		
		newsPager.setAdapter(pagerAdapter);
		newsPager.setOnPageChangeListener(new PageChangeListener());
		// Cached slides are drawn first, then a fresh list is requested.
		refreshSlides();
		loadHeadNews();
		return rootView;
	}
	
	/**
	 * Each call replaces the stored dialog, so hideLoading acts on the most recent one.
	 */
	final void showLoading() {
    	loadingDialog = new MessageDialog.Builder(getActivity())
		.setTheme(R.style.dialog)
		.setMessage(getString(R.string.loading_activity))
		.create();
	}
    
	final void hideLoading() {
		// hideLoading can run when no dialog was ever built, so a null reference is skipped.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog.cancel();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (refreshChecker.isTimeExpired(logTag)) {
			loadHeadNews();
		}
		Log.i("carapp", "main fragment onResume");
	}
	
	private void loadHeadNews() {
		application.getDataManager().getFocusImages(1, 10, 1, new HeadNewsLoadCallback(this)); 
	}
	
	public void refresh() {
		loadHeadNews();
	}
	
	final void refreshSlides() {
		// Returns while detached, when a late callback has no activity, or when there is no news,
		// leaving the current slides as they are.
		if (getActivity() == null || headNews.isEmpty()) {
			return;
		}
		
		int newsSize = headNews.size();
		// Capped at six: a list of 10 items yields 6 slides and 6 dots, and the rest are ignored.
		if(newsSize>6)	//main page放6张图片
			newsSize = 6;
		pointViews = new ImageView[newsSize];
		indicatorHelper.setDotCount(newsSize);
		
		// Both containers are emptied first so repeated calls rebuild rather than append.
		pageViews.clear();
		indicatorLayout.removeAllViews();
		for (int i = 0; i < newsSize; i++){ 	
			View itemView = indicatorHelper.createItemView();
			// The image view is found by the tag ImageView.class; without it the slide is still
			// added, just without a picture.
			ImageView imageView = (ImageView) itemView.findViewWithTag(ImageView.class);
			if (imageView != null) {
				application.displayImage(imageView, headNews.get(i).getImgUrl());
			}
			pageViews.add(itemView);
			
			pointViews[i]=indicatorHelper.createDot(i);
			// Seven dp converted to pixels for the current density, used as both padding values
			// around each dot.
			int d = DensityUtils.dip2px(getActivity(), 7);
			indicatorLayout.addView(indicatorHelper.wrapWithPadding(pointViews[i], d, d));
		}
		
		// notifyDataSetChanged runs before setCurrentItem so the pager has recreated its pages by
		// the time it moves back to the first slide.
		indicatorHelper.setSelectedIndex(0);
		titleView.setText(headNews.get(0).getTitle());
		pagerAdapter.notifyDataSetChanged();
		newsPager.setCurrentItem(0);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.i("carapp", "main fragment onPause");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.i("carapp", "main fragment onStart");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.i("carapp", "main fragment onStop");
	}
	
	/**
	 * Keeps the dots, indicator and title in step with the page index passed to onPageSelected.
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int arg0)
		{
			AppLogger.logInfo(AppLogger.appDirName, "onPageSelected +index = " + arg0);

			indicatorHelper.setSelectedIndex(arg0);
			// Uses headNews directly, which lines up with the pager because slides are built in
			// list order.
			titleView.setText(headNews.get(arg0).getTitle());
			// Each pass re-marks the selected dot and sets every other dot to the normal
			// background.
			for(int i = 0; i<pointViews.length; ++i)
			{
				pointViews[arg0].setBackgroundResource(R.drawable.news_point_select);
				if(arg0!= i)
					pointViews[i].setBackgroundResource(R.drawable.news_point_normal);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0){}
	}
	
	/**
	 * Serves the prebuilt views in pages directly; each view doubles as its own key object, so
	 * isViewFromObject compares by identity.
	 */
	public static class NewsSlideAdapter extends PagerAdapter{
		public List<View> pages;
	
		public NewsSlideAdapter(List<View> pages){
			this.pages = pages;
		}
		
		/**
		 * Set to the page count on each notify. getItemPosition then answers POSITION_NONE that
		 * many times (6 pages give 6 such answers) and after that falls back to the default.
		 */
		private int pendingNotifies = 0;
		@Override
		public void notifyDataSetChanged() {
			pendingNotifies = getCount();
			super.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return pages != null ? pages.size() : 0;
		}
	
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		// Forces every page to be recreated after a data change.
		@Override
		public int getItemPosition(Object object) {
			if (pendingNotifies > 0) {
				--pendingNotifies;
				return POSITION_NONE;
			}
			else {
				return super.getItemPosition(object);
			}
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		/**
		 * Adds the stored view and returns it as the key; destroyItem removes it from the
		 * container so it can be added again later.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void startUpdate(View container) {}

		@Override
		public void finishUpdate(View container) {}
		
		@Override 
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores whatever it is given.
			return null;
		}
		
		@Override 
		public void restoreState(Parcelable state, ClassLoader loader) {}
	}
	
	void openNewsDetail(DetailNewsInfo news) {
		Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
		intent.putExtra("extr_news", news);
    	startActivity(intent);
	}
    
    @Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch(v.getId())
		{
		case R.id.main_tools_news_layout:
			host.openPage(NewsActivity.class, false);
			break;
		case R.id.main_tools_oil_layout:
            host.openPage(CarRefuelActivity.class, false);
			break;
		case R.id.main_tools_accident_layout:
            host.openPage(CarAccidentActivity.class, false);
			break;
		case R.id.main_tools_agent_layout:
            host.openPage(AgentManageActivity.class, false);
			break;
		case R.id.main_tools_illegal_layout:
            // The KEY_ISREAL flag chooses the screen: true opens IllegalQueryActivity, and
            // anything else opens the anonymous query screen.
            boolean isReal = PrefsUtils.getBoolean("KEY_ISREAL",getActivity());
            if(isReal){
                host.openPage(IllegalQueryActivity.class, false);
            }else{
                host.openPage(AnonymousIllegalQueryActivity.class, false);
            }
			break;
		case R.id.main_tools_spare_layout:
            host.openPage(SparePartsActivity.class, false);
			break;
		case R.id.main_tools_carcare_layout:
			// The car care and magazine tiles open the same activity, told apart only by the
			// string resource id stored under type.
			bundle = new Bundle();
			bundle.putInt("type", R.string.carcare_activty);
			host.openPageWithBundle(ProductHandbookDetailActivity.class, bundle, false);
			break;
		case R.id.main_tools_carplay_layout:
			host.openPage(ActivityTOYOTAActivity.class, false);
			break;
		case R.id.main_magazine_layout:
			bundle = new Bundle();
			bundle.putInt("type", R.string.magazine_activty);
			host.openPageWithBundle(ProductHandbookDetailActivity.class, bundle, false);
			break;
		default:
			break;
		}
	}

}
