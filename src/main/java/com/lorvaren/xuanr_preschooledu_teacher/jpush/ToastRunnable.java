package com.lorvaren.xuanr_preschooledu_teacher.jpush;

import android.content.Context;
import android.os.Handler;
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
		// This runs on a worker thread, so the Toast is shown through the main Looper.
		// The worker thread returns right away and does not stay alive afterwards.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
