/*
 * Runs a full-screen camera screen for accident photos. onCreate binds the views, builds four
 * translucent template pages for the top pager and sizes the preview surface to the screen.
 * onResume starts a CameraOpenThread, and onPause releases the shared CameraManager singleton.
 * When onCameraReady is called, the preview opens with previewScale and a what=0 message goes to
 * the handler. Flash mode, focus mode and touch focus each fetch Camera.Parameters from the
 * singleton, edit them and pass them back through applyParameters.
 */
package com.fenvatro.toyota.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatro.toyota.R;
import com.fenvatro.toyota.utils.ScreenUtils;
import com.fenvatro.toyota.utils.ToastCompat;
import com.fenvatro.toyota.widgets.CarViewPager;
import com.fenvatro.toyota.widgets.camera.CameraManager;
import com.fenvatro.toyota.widgets.camera.CameraSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 事故拍照页面
 */
public class AccidentTakePictureActivity extends Activity implements Camera.AutoFocusCallback,
		CameraManager.CameraCallback {

	CameraSurfaceView cameraSurfaceView; // 预览控件
	RelativeLayout cameraLayout;
	LinearLayout useLayout;
	LinearLayout flashingBtn;
	ImageView flashingImg;
	TextView flashingTip;
	ImageView cameraTipImg;
	RelativeLayout cameraTipPopwindow;
	/**
	 * Stays -1 until adjustPreviewSize replaces it with the screen ratio; startPreview passes this
	 * value to openPreview.
	 */
	float previewScale = -1; // 预览区比例
	int resumeState = 1; // 恢复状态

	// 基本控件
	private TextView retakePhotoBtn;// 重拍按钮
	private TextView usePhotoBtn;// 使用按钮
	// 拍摄按钮
	private Button takePhotoBtn;
	private Button cancelTakePhotoBtn;
	private CarViewPager topImage;// 顶部 ViewPager
	private RelativeLayout[] pageLayouts;
	private int[] pageImageIds;// 顶部图片
	ImageView focusImageView;// 对焦

	int pageIndex = 0;// 当前viewPager的index
	int screenWidth = 0;
	String imageId; // 模板ID
	/**
	 * These codes differ from setFlashMode's codes (0 auto, 1 off, 2 on), so nextFlashMode and
	 * previousFlashMode translate between the two.
	 */
	int flashMode = 0;// 闪光灯状态, 0-关, 1-开, 2-自动
	boolean pictureTaken = false;// 是否已拍照
	String pendingImage;// 暂存的图片
	ScaleAnimation focusAnimation;// 对焦动画
	
	/**
	 * Receives a what=0 message from startPreview once the preview has been opened, or when no
	 * CameraManager instance exists.
	 */
	private Handler handler = new AccidentPhotoHandler(this);
	// 拍照回调
	Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);

	// 切换下一个闪光灯模式
	final void nextFlashMode() {
		// 0-关, 1-开, 2-自动
		switch (flashMode) {
		// Off goes to on. setFlashMode code 2 is FLASH_MODE_ON, while the field becomes 1, so the
		// cycle runs off, on, auto, off.
		case 0:
			// 0-关闭
			flashingImg.setBackgroundResource(R.drawable.flashing_on);
			flashingTip.setText("打开");
			setFlashMode(this, 2);
			flashMode = 1;
			break;
		// On goes to auto: camera code 0 is FLASH_MODE_AUTO and the field becomes 2.
		case 1:
			// 1-打开
			flashingImg.setBackgroundResource(R.drawable.flashing_auto);
			flashingTip.setText("自动");
			setFlashMode(this, 0);
			flashMode = 2;
			break;
		// Auto goes back to off: camera code 1 is FLASH_MODE_OFF and the field returns to 0.
		case 2:
			// 2-自动
			flashingImg.setBackgroundResource(R.drawable.flashing_off);
			flashingTip.setText("关闭");
			setFlashMode(this, 1);
			flashMode = 0;
			break;
		}
	}

	// 重新应用当前闪光灯模式
	final void previousFlashMode() {
		// 0-关, 1-开, 2-自动
		switch (flashMode) {
		// Each case writes back the same flashMode value and only re-syncs the icon, the label and
		// the camera setting, so repeated calls change nothing.
		case 0:
			// 0-关闭
			flashingImg.setBackgroundResource(R.drawable.flashing_off);
			flashingTip.setText("关闭");
			setFlashMode(this, 1);
			flashMode = 0;
			break;
		case 1:
			// 1-打开
			flashingImg.setBackgroundResource(R.drawable.flashing_on);
			flashingTip.setText("打开");
			setFlashMode(this, 2);
			flashMode = 1;
			break;
		case 2:
			// 2-自动
			flashingImg.setBackgroundResource(R.drawable.flashing_auto);
			flashingTip.setText("自动");
			setFlashMode(this, 0);
			flashMode = 2;
			break;
		}
	}

	/**
	 * 创建activity.
	 * 
	 * @param savedInstanceState
	 *            Bundle
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_take_photo);
		retakePhotoBtn = (TextView) findViewById(R.id.accidentRetakePhoto);
		usePhotoBtn = (TextView) findViewById(R.id.accidentUsePhoto);
		takePhotoBtn = (Button) findViewById(R.id.accidentTakePhoto);
		cancelTakePhotoBtn = (Button) findViewById(R.id.accidentCanceTakePhoto);
		topImage = (CarViewPager) findViewById(R.id.accidentTopImage);
		cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
		useLayout = (LinearLayout) findViewById(R.id.use_layout);
		flashingBtn = (LinearLayout) findViewById(R.id.flashing_btn);
		flashingImg=(ImageView) findViewById(R.id.flashing_img);
		flashingTip=(TextView) findViewById(R.id.flashing_tip);
		cameraTipPopwindow=(RelativeLayout) findViewById(R.id.camera_tip_popwindow);
		// Each listener below is built with this activity so it can reach the fields and methods
		// here.
		flashingBtn.setOnClickListener(new AccidentTakePictureClickListener(this));
		cameraTipImg=(ImageView) findViewById(R.id.camera_tip_img);
		cameraTipImg.setOnClickListener(new AccidentCameraTipListener(this));

		// This must be read before initPageViews, which sizes every template image from
		// screenWidth.
		screenWidth = ScreenUtils.getScreenSize(this).x;
		focusImageView = (ImageView) findViewById(R.id.focus_imageview);
		// 接收模板ID
		Intent intent = getIntent();
		if (intent != null) {
			// imageId stays null when there is no intent or no "imageid" extra.
			imageId = intent.getStringExtra("imageid");
		}
		initPageViews();
		takePhotoBtn.setOnClickListener(new TakePictureClickListener(this));
		cancelTakePhotoBtn.setOnClickListener(new FinishOnClickListener(this));
		retakePhotoBtn.setOnClickListener(new RetakePictureListener(this));
		usePhotoBtn.setOnClickListener(new AccidentPhotoConfirmListener(this));
		topImage.setOnTouchListener(new AccidentPhotoTouchListener(this));
		initSurfaceView();
		//此方法必须写在初始化 surfaceView之后
		adjustPreviewSize();
	}

	/**
	 * 初始化SurfaceView
	 */
	private void initSurfaceView() {
		cameraSurfaceView = (CameraSurfaceView) findViewById(R.id.camera_surfaceview);
	}

	/**
	 * 调整预览surface尺寸
	 */
	private void adjustPreviewSize() {
		// 调整预览surface尺寸
		ViewGroup.LayoutParams lp = cameraSurfaceView.getLayoutParams();
		Point p = ScreenUtils.getScreenSize(this);
		// The surface is stretched to the full screen size; getLayoutParams above dereferences
		// cameraSurfaceView, which is why initSurfaceView must run first.
		lp.width = p.x;
		lp.height =p.y;
		// The stored ratio is later handed to CameraManager.openPreview in startPreview.
		previewScale = ScreenUtils.getScreenRatio(this);
		cameraSurfaceView.setLayoutParams(lp);
	}

	/**
	 * 恢复activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// 检查当前设备是否有摄像头
		if (!hasCamera(this)) {
			//此处相机装备不可用
			ToastCompat.makeToastWithResId(this, R.string.camera_enable, ToastCompat.SHORT_DURATION).show();
			this.finish();
		}
		// 打开摄像头
		resumeState = 1;
		// resumeState is reset to 1 and the camera-opening thread is started with this activity on
		// every resume.
		Thread t = new CameraOpenThread(this);
		t.start();
	}

	/**
	 * 暂停activity.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// 关闭摄像头
		stopCamera();
	}

	final void stopCamera() {
		// Any exception from release is swallowed so that onPause always finishes.
		try {
			if (CameraManager.getInstance() != null) {
				CameraManager.getInstance().release();
			}
		} catch (Exception ex) {
		}
	}

	private boolean hasCamera(Context context) {
		// Only checks the FEATURE_CAMERA system feature.
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	protected void initPageViews() {
		// 填充页面
		int[] ids = {
				R.drawable.accident_take_photo_one_1_1,
				R.drawable.accident_take_photo_one_2_1,
				R.drawable.accident_take_photo_two_1_1,
				R.drawable.accident_take_photo_two_2_1,
		};
		pageImageIds = ids;
		// Each page image keeps a 4:3 box across the screen width, e.g. a width of 1080 gives a
		// height of 810.
		int picHeight = screenWidth * 3 / 4;

		pageLayouts = new RelativeLayout[pageImageIds.length];
		for (int i = 0; i < pageLayouts.length; i++) {
			RelativeLayout layout = new RelativeLayout(this);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			layout.setLayoutParams(lp);

			ImageView imgView = new ImageView(this);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					screenWidth, picHeight);
			lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
			imgView.setLayoutParams(lp2);
			// Below API 14 the int overload of ImageView.setAlpha is used on a 0–255 scale; newer
			// devices use View.setAlpha with a float from 0 to 1.
			if (Build.VERSION.SDK_INT < 14) {
				imgView.setAlpha(160);// 设置图片透明度
			} else {
				imgView.setAlpha(0.3f);// 设置图片透明度
			}
			imgView.setBackgroundResource(pageImageIds[i]);
			layout.addView(imgView);
			pageLayouts[i] = layout;
		}
		// The adapter reads pageLayouts, so it is set only after the loop has filled every slot.
		topImage.setAdapter(new AccidentPagerAdapter());
	}
	
	protected void onPreviewStarted() {
	}

	protected void onPreviewStopped() {
	}

	/**
	 * CameraManager.CameraCallback entry point; it opens the preview only after the camera reports
	 * that it is ready.
	 */
	@Override
	public void onCameraReady() {
		// 打开预览
		startPreview();
	}

	private void startPreview() {
		// 打开预览
		SurfaceHolder surfaceHolder = cameraSurfaceView.getSurfaceHolder();
		// With no instance the open step is skipped, but the what=0 message is still sent.
		if (CameraManager.getInstance() != null) {
			try {
				CameraManager.getInstance().openPreview(surfaceHolder,
						previewScale);
			} catch (Exception ex) {
				// If openPreview throws, the method returns without posting the handler message.
				return;
			}
		}
		// 回调
		Message message = handler.obtainMessage();
		message.what = 0;
		handler.sendMessage(message);
	}
	/**
	 * Sets the focus mode.
	 * 
	 * @param mode
	 *            the new focus mode
	 */
	public void setFocusMode(Context context, int mode) {
		// Mode codes: 0 auto, 1 continuous video, 2 EDOF, 3 fixed, 4 infinity, 5 macro. An
		// unsupported mode only shows a toast, and any other value leaves the focus mode
		// untouched.
		if (CameraManager.getInstance() != null) {
			Camera.Parameters params = CameraManager.getInstance()
					.getParameters();
			List<String> FocusModes = params.getSupportedFocusModes();

			switch (mode) {
			case 0:
				if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				} else {
					Toast.makeText(context, "Auto Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
				} else {
					Toast.makeText(context, "Continuous Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_EDOF)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
				} else {
					Toast.makeText(context, "EDOF Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
				} else {
					Toast.makeText(context, "Fixed Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				if (FocusModes
						.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
				} else {
					Toast.makeText(context, "Infinity Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 5:
				if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
				} else {
					Toast.makeText(context, "Macro Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
			// Parameters are applied even when no case changed them.
			CameraManager.getInstance().applyParameters(params);
		}
	}

	/**
	 * Sets the flash mode.
	 * 
	 * @param mode
	 *            the new flash mode
	 */
	public void setFlashMode(Context context, int mode) {
		if (CameraManager.getInstance() != null) {
			Camera.Parameters params;
			try {
				params = CameraManager.getInstance().getParameters();
			} catch (Exception ex) {
				return;
			}
			// Returns quietly if the parameters can't be fetched, so no toast or apply happens.
			if (params == null) {
				return;
			}
			List<String> FlashModes = params.getSupportedFlashModes();
			// 设备不支持闪光灯时为null
			if (FlashModes == null) {
				return;
			}

			// Camera codes: 0 auto, 1 off, 2 on, 3 red eye, 4 torch. Unsupported modes only show a
			// toast, and the unchanged parameters are still applied.
			switch (mode) {
			case 0:
				if (FlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
				} else {
					Toast.makeText(context, "Auto Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if (FlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				} else {
					Toast.makeText(context, "Off Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				if (FlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				} else {
					Toast.makeText(context, "On Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			
			case 3:
				if (FlashModes.contains(Camera.Parameters.FLASH_MODE_RED_EYE)) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_RED_EYE);
				} else {
					Toast.makeText(context, "Red Eye Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				if (FlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
					params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				} else {
					Toast.makeText(context, "Torch Mode not supported",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
			CameraManager.getInstance().applyParameters(params);
		}
	}
	
	// 显示聚焦框
	final void showFocusAnimation(MotionEvent event) {
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		// The half-sizes center the focus frame on the raw screen point of the touch.
		int offsetX = focusImageView.getWidth() / 2;
		int offsetY = focusImageView.getHeight() / 2;

		focusImageView.layout(x - offsetX, y - offsetY, x + offsetX, y
				+ offsetY);
		Log.i("aaa", (x - offsetX) + "--" + (y - offsetY) + "--" + (x + offsetX)
				+ "--" + (y + offsetY));
		focusImageView.invalidate();
		// Shrinks the frame from 100% to 80% around its own center; the 700 ms duration is set on
		// the enclosing AnimationSet.
		focusAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		focusAnimation.setInterpolator(new AccelerateInterpolator());
		focusAnimation.setAnimationListener(new FocusAnimationListener(this));
		AnimationSet animationset = new AnimationSet(true);
		animationset.addAnimation(focusAnimation);
		animationset.setDuration(700);
		focusImageView.setVisibility(View.VISIBLE);
		focusImageView.startAnimation(animationset);
	}
	
	

	/**
	 * 触摸屏幕.
	 * 
	 * @param event
	 *            MotionEvent
	 */
	public void focusOnTouch(MotionEvent event) {
		// 获取CameraManager中的Camera.parameters对象
		// 进行条件判断, 如果Camera.Parameters对象为空,返回
		try {
			// Any exception or missing parameters or preview size aborts the touch focus before
			// anything is changed.
			if (CameraManager.getInstance().getParameters() == null) {
				return;
			}
			if (CameraManager.getInstance().getParameters().getPreviewSize() == null) {
				return;
			}
		} catch (Exception ex) {
			return;
		}
			
		// The focus square has a side of 300 and the metering square a side of 450 (300 × 1.5),
		// both centered on the same touch point.
		Rect focusRect = calculateFocusRect(event.getRawX(), event.getRawY(), 1.f);
		Rect meteringRect = calculateFocusRect(event.getRawX(), event.getRawY(), 1.5f);
		
		Camera.Parameters parameters = CameraManager.getInstance().getParameters();
		// The focus mode is forced to auto before the requestAutoFocus call below.
		parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		
		// Areas are set only when the device reports that it supports them; each list holds one
		// area with weight 1000.
		if (parameters.getMaxNumFocusAreas() > 0) {
			List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
			focusAreas.add(new Camera.Area(focusRect, 1000));
			
			parameters.setFocusAreas(focusAreas);
		}
		
		if (parameters.getMaxNumMeteringAreas() > 0) {
			List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
			meteringAreas.add(new Camera.Area(meteringRect, 1000));
			
			parameters.setMeteringAreas(meteringAreas);
		}
		
		CameraManager.getInstance().applyParameters(parameters);
		// This activity is the callback, and its onAutoFocus is empty, so the focus result is not
		// used.
		CameraManager.getInstance().requestAutoFocus(this);
	}
	

    private Rect calculateFocusRect(float x, float y, float coefficient) {
        final float focusAreaSize = 300;
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        // Converts the raw screen position to the camera's −1000..1000 area space; e.g. x=540 on a
        // 1080-wide surface gives 540/1080×2000−1000 = 0.
        int centerX = (int) (x / cameraSurfaceView.getWidth() * 2000 - 1000);
        int centerY = (int) (y / cameraSurfaceView.getHeight() * 2000 - 1000);
        // Only left and top are clamped, and right and bottom are left+size and top+size; e.g. x=0
        // gives center −1000, left clamp(−1150) = −1000 and right −700.
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);
        RectF rectF = new RectF(left, top, left + areaSize, top + areaSize);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top),
                Math.round(rectF.right), Math.round(rectF.bottom));
    }
    private int clamp(int x, int min, int max) {
        // Returns min below the range, max above it, and x itself when it lies within, including
        // on either bound.
        if (x <= max) {
            if (x < min) {
                return min;
            } else {
                return x;
            }
        } else {
            return max;
        }
    }

	/**
	 * 聚焦完成.
	 * 
	 * @param success
	 *            boolean
	 * @param camera
	 *            Camera
	 */
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}
	/**
	 * Supplies the four template pages to the top CarViewPager from the prebuilt pageLayouts.
	 */
	public class AccidentPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Equal to pageLayouts.length, so the modulo in the methods below maps each position
			// to itself.
			return 4;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the layout object itself, so identity comparison is enough.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageLayouts[position
					% pageLayouts.length]);// 释放资源
		}

		@Override
		public Object instantiateItem(View view, int position) {

			((ViewPager) view).addView(pageLayouts[position
					% pageLayouts.length], 0);
			// The same layout that was added is returned as the key that isViewFromObject later
			// matches.
			return pageLayouts[position % pageLayouts.length];
		}
	}

}
