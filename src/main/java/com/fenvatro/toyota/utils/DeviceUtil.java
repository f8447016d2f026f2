/*
 * Static readers for the device identifier, system version, model and network state.
 */
package com.fenvatro.toyota.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtil {

	/** 设备标识；新系统不再开放 IMEI，使用 ANDROID_ID */
	public static String getImei(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Never returns null, because a missing ANDROID_ID becomes an empty string.
		return id == null ? "" : id;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Returns false when there is no connectivity service, no active network, or the network
		// is not connected.
		return info != null && info.isConnected();
	}
}
