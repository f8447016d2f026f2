/*
 * Shows a live camera preview on a surface and orients it for portrait screens. Construction
 * registers the view as its own surface callback; surfaceCreated binds the camera to the surface,
 * then surfaceChanged applies rotation according to the platform level and starts the preview. If
 * binding fails the camera is stopped, released and cleared, after which the start and stop
 * helpers do nothing. Only the constructor taking a Camera supplies one.
 */
package com.fenvatro.toyota.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.lang.reflect.Method;

public class AccidentCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder holder = null;
	private Camera camera;
	/**
	 * Stays 3, which the rotation code treats as an old platform, until initHolder reads the real
	 * level.
	 */
	private int sdkVersion = 3;

	public AccidentCameraPreview(Context context, Camera camera) {
		super(context);
		this.camera = camera;
		initHolder();
	}

	public AccidentCameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHolder();
	}

	public AccidentCameraPreview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHolder();
	}
	
	public void initHolder(){
		// The null check keeps repeated calls from registering this callback more than once.
		if(holder == null){
			holder = getHolder();
			holder.addCallback(this);
			// Older Android versions need a push-buffer surface for a camera to draw its preview
			// into.
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			sdkVersion = getSdkVersion();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,	int height) {
		try {
			if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Levels 4 and below take a raw "orientation" parameter; newer ones rotate the
				// display by 90 degrees. In landscape the camera is left as it is.
				if(sdkVersion <=4){
					Camera.Parameters parameters = camera.getParameters();
					parameters.set("orientation", "portrait");
					camera.setParameters(parameters);
				}else{
					setCameraRotation(camera, 90);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept outside the try so the preview still starts when the rotation setup throws.
		startPreview();
	}
	
	// Uses reflection: setRotation on SDK 5-7, setDisplayOrientation from SDK 8
	private void setCameraRotation(Camera camera, int rotation) {
		if(sdkVersion <= 4) return;
		try {
			if(sdkVersion <= 4 || sdkVersion >=8) {
				Method downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", int.class);
				if (downPolymorphic != null)
				downPolymorphic.invoke(camera, rotation);
			} else {
				// Rotation on this path lives in the parameters, so they have to be written back
				// with setParameters before it takes effect.
				Camera.Parameters p = this.camera.getParameters();
				Method downPolymorphic = p.getClass().getMethod("setRotation", int.class);
				if (downPolymorphic != null)
				downPolymorphic.invoke(p, rotation);
				this.camera.setParameters(p);
			}
		} catch (Exception e) {}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// If binding throws, the camera is released so it is not held open with no surface.
			camera.setPreviewDisplay(holder);
		} catch (RuntimeException e) {
			e.printStackTrace();
			releaseCamera();
		} catch (IOException e) {
			e.printStackTrace();
			releaseCamera();
		}
	}

	public void stopPreview() {
		if (camera != null) {
			camera.stopPreview();
		}
	}
	
	public void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}
	

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	private void releaseCamera() {
		if (camera != null) {
			if (holder != null) {
				// Detaching the callback stops later surface events from reaching this view once
				// the camera is gone.
				holder.removeCallback(this);
				holder = null;
				
			}
			camera.stopPreview();
			camera.release();
		}
		camera = null;
		System.gc();
	}
	
	/**
	 * Build.VERSION.SDK is a string; a non-numeric value falls back to 3.
	 */
	private int getSdkVersion() {
		try {
			return Integer.parseInt(Build.VERSION.SDK);
		} catch (Exception e) {
			return 3;
		}
	}

}
