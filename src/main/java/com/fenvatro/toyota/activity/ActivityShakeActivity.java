/*
 * Runs a shake-to-draw screen. onCreate reads the begin time, end time and activity id from the
 * launching Intent, then either starts a one-second countdown timer or, if the end time has
 * passed, shows the game-over state; it also loads the shake sound. Accelerometer events arrive
 * only between onResume and onPause. A strong enough shake, when shakeEnabled is set and the
 * stored user flag allows it, sends one lucky-draw request answered through ticketCallback and
 * shows a loading dialog. A result dialog can then open ActivityShakeUnpack with awardType and
 * prizeText. An upward swipe on slidingLayout opens a popup list of prize winners, and the
 * package-private fields hold the state these steps share.
 */
package com.fenvatro.toyota.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.adapter.PrizeNameAdapter;
import com.fenvatro.toyota.entity.PrizeName;
import com.fenvatro.toyota.net.ResultCallback;
import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.refresh.widgets.PullToRefreshListView;
import com.fenvatro.toyota.refresh.widgets.ShakeLoadingDialog;
import com.fenvatro.toyota.utils.Md5Utils;
import com.fenvatro.toyota.utils.PrefsUtils;
import com.fenvatro.toyota.utils.AppLogger;
import com.fenvatro.toyota.utils.ScreenUtils;
import com.fenvatro.toyota.utils.ShareManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class ActivityShakeActivity extends BaseActivity implements
		SensorEventListener, OnTouchListener {

	/**
	 * Accelerometer readings include gravity (about 9.8 m/s² while at rest), so holding the phone
	 * still stays below this. A reading above 18.5 on the x or y axis counts as a shake.
	 */
	private final static float SHAKE_THRESHOLD = 18.5f;

	// 音频实现
	private SoundPool soundPool;// 声音池

	/**
	 * Id returned by SoundPool.load and passed to play on the first shake; it stays 0 if loading
	 * the asset threw.
	 */
	private int soundId;// 加载音频ID

	private ImageView shakeImage;
	private View slidingLayout; // 可滑动的layout
	View countdownLayout; // 倒计时layout
	private TextView redPackageIntroTv; // 抽奖介绍

	private AlertDialog resultDialog;
	private ShakeLoadingDialog loadingDialog;

	TextView titleTv;
	TextView contentTv;
	ImageView resultImage;
	TextView dayTv;
	TextView hourTv;
	TextView minuteTv;
	TextView secondTv;
	TextView countdownTv;
	PopupWindow prizePopup;
	PullToRefreshListView prizeListView;
	/**
	 * 声音震动
	 */
	private Vibrator vibrator;

	private SensorManager sensorManager;

	private ResultCallback<String> ticketCallback;
	ResultCallback<String> loadCallback;

	PrizeNameAdapter prizeAdapter;
	TextView prizeNullTv;
	List<PrizeName> prizeNames = new ArrayList<PrizeName>();
	int pageIndex;

	int pageSize;

	private final int MAX_SHAKES = 30;

	private float moveY;// 移动时Y坐标
	private float downY;// 点击时Y坐标

	private boolean isSliding = false;// 是否上滑动
	boolean shakeEnabled = false;
	ShareManager shareHelper;
	String activityId;
	String beginTimeOfDay;// 开始日期 “有几点钟”
	String endTimeOfDay;// 结束日期 “有几点钟”
	private String dayBegin;// 开始日期
	private String dayOver;// 结束日期
	SimpleDateFormat dateFormat;// 年月日格式
	long beginMillis;// 开始时间毫秒
	long endMillis;// 结束时间毫秒
	SimpleDateFormat dateTimeFormat;
	long dayMillis = 24 * 60 * 60 * 1000;

	/** 标识是否抽奖 */
	boolean hasShaken = false;

	/** 是否可以摇一摇 **/
	boolean canShake = true;
	/** 当前是否显示结果Dialog . **/
	private boolean resultDialogShowing;

	int awardType;

	String prizeText;

	Timer countdownTimer;

	/**
	 * Receives message 1001 two seconds after a draw starts; onDestroy drops any message still
	 * pending.
	 */
	Handler handler2 = new ActivityShakeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_activity);

		initViews();
		initListeners();

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		Intent intent = getIntent();
		dayBegin = intent.getStringExtra("dayBegin");
		dayOver = intent.getStringExtra("dayOver");
		activityId = intent.getStringExtra("activityId");

		// Must run after dayBegin and dayOver are read just above, because it parses both of them.
		initCountdown();//初始化倒计时

		// Despite its name, this call loads shake.wav into soundPool.
		initActionBarViews();

		shareHelper = new ShareManager(this);
	}

	/**
	 * 初始化声音 资源文件shake.wav
	 */
	private void initActionBarViews() {
		try {
			// Only one stream at a time, so a new play can cut off a sound that is still playing.
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			AssetFileDescriptor fileDescriptor = getAssets().openFd(
					"shake.wav");
			soundId = soundPool.load(fileDescriptor, 1);
			fileDescriptor.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化倒计时
	 */
	private void initCountdown() {
		try {
			// Both extras must be shaped "yyyy-MM-dd HH:mm:ss". Splitting on the space keeps the
			// time part, so "... 09:30:00" gives "09:30:00".
			beginTimeOfDay = dayBegin.split(" ")[1].trim();
			endTimeOfDay = dayOver.split(" ")[1].trim();

			long currentTimeMillis = System.currentTimeMillis();
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			beginMillis = dateTimeFormat.parse(dayBegin).getTime();
			endMillis = dateTimeFormat.parse(dayOver).getTime();

			// Only the end time is compared here; at exactly endMillis the countdown still starts,
			// and beginMillis is computed but not compared.
			if (currentTimeMillis > endMillis) {
				showGameOver();
			} else {
				countdownTimer = new Timer();
				// Delay 0 and period 1000 give a first tick at once, then one tick per second, all
				// on the Timer's own thread rather than the UI thread.
				countdownTimer.schedule(new ActivityShakeTimerTask(this), 0, 1000);
			}
		} catch (Exception e) {
			// A null extra, a value without a space or an unparsable value lands here. No timer
			// starts and showGameOver is skipped, so shakeEnabled keeps its initial false.
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensorManager != null) {
			// Registered in onResume and removed in onPause, so no shake is processed while the
			// screen is paused.
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the delayed 1001 message so it cannot reach the handler after the activity is
		// gone.
		handler2.removeCallbacksAndMessages(null);
		if (countdownTimer != null) {
			// Cancelling stops further ticks of the countdown task; the reference is cleared so
			// the check above stays meaningful.
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (soundPool != null) {
			soundPool.release();
		}
	}

	@Override
	protected void initViews() {
		shakeImage = (ImageView) findViewById(R.id.imgView_shake);
		slidingLayout = findViewById(R.id.sliding_tx_layout);

		redPackageIntroTv = (TextView) findViewById(R.id.red_package_intr_tv);
		dayTv = (TextView) findViewById(R.id.day_tv);
		hourTv = (TextView) findViewById(R.id.hour_tv);
		minuteTv = (TextView) findViewById(R.id.minute_tv);
		secondTv = (TextView) findViewById(R.id.second_tv);
		countdownTv = (TextView) findViewById(R.id.txt_countdown);
		countdownLayout = findViewById(R.id.countdown_layout);

		// Both callbacks are created once here and reused for every request this screen sends.
		ticketCallback = new ShakeAwardCallback(this);//抽奖请求回调
		loadCallback = new ShakePrizeListCallback(this);
	}

	@Override
	protected void initListeners() {
		// 可滑动的监听
		slidingLayout.setOnTouchListener(this);
		redPackageIntroTv.setOnClickListener(new IntroduceClickListener(this));
		//分享按钮
		rightButton.setOnClickListener(new ShareClickListener2(this));
	}

	@Override
	protected void initTitle() {
		setTitle(R.string.shake_prize);
		setRightIcon(R.drawable.icon_fx);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;

		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// Only x and y are tested, and z is ignored. For example, x = 20 counts as a shake,
			// while x = 15 and y = 15 do not.
			if (Math.abs(values[0]) > SHAKE_THRESHOLD
					|| Math.abs(values[1]) > SHAKE_THRESHOLD) {
				// Shakes are ignored until shakeEnabled is true; this class itself only ever sets
				// it false.
				if (!shakeEnabled) {
					return;
				}

				// 获取是否被允许抽奖
				boolean isReal = PrefsUtils.getBooleanWithDefault("KEY_ISREAL", this,
						false);

				if (!isReal) {// 判断是否被允许抽奖
					showResultDialog(
							getString(R.string.sorry),
							getString(R.string.login_null),
							R.drawable.shake_waiter, false);
				} else {
					// While the result dialog or the winners popup is visible, shakes are ignored
					// entirely.
					if (resultDialogShowing
							|| (prizePopup != null && prizePopup.isShowing())) {
						return;
					}

					// Both flags flip before the request is sent, so the burst of events from the
					// same physical shake cannot send a second request.
					if (!hasShaken) {
						if(canShake){
							hasShaken = true;
							canShake = false;
							// The 14-digit timestamp is sent as a parameter and also appended to
							// the stored ticket before hashing, so the MD5 value and the time
							// parameter describe the same moment.
							String time = new SimpleDateFormat("yyyyMMddHHmmss")
									.format(new Date());

							AppLogger.logInfo("ATT", "摇一摇");
							ToyotaService.create(this).luckyDraw(activityId,
									app.getUserInfo().getId(),
									Md5Utils.md5(PrefsUtils
											.getStringWithDefault(
													"TICKET",
													this,
													"YOUR_DEFAULT_TICKET")
											+ time), time, ticketCallback);
							showLoading();

							vibrator.vibrate(150);// 持续时间
							Animation animation = AnimationUtils.loadAnimation(
									this, R.anim.shake);
							shakeImage.startAnimation(animation);

							handler2.sendEmptyMessageDelayed(1001, 2000);
							// 播放声音
							soundPool.play(soundId, 1, 1, 0, 0, 1);
						}
					} else {
						// Shakes that arrive after a draw has started only vibrate and restart the
						// animation; no new request is sent.
						if (hasShaken) {
							vibrator.vibrate(150);// 持续时间
							shakeImage.clearAnimation();
							Animation animation = AnimationUtils.loadAnimation(
									this, R.anim.shake);
							shakeImage.startAnimation(animation);
						}
					}
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Builds the dialog lazily on the first call and reuses the same views afterwards. Because the
	 * dialog is not cancelable, only a click on the close button or on the image dismisses it,
	 * through initActionBar.
	 */
	public void showResultDialog(String title, String content, int resId,
			boolean isPrize) {
		if (null == resultDialog) {
			View view = getLayoutInflater().inflate(R.layout.dialog_shake,
					null);
			titleTv = (TextView) view.findViewById(R.id.txt_title);
			contentTv = (TextView) view.findViewById(R.id.txt_content);
			resultImage = (ImageView) view.findViewById(R.id.imgView_result);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setView(view);
			resultDialog = builder.create();

			ImageView closeBtn = (ImageView) view
					.findViewById(R.id.imgView_close);
			// 出弹窗摇一摇按钮的点击事件
			closeBtn.setOnClickListener(clickListener);
			resultImage.setOnClickListener(clickListener);
		}

		// The clickListener reads this tag back to decide whether a click on the image opens the
		// prize screen.
		resultImage.setTag(isPrize);
		titleTv.setText(title);
		contentTv.setText(content);
		resultImage.setImageResource(resId);

		resultDialog.show();
		resultDialogShowing = true;
		Window window = resultDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		// Sets a fixed size of 300 × 300 dp after show(), so the size applies to the window that
		// is actually shown.
		window.setLayout(ScreenUtils.dipToPx(this, 300),
				ScreenUtils.dipToPx(this, 300));
	}

	/**
	 * 点击事件监听 返回按钮,中奖按钮 查询我的礼品码
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both buttons dismiss the dialog. On a prize, the image also starts
			// ActivityShakeUnpack with the three extras that its onCreate reads.
			switch (v.getId()) {
			case R.id.imgView_close:
				initActionBar();
				break;
			case R.id.imgView_result:// 中奖按钮
				// Unboxing is safe here because showResultDialog always sets the tag before
				// showing the dialog.
				boolean flag = (Boolean) resultImage.getTag();
				if (flag) {// 中奖了
					initActionBar();
					Intent intent = new Intent(ActivityShakeActivity.this,
							ActivityShakeUnpack.class);
					intent.putExtra("awardType", awardType);
					intent.putExtra("prize", prizeText);
					intent.putExtra("activityId", activityId);
					startActivity(intent);
				} else {
					initActionBar();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Despite its name, this dismisses the result dialog. Clearing resultDialogShowing lets
	 * onSensorChanged accept shakes again.
	 */
	public void initActionBar() {
		if (null != resultDialog) {
			if (resultDialog.isShowing()) {
				resultDialogShowing = false;
				resultDialog.dismiss();
			}
		}
	}

	/**
	 * Each call creates a new dialog and replaces the reference, so dismissLoading only closes the
	 * latest one.
	 */
	private void showLoading() {
		loadingDialog = new ShakeLoadingDialog(this, R.style.dialog);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	/**
	 * Must only be called after showLoading, since loadingDialog is null until then.
	 */
	final void dismissLoading() {
		loadingDialog.dismiss();
	}

	/**
	 * 触屏事件监听
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes ACTION_DOWN, which the view needs in order to keep receiving the
		// MOVE and UP events of the gesture.
		switch (event.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			break;
		// 滑动使用ACTION_MOVE事件处理
		case MotionEvent.ACTION_MOVE:
			moveY = event.getRawY();
			int offset = (int) (moveY - downY);
			// An upward drag of more than 50 px opens the popup; for example, down at 800 and move
			// at 740 gives -60. isSliding stops a reopen until ACTION_UP.
			if (offset < -50 && !isSliding) {
				isSliding = true;
				// The popup is built once and reused on later swipes.
				if (null == prizePopup) {

					View view = LayoutInflater.from(this).inflate(
							R.layout.pop_prize_persons, null);
					ImageView downImageView = (ImageView) view
							.findViewById(R.id.sliding_down_iv_layout);
					downImageView.setOnTouchListener(new ShakeDismissTouchListener(this));

					prizeNullTv = (TextView) view
							.findViewById(R.id.prize_null_tv);
					prizeListView = (PullToRefreshListView) view
							.findViewById(R.id.prize_name_listview);
					prizeListView.setPullRefreshEnabled(true);

					// 动态计算窗口高度
					int heightWindows = ScreenUtils.getScreenSize(this).y;
					Rect convertRect = new Rect();
					getWindow().getDecorView()
							.getWindowVisibleDisplayFrame(convertRect);
					int statusBarHeight = convertRect.top;
					prizePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, 
							heightWindows - statusBarHeight - actionBarView.getHeight());
					prizePopup.setFocusable(true);
					prizePopup.setOutsideTouchable(true);
					// A background drawable is needed for outside touches to dismiss the popup on
					// older Android versions.
					prizePopup.setBackgroundDrawable(new BitmapDrawable());
					prizePopup
							.setAnimationStyle(R.style.popwindow_anim_style_prize_names);
					prizeListView
							.setOnRefreshListener(new ShakeRefreshListener(this));

				}
				prizePopup.showAtLocation(this.getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
				// Runs on every opening, not only when the popup is first built.
				prizeListView.doPullRefreshing(true, 0);
				prizeListView
						.setLastUpdatedLabel(helper.getRelativeTime(refreshKey));
			}
			break;

		case MotionEvent.ACTION_UP:
			isSliding = false;
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * Changes views, so it must run on the UI thread; initCountdown calls it when the end time has
	 * already passed.
	 */
	final void showGameOver() {
		countdownTv.setText(R.string.shake_game_over);
		countdownLayout.setVisibility(View.GONE);
		shakeEnabled = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** SSO授权回调 */
		com.umeng.socialize.sso.af ssoHandler = shareHelper.getShareService().c()
				.a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}
}
