/*
 * Calls the chat activity's updateChat when run, so a chat refresh can be posted to a handler.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

class ChatUpdateRunnable implements Runnable {
	final ChatInterfaceActivity activity;

	ChatUpdateRunnable(ChatInterfaceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateChat();
	}

}
