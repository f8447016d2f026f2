/*
 * Side menu fragment of the main screen that shows either a logged-out panel or the user's avatar,
 * nickname and score, and turns taps on its labels and seven icons into page changes through the
 * host's PageNavigator. Views are looked up and wired in onCreateView, then onResume refreshes the
 * panels from the application's login state and the KEY_ISREAL preference. When the host calls
 * onResumeFragment, a score request goes out, and ScoreCallback writes the answer into scoreText
 * and caches it on the application. IconResetTouchListener and ScoreCallback read these fields
 * directly, so they stay package-visible.
 */
package com.fenvatro.toyota.home;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.activity.CarCenterActivity;
import com.fenvatro.toyota.activity.FeedbackActivity;
import com.fenvatro.toyota.activity.FindPasswordActivity;
import com.fenvatro.toyota.activity.LoginActivity;
import com.fenvatro.toyota.activity.MainActivity;
import com.fenvatro.toyota.activity.NewsActivity;
import com.fenvatro.toyota.activity.PersonalActivity;
import com.fenvatro.toyota.activity.ProductHandbookActivity;
import com.fenvatro.toyota.activity.ProductHandbookDetailActivity;
import com.fenvatro.toyota.activity.RegistActivity;
import com.fenvatro.toyota.activity.SettingActivity;
import com.fenvatro.toyota.activity.UsefulToolsActivity;
import com.fenvatro.toyota.activity.UserInfoActivity;
import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.listener.PageNavigator;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;
import com.fenvatro.toyota.widgets.MyCustomIconLayout;

import net.tsz.afinal.FinalBitmap;

public class MenuFragment extends Fragment implements
		View.OnClickListener, MainActivity.ResumeListener, MyCustomIconLayout.IconLayoutListener {

	TextView userName;
	TextView userLogin;
	ImageView userIcon;
	TextView findPasswordText;
	
	TextView updateInfoText;
	TextView scoreText;
	TextView registText;
	
	RelativeLayout loggedInLayout;
	RelativeLayout loggedOutLayout;
	
	MyCustomIconLayout mainIcon;
	MyCustomIconLayout newsIcon;
	MyCustomIconLayout carCenterIcon;
	MyCustomIconLayout usefulToolsIcon;
	MyCustomIconLayout productionIcon;
	MyCustomIconLayout activityIcon;
	MyCustomIconLayout settingIcon;
	
	ScrollView scrollView; 
	
	TextView phoneNumber;
	TextView phoneNumber2;
	TextView feedbackText;
	/**
	 * Created with the fragment and reused for every score request; it writes into scoreText,
	 * which is only set once onCreateView has run.
	 */
	ResultCallback.BaseCallback<String> scoreCallback=new ScoreCallback(this);
	
	
	Activity hostActivity;
	MyApplication application;
	/**
	 * Cast from the host in onAttach; every page change in the click handlers goes through it.
	 */
	private PageNavigator navigator;
	
	IntentFilter intentFilter;
	
	/**
	 * Decoded in onCreateView and handed to bitmapLoader as both the loading image and the failure
	 * image for the avatar.
	 */
	Bitmap defaultIcon;
	FinalBitmap bitmapLoader;
	
	/**
	 * The host must implement PageNavigator; if the cast fails, the exception is only logged and
	 * navigator stays null. The bitmap loader is created here, before any view exists.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			navigator = (PageNavigator)activity;
		}catch(Exception e){
			AppLogger.writeInfoToFile(AppLogger.appDirName, "MainFragment onAttach Exception :: " + e.toString());
		}
		bitmapLoader = FinalBitmap.create(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void requestUserInfo(){
		// Needs application, set in onCreateView; does nothing without a current user info. The
		// result arrives in ScoreCallback.
		if(application.getUserInfo()==null)
			return;
		application.getDataManager().getScoreByUserId(application.getUserInfo().getId(), scoreCallback);
	}

	/**
	 * Inflates without a parent, then finds views before binding listeners, because bindListeners
	 * dereferences the fields that findViews fills. application and defaultIcon are set here so
	 * that onResume and refreshLoginState can use them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View behindView = inflater.inflate(R.layout.fragment_behindmenu, null);
		findViews(behindView);
		bindListeners();
		
		AppLogger.logInfo(AppLogger.appDirName,"behind onCreateView");
		if(application == null)
			application = (MyApplication)getActivity().getApplication();
		defaultIcon = BitmapFactory.decodeResource(getResources(),R.drawable.default_usericon);
		
		return behindView;
	}
	
	/**
	 * Runs after onCreateView, so application is already set. When the user is logged in and
	 * KEY_ISREAL is true, refreshLoginState sets the nickname again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(application.getUserInfo()!=null)
			userName.setText(application.getUserInfo().getNickName());
		refreshLoginState();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLogger.logInfo(AppLogger.appDirName,"behind onDestroy");
	}
			
	/**
	 * Plain views route to onClick, icon layouts route to OnLayoutClick, and touches on the scroll
	 * view reset the icons' pressed look.
	 */
	private void bindListeners(){
		userIcon.setOnClickListener(this);
		userName.setOnClickListener(this);
		userLogin.setOnClickListener(this);
		findPasswordText.setOnClickListener(this);
		updateInfoText.setOnClickListener(this);
		scoreText.setOnClickListener(this);
		registText.setOnClickListener(this);
		
		mainIcon.setListener(this);
		newsIcon.setListener(this);
		carCenterIcon.setListener(this);
		usefulToolsIcon.setListener(this);
		productionIcon.setListener(this);
		activityIcon.setListener(this);
		settingIcon.setListener(this);
		
		phoneNumber.setOnClickListener(this);
		phoneNumber2.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		scrollView.setOnTouchListener(new IconResetTouchListener(this));
		
	}
	
	private void findViews(View view){
		userIcon = (ImageView)view.findViewById(R.id.behindmenu_usericon);
		userLogin = (TextView)view.findViewById(R.id.behindmenu_userlogin);
		userName = (TextView)view.findViewById(R.id.behindmenu_userName);
		findPasswordText = (TextView)view.findViewById(R.id.behindmenu_findpassword);
		
		updateInfoText = (TextView)view.findViewById(R.id.behindmenu_updateUserInfo);
		scoreText = (TextView)view.findViewById(R.id.behindmenu_score);
		registText = (TextView)view.findViewById(R.id.behindmenu_regist);

		loggedInLayout = (RelativeLayout)view.findViewById(R.id.behindmenu_loginLayout);
		loggedOutLayout = (RelativeLayout)view.findViewById(R.id.behindmenu_unloginLayout);
		
		mainIcon = (MyCustomIconLayout)view.findViewById(R.id.icon_custom_main);
		newsIcon = (MyCustomIconLayout)view.findViewById(R.id.icon_custom_news);
		carCenterIcon = (MyCustomIconLayout)view.findViewById(R.id.icon_custom_carcenter);
		usefulToolsIcon = (MyCustomIconLayout)view.findViewById(R.id.icon_custom_usefultools);
		productionIcon = (MyCustomIconLayout)view.findViewById(R.id.icon_custom_production);
		activityIcon = (MyCustomIconLayout)view.findViewById(R.id.icon_custom_activity);
		settingIcon = (MyCustomIconLayout)view.findViewById(R.id.icon_custom_setting);
		//scrollview
		scrollView = (ScrollView)view.findViewById(R.id.totalScroll);
		
		phoneNumber = (TextView)view.findViewById(R.id.behindmenu_phonenumber);
		phoneNumber2 = (TextView)view.findViewById(R.id.behindmenu_phonenumber2);
		feedbackText = (TextView)view.findViewById(R.id.behindmenu_feedback);
		// setFlags replaces the paint's whole flag set, so anti-aliasing has to be switched back
		// on in the next line.
		feedbackText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		feedbackText.getPaint().setAntiAlias(true);
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();		
	}

	/**
	 * Dispatches on the view id; every page opened here goes through navigator with false as the
	 * last argument.
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.behindmenu_usericon:
			// The personal page opens only when the KEY_ISREAL preference is true and the
			// application reports a login. Any other case, including a null application, falls
			// back to the login page.
			if(PrefsUtils.getBoolean("KEY_ISREAL", getActivity()) && application != null && application.isLoggedIn())
				navigator.openPage(PersonalActivity.class, false);
			else 
				navigator.openPage(LoginActivity.class, false);
			break;
		case R.id.behindmenu_userName:
			navigator.openPage(UserInfoActivity.class, false);
			break;
		case R.id.behindmenu_updateUserInfo:
			navigator.openPage(UserInfoActivity.class, false);
			break;
		case R.id.behindmenu_userlogin:
			navigator.openPage(LoginActivity.class, false);
			break;
		case R.id.behindmenu_findpassword:
			navigator.openPage(FindPasswordActivity.class, false);
			break;
		case R.id.behindmenu_regist:
			navigator.openPage(RegistActivity.class, false);
			break;
		case R.id.behindmenu_phonenumber2:
			// ACTION_DIAL only fills the dialer with the service number taken from resources; the
			// user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.servicenumber2)));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

			break;
		case R.id.behindmenu_phonenumber:
			Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.servicenumber)));
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent2);

			break;
		case R.id.behindmenu_feedback:
			// Feedback needs a login; otherwise a long toast shows the permission message instead
			// of opening a page.
			if(application.isLoggedIn())
				navigator.openPage(FeedbackActivity.class, false);
			else 
				ToastCompat.makeToastWithResId(getActivity(), R.string.account_permission_msg, ToastCompat.LONG_DURATION).show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Handles taps on the seven icon layouts; the main icon returns to the host's main content and
	 * the others open pages.
	 */
	@Override
	public void OnLayoutClick(View view) {
		switch(view.getId()){
		case R.id.icon_custom_main:
			//返回主界面
			((MainActivity)getActivity()).showMainContent();
			break;
		case R.id.icon_custom_news:
			//最新资讯
			navigator.openPage(NewsActivity.class, false);
			break;
		case R.id.icon_custom_carcenter:
			//车主中心
			navigator.openPage(CarCenterActivity.class, false);
			break;
		case R.id.icon_custom_usefultools:
			//实用工具
			navigator.openPage(UsefulToolsActivity.class, false);
			break;
		case R.id.icon_custom_production:
			//产品介绍
			navigator.openPage(ProductHandbookActivity.class, false);
			break;
		case R.id.icon_custom_activity:
			//活动
			Bundle bd =new Bundle();
			// The value stored under type is the string resource id itself, not the resolved text.
			bd.putInt("type", R.string.carplay_activty);
			navigator.openPageWithBundle(ProductHandbookDetailActivity.class, bd, false);
			break;
		case R.id.icon_custom_setting:
			//设置
			navigator.openPage(SettingActivity.class, false);
			break;
		default:
			break;
		}
	}
	@Override
	public void OnLeftImgClick(View view) {
		
	}
	@Override
	public void OnRightImgClick(View view) {

	}
	
	/**
	 * Has three outcomes. If KEY_ISREAL is false or nobody is logged in, it shows the logged-out
	 * panel with the default avatar. If the user is logged in with user info, it loads the avatar
	 * from the face image address and shows the nickname. If the user is logged in without user
	 * info, it shows the default avatar and a placeholder name.
	 */
	private void refreshLoginState() {
		if(PrefsUtils.getBoolean("KEY_ISREAL", getActivity())){
			if(application ==null)
				application = (MyApplication)getActivity().getApplication();
			if (application.isLoggedIn()) {
				loggedInLayout.setVisibility(View.VISIBLE);
				loggedOutLayout.setVisibility(View.GONE);
				if(application.getUserInfo()!=null){
					bitmapLoader.display(userIcon, application.getUserInfo().getFaceImgAddr(), defaultIcon, defaultIcon);
					userName.setText(application.getUserInfo().getNickName());
				}else  {
					userIcon.setImageResource(R.drawable.default_usericon);
					userName.setText("username");
				}
				// Shows the score cached on the application; for example, if ScoreCallback last
				// stored 120, the label reads the scoreInfo text followed by 120.
				scoreText.setText(new StringBuilder(getString(R.string.scoreInfo))
						.append(application.getScoreNumber()).toString());

			} else { 
				loggedInLayout.setVisibility(View.GONE);
				loggedOutLayout.setVisibility(View.VISIBLE);
				userIcon.setImageResource(R.drawable.default_usericon);

			}
		} else { 
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			userIcon.setImageResource(R.drawable.default_usericon);

		}
	}
	/**
	 * Called by MainActivity through ResumeListener; it starts a score fetch rather than redrawing
	 * views directly.
	 */
	@Override
	public void onResumeFragment() { 
		requestUserInfo(); 
	}

}
