/*
 * LruCache measured in bytes: sizeOf is row bytes times height, so a 100×50 ARGB_8888 bitmap
 * counts 400 × 50 = 20000.
 */
package com.fenvatro.toyota.application;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 内存图片缓存，按图片占用的字节数计算大小
 */
class BitmapCache extends LruCache<String, Bitmap> {

	BitmapCache(MyApplication app, int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
