/*
 * Background thread that reopens the camera after a photo retake; it casts the listener's activity
 * to CameraManager.CameraCallback and passes it in, and it does nothing when no CameraManager
 * instance exists.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.widgets.camera.CameraManager;

class CameraCaptureThread extends Thread {

    CameraCaptureThread(RetakePictureListener listener) {
        this.listener = listener;
    }
    final RetakePictureListener listener;

    @Override
    public void run() {
        if (CameraManager.getInstance() != null) {
            CameraManager.getInstance().openCamera((CameraManager.CameraCallback) listener.activity);
        }
    }
}
