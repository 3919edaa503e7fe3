/*
 * Hides the warning hint and the hint popup, then clears hintBlocked so ChatHintRunnable may again
 * swap in the active hint.
 */
package com.lorvaren.xuanr_preschooledu_teacher.homeinteractive;

import android.view.View;

class ChatResetRunnable implements Runnable {
	final ChatInterfaceActivity activity;

	ChatResetRunnable(ChatInterfaceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.warningHint.setVisibility(View.GONE);
		activity.hintPopup.setVisibility(View.GONE);
		activity.hintBlocked = false;
	}
}
