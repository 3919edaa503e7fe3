/*
 * UI-thread task for the reset-list broadcast. It records the send-complete flag and message id on
 * the activity and stores the pair in pendingMap. It then reloads the adapter with the target's
 * message list and scrolls to the end.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.content.Intent;

import java.util.ArrayList;

class ResetListTask implements java.lang.Runnable {
	final IMMessageReceiver receiver;
	private final Intent intent;

	ResetListTask(IMMessageReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	public void run() {
		// A missing "complete" extra counts as false, so the message stays pending in pendingMap.
		this.receiver.activity.sendComplete = this.intent.getBooleanExtra("complete", false);
		this.receiver.activity.msgId = this.intent.getStringExtra("msgid");
		this.receiver.activity.pendingMap.put(
				this.receiver.activity.msgId,
				Boolean.valueOf(this.receiver.activity.sendComplete));
		this.receiver.activity.adapter.setMessages((ArrayList) IMMessageActivity.msgList
				.get(this.receiver.activity.targetId));
		// Selecting the position equal to the item count brings the last row into view.
		this.receiver.activity.messageList.setSelection(this.receiver.activity.adapter.getCount());
	}

}
