/*
 * Prepares one accident photo and uploads it. It decodes a downsampled bitmap from a file path or
 * a content URI, rotates it upright, posts its display to the UI thread, encodes it to Base64 in
 * photoName, and sends it with the user id to updateAccidentImg, whose reply goes to
 * uploadCallback. Any exception shows an upload-failure toast.
 */
package com.fenvatro.toyota.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.fenvatro.toyota.net.ToyotaService;
import com.fenvatro.toyota.utils.BitmapUtils;

import java.io.File;

class ModifyAccidentImageLoadRunnable implements Runnable {
    final ModifyAccidentActivity activity;
    private final String filePath;
    private final Uri imageUri;
    
    ModifyAccidentImageLoadRunnable(ModifyAccidentActivity activty, String filePath, Uri imageUri) {
        this.activity = activty;
        this.filePath = filePath;
        this.imageUri = imageUri;
    }

    @Override
    public void run() {
        try {
            int angle = 0;
            // A non-empty path wins; null or "" falls back to reading the URI through a file
            // descriptor, which is closed in finally.
            if (filePath != null && !filePath.equals("")) {
                activity.bitmap = BitmapUtils.decodeSampledFromPath(filePath);
                angle = BitmapUtils.getExifRotation(filePath);
            } else {
                ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver()
                        .openFileDescriptor(imageUri, "r");

                try {
                    activity.bitmap = BitmapUtils.decodeSampledFromDescriptor(parcelFileDescriptor
                            .getFileDescriptor());
                } finally {
                    parcelFileDescriptor.close();
                }
                angle = BitmapUtils.getOrientationFromUri(activity, imageUri);
            }
            // 图片旋转角度
            if (angle != 0) {
                // For example, an angle of 90 turns a 4000x3000 bitmap into 3000x4000, and the
                // result replaces the shared field.
                Matrix m = new Matrix();
                int w = activity.bitmap.getWidth();
                int h = activity.bitmap.getHeight();
                m.setRotate(angle);
                activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, w, h, m, true);
            }
            // The display task reads activity.bitmap when it runs, so it shows the rotated image.
            activity.runOnUiThread(new ModifyAccidentImageUpdateRunnable(this));
            if (filePath != null && !filePath.equals("")) {
                File myImageFile = new File(filePath);
                // Only a file given by path is deleted.
                myImageFile.delete();
            }
            activity.photoName = new String(BitmapUtils.encodeBitmapToBase64(activity.bitmap));
            ToyotaService service = ToyotaService.create(activity);
            service.updateAccidentImg(activity.app.getUserInfo().getId(), activity.photoName,
                    activity.uploadCallback);
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new ModifyAccidentUploadFailRunnable(this));
            // The progress dialog is closed here only on failure; on success uploadCallback closes
            // it.
            activity.dismissProgress();
        }

    }
}
