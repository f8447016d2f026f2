/*
 * Retake button on the accident photo screen. It deletes the captured picture file, reopens the
 * camera on a background thread, shows the camera layout again in place of the use-photo layout,
 * and deletes the pending image file.
 */
package com.fenvatro.toyota.activity;

import android.view.View;

import com.fenvatro.toyota.utils.FileUtil;

import java.io.File;

// 重新拍照按钮回调。
class RetakePictureListener implements View.OnClickListener  {
    RetakePictureListener(AccidentTakePictureActivity activity) { this.activity = activity; }
    final AccidentTakePictureActivity activity;

    @Override
    public void onClick(View arg0) {
        File picture = new File(activity.imageId);
        picture.delete();
        Thread cameraCaptureThread = new CameraCaptureThread(this);
        cameraCaptureThread.start();
        activity.cameraLayout.setVisibility(View.VISIBLE);
        activity.useLayout.setVisibility(View.GONE);
        FileUtil.deleteFile(activity.pendingImage);
    }
}
