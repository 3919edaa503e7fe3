package com.lorvaren.xuanr_preschooledu_teacher.jpush;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * 异步toast
 */
class ToastRunnable implements Runnable {
	private final String message;
	private final Context context;

	ToastRunnable(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		// This runs on a worker thread, which needs its own Looper before a Toast can be shown.
		// loop() does not return, so the thread stays alive afterwards.
		Looper.prepare();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
