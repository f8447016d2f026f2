/*
 * Shows one accident record that arrives as JSON in the launching intent: its photos in a
 * swipeable pager with indicator dots, and its time, place and description in a text view.
 * onCreate must run initActionBar and initViews before initActionBarViews, because that method
 * reads accidentInfo, imageInfos and the views. The PageIndicator reports positions back through
 * onPositionChanged, which shows the action bar and restarts a countdown on the shared handler3
 * that hides it again. onResume starts the same countdown when there are photos.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.entity.AccidentInfo;
import com.fenvatro.toyota.entity.ImageInfo;
import com.fenvatro.toyota.listener.PositionListener;
import com.fenvatro.toyota.home.MainFragment.NewsSlideAdapter;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.widgets.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CarAccidentDetailActivity extends BaseActivity implements View.OnClickListener,PositionListener 
{
	private List<ImageInfo> imageInfos;

	private  AccidentInfo accidentInfo;
	private String accidentKey;
	private ViewPager photoPager;
	private PageIndicator photoSliderHelper;
	
	private TextView descriptionText;
	private ViewGroup dotsLayout = null;
	/**
	 * One dot per shown page, indexed like pageViews; onPageSelected recolours them.
	 */
	private ImageView[] dotViews;
	private ArrayList<View> pageViews = new ArrayList<View>();
	private int titleRes;
	
   private NewsSlideAdapter pagerAdapter;
   private Handler handler3;
   private ImageView defaultPageImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accidentdetail);
		initActionBar();
		initViews();
		initListeners();
		initActionBarViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only start the hide countdown when there are photos; with none, the pager is hidden and
		// the default image is shown instead.
		if(imageInfos.size()>0)
		{
		scheduleAutoHide(handler3);
		}
	}
	
	// Builds up to four photo pages with their indicator dots and fills in the accident description
	@SuppressWarnings("deprecation")
	private void initActionBarViews() 
	{
         String dateString;
       
 		    int count = imageInfos.size();
 			// At most four photos are shown: with six images, count becomes 4, giving four pages
 			// and four dots.
 			if(count>4)
 				count = 4;
 			dotViews = new ImageView[count];
 		    photoSliderHelper.setDotCount(count);
 			pageViews.clear();
 			dotsLayout.removeAllViews();
	
 			for (int i = 0; i < count; i++) 
 			{
     		   
 				View view = photoSliderHelper.createItemView();
 		  	    // The item view tags its image with the ImageView class object, so this lookup
 		  	    // finds it without an id.
 		  	    ImageView imageView = (ImageView) view.findViewWithTag(ImageView.class);
 		  	    if(imageView!=null)
 		  	    {
 		  	       app.displayImage(imageView, imageInfos.get(i).getImgURL());
 		  	    }
 		  	   pageViews.add(view);
 		  	  dotViews[i] = photoSliderHelper.createDot(i);
 	  		  dotsLayout.addView(photoSliderHelper.wrapWithPadding(dotViews[i], 10, 10));
 			}
 		 
 			photoSliderHelper.setSelectedIndex(0);
 		    // With no images the loop added nothing, so the empty pager is swapped for the default
 		    // image.
 		    if(imageInfos.size()==0)
 		    {
     		   photoPager.setVisibility(View.GONE);
     		   defaultPageImage.setVisibility(View.VISIBLE);
 		    }
 		   dateString = accidentInfo.getDateTime();
		    if(!TextUtils.isEmpty(dateString))
		    {
		    	// keep only the date part of "date time"
		    	String[] dateStrings = dateString.split(" ");
		    	// A value with no space splits into one element, so the whole string is shown.
		    	if(dateStrings.length>1)
		    		dateString=dateStrings[0];
		    }
 		    // Time and place share the first line, separated by four spaces; the description goes
 		    // on a second line.
 		    descriptionText.setText(getString(R.string.time)+dateString+
 		    		"    "+getString(R.string.place)+accidentInfo.getAddress()+"\n"+getString(R.string.description)+accidentInfo.getDescription());

 		   pagerAdapter = new NewsSlideAdapter(pageViews);
 	    	   
 	      photoPager.setAdapter(pagerAdapter);  
 	      photoPager.setOnPageChangeListener(new PageChangeListener());
 	      pagerAdapter.notifyDataSetChanged();
 	      photoPager.setCurrentItem(0);  
		
	}
	
	
	protected void initActionBar() 
	{
		Intent intent = getIntent();
		if (intent != null) 
		{
			Bundle bundle = intent.getExtras();
			titleRes = bundle.getInt("title");
			accidentKey = bundle.getString(contentKey);
			// The extra under contentKey holds the accident as JSON, and its image list field is
			// itself JSON, decoded separately into imageInfos.
			accidentInfo = JsonUtil.fromJson(AccidentInfo.class, accidentKey);
			imageInfos = JsonUtil.fromJsonList(new ImageInfoListToken(this).getType(), accidentInfo.getImgList());
		}
	}
	
	@Override
	protected void initViews()
	{
		photoPager 	 = (ViewPager) this.findViewById(R.id.accident_photo_slide_page);
		descriptionText = (TextView) this.findViewById(R.id.main_accident_descrition);
		dotsLayout = (ViewGroup) this.findViewById(R.id.main_circle_images_layout);
		defaultPageImage =(ImageView) this.findViewById(R.id.accident_default_page);
		  
		photoSliderHelper  = new PageIndicator(this);
		photoSliderHelper.setListener(this);
		
		handler3 = new Handler();
	}
	
	
	@Override
	protected void initListeners() 
	{
		homeButton.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View view) 
	{
		switch (view.getId()) 
		{
			case R.id.main_actionbar_homeButton:
			    this.finish();
			break;
	
		}
		
	}

	@Override
	public void onPositionChanged(int position) 
	{
		
		getSupportActionBar().show();
		scheduleAutoHide(handler3);
	}
	// Hides the action bar again two seconds after the last interaction
	private void scheduleAutoHide(Handler testHandler) 
	{
		// Dropping any pending hide first means repeated swipes restart the countdown instead of
		// stacking several hides.
		testHandler.removeCallbacksAndMessages(null);
		testHandler.postDelayed(new DetailHideActionBarRunnable(CarAccidentDetailActivity.this),2000);
	}
	
	

	@Override
	protected void initTitle() {
	    this.setTitle(titleRes);
		this.setHomeIcon(R.drawable.btn_left_bg);
		
	}
	
	
	private class PageChangeListener implements ViewPager.OnPageChangeListener 
	{  
    @Override  
    public void onPageScrollStateChanged(int position) 
    {
    }  
	    @Override  
	    public void onPageScrolled(int index, float positionOffset,  int positionOffsetPixels) 
	    {  
	    }  
	    @SuppressWarnings("deprecation")
	    @Override  
	    public void onPageSelected(int index) 
	    {  
	    	AppLogger.logInfo(pageName, "onPageSelected +index = " + index);
	    	photoSliderHelper.setSelectedIndex(index);
	        // After the loop, the dot at index carries the selected drawable and every other dot
	        // the normal one.
	        for(int i=0;i < dotViews.length;i++)
	        {
	            dotViews[index].setBackgroundResource(
	                       R.drawable.news_point_select);
	            if(index!=i)
	            dotViews[i].setBackgroundResource(
	                     R.drawable.news_point_normal);  
	        }
	    }  
    }  
	
}
