/*
 * Writes messages to logcat through the four log methods, or appends them to a text file on
 * external storage through the four write methods. Each file write first calls prepareLogFile,
 * which checks that storage is mounted, builds the directory with getLogDir, fixes the file name
 * and sets currentLogFilePath; only then does log append the line. All state is static and shared
 * by every caller.
 */
package com.fenvatro.toyota.utils;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *	<p/>日志记录器
 */
public class AppLogger {
	public static String appDirName = "toyota";
	/**
	 * Set by prepareLogFile just before each file write; log appends to whatever path it holds.
	 */
	private static String currentLogFilePath = "";

	private static String logDirName = "ToyotaLog";
	/**
	 * Stays empty until the first preparation on mounted storage fills it; after that it never
	 * changes, so later tags and later days keep writing to that first file.
	 */
	private static String logFileName = "";

	// 外部存储sdcard的根路径
	private static String externalRootPath = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	// 是否向文件中写日志,即开启log写入功能，默认是开启的，可根据需要设置为false
	private static boolean fileLogEnabled = true;
	// 是否向logcat中写日志,即开启log写入功能，默认是开启的，可根据需要设置为false
	private static boolean logcatEnabled = true;

	private static final String PATH_SEPARATOR = "/";

	@SuppressLint("SimpleDateFormat")
	private static void log(String text, String logLevel) {
		String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
				.format(new Date());

		FileWriter writer = null;
		try {
			writer = new FileWriter(currentLogFilePath, true);
			writer.write(dateStr + " " + logLevel + " " + text + "\r\n");
			writer.close();
		} catch (Exception e) {
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// log前缀日志路径
	private static String getLogDir() {
		// The returned path always ends in a separator, so a file name can be appended directly.
		String retPath = "";
		if (!logDirName.equals("")) {
			String tmpPath = externalRootPath + PATH_SEPARATOR + appDirName
					+ PATH_SEPARATOR + logDirName + PATH_SEPARATOR;
			try {
				// Creates root/toyota/ToyotaLog/ with any missing parents; if this throws, the
				// storage root is used instead.
				File directory = new File(tmpPath);
				if (!directory.exists()) {
					directory.mkdirs();
				}

				retPath = tmpPath;
			} catch (Exception ex) {
				retPath = externalRootPath + PATH_SEPARATOR;
			}
		} else {
			retPath = externalRootPath + PATH_SEPARATOR;
		}

		return retPath;
	}

	private static boolean isStorageMounted() {
		boolean mounted = false;
		try {
			// An exception while reading the state counts as not mounted, and the file write is
			// skipped.
			mounted = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception ex) {
		}

		return mounted;
	}

	// 准备log文件
	private static boolean prepareLogFile(String logType) {
		boolean isSuccess = false;

		if (isStorageMounted()) {
			String logDir = getLogDir();

			// Example: a first call with tag "net" gives "net." plus the yyyy-MM-dd date plus
			// ".txt".
			if (logFileName.equals("")) {
				@SuppressLint("SimpleDateFormat")
				SimpleDateFormat myDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd");
				String curDateStr = myDateFormat.format(new java.util.Date());
				logFileName = logType + "." + curDateStr + ".txt";
			}

			File logFile = new File(logDir + logFileName);

			if (!logFile.exists()) {
				try {
					logFile.createNewFile();
				} catch (IOException e) {
					// A failed create returns false, so the write method never calls log.
					return isSuccess;
				}
			}

			currentLogFilePath = logDir + logFileName;
			isSuccess = true;
		}

		return isSuccess;
	}

	// ----------------------- LogCat记录分级日志 ------------------- begin
	public static void logDebug(String tag, String text) {
		if (logcatEnabled) {
			Log.d(tag, text);
		}
	}

	public static void logInfo(String tag, String text) {
		if (logcatEnabled) {
			Log.i(tag, text);
		}
	}

	public static void logWarn(String tag, String text) {
		if (logcatEnabled) {
			Log.w(tag, text);
		}
	}
	public static void logError(String tag, String text) {
		if (logcatEnabled) {
			Log.e(tag, text);
		}
	}
	// ----------------------- LogCat记录分级日志 ------------------- end

	// ----------------------- 日志文件记录分级日志 ------------------- begin
	public static void writeDebugToFile(String tag, String text) {
		// The tag only names the file on the first preparation and is not written into the line;
		// the level letter is.
		if (fileLogEnabled && prepareLogFile(tag)) {
			log(text, "d");
		}
	}

	public static void writeInfoToFile(String tag, String text) {
		if (fileLogEnabled && prepareLogFile(tag)) {
			log(text, "i");
		}
	}

	public static void writeWarnToFile(String tag, String text) {
		if (fileLogEnabled && prepareLogFile(tag)) {
			log(text, "w");
		}
	}

	public static void writeErrorToFile(String tag, String text) {
		if (fileLogEnabled && prepareLogFile(tag)) {
			log(text, "e");
		}
	}
	// ----------------------- 日志文件记录分级日志 ------------------- end
}
