/*
 * Keeps one process-wide back camera behind a lazily created singleton and guards it with the
 * instance lock. openCamera must run before the other calls, which do nothing or return null while
 * no camera is open. release closes the camera and clears the field so a later openCamera opens it
 * again.
 */
package com.fenvatro.toyota.widgets.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 后置摄像头的管理（单例）：打开、预览、参数、对焦、拍照与释放。
 */
public class CameraManager {

	/** 摄像头打开后的回调 */
	public interface CameraCallback {
		void onCameraReady();
	}

	private static CameraManager instance;
	private Camera camera;

	private CameraManager() {
	}

	public static synchronized CameraManager getInstance() {
		if (instance == null) {
			instance = new CameraManager();
		}
		return instance;
	}

	/** 打开后置摄像头，成功后回调 onCameraReady */
	public void openCamera(CameraCallback callback) {
		synchronized (this) {
			if (camera == null) {
				// Camera.open() returns null when the device has no back-facing camera, and the
				// callback is then skipped.
				camera = Camera.open();
			}
		}
		if (camera != null && callback != null) {
			callback.onCameraReady();
		}
	}

	/** 按屏幕高宽比选择预览尺寸，竖屏旋转90度，开始预览 */
	public synchronized void openPreview(SurfaceHolder holder, float screenRatio)
			throws IOException {
		if (camera == null) {
			return;
		}
		Camera.Parameters params = camera.getParameters();
		List<Camera.Size> sizes = params.getSupportedPreviewSizes();
		if (sizes != null && !sizes.isEmpty()) {
			// Picks the supported size whose long/short ratio is closest to the screen's; for a
			// 1.78 screen 1280x720 (1.78) beats 640x480 (1.33), and ties keep the earlier size.
			Camera.Size best = sizes.get(0);
			for (Camera.Size size : sizes) {
				float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
				float bestRatio = (float) Math.max(best.width, best.height) / Math.min(best.width, best.height);
				if (Math.abs(ratio - screenRatio) < Math.abs(bestRatio - screenRatio)) {
					best = size;
				}
			}
			params.setPreviewSize(best.width, best.height);
			camera.setParameters(params);
		}
		// Turns the preview by 90 degrees for a portrait screen.
		camera.setDisplayOrientation(90);
		camera.setPreviewDisplay(holder);
		camera.startPreview();
	}

	public synchronized Camera.Parameters getParameters() {
		return camera == null ? null : camera.getParameters();
	}

	public synchronized void applyParameters(Camera.Parameters params) {
		if (camera != null && params != null) {
			camera.setParameters(params);
		}
	}

	public synchronized void requestAutoFocus(Camera.AutoFocusCallback callback) {
		if (camera != null) {
			camera.autoFocus(callback);
		}
	}

	/** 拍照，JPEG 数据交给回调 */
	public void takePicture(Camera.PictureCallback callback) {
		Camera c;
		synchronized (this) {
			// Only the reference is read under the lock; the capture call is made outside it.
			c = camera;
		}
		if (c != null) {
			c.takePicture(null, null, callback);
		}
	}

	/** 停止预览并释放摄像头 */
	public synchronized void release() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
