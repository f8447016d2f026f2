/*
 * Holds process-wide state and runs app startup. onCreate sets up the map, push and crash-handling
 * libraries, an image loader and an LRU bitmap cache. It then restores the stored user and car
 * records and the same day's push list and usage counters, and schedules the push alarm. The usage
 * counters live in one UserActionInfo that each count method creates on demand. addPushMessage
 * queues messages for a lazily started sender thread, which savePushScoreList stops before saving
 * the queue. The class also tracks open activities and offers a shared thread pool.
 */
package com.fenvatro.toyota.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.fenvatro.toyota.R;
import com.fenvatro.toyota.constants.AppConstants;
import com.fenvatro.toyota.dao.impl.CarDetailDao;
import com.fenvatro.toyota.dao.impl.UserInfoDao;
import com.fenvatro.toyota.entity.BaseCount;
import com.fenvatro.toyota.entity.CallDealerCount;
import com.fenvatro.toyota.entity.CarDetailInfo;
import com.fenvatro.toyota.entity.ModelAppCount;
import com.fenvatro.toyota.entity.UserActionInfo;
import com.fenvatro.toyota.entity.UserInfo;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.service.MessageSendThread;
import com.fenvatro.toyota.service.PushService;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.BitmapUtils;
import com.fenvatro.toyota.utils.DateUtils2;
import com.fenvatro.toyota.utils.JsonUtil;
import com.fenvatro.toyota.utils.PrefsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalBitmap;

public class MyApplication extends Application {
	
	private static final String TAG = "MyApplication";
	/**
	 * 1MB
	 */
	private static final int ONE_MB = 1048576; 
	
	/**
	 * 硬盘中缓存的大小
	 */
	private static final int DISK_CACHE_SIZE = 200 * ONE_MB; 

	/**
	 * FinalBitmap内存缓存的大小
	 */
	private static final int MEMORY_CACHE_SIZE = android.os.Build.VERSION.SDK_INT <= 9 ? 8 * ONE_MB : 16 * ONE_MB; 

	/**
	 * 内存图片缓存的大小
	 */
	private static final int BITMAP_MEMORY_CACHE_SIZE = android.os.Build.VERSION.SDK_INT <= 9 ? 3 * ONE_MB : 6 * ONE_MB; 
	
	private ToyotaService dataManager;

	/**
	 * Filled by addActivity and emptied only by removeActivity; finishAllActivities calls finish
	 * on whatever is still held.
	 */
	private List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Loaded from the isLogin preference in onCreate and rewritten by saveLogin.
	 */
	private boolean isLogin = false;

	private boolean isPushOn = false;

	/** 全局线程池 */
	private ExecutorService threadPool = Executors.newCachedThreadPool();

	private int screenWidth = 0;

	private int screenHeight = 0;


	/** 推送车况状态记录列表 */
	private List<String> pushScoreList = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Holds the yy-MM-dd day the saved push list belongs to; onCreate restores that list only when
	 * this matches today.
	 */
	private String pushScoreListDate = "";

	/**
	 * Created by addPushMessage when null and set back to null by savePushScoreList, so a new
	 * thread is started only after a save has cleared the old one.
	 */
	private MessageSendThread pushThread = null;

	/**
	 * Holds the install, start-up, model and dealer-call counters; it is either restored from
	 * preferences in onCreate or rebuilt by ensureUserActionInfo.
	 */
	private UserActionInfo userActionInfo = null;
	
	/** 积分记录 */
	private String scoreNumber = "";

	private UserInfo userInfo;

	private CarDetailInfo carDetailInfo;


	
	private FinalBitmap bitmapUtils;

	// 缓存图片到内存

	private LruCache<String, Bitmap> bitmapCache;

	private Bitmap loadFailedBitmap;

	public UserActionInfo getUserActionInfo() {
		return userActionInfo;
	}

	public void setUserActionInfo(UserActionInfo userActionInfo) {
		this.userActionInfo = userActionInfo;
	}


	/** 启动App统计 */
	public void countStartUp() {
		ensureUserActionInfo();
		BaseCount startCount;
		// A missing counter starts at 1; otherwise the existing one is incremented in place, so 4
		// becomes 5.
		if (userActionInfo.getStartUpCount() == null) {
			startCount = new BaseCount();
			startCount.setCount(1);
		} else {
			startCount = userActionInfo.getStartUpCount();
			startCount.setCount(startCount.getCount() + 1);
		}
		userActionInfo.setStartUpCount(startCount);
	}

	/** 安装App统计 */
	public void countInstall() {
		ensureUserActionInfo();
		BaseCount installCount;
		// Same start-at-1-or-increment rule as countStartUp; onCreate calls this only on the first
		// launch.
		if (userActionInfo.getInstallCount() == null) {
			installCount = new BaseCount();
			installCount.setCount(1);
		} else {
			installCount = userActionInfo.getInstallCount();
			installCount.setCount(installCount.getCount() + 1);
		}
		userActionInfo.setInstallCount(installCount);
	}

	/**
	 * 车型应用统计
	 */
	public void countModelApp(String modelKey) {
		ensureUserActionInfo();
		List<ModelAppCount> list = userActionInfo.getModelAppCountList();
		// Searches for the first entry with the same model key and increments it, or appends a new
		// entry with count 1. For example, [A:2] given B becomes [A:2, B:1], and a later A gives
		// [A:3, B:1].
		if (list != null) {
			boolean flag = true;
			for (int i = 0; i < list.size(); i++) {
				ModelAppCount item = list.get(i);
				if (item.getModelKey().equals(modelKey)) {
					item.setCount(item.getCount() + 1);
					flag = false;
					break;
				}
			}
			if (flag) {
				ModelAppCount item = new ModelAppCount();
				item.setModelKey(modelKey);
				item.setCount(1);
				list.add(item);
			}
		} else {
			list = new ArrayList<ModelAppCount>();
			ModelAppCount item = new ModelAppCount();
			item.setModelKey(modelKey);
			item.setCount(1);
			list.add(item);
		}
		// Needed for the branch that built a new list; for an existing list it stores the same
		// instance back.
		userActionInfo.setModelAppCountList(list);
	}

	/**
	 * 拨打经销商电话统计
	 */
	public void countCallDealer(String id) {
		ensureUserActionInfo();
		List<CallDealerCount> list = userActionInfo.getCallDealerCountList();
		// Uses the same find-or-append counting as countModelApp, keyed by dealer id instead of
		// model key.
		if (list != null) {
			boolean flag = true;
			for (int i = 0; i < list.size(); i++) {
				CallDealerCount item = list.get(i);
				if (item.getDealerId().equals(id)) {
					item.setCount(item.getCount() + 1);
					flag = false;
					break;
				}
			}
			if (flag) {
				CallDealerCount item = new CallDealerCount();
				item.setDealerId(id);
				item.setCount(1);
				list.add(item);
			}
		} else {
			list = new ArrayList<CallDealerCount>();
			CallDealerCount item = new CallDealerCount();
			item.setDealerId(id);
			item.setCount(1);
			list.add(item);
		}
		userActionInfo.setCallDealerCountList(list);
	}

	public void doNothing(){}
	
	private void ensureUserActionInfo() {
		// A null object or an empty client id yields a fresh UserActionInfo with its client id
		// taken from dataManager, so dataManager must already exist; onCreate creates it before
		// calling countInstall.
		if (userActionInfo == null || userActionInfo.getClientId().equals("")) {
			userActionInfo = new UserActionInfo();
			userActionInfo.setClientId(dataManager.getBaseUrl());
		}
	}

	/**
	 * 添加车况状态信息
	 */
	public void addPushMessage(String msg) {
		// Messages are queued only while the KEY_ISREAL preference is true, and a message already
		// in the list is skipped.
		if (PrefsUtils.getBoolean("KEY_ISREAL", this.getApplicationContext())) {
			if (pushScoreList == null) {
				pushScoreList = new ArrayList<String>();
			}
			if (!pushScoreList.contains(msg)) {
				pushScoreList.add(msg);
			}
			// The sender thread is started once and reused for later messages until
			// savePushScoreList clears it.
			if (pushThread == null) {
				pushThread = new MessageSendThread(this);
				pushThread.start();
			}
		}
	}

	public List<String> getPushScoreList() {
		return pushScoreList;
	}

	public String getScoreNumber() {
		return scoreNumber;
	}

	public void setScoreNumber(String scoreNumber) {
		this.scoreNumber = scoreNumber;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppLogger.logDebug(TAG, "onCreate()");
		SDKInitializer.initialize(this);
		cn.jpush.android.api.d.a(false);
		cn.jpush.android.api.d.a(this);
		
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);
		// The memory cache is 8 MB on SDK 9 or below and 16 MB otherwise. The disk cache is 200 ×
		// 1,048,576 = 209,715,200 bytes. Images are not recycled immediately.
		FinalBitmap fb=FinalBitmap.create(this);
		fb.configMemoryCacheSize(MEMORY_CACHE_SIZE);
		fb.configDiskCacheSize(DISK_CACHE_SIZE);
		fb.configRecycleImmediately(false);

		bitmapUtils=fb;
		
		// This is created before any counter call, because ensureUserActionInfo reads its base
		// URL.
		dataManager = ToyotaService.create(this);
		loadCarDetailInfo();
		loadUserInfo();
		
		isLogin = PrefsUtils.getBoolean("isLogin", this);
		
		// Screen size in pixels; decodeSampledBitmap later requests half of each dimension.
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		AppConstants.counter = screenWidth;
		loadFailedBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.focus_loadfailed_img);
		
		// The LRU cache gets 3 MB on SDK 9 or below and 6 MB otherwise, and backs cacheBitmap and
		// getCachedBitmap.
		bitmapCache = new BitmapCache(this,BITMAP_MEMORY_CACHE_SIZE);

		final String today = DateUtils2.formatDate(new Date(),"yy-MM-dd");
		pushScoreListDate = PrefsUtils.getStringWithDefault(
				"KEY_PUSH_SCORE_LIST_DATE", getApplicationContext(), "");
		// 同一天内恢复已保存的记录
		if (!pushScoreListDate.equals("") && pushScoreListDate.equals(today)) {
			// Restoring both the list and the counters only on the same day means a new day keeps
			// the empty initial list and a null userActionInfo, which the count methods then
			// rebuild.
			Type listType = new StringListTypeToken(this).getType();
			pushScoreList = JsonUtil.fromJsonList(listType, PrefsUtils
					.getStringWithDefault("KEY_PUSH_SCORE_LIST",
							getApplicationContext(), ""));
			userActionInfo = JsonUtil.fromJson(UserActionInfo.class,
					PrefsUtils.getStringWithDefault("KEY_USER_ACTION_COUNT",
							getApplicationContext(), ""));
		}
		// Saved on every launch, so the next launch compares against the day of this run.
		pushScoreListDate = today;
		PrefsUtils.putString("KEY_PUSH_SCORE_LIST_DATE", pushScoreListDate,
				getApplicationContext());

		scoreNumber = PrefsUtils.getStringWithDefault("KEY_SCORE_NUMBER",
				getApplicationContext(), "0");
		// The first-launch flag defaults to true, so the install counter is bumped once before the
		// flag is written as false.
		if (PrefsUtils.getBooleanWithDefault("KEY_USER_FIRST_START",
				getApplicationContext(), true)) {
			countInstall();
			PrefsUtils.putBoolean("KEY_USER_FIRST_START", false,
					getApplicationContext());
		}
		initPushSetting();


	}

	public void cacheBitmap(String key, Bitmap bitmap) {
		// LruCache throws on a null key or value, so a call with either one is skipped silently.
		if (bitmap != null && key != null) {
			bitmapCache.put(key, bitmap);
		}
	}
	
	
	public Bitmap getCachedBitmap(String key){
		// Returns null on a cache miss.
		return bitmapCache.get(key);
	}
	
	private void initPushSetting() {
		// 推送开着时定时拉取消息
		if (PrefsUtils.getBooleanWithDefault("isPushMsg", this, true).booleanValue()) {
			PushService.scheduleAlarm(this);
		}
	}

	public void runInBackground(Runnable runnable) {
		// The cached pool reuses idle threads and creates new ones when all of them are busy.
		threadPool.execute(runnable);
	}

	public LocationClient createLocationClient() {
		// Each call builds a new client with GPS on, bd09ll coordinates and a scan span of 5000;
		// it is not started here.
		LocationClient locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		return locationClient;
	}

	/**
	 * 保存登录信息
	 */
	public void saveLogin(boolean isLoggedIn, UserInfo userInfo) {
		// Local tables and login preferences are wiped first, so the record saved next is the only
		// stored user and the in-memory car detail becomes null.
		clearLocalData();
		setUserInfo(userInfo);
		setCarDetailInfo(null);
		saveUserInfo(userInfo);
		isLogin = isLoggedIn;
		PrefsUtils.putBoolean("isLogin", isLogin, this);
		// The ticket is written only for a logged-in save, so userInfo must then be non-null.
		if (isLogin) {
			PrefsUtils.putString("TICKET", userInfo.getUserTicket(), this);
		}
	}

	public void saveUserInfo(UserInfo userInfo) {
		// Wraps the single record in a list so it can go through the DAO's saveAll.
		List<UserInfo> list = new ArrayList<UserInfo>();
		list.add(userInfo);
		saveUserInfoList(list);
	}
	
	public void saveUserInfoList(List<UserInfo> list){
		new UserInfoDao(this).saveAll(list);
	}
	
	public void saveCarDetailInfo(CarDetailInfo carDetailInfo){
		List<CarDetailInfo> list = new ArrayList<CarDetailInfo>();
		list.add(carDetailInfo);
		saveCarDetailInfoList(list);
	}
	
	public void saveCarDetailInfoList(List<CarDetailInfo> list){
		new CarDetailDao(this).saveAll(list);
	}

	/**
	 * 清空本地数据库数据
	 */
	private void clearLocalData() {
		// Empties both DAO tables and removes the login, ticket and per-record preference keys
		// listed here.
		new CarDetailDao(this).deleteAll();
		new UserInfoDao(this).deleteAll();
		PrefsUtils.remove("isLogin", this);
		PrefsUtils.remove("TICKET", this);
		PrefsUtils.remove("KEY_COLLECT", this);
		PrefsUtils.remove("KEY_DIARY_INFO", this);
		PrefsUtils.remove("KEY_REFUEL_INFO", this);
		PrefsUtils.remove("KEY_ACCIDENT_INFO", this);
		PrefsUtils.remove("KEY_TIMERECORD_INFO", this);
		PrefsUtils.remove("KEY_AGENT_INFO", this);
		PrefsUtils.remove("KEY_SPAREPARTS_INFO", this);
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		UserInfoDao dao = new UserInfoDao(this);
		List<UserInfo> list = dao.findAll();
		// Only the first stored row is used, and a null or empty result leaves no current user;
		// loadCarDetailInfo applies the same rule to the car record.
		if (list != null && list.size() > 0) {
			setUserInfo(list.get(0));
		} else {
			setUserInfo(null);
		}
	}

	private void loadCarDetailInfo() {
		CarDetailDao dao = new CarDetailDao(this);
		List<CarDetailInfo> list = dao.findAll();
		if (list != null && list.size() > 0) {
			setCarDetailInfo(list.get(0));
		} else {
			setCarDetailInfo(null);
		}
	}

	public ToyotaService getDataManager() {
		return dataManager;
	}

	public boolean isLoggedIn() {
		return isLogin;
	}


	public UserInfo getUserInfo() {
		return userInfo;
	}

	private void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public CarDetailInfo getCarDetailInfo() {
		return carDetailInfo;
	}

	public void setCarDetailInfo(CarDetailInfo carDetailInfo) {
		this.carDetailInfo = carDetailInfo;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishAllActivities() {
		// The list isn't cleared here; entries leave only through removeActivity.
		for (Activity activity : activities) {
			activity.finish();
		}
	}

	public void savePushScoreList() {
		if (pushThread != null) {
			// Stops the sender thread before saving and clears it, so a later message starts a new
			// one. An empty or null list writes nothing, so whatever was saved earlier stays.
			pushThread.setStopped(true);
			pushThread = null;
		}
		if (pushScoreList != null && pushScoreList.size() > 0) {
			PrefsUtils.putString("KEY_PUSH_SCORE_LIST",
					JsonUtil.toJson(pushScoreList), getApplicationContext());
		}
	}

	public void displayImage(View view, String url) {
		// loadFailedBitmap, decoded once in onCreate, is passed as both placeholder bitmaps.
		bitmapUtils.display(view, url, loadFailedBitmap, loadFailedBitmap);
	}
	
	public  Bitmap decodeSampledBitmap(String path) {
		// Targets half the screen in each dimension, height first, so a 1920 × 1080 screen asks
		// for 960 by 540.
		return  BitmapUtils.downloadSampledBitmap(path, screenHeight / 2, screenWidth / 2);
	}
}
