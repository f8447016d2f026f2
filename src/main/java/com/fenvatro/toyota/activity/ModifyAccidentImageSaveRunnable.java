/*
 * Handles a photo written to a fixed file: it loads the JPEG named after the activity's timeStamp
 * under external storage and rotates it by its EXIF angle. It then shows it through
 * ModifyAccidentImageShowRunnable, deletes the file, and uploads the Base64 form through
 * updateAccidentImg with uploadCallback.
 */
package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.BitmapUtils;

import java.io.File;

class ModifyAccidentImageSaveRunnable implements Runnable {
    final ModifyAccidentActivity activity;
    
    ModifyAccidentImageSaveRunnable(ModifyAccidentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // For example, a timeStamp of 12345 gives <external storage>/myImage/Accident/12345.jpg;
        // the path is also kept on the activity.
        activity.imageFilePath = Environment.getExternalStorageDirectory().getPath() + "/myImage/Accident/" +activity.timeStamp+".jpg";
        activity.bitmap = BitmapUtils.decodeSampledFromPath(activity.imageFilePath);
        int angle = BitmapUtils.getExifRotation(activity.imageFilePath);
        if (angle != 0) {
            Matrix m = new Matrix();
            int w = activity.bitmap.getWidth();
            int h = activity.bitmap.getHeight();
            m.setRotate(angle);
            activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, w, h, m, true);
        }
        activity.runOnUiThread(new ModifyAccidentImageShowRunnable(this));
        File myImageFile = new File(activity.imageFilePath);
        // The file is removed once decoded; the bitmap in memory is what gets encoded.
        myImageFile.delete();
        activity.photoName = new String(BitmapUtils.encodeBitmapToBase64(activity.bitmap));
        ToyotaService service = ToyotaService.create(activity);
        service.updateAccidentImg(activity.app.getUserInfo().getId(), activity.photoName, activity.uploadCallback);
    }
}
