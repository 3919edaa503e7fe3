/*
 * Installs one shared handler for exceptions that no thread caught. init records the context and
 * puts this handler in front of the previous default one. Each crash is logged under the tag
 * CrashHandler and then passed on.
 */
package com.lorvaren.xuanr_preschooledu_teacher.util;

import android.content.Context;
import android.util.Log;

/**
 * Catches exceptions that no thread handled: logs them and hands them on to the handler that was
 * there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// The check keeps a second init from saving this object as its own previous handler.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// init must run first, since the log reads the package name from context.
		Log.e("CrashHandler", context.getPackageName() + " crashed in " + thread.getName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
