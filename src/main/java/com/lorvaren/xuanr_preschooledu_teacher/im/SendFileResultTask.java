/*
 * UI-thread task for the send-file broadcast. It reads the integer "result" extra, which is 0 when
 * the extra is absent, and makes no other change.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.content.Intent;

class SendFileResultTask implements java.lang.Runnable {
	final IMMessageReceiver receiver;
	private final Intent intent;

	SendFileResultTask(IMMessageReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	public void run() {
		this.intent.getIntExtra("result", 0);
	}
}
