/*
 * Abstract base for the app's ActionBarSherlock screens. On create it registers with
 * MyApplication, takes the shared data manager, an image loader and a relative-time helper, and
 * installs a custom action bar whose views subclasses reach through protected fields. Subclasses
 * implement initTitle, initViews and initListeners and open pickers through the navigate helpers,
 * which pass "title" and "content". Pickers answer through finishWithResult under contentKey. The
 * class also builds message, progress and confirm dialogs, counts a start-up when the app comes
 * back from the background, and keeps small counters and collect info in preferences.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.AppUtils;
import com.fenvatro.toyota.utils.DateUtils2;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.RelativeTimeUtils;
import com.fenvatro.toyota.utils.ToastCompat;
import com.fenvatro.toyota.widgets.MessageDialog;

import java.util.Date;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Desc		界面父类，封装了actionBar,dialog
 */
public abstract class BaseActivity extends SherlockActivity {
	
	/**
	 * DATE_KEY is the prefix for the per-page refreshKey and moreKey below.
	 */
	protected static final String DATE_KEY = "date_key", EXTRA_DATA = "extra_data";
	
	protected View actionBarView;
	protected TextView titleView;
	
	//天气相关
	protected LinearLayout weatherLayout;				//标题栏天气布局
	protected TextView cityView,temperatureView,		//标题栏中各天气标签
					   temperatureRangeView;
	
	TextView numberText;
	TextView  numberCityView;
	
	protected ImageButton rightButton, rightButton1;
	protected TextView rightTextView;
	protected ImageButton homeButton;
	protected MyApplication app;
	
	/**
	 * Must stay "content", the same key navigateForResultWithTitle uses for the preset value and
	 * callers read results by.
	 */
	public String contentKey = "content";
	
	protected MessageDialog dialog;
	protected MessageDialog progressDialog;
	protected MessageDialog confirmDialog;
	protected FinalBitmap bitmapLoader;
	protected ToyotaService dataManager;
	/**
	 * getClass() gives the runtime subclass, so each screen gets its own name, e.g.
	 * "AnonymousIllegalQueryActivity".
	 */
	protected String pageName = getClass().getSimpleName();
	/**
	 * Created while the activity is constructed, so it uses the looper of the constructing thread.
	 * showToast clears every message on it.
	 */
	protected Handler handler = new Handler();
	
	/**
	 * Keys are unique per screen, e.g. "date_key_refreshAnonymousIllegalQueryActivity".
	 */
	protected String refreshKey = DATE_KEY+"_refresh"+pageName;
	protected String moreKey = DATE_KEY+"_more" + pageName;
	
	protected RelativeTimeUtils helper;
	
	private LinearLayout numberLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApplication)getApplication();
		// Registered here and removed in onDestroy, so the application's list holds only live
		// activities.
		app.addActivity(this);
		dataManager = app.getDataManager();
		bitmapLoader = FinalBitmap.create(this);
		helper = new RelativeTimeUtils(this);
		// Must run before initActionBarViews, which looks up its views in actionBarView.
		initActionBar();
		initActionBarViews();
		// post() runs the task only after this onCreate chain has returned, including the subclass
		// code after super.onCreate.
		handler.post(new BaseActivityDelayedTask(this));
		AppLogger.logDebug(pageName, "onCreate()");
		getWindow().getDecorView().setOnTouchListener(new BaseActivityTouchListener(this));
	}
	
	/**
	 * Set in onStop when the app has left the foreground. onResume then calls countStartUp once
	 * and clears the flag.
	 */
	private boolean needRefresh = false;
	
	@Override
	protected void onResume() {
		super.onResume();
		if(needRefresh) {
			app.countStartUp();
			needRefresh = false;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// A stop between two screens of the app leaves the flag unset; only a stop that AppUtils
		// reports as the app leaving the foreground sets it.
		if(!AppUtils.isAppInForeground(this)) {
			needRefresh = true;
		}
	}
	
	private void initActionBar() {
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View customAbView = getLayoutInflater().inflate(R.layout.main_custom_actionbar, null);
		ActionBar actionBar = getSupportActionBar();
		actionBarView = customAbView;
		actionBar.setCustomView(customAbView, layoutParams);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	}
	
	private void initActionBarViews() {
		// Home gets a default listener here; subclasses may replace it, as
		// AnonymousIllegalQueryActivity does.
		homeButton = (ImageButton) actionBarView.findViewById(R.id.main_actionbar_homeButton);
		homeButton.setOnClickListener(new BaseActivityFinishListener(this));
		rightButton = (ImageButton) actionBarView.findViewById(R.id.main_actionbar_btn_right);
		rightButton1 = (ImageButton) actionBarView.findViewById(R.id.main_actionbar_btn_right1);
		rightTextView = (TextView) actionBarView.findViewById(R.id.main_actionbar_text_right);
		titleView = (TextView) actionBarView.findViewById(R.id.main_actionbar_title);
		cityView = (TextView) actionBarView.findViewById(R.id.main_actionbar_city);
		weatherLayout = (LinearLayout)actionBarView.findViewById(R.id.main_actionbar_weathercontent);
		temperatureView = (TextView)actionBarView.findViewById(R.id.main_actionbar_currenrtemprerature);
		temperatureRangeView = (TextView)actionBarView.findViewById(R.id.main_actionbar_temperaturerange);
		numberLayout = (LinearLayout)actionBarView.findViewById(R.id.main_actionbar_numbercontent);
		numberText = (TextView)actionBarView.findViewById(R.id.main_actionbar_numbertext);
		numberCityView = (TextView)actionBarView.findViewById(R.id.main_actionbar_number_city);
		// Weather and number sections start hidden; subclasses that need them must make them
		// visible.
		weatherLayout.setVisibility(View.GONE);
		numberLayout.setVisibility(View.GONE);
	}
	
	public void setActionBarTitle(String title) {
		if(titleView!=null){
			this.titleView.setText(title);
		}
	}
	
	@Override
	public void setTitle(int titleId) {
		if(titleView != null) {
			titleView.setText(titleId);
		}
	}
	
	public void setHomeIcon(int res) {
		if(homeButton != null) {
			homeButton.setImageResource(res);
		}
	}
	
	public void setRightIcon(int res) {
		if(rightButton != null) {
			// The button is made visible here, so setting an icon is also what shows it.
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageResource(res);
		}
	}
	public void setRightText(int themeId) {
		if(rightTextView != null) {
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText(themeId);
		}
	}
	
	protected abstract void initTitle();
	
	protected abstract void initViews();
	
	protected abstract void initListeners();
	
	protected void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE);

		if (getCurrentFocus() != null
				&& inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	protected void navigateForResult(Class<?> cls, int requestCode) {
		Intent intent = new Intent(this, cls);
		startActivityForResult(intent, requestCode);
	}
	
	protected void navigateForResultWithBundle(Class<?> cls, int requestCode, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}
	
	/**
	 * For example title R.string.area and content "X" start cls with extras {"title": that id,
	 * "content": "X"}.
	 */
	protected void navigateForResultWithTitle(Class<?> cls, int requestCode,int title,String content) {
		Bundle bundle = new Bundle();
		bundle.putInt("title", title);
		bundle.putString("content", content);
		navigateForResultWithBundle(cls, requestCode, bundle);
	}
	
	protected void navigateTo(Class<? extends Activity> cls, boolean isFinish) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
		if(isFinish) {
			finish();
		}
	}
	
	protected void navigateWithBundle(Class<?> cls, Bundle bundle, boolean isFinish) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
		if(isFinish) {
			finish();
		}
	}
	
	protected void finishWithResult(String result) {
		// Hides the keyboard first, while the focused view still exists.
		hideKeyboard();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString(contentKey, result);
		intent.putExtras(bundle);
		// RESULT_OK plus a non-null intent is exactly what
		// AnonymousIllegalQueryActivity.onActivityResult needs to accept a value.
		setResult(RESULT_OK, intent);
		finish();
	}
	
	protected void showToast(String message) {
		if(!isFinishing()) {
			// Builds a MessageDialog, not an Android Toast, and keeps it in dialog for
			// dismissDialog.
			dialog = new MessageDialog.Builder(this).setTheme(R.style.dialog).setMessage(message).create();
			// Clears every pending task on the shared handler, including an earlier toast's timer
			// and the onCreate task if it has not run yet. Then it schedules BaseActivityStartTask
			// for 3000 ms later.
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new BaseActivityStartTask(this), 3000);
		}
	}
	
	protected void showToast(int messageId) {
		if(!isFinishing()) {
			showToast(getString(messageId));
		}
	}
	
	protected void showProgress(String message) {
		if(!isFinishing()) {
			// Each call replaces progressDialog, so dismissProgress reaches only the most recent
			// one.
			progressDialog = new MessageDialog.Builder(this).setTheme(R.style.dialog).setMessage(message).create();
		}
	}
	
	protected void dismissProgress() {
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	protected void showProgress(int messageId) {
		if(!isFinishing()) {
			showProgress(getString(messageId));
		}
	}
	
	protected void dismissDialog() {
		if(dialog!=null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any open dialog and unregisters, balancing addActivity in onCreate.
		dismissDialog();
		dismissConfirmDialog();
		dismissProgress();
		app.removeActivity(this);
	}

	protected void showConfirmDialog(String message,View.OnClickListener confirmListener) {
		if(!isFinishing()) {
			// The cancel button gets a null listener; the confirm button runs the caller's
			// listener.
			confirmDialog = new MessageDialog.Builder(this).setTheme(R.style.dialog)
					.setPositiveButton(R.string.ok, confirmListener)
					.setNegativeButton(R.string.cancel, null)
					.setMessage(message).create();
		}
	}
	
	protected void showConfirmDialog(int messageId,View.OnClickListener confirmListener) {
		showConfirmDialog(getString(messageId),confirmListener);
	}
	
	protected void dismissConfirmDialog() {
		if(confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
	}
	
	protected void saveCollectInfo(String result) {
		try {
			// A top-level value that is not a JSON object makes this cast throw, which the catch
			// below absorbs.
			JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
			String collect = jsonObject.getString("Collect");
			String diary = jsonObject.getString("Diary");
			String refuel = jsonObject.getString("RefuelRecord");
			String accident = jsonObject.getString("AccidentEvent");
			String timeRecord = jsonObject.getString("TimeRecord");
			
			// Counts arrive as strings and are parsed with Integer.valueOf, so "3" is stored as 3.
			// A non-numeric value throws, and only the puts made before it stay written.
			PrefsUtils.putInt("KEY_COLLECT", Integer.valueOf(collect), this);
			PrefsUtils.putInt("KEY_ACCIDENT_INFO", Integer.valueOf(accident), this);
			PrefsUtils.putInt("KEY_TIMERECORD_INFO", Integer.valueOf(timeRecord), this);
			
			// Diary and refuel times must match "yyyy-MM-dd HH:mm:ss"; they are stored as epoch
			// milliseconds.
			Date date1 = DateUtils2.parseDate(diary, "yyyy-MM-dd HH:mm:ss");
			Date date2 = DateUtils2.parseDate(refuel, "yyyy-MM-dd HH:mm:ss");
			
			PrefsUtils.putLong("KEY_DIARY_INFO", date1.getTime(), this);
			PrefsUtils.putLong("KEY_REFUEL_INFO", date2.getTime(), this);
			
		}catch(Exception e) {
			
		}
	}
	
	protected void shareText(String content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share));
		intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share));
		// The chooser lets the user pick a target; the same share string serves as subject, title
		// and chooser heading.
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
		app.addPushMessage("分享新闻资讯");
	}
	
	protected boolean checkLogin() {
		if(app.isLoggedIn()) {
			return true;
		} else {
			// When no one is logged in, a long toast is shown and false is returned so the caller
			// can stop.
			ToastCompat toastCompat = ToastCompat.makeToastWithResId(this, R.string.account_permission_msg, ToastCompat.LONG_DURATION);
			toastCompat.show();
			return false;
		}
	}
	
	protected void incrementCount(String key) {
		// A missing key counts as 0, so the first increment stores 1.
		int count = PrefsUtils.getIntWithDefault(key, this, 0);
		count++;
		PrefsUtils.putInt(key, count, this);
	}
	
	protected void decrementCount(String key) {
		int count = PrefsUtils.getIntWithDefault(key, this, 0);
		// Never goes below zero; at 0 nothing is written.
		if(count >= 1) {
			count--;
			PrefsUtils.putInt(key, count, this);
		}
	}
}
