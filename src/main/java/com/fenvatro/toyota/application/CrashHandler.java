/*
 * Singleton default exception handler: it logs each uncaught exception through AppLogger, then
 * passes it to whichever handler was the default when init ran.
 */
package com.fenvatro.toyota.application;

import android.content.Context;

import com.fenvatro.toyota.utils.AppLogger;

/**
 * 捕获未处理的异常，写入日志后交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// Skipping when already installed keeps defaultHandler from pointing at this handler,
		// which would make uncaughtException call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		AppLogger.logInfo(AppLogger.appDirName, "crash: " + ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
