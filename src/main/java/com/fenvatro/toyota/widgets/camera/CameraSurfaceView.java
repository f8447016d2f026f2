/*
 * A SurfaceView whose holder is set to the push-buffer type that older Android versions require
 * for camera preview, with that holder exposed.
 */
package com.fenvatro.toyota.widgets.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 拍照预览控件
 */
public class CameraSurfaceView extends SurfaceView {

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public SurfaceHolder getSurfaceHolder() {
		return getHolder();
	}
}
