/*
 * Handler that reacts only to messages whose what is 0, by calling previousFlashMode on the
 * picture activity; null messages and other codes are ignored.
 */
package com.fenvatro.toyota.activity;

import android.os.Handler;
import android.os.Message;

class AccidentPhotoHandler extends Handler {

    final AccidentTakePictureActivity activity;

    AccidentPhotoHandler(AccidentTakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 0:
                    this.activity.previousFlashMode();
                    break;
            }
        }
    }
}
