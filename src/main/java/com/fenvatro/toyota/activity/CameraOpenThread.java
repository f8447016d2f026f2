package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.widgets.camera.CameraManager;

class CameraOpenThread extends Thread {

	final AccidentTakePictureActivity activity;

	CameraOpenThread(AccidentTakePictureActivity activity) {
		this.activity = activity;
	}

    @Override
	public void run() {
		// Skips opening when there is no CameraManager. The activity must implement
		// CameraManager.CameraCallback, or the cast throws.
		if (CameraManager.getInstance() != null) {
			CameraManager.getInstance().openCamera((CameraManager.CameraCallback) activity);
		}
	}

}
