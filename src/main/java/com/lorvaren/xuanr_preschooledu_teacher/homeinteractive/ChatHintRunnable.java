/*
 * Swaps the pending recording hint for the active one, unless hintBlocked is set, in which case
 * both views are left as they are.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

class ChatHintRunnable implements Runnable {
	final ChatInterfaceActivity activity;

	ChatHintRunnable(ChatInterfaceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.hintBlocked) {
			activity.pendingHint.setVisibility(View.GONE);
			activity.activeHint.setVisibility(View.VISIBLE);
		}
	}
}
