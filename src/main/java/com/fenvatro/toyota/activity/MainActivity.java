/*
 * Runs the home screen: a sliding-menu activity that puts a menu fragment behind a main content
 * fragment, installs a custom action bar with weather and tail-number areas, and during onCreate
 * starts location, an update check, startup counting and a statistics request. Network, location
 * and dialog results go to helper callback classes that each receive this activity, and a Handler
 * built from it carries refresh messages. Lifecycle methods share state: onStop sets
 * resumeSyncPending once the whole app has left the foreground, and the next onResume counts a
 * startup and clears it; onDestroy drops pending messages, stops location and the sync thread, and
 * unregisters the activity.
 */
package com.fenvatro.toyota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.actionbarsherlock.app.ActionBar;
import com.baidu.location.LocationClient;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.entity.TailNumberInfo;
import com.fenvatro.toyota.entity.WeatherInfo;
import com.fenvatro.toyota.home.MainFragment;
import com.fenvatro.toyota.home.MenuFragment;
import com.fenvatro.toyota.listener.PageNavigator;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.service.SyncThread;
import com.fenvatro.toyota.service.UserActionThread;
import com.fenvatro.toyota.utils.AppUtils;
import com.fenvatro.toyota.utils.DateUtils2;
import com.fenvatro.toyota.utils.DeviceUtil;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.ToastCompat;
import com.fenvatro.toyota.utils.UpdateChecker;
import com.fenvatro.toyota.widgets.MessageDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Date;

import org.json.JSONObject;
import org.json.JSONTokener;

public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener, PageNavigator {

	static final int REQUEST_TIMEOUT = 10000;
	/**
	 * Handler message codes; requestRefresh sends MSG_REFRESH, and MainActivityHandler receives
	 * these messages.
	 */
	private static final int MSG_REQUEST_REGISTERED_USER = 101;
	private static final int MSG_REQUEST_RECORD_COUNT = 102;
	private static final int MSG_REFRESH = 103;
	private Fragment menuFragment;
	private Fragment contentFragment;
	LocationClient locationClient;
	/**
	 * Set by onAttachFragment to the latest attached fragment that implements ResumeListener;
	 * onResume forwards to it.
	 */
	private ResumeListener resumeListener;
	ImageView homeButton;
	TextView title;
	LinearLayout weatherContent;
	TextView city;
	TextView currentTemperature;
	TextView temperatureRange;
	LinearLayout numberContent;
	TextView numberText;
	TextView numberCityHint;
	TextView numberCity;
	ViewSwitcher viewSwitcher;
	private ResultCallback<String> messageCallback;

	static final String TAG = MainActivity.class.getSimpleName();
	private ActionBar actionBar;
	private View customView;
	private MyApplication app;
	private SlidingMenu slidingMenu;
    WeatherInfo weatherInfo;
    TailNumberInfo tailNumberInfo;

	/**
	 * Elapsed-realtime ms of the back press that last showed the exit hint; it starts at 0, so
	 * once the device has been up over two seconds the first press shows the hint.
	 */
	private long lastBackPressTime;

	/**
	 * Created only while the user is not logged in, so it can still be null in onDestroy.
	 */
	SyncThread syncThread = null;
	boolean firstLaunch = true;
	/**
	 * Set in onStop when the app goes to the background; consumed by the next onResume.
	 */
	private boolean resumeSyncPending = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume while logged out starts a new SyncThread; the field holds only the newest
		// one, and onDestroy stops that one.
		if (!app.isLoggedIn()) {
			syncThread = new SyncThread(MainActivity.this);
			syncThread.start();
		}
		if (resumeListener != null) {
			resumeListener.onResumeFragment();
		}

		// Counts a startup only after a real return from the background, because onCreate already
		// counted the first launch.
		if (resumeSyncPending) {
			// 从后台恢复，则检查是否需要同步
			app.countStartUp();
			resumeSyncPending = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// 应用进入后台，设置标志，下次开启后需要同步数据
		if (!AppUtils.isAppInForeground(this)) {
			resumeSyncPending = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MyApplication) this.getApplication();
		app.addActivity(this);

		menuFragment = new MenuFragment();
		contentFragment = new MainFragment();

		slidingMenu = getSlidingMenu();

		// Order matters: setupActionBar fills customView, which bindViews reads, and bindViews
		// fills title and homeButton, which the next two calls use.
		setupActionBar();
		bindViews();
		setActionBarTitle(R.string.main_activity);
		setupClickListeners();
		initFragments();
		configureSlidingMenu(slidingMenu);

		locationClient = app.createLocationClient();
		startLocation();

		UpdateChecker checker = new UpdateChecker(this, true);
		checker.checkUpdate();

		loadWeather();
		checkNetworkSetting();

		app.addPushMessage("启动APP");

		app.countStartUp();
	}


	@Override
	public void onAttachFragment(Fragment fragment) {
		// A fragment that does not implement ResumeListener throws ClassCastException before the
		// assignment, which is swallowed, so the previous listener stays.
		try {
			resumeListener = (ResumeListener) fragment;
		} catch (Exception e) {
		}
		super.onAttachFragment(fragment);
	}

	/**
	 * Builds the dialog only when no network is available; OK is handled by
	 * MainActivityClickListener and Cancel has no listener.
	 */
	private void checkNetworkSetting() {
		if (!DeviceUtil.isNetworkAvailable(this))
			new MessageDialog.Builder(this)
					.setTheme(R.style.dialog)
					.setPositiveButton(R.string.ok,
							new MainActivityClickListener(this))
					.setNegativeButton(R.string.cancel, null)
					.setMessage(this.getString(R.string.invalid_network_setting))
					.create();
	}

	/**
	 * Requests the user's statistics by user id through getDataTj, with the reply going to
	 * MainActivityCarCenterCallback; nothing is requested without user info.
	 */
	private void loadWeather() {
		if (app.getUserInfo() != null) {
			app.getDataManager().getDataTj(
					app.getUserInfo().getId(), new MainActivityCarCenterCallback(this));
		}
	}

	/**
	 * Expects a JSON object with string fields Collect, AccidentEvent and TimeRecord holding
	 * integers, and Diary and RefuelRecord holding yyyy-MM-dd HH:mm:ss times. For example,
	 * "Collect":"3" stores 3 under KEY_COLLECT, and each time is stored as epoch milliseconds. Any
	 * failure is swallowed, and values already written stay: if TimeRecord is not numeric, the
	 * collect and accident counts are kept but no dates are saved.
	 */
	public void saveRecordCounts(String result) {
		try {
			// Input that is not a JSON object fails this cast and lands in the catch.
			JSONObject json = (JSONObject) new JSONTokener(result).nextValue();
			String collectCount = json.getString("Collect");
			String diaryTime = json.getString("Diary");
			String refuelTime = json.getString("RefuelRecord");
			String accidentCount = json.getString("AccidentEvent");

			String timeRecordCount = json.getString("TimeRecord");

			PrefsUtils.putInt("KEY_COLLECT",
					Integer.valueOf(collectCount), this);
			PrefsUtils.putInt("KEY_ACCIDENT_INFO",
					Integer.valueOf(accidentCount), this);
			PrefsUtils.putInt("KEY_TIMERECORD_INFO",
					Integer.valueOf(timeRecordCount), this);
			Date diaryDateTime = DateUtils2.parseDate(diaryTime, "yyyy-MM-dd HH:mm:ss");
			Date refuelDateTime = DateUtils2.parseDate(refuelTime, "yyyy-MM-dd HH:mm:ss");

			PrefsUtils.putLong("KEY_DIARY_INFO",
					Long.valueOf(diaryDateTime.getTime()), this);
			PrefsUtils.putLong("KEY_REFUEL_INFO",
					Long.valueOf(refuelDateTime.getTime()), this);
		} catch (Exception e) {
		}
	}

	protected void openSettings() {
		startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
	}

	/**
	 * Posts through the handler, so the refresh runs later on the handler's thread, not inside
	 * this call.
	 */
	public void requestRefresh() {
		handler.sendMessage(handler.obtainMessage(MSG_REFRESH));
	}

	/**
	 * A null token removes every queued message and runnable on this handler, refresh requests
	 * included.
	 */
	public void clearPendingMessages() {
		handler.removeCallbacksAndMessages(null);
	}

	private void configureSlidingMenu(SlidingMenu slidingMenu) {
		slidingMenu.f(R.dimen.slidingmenu_offset);
		slidingMenu.l(0);
		slidingMenu.a(0.25f);
		slidingMenu.b(0.25f);
		slidingMenu.a(true);
	}

	/**
	 * The content and behind views must be set first, because the transactions replace into the
	 * content_frame and menu_frame containers they provide.
	 */
	private void initFragments() {
		setContentView(R.layout.content_frame);
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, menuFragment).commit();

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, contentFragment).commit();
	}

	private void setupClickListeners() {
		homeButton.setOnClickListener(this);
	}

	private void setActionBarTitle(int resId) {
		title.setText(resId);
	}

	/**
	 * The bar view is inflated without a parent and given centred MATCH_PARENT params; customView
	 * is then read back from the action bar for bindViews.
	 */
	private void setupActionBar() {
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		LayoutInflater inflate = this.getLayoutInflater();
		View customActionBar = inflate.inflate(
				R.layout.main_custom_actionbar, null);
		this.getSupportActionBar().setCustomView(customActionBar, lp);

		actionBar = this.getSupportActionBar();
		customView = actionBar.getCustomView();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		this.getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

	private void bindViews() {
		homeButton = (ImageView) customView
				.findViewById(R.id.main_actionbar_homeButton);
		title = (TextView) customView.findViewById(R.id.main_actionbar_title);
		city = (TextView) customView.findViewById(R.id.main_actionbar_city);
		weatherContent = (LinearLayout) customView
				.findViewById(R.id.main_actionbar_weathercontent);
		currentTemperature = (TextView) customView
				.findViewById(R.id.main_actionbar_currenrtemprerature);
		temperatureRange = (TextView) customView
				.findViewById(R.id.main_actionbar_temperaturerange);

		numberContent = (LinearLayout) customView
				.findViewById(R.id.main_actionbar_numbercontent);
		numberText = (TextView) customView
				.findViewById(R.id.main_actionbar_numbertext);
		numberCityHint = (TextView) customView
				.findViewById(R.id.main_actionbar_number_city_hint);
		numberCity = (TextView) customView
				.findViewById(R.id.main_actionbar_number_city);

		viewSwitcher = (ViewSwitcher) customView
				.findViewById(R.id.viewSwitcher);

		// Both info areas start hidden, and the home button shows the menu icon.
		numberContent.setVisibility(View.GONE);
		weatherContent.setVisibility(View.GONE);
		homeButton.setImageResource(R.drawable.main_menu);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.main_actionbar_homeButton:
			g_();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is handled here only when slidingMenu.j() is false. Presses at 10000 ms and 11500
        // ms: the first is over 2000 ms after lastBackPressTime 0, so it shows the hint and
        // records about 10000; the second is 1500 ms later, so the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && !slidingMenu.j()) {
            long currentPressTime = SystemClock.elapsedRealtime();
            if (currentPressTime - lastBackPressTime > 2000) {
                ToastCompat.makeToastWithResId(this, R.string.exist_app_hint,
                        ToastCompat.SHORT_DURATION).show();
                lastBackPressTime = SystemClock.elapsedRealtime();
            } else {
                finish();
            }
            result = true;
        } else {
            // Other keys, and back when the check above fails, get the default handling.
            result = super.onKeyDown(keyCode, event);
        }
		return result;
	}

	@Override
	public void openPage(Class<?> cls, boolean finishSelf) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		startActivity(intent);
		if (finishSelf) {
			finish();
		}
	}

	public interface ResumeListener {
		public void onResumeFragment();
	}

	void fetchWeatherAt(double Lat, double Lng) {
		app.getDataManager()
				.getWeather(Lat, Lng, new MainActivityWeatherCallback(this));
	}

	/**
	 * Despite the name, asks for today's traffic restriction at the coordinates, passing the
	 * current date formatted by DateUtils2, and the reply goes to MainActivityTailNumberCallback.
	 */
	void fetchWeatherAtTime(double Lat, double Lng) {
		String timeString = DateUtils2.formatDate(new Date());
		app.getDataManager().getTodayCarLimited(Lat, Lng, timeString, new MainActivityTailNumberCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping queued messages keeps refreshes from reaching a destroyed activity.
		clearPendingMessages();
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
		if (syncThread != null) {
			syncThread.setStopped(true);
		}
		app.removeActivity(this);
		app.savePushScoreList();

		// User actions are uploaded on a separate thread only when a non-empty client id exists.
		if (app.getUserActionInfo() != null
				&& !app.getUserActionInfo().getClientId().equals("")) {
			UserActionThread thread = new UserActionThread(app);
			thread.start();
		}
	}

	private void startLocation() {
		// The listener is registered before start so no location result is missed.
		locationClient.registerLocationListener(new MainActivityLocationListener(this));
		locationClient.start();
	}

	/**
	 * Built when the activity is constructed, before onCreate, so requestRefresh can use it as
	 * soon as the activity exists.
	 */
	Handler handler = new MainActivityHandler(this);

	@Override
	public void openPageWithBundle(Class<?> cls, Bundle bundle, boolean finish) {
		Intent it = new Intent();
		if (bundle != null)
			it.putExtras(bundle);
		it.setClass(this, cls);
		startActivity(it);
		if (finish) {
			finish();
		}
	}

	/** 关闭侧边菜单，回到首页内容 */
	public void showMainContent() {
		if (slidingMenu.j()) {
			g_();
		}
	}

	/**
	 * Keeps the callback in a field while the splash request runs.
	 */
	public void registerMessageCallback() {
		messageCallback = new MainActivitySplashCallback(this);
		ToyotaService.create(this).showSplash(messageCallback);
	}
}
