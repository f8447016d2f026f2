/*
 * Camera callback for the accident photo screen. When a picture arrives it swaps the camera layout
 * for the use layout, stops the camera and saves the image, then sets resumeState to 1. Saving
 * decodes the JPEG bytes at half size, turns them 90 degrees in portrait and writes them over the
 * file at the activity's imageId path; any failure there shows a toast and finishes the activity.
 */
package com.fenvatro.toyota.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.fenvatro.toyota.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class PictureTakenCallback implements Camera.PictureCallback {
    final AccidentTakePictureActivity activity;

    PictureTakenCallback(AccidentTakePictureActivity accidentTakePictureActivity) {
        activity = accidentTakePictureActivity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        this.activity.cameraLayout.setVisibility(View.GONE);
        this.activity.useLayout.setVisibility(View.VISIBLE);
        this.activity.cameraSurfaceView.setVisibility(View.VISIBLE);
        this.activity.stopCamera();
        savePicture(data);
        this.activity.resumeState = 1;
    }

    private void savePicture(byte[] data) {
        // The target path comes from imageId and is kept in pendingImage as well.
        this.activity.pendingImage = this.activity.imageId;
        try {
            File file = new File(this.activity.pendingImage);
            // An existing file at that path is deleted first, so the new photo replaces the old
            // one.
            if (file.exists()) {
                FileUtil.deleteFile(this.activity.pendingImage);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Data over 655360 bytes is decoded as RGB_565, which uses 2 bytes per pixel instead
            // of 4, with purgeable input; both branches set inSampleSize 2, so a 3264x2448 shot
            // decodes to 1632x1224.
            if ((data != null) && (data.length > 655360)) {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = 2;
                options.inPurgeable = true;
                options.inInputShareable = true;
            } else {
                options.inSampleSize = 2;
            }
            // decodeByteArray returns null for bytes it cannot decode; the later bitmap calls then
            // throw and end in the catch below.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Portrait shots come out sideways, so turn them upright.
            if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.postRotate(90.0F);
                // With the 90-degree turn the new bitmap swaps width and height; the unrotated one
                // is recycled to free its pixels.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                bitmap = rotatedBitmap;
            }
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG quality 100 keeps the most detail at the largest file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "现在相机无法使用，请断开USB连接线后，继续使用！", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
