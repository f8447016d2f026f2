/*
 * Helpers that turn images into Bitmaps and bytes. The two decodeSampled methods and
 * downloadSampledBitmap first read only the image size with inJustDecodeBounds, choose an
 * inSampleSize, then decode again at reduced size: the first two use calculateInSampleSize against
 * a fixed 240x320 target, and the download one halves the size until it fits its limits.
 * encodeBitmapToBase64 chains compressBitmapToPng, compressBitmapGzip and Base64. The two
 * orientation methods read a rotation angle from the media store or from EXIF, and rotateBitmap
 * applies an angle.
 */
package com.fenvatro.toyota.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class BitmapUtils {

    /**
     * 压缩一个位图的辅助方法。
     */
    public static Bitmap decodeSampledFromDescriptor(FileDescriptor fd) {
        // 首先解析出图片的大小。
    	BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass returns no bitmap and only fills outWidth and outHeight, which
        // calculateInSampleSize reads.
        BitmapFactory.decodeFileDescriptor(fd, null, options);

        // 计算缩小倍数。这里假设要将图片压缩至240x320大小。
        options.inSampleSize = calculateInSampleSize(options, 240, 320);

        // 把图片真正地读取到内存中。
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }

    /**
     * 压缩一个位图的辅助方法。
     */
    public static Bitmap decodeSampledFromPath(String imagePath) {
        // 首先解析出图片的大小。
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // 计算缩小倍数。这里假设要将图片压缩至240x320大小。
        options.inSampleSize = calculateInSampleSize(options, 240, 320);

        // 把图片真正地读取到内存中。
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 计算图片的压缩值。
     *
     * @param options   给定图片的Options对象。
     * @param reqWidth  要求的宽。
     * @param reqHeight 要求的高。
     * @return 需要的压缩值。
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 默认不压缩。
        int sampleSize = 1;
        // 当前图片的大小。
        int height = options.outHeight;
        int width = options.outWidth;
        // 如果任何一个大小大于规定的值，就进行压缩。
        if (height > reqHeight || width > reqWidth) {
            // 分别计算出高和宽相对规定值的四舍五入倍数。
            int halfHeight = (int) Math.round((float) height
                    / (float) reqHeight);
            int halfWidth = (int) Math.round((float) width
                    / (float) reqWidth);
            // 最终采用较小的压缩值。
            sampleSize = (halfHeight < halfWidth ? halfHeight : halfWidth);
        }
        // Returns 1 when both sides already fit. Rounding can also give 0: height 100 and width
        // 1000 give round(0.31) = 0 and 4, so 0 is returned.
        return sampleSize;
    }

    /**
     * 以Base64压缩Bitmap并返回读到的字节数组。
     *
     * @param bitmap 将要压缩的Bitmap。
     * @return Base64字节流。
     */
    public static byte[] encodeBitmapToBase64(Bitmap bitmap) {
        // 使用Base64来对字节数组进行编码。
        byte[] base64 = Base64.encode(compressBitmapGzip(bitmap),
                Base64.DEFAULT);
        return base64;
    }

    /**
     * 以Gzip压缩Bitmap并返回读到的字节数组。
     *
     * @param bitmap 将要压缩的Bitmap。
     * @return Gzip字节流。
     */
    public static byte[] compressBitmapGzip(Bitmap bitmap) {
        // 首先获取PNG压缩字节流。
        byte[] source = compressBitmapToPng(bitmap);

        // Stays null if compression throws, and that null is returned.
        byte[] target = null;
        try {
            // 压缩。
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(outputStream);
            gzip.write(source);
            // finish writes the gzip trailer before the bytes are copied out; without it the
            // output would be incomplete.
            gzip.finish();
            gzip.close();

            target = outputStream.toByteArray();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * 将图片压缩为PNG。
     *
     * @param bitmap 将要压缩的位图。
     * @return 图片字节流。
     */
    public static byte[] compressBitmapToPng(Bitmap bitmap) {
        // 这里转换为PNG。
        ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);

        byte[] byteArray = pngStream.toByteArray();
        return byteArray;
    }

    /**
     * 从Uri中获取相应图片的旋转角度。
     *
     * @param context  上下文。
     * @param imageUri 图片的Uri。
     * @return 图片的旋转角度。
     */
    public static int getOrientationFromUri(Context context, Uri imageUri) {
        // Returns 0 when the cursor is null, when the value is null or empty, or when any step
        // throws, for example a missing column or a value that is not a number.
        int orientation = 0;
        try {
            // 查询图片的方向。
            Cursor cursor = context.getContentResolver().query(
                    imageUri, null, null, null, null);
            if (cursor != null) {
                String result;
                try {
                    // Only the first row is read.
                    cursor.moveToFirst();
                    result =
                            cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                } finally {
                    cursor.close();
                }
                // 如果未被旋转。
                if (result == null || "".equals(result))
                    return 0;

                orientation = Integer.parseInt(result);
            }
        } catch (Exception e) {
            return 0;
        }
        return orientation;
    }

    /**
     * 如果是旋转过的图片，则返回相应的旋转角度；否则返回0。
     */
    public static int getExifRotation(String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            // Mirrored and transposed EXIF values fall to the default and report 0, as do
            // ORIENTATION_NORMAL and a missing tag.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
            return degree;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unreadable file also gives 0.
        return 0;
    }
    
    /**
     * Downloads the whole image into memory with a 5-second connect timeout, then decodes it with
     * a power-of-two sample size so that it fits within maxHeight and maxWidth. Note that the
     * height limit comes before the width limit. Returns null for any response code other than
     * 200, or when any step throws.
     */
    public static Bitmap downloadSampledBitmap(String picUrl, int maxHeight, int maxWidth) {

		Bitmap bitmap = null;

		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;
		try {
			URL url = new URL(picUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				inputStream = conn.getInputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				outputStream = new ByteArrayOutputStream();
				// read returns -1 at the end of the stream. Keeping the whole body in a byte array
				// lets it be decoded twice.
				while ((len = inputStream.read(buffer)) > -1) {
					outputStream.write(buffer, 0, len);
				}
				byte[] data = outputStream.toByteArray();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				// 尺寸每减半一次，采样倍数翻倍，直到不超过限制
				int multi = 1;
				// e.g. 1000x800 with limits 300x300: halving to 500x400 gives 2, then 250x200
				// gives 4, so inSampleSize is 4.
				while (options.outHeight > maxHeight || options.outWidth > maxWidth) {
					multi *= 2;
					// Halving the stored sizes here only drives the loop; the next decode
					// overwrites them with the real decoded size.
					options.outHeight = options.outHeight / 2;
					options.outWidth = options.outWidth / 2;
				}
				options.inSampleSize = multi;
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
						options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bitmap;
	}
    
    /**
     * 按照指定角度旋转图片。
     * @param src    需要旋转的图片。
     * @param degree 旋转的角度。
     * @return       返回旋转后的图片。
     */
    public static Bitmap rotateBitmap(Bitmap src, float degree) {
        // 按照指定角度旋转图片。
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 degrees the result has its width and height swapped.
        Bitmap newBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, false);
        return newBitmap;
    }
}
