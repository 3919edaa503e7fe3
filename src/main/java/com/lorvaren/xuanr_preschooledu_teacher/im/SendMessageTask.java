/*
 * Sends one text to the activity's current target through UCSMessage with type 1, on whatever
 * thread runs the task.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import com.yzx.api.UCSMessage;

class SendMessageTask implements Runnable {
	final IMMessageActivity activity;
	private final String text;

	SendMessageTask(IMMessageActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	public void run() {
		UCSMessage.sendUcsMessage(activity.targetId, text, (String) null, 1);
	}

}
