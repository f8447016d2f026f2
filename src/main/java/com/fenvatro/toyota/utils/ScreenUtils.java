/*
 * Reads the display size from the resources' display metrics and derives an
 * orientation-independent aspect ratio and a dp-to-pixel conversion.
 */
package com.fenvatro.toyota.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

	/** 屏幕宽高（像素） */
	public static Point getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	/** 屏幕高宽比，如 1920x1080 为 1.78 */
	public static float getScreenRatio(Context context) {
		Point p = getScreenSize(context);
		// Dividing the longer side by the shorter gives the same ratio in portrait and landscape;
		// 1080x1920 also gives 1.78.
		return (float) Math.max(p.x, p.y) / Math.min(p.x, p.y);
	}

	/** dp 转像素 */
	public static int dipToPx(Context context, int dip) {
		// Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 is 4.5 + 0.5, giving
		// 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
